/*
 * Click handler that holds the renewal activity and a kind fixed at creation. Any kind other than
 * 0 and 1 finishes the activity.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renbelio.ottprous.ui.renewal.RenewalActivity;

/** Renewal screen buttons: 0 pay (QR on TV, the payment link on mobile), 1 check the payment, 2 back. */
public final class ButtonClickListener implements View.OnClickListener {
    public final RenewalActivity activity;
    public final int kind;

    public ButtonClickListener(RenewalActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        RenewalActivity a = this.activity;
        switch (this.kind) {
            case 0:
                // The pending mark is saved in the session and mirrored on the activity before
                // anything else, so that AccountLoadCoroutine can restore it when the screen
                // reopens.
                a.session.setRenewalPending(true);
                a.renewalPending = true;
                String url = a.session.getRenewalPaymentUrl();
                // TV mode, or a link not starting with "http" (an empty one included), shows the
                // QR code instead of opening a viewer.
                if (a.session.isTvMode() || !url.startsWith("http")) {
                    a.loadQrCode();
                    return;
                }
                try {
                    a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    a.loadQrCode();
                }
                return;
            case 1:
                a.checkRenewal(true);
                return;
            default:
                a.finish();
        }
    }
}
