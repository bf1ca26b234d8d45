/*
 * Stores the Application object in a static field when it is created, so getInstance can hand it
 * to code without a Context; before onCreate has run, getInstance returns null.
 */
package com.ixlerel.dev246336.app890377;

import android.app.Application;

/**
 * The app's Application, kept so that code without a Context of its own can reach resources.
 */
public class AndromoApplication extends Application {

    private static AndromoApplication instance;

    public static AndromoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
