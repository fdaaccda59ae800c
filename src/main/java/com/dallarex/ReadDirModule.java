/*
 * Lists the contents of a directory for JavaScript as one delimited string, and exports two fixed
 * directory paths under external storage as constants. Callers pass one of those constants as app
 * and a relative path. The reply holds each entry's name and whether it is a directory. Any
 * failure, including a path that cannot be listed, rejects with the ERROR code.
 */
package com.dallarex;

import android.os.Environment;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ReadDirModule extends ReactContextBaseJavaModule {
    private static final String WECHAT_KEY = "WECHAT";
    private static final String QQ_KEY = "QQ";
    private static final String ERROR = "=== ERROR ===";
    private static final String E_NULL = "path does not exist";

    /**
     * Both paths are computed once, at class load, from the external storage root.
     */
    private static final String QQ_PATH =  Environment.getExternalStorageDirectory().getPath() + "/tencent/QQfile_recv";
    private static final String WECHAT_PATH = Environment.getExternalStorageDirectory().getPath() + "/tencent/MicroMsg/Download";

    public ReadDirModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ReadDir";
    }

    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();
        constants.put(QQ_KEY, QQ_PATH);
        constants.put(WECHAT_KEY, WECHAT_PATH);
        return constants;
    }

    @ReactMethod
    public void getFolderFileList(String app, String path, Promise promise) {

        try {
            // The two arguments are joined with no separator, so path should start with "/", for
            // example app plus "/sub".
            File file = new File(app + path);
            if (file == null) {
                throw new Exception(E_NULL);
            } else {
                // listFiles returns null for a non-directory or unreadable path; reading length
                // then throws, and the catch rejects the promise.
                File[] subFile = file.listFiles();
                String fileList = "";
                for (int i = 0; i < subFile.length; i++) {
                    String filename = subFile[i].getName();
                    File f = new File(app + path + "/" + filename);
                    boolean isDir = false;
                    if (f.isDirectory()) {
                        isDir = true;
                    }

                    // Each entry becomes "name+&*true" or "name+&*false"; entries are joined with
                    // "$%#" in the order listFiles gives, which is not sorted.
                    filename = filename + "+&*" + String.valueOf(isDir);

                    if (fileList.length() == 0) {
                        fileList = filename;
                    } else {
                        fileList = fileList + "$%#" + filename;

                    }
                }
                fileList = app + path + "/*/" + fileList;
                promise.resolve(fileList);
            }
        } catch (Exception e)
        {
            promise.reject(ERROR, e);
        }
    }
}
