/*
 * Plain mutable holder for a view holder's views, adapter, edge values, flags, payload and saved
 * Bundle; it has no logic, so callers set and read its fields directly.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

public final class ViewHolderState {
    public int bottom;
    public ItemAdapter adapter;
    public boolean dirty;
    public boolean enabled;
    public boolean focused;
    public Payload payload;
    public View primaryView;
    public boolean selected;
    public View secondaryView;
    public boolean visible;
    public ItemInfo itemInfo;
    public ActionInfo actionInfo;
    public int top;
    public int left;
    public int right;
    public Bundle savedState;
}
