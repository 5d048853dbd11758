/*
 * Static pass-through to PopupWindow.getMaxAvailableHeight for the given anchor, vertical offset
 * and bottom-decoration choice.
 */
package app.core;

import android.view.View;
import android.widget.PopupWindow;

abstract public class PopupHelper {

	public static int getMaxAvailableHeight(final PopupWindow popup, final View anchor, final int yOffset, final boolean ignoreBottomDecorations) {
		return popup.getMaxAvailableHeight(anchor, yOffset, ignoreBottomDecorations);
	}
}
