/*
 * Shows a bundled HTML page in a WebView and closes the screen when the back image is touched.
 */
package com.melverio.jx.acty;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.melverio.jx.R;

public class ProtocoActy extends Activity implements View.OnTouchListener {

    private ImageView proto_Back_Iv;// 返回按钮

    private WebView pro_Wb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.acty_protoco);

        proto_Back_Iv = (ImageView) findViewById(R.id.proto_back_iv);

        pro_Wb = (WebView) findViewById(R.id.pro_wb);

        // The android_asset file URL reads the page from the assets packed into the app, so it
        // loads without a network connection.
        pro_Wb.loadUrl("file:///android_asset/protoco.html");

        proto_Back_Iv.setOnTouchListener(this);


    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.proto_back_iv:
                finish();
                break;
        }
        // Returning false leaves the touch unconsumed; finish() has already been requested by
        // then.
        return false;
    }
}
