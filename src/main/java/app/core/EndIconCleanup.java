/*
 * Detaches an end icon from its host. For type 0 it clears the host's callback, the long-click
 * listener and the tooltip; other types do nothing on detach.
 */
package app.core;

import com.google.android.material.internal.CheckableImageButton;

public final class EndIconCleanup extends EndIconDelegateBase
{
    public final int type;

    public EndIconCleanup(EndIconHost endIconHost, int i)
    {
        super(endIconHost);
        this.type = i;
    }

    @Override
    public void detach() {
        switch (type) {
            case 0:
                EndIconHost endIconHost = this.host;
                endIconHost.endIconCallback = null;
                CheckableImageButton endIconView = endIconHost.endIconView;
                endIconView.setOnLongClickListener(null);
                // Passing null text removes the tooltip from the icon view.
                CloseUtils.setTooltipText(endIconView, null);
                break;
        }
    }
}
