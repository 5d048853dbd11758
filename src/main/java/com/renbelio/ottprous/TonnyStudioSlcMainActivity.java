/*
 * Loads the stored session when the activity is created and publishes a snapshot of it in
 * AppConfig.session. It then launches StartupRoutine in this activity's lifecycleScope, so the
 * routine is cancelled if the activity is destroyed.
 */
package com.renbelio.ottprous;

import app.core.AppConfig;
import app.core.ResultUtils;
import app.core.SessionStore;
import app.core.StartupRoutine;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TonnyStudioSlcMainActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultUtils.initialize(this);
        SessionStore sessionStore = new SessionStore(this);
        sessionStore.load();
        // The snapshot is taken after load() and before the coroutine starts, so AppConfig already
        // holds the stored values when StartupRoutine runs.
        AppConfig.session = sessionStore.snapshot();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartupRoutine(sessionStore, this));
    }
}
