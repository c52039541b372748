/*
 * Shows one web page, named by the launching Intent's "URL" and "MenuName" extras, in a WebView
 * under a header. onCreate binds the views with ButterKnife and then calls initControls, which
 * reads the extras and hands off to initializeWebView. The page loads with JavaScript on while the
 * WebView stays invisible and the progress bar shows, and myWebClient reveals the page one second
 * after loading finishes. The two header taps go back with a fade or raise the logout alert.
 */
package com.app.sifa;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.sifa.myinterface.KeyInterface;
import com.app.sifa.utility.Utility;

public class NewsActivity extends AppCompatActivity implements View.OnClickListener, KeyInterface {

    @BindView(R.id.txtHeader)
    protected TextView txtHeader;
    @BindView(R.id.webView)
    protected WebView webView;
    @BindView(R.id.progressbar)
    protected ProgressBar progressbar;

    /**
     * Stays null when the Intent carries no extras, and initializeWebView then skips loading
     * entirely.
     */
    private String webVeiwURL = null;
    private String menuName = "";
    private Bundle bundle;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
        setContentView(R.layout.layout_news_webview);

        ButterKnife.bind(this);

        initControls();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utility.trackFirebaseScreenAnalytics(this, "NOTIZIA", this.getClass().getSimpleName());
    }

    private void initControls() {
        // A bundle that lacks a key yields null from getString, so menuName keeps "" only when
        // there are no extras at all.
        bundle = this.getIntent().getExtras();
        if (bundle != null){
            webVeiwURL = bundle.getString("URL");
            menuName = bundle.getString("MenuName");
        }

        txtHeader.setText(menuName);
        initializeWebView();


    }

    private void initializeWebView() {
        if(!Utility.isEmpty(webVeiwURL)) {
            webView.setWebViewClient(new myWebClient());
            webView.getSettings().setJavaScriptEnabled(true);

            // Every progress tick shows the bar again, so only the delayed runnable in
            // onPageFinished finally hides it.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    progressbar.setVisibility(View.VISIBLE);
                }
            });

            webView.loadUrl(webVeiwURL);
            // Kept hidden until onPageFinished's delayed runnable shows it, so a half-rendered
            // page never appears.
            webView.setVisibility(View.INVISIBLE);
            progressbar.setVisibility(View.VISIBLE);

        }
    }

    /**
     * The generated binding routes both ids here through debouncing listeners.
     */
    @OnClick({R.id.linearInfo, R.id.linearLogout})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.linearInfo:
                onBackPressed();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.linearLogout:
                String msg = getString(R.string.string_alert_logout);
                Utility.alertDialog(this, msg, true, false);
                break;
        }
    }

    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The no-argument Handler binds to the calling thread's looper; onPageFinished runs on
            // the UI thread, so the 1000 ms runnable updates the views there.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    webView.setVisibility(View.VISIBLE);
                    progressbar.setVisibility(View.GONE);
                }
            }, 1000);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets this WebView load every followed link itself rather than
            // passing it to another app.
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

}
