/*
 * Implements a one-argument callback whose behaviour is chosen by an integer kind and applied to a
 * stored receiver. Depending on kind it dims a view, clears elevation, opens the live player for a
 * game's channels, checks whether labels fit a text size, or compares two channel entries. Both
 * the argument and the receiver are cast to whatever the kind expects, so pairing a kind with the
 * wrong receiver or argument type fails with a ClassCastException only when invoked.
 */
package app.core;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renbelio.ottprous.ui.home.HomeActivityTonnySlc;
import com.renbelio.ottprous.ui.player.LivePlayerActivity;
import com.turbodev.turboott.R;

import java.util.ArrayList;
import java.util.Locale;

public final class HomeUiCallback implements Function1 {
    /**
     * Selects the branch in invoke; 1 to 5 have their own cases and any other value, including 0,
     * compares channel entries.
     */
    public final int kind;
    public final Object receiver;

    public HomeUiCallback(int kind, Object receiver) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object value) {
        boolean fits = false;
        Object target = this.receiver;
        switch(this.kind) {
            case 1: {
                // True dims the view to 0.25 alpha, false to 0.4.
                float alpha = ((Boolean)value).booleanValue() ? 0.25f : 0.4f;
                ((AlphaItem)target).view.setAlpha(alpha);
                return Unit.INSTANCE;
            }
            // The Boolean argument is only unboxed, which still throws on null; the elevation goes
            // to zero whatever its value.
            case 2: {
                ((Boolean)value).booleanValue();
                ((View)target).setElevation(0.0f);
                return Unit.INSTANCE;
            }
            case 3: {
                GameInfo info = (GameInfo)value;
                Intrinsics.checkNotNullParameter(info, "m");
                Iterable channels = info.channels;
                // Pre-sizes the list to the channel count, or to 10 when the iterable's size can't
                // be read.
                ArrayList keys = new ArrayList(CollectionsKt.collectionSizeOrDefault(channels, 10));
                for(ChannelInfo channel : (Iterable<ChannelInfo>)channels) {
                    keys.add(channel.key);
                }
                // The keys are copied into a String array because the player receives them as a
                // String[] extra.
                String[] channelKeys = (String[])keys.toArray(new String[0]);
                HomeActivityTonnySlc activity = (HomeActivityTonnySlc)target;
                // With no channels only a short toast is shown. Otherwise the
                // loader is made visible before the player starts with the channel
                // keys.
                if(channelKeys.length == 0) {
                    activity.getClass();
                    Toast.makeText(activity, "Nenhum canal vinculado a este jogo", Toast.LENGTH_SHORT).show();
                }
                else {
                    View loaderView = activity.findViewById(R.id.fl_home_loader);
                    Intrinsics.checkNotNullExpressionValue(loaderView, "findViewById(...)");
                    loaderView.setVisibility(View.VISIBLE);
                    activity.startActivity(new Intent(activity, LivePlayerActivity.class).putExtra("extra_category_keys", channelKeys));
                }
                return Unit.INSTANCE;
            }
            case 4: {
                float textSize = ((Float)value).floatValue();
                ArrayList labels = (ArrayList)target;
                // An empty label list skips the loop and reports true.
                if(!labels.isEmpty()) {
                    int size = labels.size();
                    int index = 0;
                    while(index < size) {
                        TextView label = (TextView)labels.get(index);
                        index++;
                        // Measures on a copy of each label's paint so trying the text size leaves
                        // the label itself unchanged.
                        Paint paint = new TextPaint(label.getPaint());
                        paint.setTextSize(textSize);
                        // Text is measured in upper case using Locale.ROOT, so the result doesn't
                        // vary with the device locale.
                        String s = label.getText().toString().toUpperCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(s, "toUpperCase(...)");
                        float lineWidth = paint.measureText(s);
                        // Available width is the label width minus left and right padding; the
                        // first label whose text is wider returns false. Example: width 200 with
                        // padding 10 on each side leaves 180, so text measuring 181 fails.
                        if(!(lineWidth <= label.getWidth() - label.getPaddingLeft() - label.getPaddingRight())) {
                            return fits;
                        }
                    }
                }
                fits = true;
                return fits;
            }
            // As in case 2 the Boolean is only unboxed; both elevation and translation Z are
            // zeroed so the item ends with a total Z of zero.
            case 5: {
                ((Boolean)value).booleanValue();
                ItemHolder holder = (ItemHolder)target;
                holder.itemView.setElevation(0.0f);
                holder.itemView.setTranslationZ(0.0f);
                return Unit.INSTANCE;
            }
            default: {
                ChannelEntry other = (ChannelEntry)value;
                Intrinsics.checkNotNullParameter(other, "it");
                ChannelEntry channel = (ChannelEntry)target;
                // Entries match only when key, label and source are all equal under
                // Intrinsics.areEqual, which treats two nulls as equal; otherwise false.
                return Intrinsics.areEqual(other.key, channel.key) && Intrinsics.areEqual(other.label, channel.label) && Intrinsics.areEqual(other.source, channel.source) ? true : fits;
            }
        }
    }
}
