package com.lanravan.mjkdoctorapp;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;
import com.lanravan.mjkdoctorapp.application.MyApplication;

/**
 * Host setup only (robolectric.properties names it): Robolectric leaves nativeLibraryDir null, so
 * SoLoader runs in test mode, and Fresco's static state of an earlier run is dropped. Then
 * MyApplication.onCreate runs whole.
 */
public class TestApp extends MyApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        if (Fresco.hasBeenInitialized()) {
            Fresco.shutDown();
        }
        super.onCreate();
    }
}
