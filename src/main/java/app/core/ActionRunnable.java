package app.core;

import android.view.View;

import com.renbelio.ottprous.ui.renewal.RenewalActivity;

/** Posted UI steps; 22 = renewal screen: focus the first visible button once laid out. */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (this.kind == 22) {
            RenewalActivity a = (RenewalActivity) this.target;
            View first = a.btnPay.getVisibility() == View.VISIBLE ? a.btnPay
                    : a.btnCheck.getVisibility() == View.VISIBLE ? a.btnCheck : a.btnBack;
            first.requestFocus();
        }
    }
}
