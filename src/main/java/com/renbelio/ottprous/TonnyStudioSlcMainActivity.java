package com.renbelio.ottprous;

import app.core.AppConfig;
import app.core.CoroutineLauncher;
import app.core.LifecycleScopeKt;
import app.core.ResultUtils;
import app.core.SessionStore;
import app.core.StartupRoutine;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class TonnyStudioSlcMainActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultUtils.initialize(this);
        SessionStore sessionStore = new SessionStore(this);
        sessionStore.load();
        AppConfig.session = sessionStore.snapshot();
        CoroutineLauncher.launch(LifecycleScopeKt.lifecycleScope(this), null, new StartupRoutine(null, sessionStore, this), 3);
    }
}
