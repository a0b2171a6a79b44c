/*
 * Opens the page whose address arrives in the "detailUrl" intent extra inside a WebView with
 * JavaScript on and file access off. If that extra is empty or not an http or https address, the
 * screen closes at once. Links clicked in the page are reloaded in the same view, and brightness
 * follows the stored day/night setting on each resume.
 */
package com.melverio.jx.acty;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melverio.jx.R;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.utils.ScreenManagersUtils;

public class DetatilWebActy extends JpushActy {
    private WebView detail_Wb;
    private String detailUrl;
    private WebSettings settings;
    private JxDao jxDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_detail_web);
        Intent intent = getIntent();
        detailUrl = intent.getStringExtra("detailUrl");
        initView();
    }

    public void initView() {
        detail_Wb = (WebView) findViewById(R.id.detail_wb);
        settings = detail_Wb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(false);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultFontSize(18);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        // URLUtil.isNetworkUrl accepts only http and https addresses, so any other value ends the
        // screen instead of loading.
        if (!TextUtils.isEmpty(detailUrl) && URLUtil.isNetworkUrl(detailUrl)) {
            detail_Wb.loadUrl(detailUrl);
            // Installed only on the loading path; the else branch never builds a client because
            // the screen is already finishing.
            detail_Wb.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (URLUtil.isNetworkUrl(url)) {
                        view.loadUrl(url);
                    }
                    // Returning true stops the WebView from handling the navigation itself;
                    // network addresses are loaded by hand just above, and any other scheme is
                    // dropped while the current page stays.
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        jxDao = JxDao.getInstance(this);
        // Only the exact stored value "night" picks 0.4; anything else, including no stored value,
        // gives 0.8.
        if ("night".equals(jxDao.searchData("day"))) {
            ScreenManagersUtils.setBrightness(this, 0.4f);
        } else {
            ScreenManagersUtils.setBrightness(this, 0.8f);
        }
    }


}
