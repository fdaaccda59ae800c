/*
 * Supplies the app's native modules to React Native: one FilePickerDiyModule and one
 * ReadDirModule, each built on the given context.
 */
package com.dallarex;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Arrays;
import java.util.List;

public class DallaRexPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.asList(new FilePickerDiyModule(reactContext), new ReadDirModule(reactContext));
    }
}
