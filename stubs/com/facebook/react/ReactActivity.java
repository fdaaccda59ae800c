// React Native stand-in. Shows the main component's name.
package com.facebook.react;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.facebook.react.bridge.ReactApplicationContext;

public abstract class ReactActivity extends Activity {
    private ReactApplicationContext mContext;

    protected abstract String getMainComponentName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = ((ReactApplication) getApplication()).getReactNativeHost().getReactContext();
        TextView view = new TextView(this);
        // React Native renders the JavaScript root component; this stub only shows its name as
        // text.
        view.setText(getMainComponentName());
        setContentView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mContext.onHostResume(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        mContext.onActivityResult(this, requestCode, resultCode, data);
    }
}
