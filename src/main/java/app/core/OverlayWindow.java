/*
 * Contract for a popup that can be shown, dismissed and checked for visibility, and that exposes
 * its list view.
 */
package app.core;

public interface OverlayWindow {
    boolean isShowing();

    void show();

    void dismiss();

    PopupListView getListView();
}
