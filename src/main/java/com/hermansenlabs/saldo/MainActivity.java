package com.hermansenlabs.saldo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import kotlin.Unit;
import unnamed.ActivityResults;
import unnamed.AppComponent;
import unnamed.AppShell;
import unnamed.ComposeView;

/** The app's one activity: it shows the app's composition in the screen host. */
public class MainActivity extends Activity {
    private ComposeView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent app = ((SaldoApplication) getApplication()).component();
        view = new ComposeView(this);
        setContentView(view);
        view.setContent(composer -> {
            AppShell.content(app, view, composer);
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!ActivityResults.dispatch(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (!view.back()) {
            super.onBackPressed();
        }
    }

}
