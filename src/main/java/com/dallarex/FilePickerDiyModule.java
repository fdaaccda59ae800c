package com.dallarex;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class FilePickerDiyModule extends ReactContextBaseJavaModule {
    private static final String E_ACTIVITY_DOES_NOT_EXIST = "E_ACTIVITY_DOES_NOT_EXIST";
    private static final String E_PICKER_CANCELLED = "E_PICKER_CANCELLED";
    private static final String E_NO_FILE_DATA_FOUND = "E_NO_FILE_DATA_FOUND";
    private static final String E_FAILED_TO_SHOW_PICKER = "E_FAILED_TO_SHOW_PICKER";
    /**
     * Request code that tells this picker's result apart from other results delivered to the
     * shared listener.
     */
    private static final int FILE_PICKER_REQUEST = 467081;

    /**
     * Holds one pending promise; a second pickFile before a result arrives overwrites it, and the
     * earlier promise is then never settled.
     */
    private Promise mPickerPromise;

    private final ActivityEventListener mActivityEventListener = new BaseActivityEventListener() {
        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
            if (requestCode == FILE_PICKER_REQUEST) {
                if (mPickerPromise != null) {
                    if (resultCode == Activity.RESULT_CANCELED) {
                        mPickerPromise.reject(E_PICKER_CANCELLED, "File picker was cancelled");
                    } else if (resultCode == Activity.RESULT_OK) {
                        Uri uri = intent.getData();
                        if (uri == null) {
                            mPickerPromise.reject(E_NO_FILE_DATA_FOUND, "No file data found");
                        } else {
                            // content:// URIs are resolved to a file path
                            String firstLetter = uri.toString().substring(0, 1);
                            if (firstLetter.equals("c")) {
                                mPickerPromise.resolve("file://" + CutPicUtil.getPath(getReactApplicationContext().getApplicationContext(), uri));
                            } else {
                                mPickerPromise.resolve(uri.toString());
                            }
                        }
                    }
                    // Cleared after handling, so a later result with the same request code falls
                    // through the null check.
                    mPickerPromise = null;
                }
            }
        }
    };

    public FilePickerDiyModule(ReactApplicationContext context) {
        super(context);
        // Without this registration, onActivityResult would never reach this module and pickFile's
        // promise would stay pending.
        context.addActivityEventListener(mActivityEventListener);
    }

    @Override
    public String getName() {
        return "FilePickerDiy";
    }

    @ReactMethod
    public void pickFile(Promise promise) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            promise.reject(E_ACTIVITY_DOES_NOT_EXIST, "Activity doesn't exist");
        } else {
            // Stored before launching so the result callback can find it.
            mPickerPromise = promise;
            try {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                Intent chooserIntent = Intent.createChooser(intent, "Pick an file");
                currentActivity.startActivityForResult(chooserIntent, FILE_PICKER_REQUEST);
            } catch (Exception e) {
                // A failed launch rejects at once and clears the field, leaving no stale promise
                // for a later result.
                mPickerPromise.reject(E_FAILED_TO_SHOW_PICKER, e);
                mPickerPromise = null;
            }

        }
    }
}
