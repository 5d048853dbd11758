/*
 * Gives views a D-pad focus look: on focus a view scales up and gains a white elevation shadow.
 * When it has no state-list foreground or cover child of its own, it also gets a border
 * foreground. applyFocusEffect wires a view once and setHighlighted applies or removes the look.
 * The original foreground and any child cover view are cached in view tags on first lookup and
 * reused afterwards. applyFocusBitmap is a separate path that marks focus with a cached,
 * downsampled bitmap foreground instead of scale and shadow. disableParentClipping lets the
 * enlarged view draw past its containers.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;

import androidx.cardview.widget.CardView;

import com.turbodev.turboott.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class FocusHelper {
    /**
     * Disables child and padding clipping in the view's subtree and on up to eight of its
     * ancestors, so that the focus elevation and scale effect is not cut off by a parent.
     */
    public static void disableParentClipping(View view) {
        // Handles the view itself and its descendants; the loop below then covers the ancestors
        // only.
        disableClippingRecursive(0, view);
        ViewParent parent = (view != null) ? view.getParent() : null;
        View p = (parent instanceof View) ? (View) parent : null;
        int depth = 0;
        // Walks at most eight ancestors and stops early at the first parent that is not a
        // ViewGroup.
        while (p instanceof ViewGroup && depth < 8) {
            ViewGroup vg = (ViewGroup) p;
            vg.setClipChildren(false);
            vg.setClipToPadding(false);
            ViewParent next = vg.getParent();
            p = (next instanceof View) ? (View) next : null;
            depth++;
        }
    }


    public static final DecelerateInterpolator INTERPOLATOR = new DecelerateInterpolator();
    /**
     * Apply (or update) the focus visual state on a view: scale, elevation, shadow colors and border.
     */
    public static void setHighlighted(View itemView, boolean isFocused) {
        Intrinsics.checkNotNullParameter(itemView, "view");
      
        itemView.setSelected(isFocused);
        float density = itemView.getResources().getDisplayMetrics().density;
        // Cancelling first stops a scale animation still running from the previous focus change
        // from overriding the new target.
        itemView.animate().cancel();
        
        // Focused views grow by 3.5% over 140 ms, and unfocused ones animate back to 1.0.
        float scale = isFocused ? 1.035f : 1.0f;
        itemView.animate()
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(140)
                .setInterpolator(INTERPOLATOR)
                .start();

        // Ombre blanche lors du focus
        itemView.setElevation(isFocused ? density * 16f : 0f);
        // The shadow color calls need API 28; on older versions only the elevation changes.
        if (Build.VERSION.SDK_INT >= 28) {
            // Ombre ambiante — blanc
            itemView.setOutlineAmbientShadowColor(isFocused ? 0xF2FFFFFF : 0);
            // Ombre spot — blanc
            TextCompatUtils.setSpotShadowColor(isFocused ? 0xB3FFFFFF : 0, itemView);
        }

        // getFocusForeground returns the foreground cached on its first call, so unfocusing
        // restores the original rather than a border set by an earlier focus.
        Drawable fg = getFocusForeground(itemView);
        // Bordure XML seulement sans overlay StateList natif ni overlay gérée par FocusHelper
        Drawable dr = (isFocused && !(fg instanceof StateListDrawable) && findFocusCover(itemView) == null)
                ? itemView.getContext().getDrawable(R.drawable.bg_thunder_border_focus)
                : fg;
        itemView.setForeground(dr);
    }

    /**
     * Hook into a view for D-pad focus handling.
     *
     * @param view          The view holder's primary view.
     * @param onFocusChange Callback passed to the focus change listener; dropped when bit 8 of flags is set.
     * @param flags         Bit 2 selects an 8dp corner radius instead of 14dp, bit 4 clips the view to its outline.
     */
    public static void applyFocusEffect(View view, Function1 onFocusChange, int flags) {
        // Example: flags 6, which is 2 plus 4, gives an 8dp radius with clipping on. Flags 0 gives
        // 14dp with no clipping and keeps the callback.
        float cornerRadiusDp = (flags & 2) != 0 ? 8.0F : 14.0F;
        boolean clipToOutline = (flags & 4) != 0;
        if ((flags & 8) != 0) {
            onFocusChange = null;
        }
        Intrinsics.checkNotNullParameter(view, "view");
        view.setFocusable(true);
        if (Build.VERSION.SDK_INT >= 26) {
            AndroidCompatUtils.disableFocusHighlight(view);
        }
        // Called here for its side effect: it caches the view's foreground before setHighlighted
        // can replace it with the border.
        getFocusForeground(view);

        // The tag makes the outline and layout-listener setup run once per view. Later calls only
        // replace the focus listener and re-check focus.
        if (!Intrinsics.areEqual(view.getTag(R.id.tag_focus_highlight), Boolean.TRUE)) {
            View cover = findFocusCover(view);
            // With a cover child, the outline comes from that child and clipping stays off.
            // Otherwise a rounded outline is used and clipping follows the flag. Radius example:
            // 14dp at density 2.0 is 28px.
            if (cover != null) {
                float density = view.getResources().getDisplayMetrics().density;
                float radiusPx = cornerRadiusDp * density;
                view.setOutlineProvider(new FocusCoverOutlineProvider(cover, radiusPx));
                view.setClipToOutline(false);
                view.addOnLayoutChangeListener(new FocusLayoutListener(0));
            } else {
                float density = view.getResources().getDisplayMetrics().density;
                float radiusPx = cornerRadiusDp * density;
                view.setOutlineProvider(new RoundedOutlineProvider(radiusPx));
                view.setClipToOutline(clipToOutline);
                view.addOnLayoutChangeListener(new FocusLayoutListener(1));
            }
            view.setTag(R.id.tag_focus_highlight, Boolean.TRUE);
        }
        view.setOnFocusChangeListener(new FocusChangeListener(7, onFocusChange));

        // Views that are already focused or selected get the look at once, since no focus change
        // will fire for them.
        if (view.isFocused() || view.isSelected()) {
            setHighlighted(view, true);
        }
    }

    /**
     * Applique un drawable de focus depuis une ressource bitmap.
     * Remplace le foreground existant et s'ajoute en OnFocusChangeListener natif.
     */
    public static void applyFocusBitmap(int resId, View view) {
        view.setFocusable(true);
        view.setClipToOutline(false);           // ne pas clipper
        view.setElevation(0f);
        view.setTranslationZ(0f);
        // Clears elevation, translation and shadows so only the bitmap foreground marks focus.
        if (Build.VERSION.SDK_INT >= 28) {
            TextCompatUtils.clearAmbientShadow(view);
            TextCompatUtils.clearSpotShadow(view);
        }
        if (Build.VERSION.SDK_INT >= 26) {
            AndroidCompatUtils.disableFocusHighlight(view);
        }
        view.setOutlineProvider(null);

        // ── Charger le bitmap (sous-échantillonné, mis en cache) ─────────────
        Resources resources = view.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        LruCache cache = FocusBitmapDrawable.cache;
        // Decoded bitmaps are shared across views through a cache keyed by resource id.
        Bitmap bitmap = (Bitmap) cache.get(resId);
        if (bitmap == null) {
            // The first decode reads only the image dimensions, without allocating pixels.
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(resources, resId, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // Example: a 1280px-wide image gives sample size 4, while anything under 640px wide
            // gives 1 and is decoded at full size.
            int sampleSize = bounds.outWidth / 320;
            options.inSampleSize = sampleSize < 1 ? 1 : sampleSize;
            bitmap = BitmapFactory.decodeResource(resources, resId, options);
            cache.put(resId, bitmap);
            Intrinsics.checkNotNull(bitmap);
        }
        FocusBitmapDrawable drawable = new FocusBitmapDrawable(bitmap);

        // ── Foreground + OnFocusChangeListener (pattern natif) ───────────────
        view.setForeground(drawable);
        view.setOnFocusChangeListener(new FocusChangeListener(8, drawable));

        // Si déjà focusé au moment du câblage
        boolean focused = view.isFocused() || view.isSelected();
        // Brings the drawable in line with the current focus, invalidating only when the flag
        // actually changes.
        if (drawable.focused == focused) {
            return;
        }
        drawable.focused = focused;
        drawable.invalidateSelf();
    }

    // ── Foreground cache ──
    public static View findFocusCover(View item) {
        // The result is cached in a tag wrapped in FocusCover, so a null result is cached too. The
        // children are searched only on the first call, and children added later are never seen.
        Object tagged = item.getTag(R.id.tag_focus_cover);
        FocusCover cached = (tagged instanceof FocusCover) ? (FocusCover) tagged : null; if (cached != null) return cached.cover;
        ViewGroup vg = (item instanceof ViewGroup) ? (ViewGroup) item : null;
        View cover = null;
        if (vg != null) { IntRange indices = RangesKt.until(0, vg.getChildCount());
            ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));
            Iterator it = indices.iterator();
            while (((IntProgressionIterator) it).hasNext()) { list.add(vg.getChildAt(((IntProgressionIterator) it).nextInt())); }
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                // The cover is the first direct child that duplicates its parent's state and has a
                // StateListDrawable foreground.
                View child = (View) it2.next(); if (child.isDuplicateParentStateEnabled() && (child.getForeground() instanceof StateListDrawable)) {
                    cover = child; break; } }
        } item.setTag(R.id.tag_focus_cover, new FocusCover(cover)); return cover; }
    public static Drawable getFocusForeground(View item) {
        // Records the foreground present on the first call; later calls return that same value
        // even after setForeground has changed it.
        Object tagged = item.getTag(R.id.tag_focus_foreground);
        FocusForegroundHolder cached = (tagged instanceof FocusForegroundHolder) ? (FocusForegroundHolder) tagged : null; if (cached != null) return cached.foreground;
        Drawable fg = item.getForeground(); item.setTag(R.id.tag_focus_foreground, new FocusForegroundHolder(fg)); return fg; }

    public static final void disableClippingRecursive(int depth, View view) {
        // Depths above 10 end the recursion, so levels 0 through 10 below the starting view are
        // processed.
        if (!(view instanceof ViewGroup) || depth > 10) return;
        ViewGroup vg = (ViewGroup) view;
        // Views that clip to their outline and CardViews keep their clipping, but their children
        // are still visited.
        if (!vg.getClipToOutline() && !(view instanceof CardView)) {
            vg.setClipChildren(false); vg.setClipToPadding(false); }
        int childCount = vg.getChildCount();
        for (int i = 0; i < childCount; i++) {
            disableClippingRecursive(depth + 1, vg.getChildAt(i)); } }
}
