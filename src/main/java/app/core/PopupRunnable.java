/*
 * Runnable posted against a PopupListWindow that performs one of two actions chosen by mode. Mode
 * 0 hides the list selection and requests a layout pass. Any other mode re-shows the popup when
 * the list is attached and not all items are on screen. Both actions do nothing when the popup has
 * no list view.
 */
package app.core;

public final class PopupRunnable implements Runnable {
    public final int mode;
    public final PopupListWindow owner;

    public PopupRunnable(PopupListWindow popupListWindow, int i) {
        this.mode = i;
        this.owner = popupListWindow;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                PopupListView listView = this.owner.listView;
                if (listView != null) {
                    listView.setListSelectionHidden(true);
                    listView.requestLayout();
                    return;
                }
                return;
            default:
                PopupListWindow popupListWindow = this.owner;
                PopupListView listView2 = popupListWindow.listView;
                // Re-showing needs more items than visible children and no more children than
                // maxExpandItems. For example, 20 items with 8 children and a limit of 10
                // re-shows, while 12 children does not.
                if (listView2 != null && listView2.isAttachedToWindow() && popupListWindow.listView.getCount() > popupListWindow.listView.getChildCount() && popupListWindow.listView.getChildCount() <= popupListWindow.maxExpandItems) {
                    // The input method mode is changed to 2 before show, so the re-shown popup
                    // uses that mode.
                    popupListWindow.popup.setInputMethodMode(2);
                    popupListWindow.show();
                    return;
                }
                return;
        }
    }
}
