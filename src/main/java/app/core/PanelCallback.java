/*
 * A shared callback whose host object is cast to a different type in each method. isLeftToRight
 * treats host as a ScreenUtils and resolves text direction from the first strong character,
 * falling back to inProgress. onMenuOpened and closePanel treat host as an ActionBarController and
 * forward menu events to its window callback. inProgress is both the direction fallback and
 * closePanel's re-entrancy guard. The constructor used must match the methods called, or the casts
 * throw ClassCastException.
 */
package app.core;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class PanelCallback implements ItemStateListener {

       public final Object host;

       public boolean inProgress;

       public PanelCallback(BottomSheetBehavior behavior, boolean inProgress) {

              this.host = behavior;

              this.inProgress = inProgress;

       }

       public PanelCallback(ScreenUtils host, boolean inProgress) {

              this(host);

              this.inProgress = inProgress;

       }

       public PanelCallback(Object host) {

              this.host = host;

       }

       public boolean isInProgress() {

              return this.inProgress;

       }

       public boolean isLeftToRight(CharSequence charSequence, int count) {

              int dirClass;

              // count must lie between 0 and the sequence length; only the first count characters
              // are scanned, starting at index 0.
              if (charSequence == null || count < 0 || charSequence.length() - count < 0) {

                     throw new IllegalArgumentException();

              }

              // With no host, the inProgress flag is the answer.
              if (((ScreenUtils) this.host) == null) {

                     return isInProgress();

              }

              int result = 2;

              int index = 0;

              // Scans until the first character with a strong direction.

              while (true) {

                     if (index < count) {

                            int directionality = Character.getDirectionality(charSequence.charAt(index));

                            PanelCallback heuristic = DirectionHeuristics.DEFAULT;

                            // Directionality 0 (left-to-right) and the left-to-right embedding and
                            // override classes 14 and 15 give 1, which returns false.
                            // Right-to-left (1), Arabic (2) and the right-to-left embedding and
                            // override classes 16 and 17 give 0, which returns true.
                            if (directionality != 0) {

                                   if (directionality != 1 && directionality != 2) {

                                          switch (directionality) {

                                                 case 14:

                                                 case 15:

                                                        dirClass = 1;

                                                        break;

                                                 case 16:

                                                 case 17:

                                                        dirClass = 0;

                                                        break;

                                                 default:

                                                        // Weak or neutral characters give 2 and the scan
                                                        // goes on. For example, with "12 " followed by a
                                                        // Hebrew letter, the digits and space give 2, and
                                                        // the Hebrew letter gives 0, so the result is true.
                                                        dirClass = 2;

                                                        break;

                                          }

                                   } else {

                                          dirClass = 0;

                                   }

                                   result = dirClass;

                                   if (dirClass != 2) break;

                                   index++;

                            } else {

                                   dirClass = 1;

                                   result = dirClass;

                                   if (dirClass != 2) {

                                          break;

                                   }

                                   index++;
                            }

                     } else {

                            break;

                     }

              }

              switch (result) {

                     case 0:

                            return true;

                     case 1:

                            return false;

                     default:

                            // No strong character was found within count, including when count is
                            // 0, so the inProgress flag decides.
                            return isInProgress();

              }

       }

       @Override

       public boolean onMenuOpened(MenuModel menu) {

              ((ActionBarController) this.host).windowCallback.onMenuOpened(108, menu);

              return true;

       }

       @Override

       public void closePanel(MenuModel menu, boolean closeAll) {

              // Set before closing and cleared after, so a call that arrives while closing is
              // still in progress returns at once.
              if (this.inProgress) {

                     return;

              }

              this.inProgress = true;

              ActionBarController controller = (ActionBarController) this.host;

              ActionMenuView actionMenuView = controller.toolbarWrapper.toolbar.menuView;

              if (actionMenuView != null) {

                     // Hides the overflow menu, then dismisses its submenu popup if that popup is
                     // showing, before the window callback hears of the close.
                     OverflowMenuPresenter presenter = actionMenuView.C;

                     if (presenter != null) {

                            presenter.hideOverflowMenu();

                            PopupController popupHelper = presenter.subMenuPopup;

                            if (popupHelper != null && popupHelper.isShowing()) {

                                   popupHelper.popup.dismiss();

                            }

                     }

              }

              // Passes 108 as the feature id, the same id onMenuOpened passes.
              controller.windowCallback.onPanelClosed(108, menu);

              this.inProgress = false;

       }

}
