/*
 * A coroutine body that writes the localized dns_attempt_connection text, formatted with the
 * attempt number, into a given TextView. create copies the captured view, activity and attempt
 * into a new instance bound to the supplied continuation. invoke builds that instance and runs
 * invokeSuspend once with Unit.
 */
package app.core;

import android.widget.TextView;

import com.renbelio.ottprous.ui.splash.StudioLiveSlcSplashActivity;
import com.turbodev.turboott.R;

public final class DnsAttemptTextSetter extends SuspendLambda implements Function2 {
    public final int $attempt;
    public final StudioLiveSlcSplashActivity this$0;
    public final TextView $textView;

    public DnsAttemptTextSetter(TextView textView, StudioLiveSlcSplashActivity activity, int attempt, Continuation continuation) {
        super(2, continuation);
        this.$textView = textView;
        this.this$0 = activity;
        this.$attempt = attempt;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return (new DnsAttemptTextSetter(this.$textView, this.this$0, this.$attempt, continuation));
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation)continuation;
        Unit unit = Unit.INSTANCE;
        DnsAttemptTextSetter lambda = (DnsAttemptTextSetter)this.create((CoroutineScope)scope, completion);
        return (lambda.invokeSuspend(unit));
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure; otherwise the body finishes in a single
        // step without suspending and returns Unit.
        ResultUtils.throwOnFailure(result);
        TextView textView = this.$textView;
        String line = this.this$0.getString(R.string.dns_attempt_connection, new Object[]{this.$attempt});
        textView.setText(line);
        return Unit.INSTANCE;
    }
}
