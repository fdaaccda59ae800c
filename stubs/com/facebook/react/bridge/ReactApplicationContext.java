// React Native stand-in.
package com.facebook.react.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;

import com.facebook.react.ReactPackage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReactApplicationContext extends ContextWrapper {
    private final List<ActivityEventListener> mListeners = new ArrayList<>();
    private final Map<String, NativeModule> mModules = new HashMap<>();
    private Activity mCurrentActivity;

    /**
     * React Native's constructor takes only a Context. This one also builds every package's
     * modules and keys them by getName, so a later module with a duplicate name replaces the
     * earlier one.
     */
    public ReactApplicationContext(Application application, List<ReactPackage> packages) {
        super(application);
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(this)) {
                mModules.put(module.getName(), module);
            }
        }
    }

    public void addActivityEventListener(ActivityEventListener listener) {
        mListeners.add(listener);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityEventListener listener : mListeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public NativeModule getNativeModule(String name) {
        return mModules.get(name);
    }
}
