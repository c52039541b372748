/*
 * Opens the page whose address arrives in the intent's "URL" extra, shown under the
 * forgot-password header with a cancel label that closes the screen. The WebView loads while
 * hidden behind a progress bar. When myWebClient reports the page finished, a Handler shows the
 * view and hides the bar one second later. If the intent has no extras, nothing is loaded.
 */
package com.app.sifa;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.sifa.myinterface.KeyInterface;
import com.app.sifa.utility.Utility;

/**
 * Class for showing web layout for Forget password
 */
public class WebViewActivity extends AppCompatActivity implements View.OnClickListener, KeyInterface {

    @BindView(R.id.txtHeader)
    protected TextView txtHeader;

    @BindView(R.id.txtCancel)
    protected TextView txtCancel;

    @BindView(R.id.imgInfo)
    protected ImageView imgInfo;

    @BindView(R.id.imgTopBarLogout)
    protected ImageView imgTopBarLogout;

    @BindView(R.id.webView)
    protected WebView webView;

    @BindView(R.id.progressbar)
    protected ProgressBar progressbar;

    /**
     * Read from the "URL" extra in initializeWebView and loaded once.
     */
    private String webVeiwURL = null;
    private android.os.Bundle bundle;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
        setContentView(R.layout.layout_webview);
        ButterKnife.bind(this);
        initControls();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utility.trackFirebaseScreenAnalytics(WebViewActivity.this, "Dimenticato la password", WebViewActivity.class.getSimpleName());
    }

    /**
     * for initialization
     */
    private void initControls() {
        // The top bar shows only the header and cancel label, and hides the info and logout icons.
        txtHeader.setText(getResources().getString(R.string.forgot_password));
        txtCancel.setVisibility(View.VISIBLE);
        imgInfo.setVisibility(View.GONE);
        imgTopBarLogout.setVisibility(View.GONE);
        initializeWebView();
    }

    /**
     * here we initialize web view and set some settings required for open url in Web View.
     */
    private void initializeWebView() {
        // With no extras, the client, settings and load are all skipped.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            webVeiwURL = bundle.getString("URL");
            webView.setWebViewClient(new myWebClient());
            // JavaScript is turned on so that pages relying on scripts work.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView view, int progress) {
                    // Any progress update makes the bar visible again, and only onPageFinished
                    // hides it.
                    progressbar.setVisibility(View.VISIBLE);
                }
            });
            webView.loadUrl(webVeiwURL);
            // The view stays invisible after loadUrl so that the half-drawn page is not shown.
            // onPageFinished reveals it.
            webView.setVisibility(View.INVISIBLE);
            progressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @OnClick({R.id.txtCancel})
    public void onClick(View view) {
        // txtCancel is the only id handled, and it closes the activity.
        switch (view.getId()) {
            case R.id.txtCancel:
                finish();
                break;
        }
    }

    // Class for Web View Client
    public class myWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // With no argument, the Handler uses the current thread's looper, which is the UI
            // thread where onPageFinished runs. So the visibility changes happen 1000 ms after
            // each finished page.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.setVisibility(View.VISIBLE);
                    progressbar.setVisibility(View.GONE);
                }
            }, 1000);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load each link itself instead of passing it to
            // another app.
            return false;
        }
    }
}
