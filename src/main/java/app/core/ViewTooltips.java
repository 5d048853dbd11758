/*
 * Sets a view's tooltip text, or clears it when given null.
 */
package app.core;

import android.view.View;

public abstract class ViewTooltips
{
    public static void setTooltipText(View view, CharSequence charSequence)
    {
        view.setTooltipText(charSequence);
    }
}
