/*
 * Runs one deferred focus step, chosen by kind, on the activity held as target. Kinds other than
 * 22, 15 and 27 do nothing. Each branch casts target to its own screen, so the target must match
 * the kind.
 */
package app.core;

import android.view.View;

import com.renbelio.ottprous.ui.home.GlobalSearchActivity;
import com.renbelio.ottprous.ui.library.StudioLibraryActivity;
import com.renbelio.ottprous.ui.renewal.RenewalActivity;
import com.turbodev.turboott.R;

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
            // Preference order is pay, then check, then back. Back is used without checking
            // whether it is visible.
            View first = a.btnPay.getVisibility() == View.VISIBLE ? a.btnPay
                    : a.btnCheck.getVisibility() == View.VISIBLE ? a.btnCheck : a.btnBack;
            first.requestFocus();
        } else if (this.kind == 15) {
            ((GlobalSearchActivity) this.target).searchInput.requestFocus();
        } else if (this.kind == 27) {
            StudioLibraryActivity a = (StudioLibraryActivity) this.target;
            // getChildAt(0) is null while the list has no laid-out rows, so focus falls back to
            // the library back button.
            View first = a.recyclerView.getChildAt(0);
            (first != null ? first : a.findViewById(R.id.btn_library_back)).requestFocus();
        }
    }
}
