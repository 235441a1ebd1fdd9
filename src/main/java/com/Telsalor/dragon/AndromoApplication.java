package com.Telsalor.dragon;

import android.app.Application;

/**
 * The app's Application; FileAssetProvider reads its strings through it.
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
