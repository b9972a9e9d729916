package com.hermansenlabs.saldo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/** The app's one activity: it shows the screen host. */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
