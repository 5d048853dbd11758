/*
 * Applies each login state emitted to the login screen. Idle changes nothing. Loading disables
 * both buttons and shows a certification message. Success saves the server URL, credentials,
 * expiry date and logged-in flag, starts a report job, greets the user and opens the loader
 * screen. Error re-enables the buttons and shows the message. create binds a fresh handler to the
 * incoming state, and invoke runs it at once. Every branch throws if a required activity field has
 * not been initialized.
 */
package app.core;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renbelio.ottprous.data.model.UserInfo;
import com.renbelio.ottprous.ui.loader.RenbeLioLoaderActivity;
import com.renbelio.ottprous.ui.login.RenbeLioLoginActivity;
import com.turbodev.turboott.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class LoginStateHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The LoginState this instance handles; only create sets it.
     */
    public Object state;
    public final RenbeLioLoginActivity activity;

    public LoginStateHandler(RenbeLioLoginActivity renbeLioLoginActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = renbeLioLoginActivity;
    }

    /**
     * A new handler is built for each emission, so one emission's state never overwrites
     * another's.
     */
    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        LoginStateHandler loginStateHandler = new LoginStateHandler(this.activity, continuation);
        loginStateHandler.state = obj;
        return loginStateHandler;
    }

    /**
     * The first argument must be a LoginState, otherwise the cast fails. The body never suspends,
     * because every branch returns Unit or throws, so invoke runs it synchronously and returns
     * Unit.
     */
    @Override 
    public final Object invoke(Object obj, Object obj2) {
        LoginStateHandler loginStateHandler = (LoginStateHandler) create((LoginState) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loginStateHandler.invokeSuspend(unit);
        return unit;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        String welcomeName;
        String expDate;
        // Rethrows if the resume value is a failure; the Unit passed by invoke goes through
        // untouched.
        ResultKt.throwOnFailure(obj);
        LoginState loginState = (LoginState) this.state;
        if (loginState instanceof IdleState) {
            return Unit.INSTANCE;
        }
        // The loginFinished flag is set to true, and both action buttons are disabled so they
        // ignore clicks until success or error re-enables them.
        if (loginState instanceof LoadingState) {
            this.activity.loginFinished = true;
            View view = this.activity.btnActive;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnActive");
                throw null;
            }
            view.setEnabled(false);
            View view2 = this.activity.btnAutoTest;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnAutoTest");
                throw null;
            }
            view2.setEnabled(false);
            TextView textView = this.activity.tvState;
            if (textView != null) {
                textView.setText(R.string.certification);
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("tvState");
            throw null;
        }
        if (loginState instanceof SuccessState) {
            RenbeLioLoginActivity renbeLioLoginActivity = this.activity;
            // This clears loginFinished and cancels any running countdown job; a null job is
            // skipped.
            renbeLioLoginActivity.loginFinished = false;
            Job job = renbeLioLoginActivity.countdownJob;
            if (job != null) {
                job.cancel(null);
            }
            View view3 = this.activity.tvPanelCountdown;
            // The countdown panel is optional, so it is hidden only if present, unlike the other
            // views, which throw when unset.
            if (view3 != null) {
                view3.setVisibility(View.GONE);
            }
            View view4 = this.activity.btnActive;
            if (view4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnActive");
                throw null;
            }
            view4.setEnabled(true);
            View view5 = this.activity.btnAutoTest;
            if (view5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnAutoTest");
                throw null;
            }
            view5.setEnabled(true);
            TextView textView2 = this.activity.tvState;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvState");
                throw null;
            }
            textView2.setText(R.string.certification_secces);
            SessionStore sessionStore2 = this.activity.session;
            if (sessionStore2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("session");
                throw null;
            }
            SuccessState successState = (SuccessState) loginState;
            // The server URL goes to both the persisted session and the process-wide
            // AppConfig.baseUrl.
            sessionStore2.setServerUrl(successState.serverUrl);
            AppConfig.baseUrl = successState.serverUrl;
            RenbeLioLoginActivity renbeLioLoginActivity2 = this.activity;
            SessionStore sessionStore3 = renbeLioLoginActivity2.session;
            if (sessionStore3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("session");
                throw null;
            }
            EditText edtUser = renbeLioLoginActivity2.edtUserName;
            if (edtUser == null) {
                Intrinsics.throwUninitializedPropertyAccessException("edtUser");
                throw null;
            }
            Editable text = edtUser.getText();
            String userText = text != null ? text.toString() : null;
            // Null editor text becomes an empty string before trimming, so for example " bob " is
            // stored as "bob". The second trim on the next line changes nothing.
            String trimmedUser = StringsKt.trim(userText == null ? "" : userText).toString();
            // apply() commits the preference edit asynchronously.
            sessionStore3.prefs.edit().putString("username", StringsKt.trim(trimmedUser).toString()).apply();
            RenbeLioLoginActivity renbeLioLoginActivity3 = this.activity;
            SessionStore sessionStore4 = renbeLioLoginActivity3.session;
            if (sessionStore4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("session");
                throw null;
            }
            EditText edtPass = renbeLioLoginActivity3.edtPassword;
            if (edtPass == null) {
                Intrinsics.throwUninitializedPropertyAccessException("edtPass");
                throw null;
            }
            Editable text2 = edtPass.getText();
            String passText = text2 != null ? text2.toString() : null;
            // The password is trimmed and stored under its own key in the same preferences.
            sessionStore4.prefs.edit().putString("password", StringsKt.trim(passText == null ? "" : passText).toString()).apply();
            SessionStore sessionStore5 = this.activity.session;
            if (sessionStore5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("session");
                throw null;
            }
            UserInfo userInfo = successState.response.getUserInfo();
            // A missing user info object or expiry date stores an empty expiry.
            if (userInfo == null || (expDate = userInfo.getExpDate()) == null) {
                expDate = "";
            }
            sessionStore5.setExpiryDate(expDate);
            SessionStore sessionStore6 = this.activity.session;
            if (sessionStore6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("session");
                throw null;
            }
            // A successful login clears the session's server-blocked flag.
            sessionStore6.setServerBlocked(false);
            SessionStore sessionStore7 = this.activity.session;
            if (sessionStore7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("session");
                throw null;
            }
            sessionStore7.prefs.edit().putBoolean("logged_in", true).apply();
            // The job gets the application context and runs on LoginManager.scope, so it is not
            // tied to this handler's lifetime.
            LoginReportJob loginReportJob = new LoginReportJob(this.activity.getApplicationContext());
            BuildersKt.launch(LoginManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, loginReportJob);
            RenbeLioLoginActivity renbeLioLoginActivity4 = this.activity;
            UserInfo userInfo2 = successState.response.getUserInfo();
            // The greeting prefers the username from the response and falls back to the session's
            // stored username.
            if (userInfo2 == null || (welcomeName = userInfo2.getUsername()) == null) {
                SessionStore sessionStore8 = this.activity.session;
                if (sessionStore8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("session");
                    throw null;
                }
                welcomeName = sessionStore8.getUsername();
            }
            Toast.makeText(renbeLioLoginActivity4, renbeLioLoginActivity4.getString(R.string.welcome_user, welcomeName), Toast.LENGTH_SHORT).show();
            RenbeLioLoginActivity renbeLioLoginActivity5 = this.activity;
            Intent intent = new Intent(renbeLioLoginActivity5, (Class<?>) RenbeLioLoaderActivity.class);
            // The loader activity is started first, and the login activity is then finished so it
            // leaves the back stack.
            renbeLioLoginActivity5.startActivity(intent);
            renbeLioLoginActivity5.finish();
            return Unit.INSTANCE;
        }
        // Any LoginState other than the four handled types fails here.
        if (!(loginState instanceof ErrorState)) {
            throw new UncheckedException();
        }
        RenbeLioLoginActivity renbeLioLoginActivity6 = this.activity;
        renbeLioLoginActivity6.loginFinished = false;
        // A pending code is set only when a last-seen code exists; for example, 7 becomes
        // pendingCode 7 and lastSeenCode becomes null. When lastSeenCode is null, pendingCode
        // keeps its previous value.
        Number number = renbeLioLoginActivity6.lastSeenCode;
        if (number != null) {
            renbeLioLoginActivity6.pendingCode = new Integer(number.intValue());
        }
        this.activity.lastSeenCode = null;
        View view6 = this.activity.btnActive;
        if (view6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnActive");
            throw null;
        }
        view6.setEnabled(true);
        View view7 = this.activity.btnAutoTest;
        if (view7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnAutoTest");
            throw null;
        }
        view7.setEnabled(true);
        TextView textView3 = this.activity.tvState;
        if (textView3 != null) {
            // The status line shows the error state's message text as given.
            textView3.setText(((ErrorState) loginState).message);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvState");
        throw null;
    }
}
