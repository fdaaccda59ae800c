// React Native stand-in.
package com.facebook.react.bridge;

import android.app.Activity;

import java.util.Map;

public abstract class ReactContextBaseJavaModule implements NativeModule {
    private final ReactApplicationContext mContext;

    public ReactContextBaseJavaModule(ReactApplicationContext context) {
        mContext = context;
    }

    public Map<String, Object> getConstants() {
        return null;
    }

    protected ReactApplicationContext getReactApplicationContext() {
        return mContext;
    }

    protected Activity getCurrentActivity() {
        return mContext.getCurrentActivity();
    }
}
