/*
 * Stores the application instance in a static field during onCreate, so appContext is null until
 * then.
 */
package com.bririrel.music.rainsound;

import android.content.Context;

import app.core.base.BaseApplication;

public class MyAppContext extends BaseApplication {
   public static Context appContext;
    @Override
    public void onCreate() {
        super.onCreate();
        appContext=this;
    }
}
