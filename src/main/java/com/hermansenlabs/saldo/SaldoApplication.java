package com.hermansenlabs.saldo;

import android.app.Application;

import unnamed.AppComponent;
import unnamed.AppDependencies;
import unnamed.Config;
import unnamed.Container;

/** Creates the app's container, which opens the active book. */
public class SaldoApplication extends Application {
    public AppDependencies dependencies;

    @Override
    public void onCreate() {
        super.onCreate();
        dependencies = new AppDependencies(new Container(new AppComponent(this)), new Config());
    }

    public AppComponent component() {
        return (AppComponent) dependencies.container.value;
    }
}
