/*
 * Robolectric tests that start MainActivity, take the React context from MainApplication's host
 * and drive both native modules through it. The test class is itself the Promise handed to each
 * module. Resolve and both reject forms append to mResults, and rejections keep only their code,
 * so each test asserts on the ordered list of outcomes. JUnit makes a new instance for each test,
 * so each one starts with an empty list and a fresh activity.
 */
package com.dallarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.widget.TextView;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest implements Promise {
    private final List<Object> mResults = new ArrayList<>();
    /**
     * setup() runs the activity through create and resume, so the stub ReactActivity has already
     * stored it as the current activity before any picker call.
     */
    private final MainActivity mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final ReactApplicationContext mContext =
            ((MainApplication) mActivity.getApplication()).getReactNativeHost().getReactContext();

    @Override
    public void resolve(Object value) {
        mResults.add(value);
    }

    @Override
    public void reject(String code, String message) {
        // Only the code is kept, so a cancel shows up in mResults as E_PICKER_CANCELLED.
        resolve(code);
    }

    @Override
    public void reject(String code, Throwable throwable) {
        resolve(code);
    }

    @Test
    public void showsRootComponentAndRegistersModules() {
        assertEquals("DallaRex", ((TextView) shadowOf(mActivity).getContentView()).getText());
        assertTrue(mContext.getNativeModule("FilePickerDiy") instanceof FilePickerDiyModule
                && mContext.getNativeModule("ReadDir") instanceof ReadDirModule);
    }

    @Test
    public void readDirGivesFoldersAndListsThemOrRejects() throws Exception {
        ReadDirModule readDir = (ReadDirModule) mContext.getNativeModule("ReadDir");
        // Fixed at class load
        String qq = readDir.getConstants().get("QQ").toString();
        assertTrue(qq.endsWith("/external-cache/tencent/QQfile_recv"));
        assertEquals(qq.replace("QQfile_recv", "MicroMsg/Download"), readDir.getConstants().get("WECHAT"));
        File folder = new File(mActivity.getFilesDir(), "docs");
        new File(folder, "sub").mkdirs();
        new File(folder, "a.txt").createNewFile();
        // The first call should resolve with the entries of docs, and the second, naming a folder
        // that does not exist, should reject.
        readDir.getFolderFileList(folder.getParent(), "/docs", this);
        readDir.getFolderFileList(folder.getPath(), "/missing", this);
        String list = mResults.get(0).toString().replace(folder + "/*/", "");
        assertTrue(list, list.equals("a.txt+&*false$%#sub+&*true") || list.equals("sub+&*true$%#a.txt+&*false"));
        assertEquals("=== ERROR ===", mResults.get(1));
    }

    @Test
    public void pickFileResolvesPickedDocumentOrRejectsCancel() {
        FilePickerDiyModule picker = (FilePickerDiyModule) mContext.getNativeModule("FilePickerDiy");
        picker.pickFile(this);
        ShadowActivity.IntentForResult started = shadowOf(mActivity).peekNextStartedActivityForResult();
        assertEquals(467081, started.requestCode);
        Intent content = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        // filterEquals compares action, data, type and categories but not extras.
        assertTrue(content.filterEquals(started.intent.getParcelableExtra(Intent.EXTRA_INTENT)));
        shadowOf(mActivity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(DocumentsContract
                .buildDocumentUri("com.android.externalstorage.documents", "primary:Download/a.pdf")));
        picker.pickFile(this);
        shadowOf(mActivity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        String path = "file://" + Environment.getExternalStorageDirectory() + "/Download/a.pdf";
        assertEquals("[" + path + ", E_PICKER_CANCELLED]", mResults.toString());
    }
}
