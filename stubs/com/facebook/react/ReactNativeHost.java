// React Native stand-in.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public abstract class ReactNativeHost {
    private final Application mApplication;
    private ReactApplicationContext mContext;

    protected ReactNativeHost(Application application) {
        mApplication = application;
    }

    protected abstract List<ReactPackage> getPackages();

    public ReactApplicationContext getReactContext() {
        // React Native's host has no getReactContext; this builds one context lazily.
        if (mContext == null) {
            mContext = new ReactApplicationContext(mApplication, getPackages());
        }
        return mContext;
    }
}
