/*
 * Routes a click to one of three actions chosen by mode: mode 0 maps the index to a category
 * string and starts LivePlayerActivity with it as "extra_category", mode 1 asks the home activity
 * to open a kids channel or a keyword-matched kids category, and any other mode hands the index to
 * the callback of a SeasonChipAdapter. The target field holds either the activity or the adapter,
 * and onClick casts it by mode.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.renbelio.ottprous.ui.home.HomeActivityTonnySlc;
import com.renbelio.ottprous.ui.player.LivePlayerActivity;
import com.turbodev.turboott.R;

/**
 * Mode 0 opens the live player for a category and mode 1 opens a kids channel or category. The
 * constructor taking a SeasonChipAdapter always sets mode 2.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final int mode;
    public final int index;
    public final Object target;

    /**
     * Only modes 0 and 1 fit this constructor; any other mode makes onClick cast the activity to
     * SeasonChipAdapter and fail with ClassCastException.
     */
    public CategoryClickListener(int index, HomeActivityTonnySlc activity, int mode) {
        this.mode = mode;
        this.index = index;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                {
                    // Index 0 gives "espn", 1 "sportv", 2 "premiere", and every other value,
                    // negatives included, gives "hbo".
                    String category = index != 0 ? index != 1 ? index != 2 ? "hbo" : "premiere" : "sportv" : "espn";
                    Context context = (HomeActivityTonnySlc) target;
                    context.startActivity(new Intent(context, LivePlayerActivity.class).putExtra("extra_category", category));
                    return;
                }
            case 1:
                {
                    HomeActivityTonnySlc homeActivityTonnySlc = (HomeActivityTonnySlc) target;
                    // Index 0 opens Cartoon Network, 1 Discovery Kids and 2 Disney Channel; any
                    // other index opens a category titled from a string resource and matched by
                    // several kids and animation keywords.
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                String title = homeActivityTonnySlc.getString(R.string.thunder_filmes_kids);
                                homeActivityTonnySlc.openKeywordCategory(title, "infantil", "infantis", "kids", "animacao",
                                        "anima\u00e7\u00e3o", "animation");
                            } else {
                                homeActivityTonnySlc.openChannel("disney channel", "disney");
                            }
                        } else {
                            homeActivityTonnySlc.openChannel("discovery kids", "discoverykids");
                        }
                    } else {
                        homeActivityTonnySlc.openChannel("cartoon network", "cartoon");
                    }
                    return;
                }
            default:
                ((VodDetailCallback) ((SeasonChipAdapter) target).callback).invoke(index);
                return;
        }
    }

    public CategoryClickListener(SeasonChipAdapter adapter, int index) {
        this.mode = 2;
        this.target = adapter;
        this.index = index;
    }
}
