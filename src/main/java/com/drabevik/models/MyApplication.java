/*
 * Keeps the application context in the static appContext once onCreate runs, and clears
 * SessionState.instance in onTerminate.
 */
package com.drabevik.models;

import android.app.Application;
import android.content.Context;

import app.session.SessionState;

import kotlin.jvm.internal.Intrinsics;

public final class MyApplication extends Application {
    /**
     * Null until onCreate has run.
     */
    public static Context appContext;

    @Override
    public final void onTerminate() {
        super.onTerminate();
        SessionState.instance = null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Context context = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        appContext = context;
    }
}
