/*
 * Handles four kinds of click on the login screen, chosen by the type given at construction. 0
 * starts an automatic test, 1 shows or hides the password, 2 calls finishAffinity, and any other
 * value launches a login block job. The two coroutine paths run in the activity's lifecycle scope,
 * so they are cancelled when that lifecycle is destroyed.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbelio.ottprous.ui.login.RenbeLioLoginActivity;
import com.turbodev.turboott.R;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LoginClickListener implements View.OnClickListener
{
    public final int type;
    public final RenbeLioLoginActivity activity;

    public LoginClickListener(RenbeLioLoginActivity renbeLioLoginActivity, int type)
    {
        this.type = type;
        activity = renbeLioLoginActivity;
    }

    @Override
    public final void onClick(View view)
    {
        RenbeLioLoginActivity renbeLioLoginActivity = activity;
        switch (type) {
            case 0:
                // Starts the automatic test unless it is already running
                if (!renbeLioLoginActivity.autoTestRunning) {
                    // The flag is set before any view work, so a repeat click while it is true
                    // falls through to break.
                    renbeLioLoginActivity.autoTestRunning = true;
                    View btnAutoTest = renbeLioLoginActivity.btnAutoTest;
                    // Each view field is checked before use. A null one ends in the uninitialized-property throw with the
                    // field name and then throw null, so the click goes no further.
                    if (btnAutoTest == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("btnAutoTest");
                        throw null;
                    }
                    // Both buttons are disabled before the job starts, so neither delivers clicks
                    // while it runs.
                    btnAutoTest.setEnabled(false);
                    View btnActive = renbeLioLoginActivity.btnActive;
                    if (btnActive == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("btnActive");
                        throw null;
                    }
                    btnActive.setEnabled(false);
                    TextView tvAutoTest = renbeLioLoginActivity.tvAutoTest;
                    if (tvAutoTest == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvAutoTest");
                        throw null;
                    }
                    // Both text views show the same loading string while the test runs.
                    tvAutoTest.setText(R.string.login_auto_test_loading);
                    TextView tvState = renbeLioLoginActivity.tvState;
                    if (tvState == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvState");
                        throw null;
                    }
                    tvState.setText(R.string.login_auto_test_loading);
                    // LoginAutoTestUpdater receives the activity and uses the default start mode,
                    // so it is scheduled at once on the scope's dispatcher.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(renbeLioLoginActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginAutoTestUpdater(renbeLioLoginActivity));
                    break;
                }
                break;
            case 1:
                // The flag flips first, and the branch below applies the state it now holds.
                // Visible uses the visible-password input type with the eye-off icon; hidden uses
                // the password type with the eye icon.
                renbeLioLoginActivity.passwordVisible = !renbeLioLoginActivity.passwordVisible;
                if (renbeLioLoginActivity.passwordVisible) {
                    EditText edtPass = renbeLioLoginActivity.edtPassword;
                    if (edtPass == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("edtPass");
                        throw null;
                    }
                    edtPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ImageView ivTogglePassword = renbeLioLoginActivity.ivTogglePassword;
                    if (ivTogglePassword == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivTogglePassword");
                        throw null;
                    }
                    ivTogglePassword.setImageResource(R.drawable.ic_login_eye_off);
                } else {
                    EditText edtPass = renbeLioLoginActivity.edtPassword;
                    if (edtPass == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("edtPass");
                        throw null;
                    }
                    edtPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ImageView ivTogglePassword = renbeLioLoginActivity.ivTogglePassword;
                    if (ivTogglePassword == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivTogglePassword");
                        throw null;
                    }
                    ivTogglePassword.setImageResource(R.drawable.ic_login_eye);
                }
                // After either branch the caret moves to the end of the text; a null text puts it
                // at 0.
                EditText edtPass = renbeLioLoginActivity.edtPassword;
                if (edtPass == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("edtPass");
                    throw null;
                }
                CharSequence text = edtPass.getText();
                edtPass.setSelection(text != null ? text.length() : 0);
                break;
            case 2: {
                renbeLioLoginActivity.finishAffinity();
                break;
            }
            default: {
                // Every type other than 0, 1 and 2 lands here and launches LoginBlockJob in the
                // same lifecycle scope.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(renbeLioLoginActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginBlockJob(renbeLioLoginActivity));
                break;
            }
        }
    }
}
