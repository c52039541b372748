/*
 * Connects WebViewActivity to its layout. The constructor assigns the header, cancel label, icons,
 * WebView and progress bar to the activity's fields, and routes clicks on txtCancel to onClick.
 * unbind clears those fields and removes the click listener.
 */
package com.app.sifa;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View txtCancelView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // The search starts from the window's decor view, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    View view;
    // txtCancel is looked up once and used for both the field and the click listener. castView
    // then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onClick'");
    target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", TextView.class);
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
    target.imgTopBarLogout = Utils.findRequiredViewAsType(source, R.id.imgTopBarLogout, "field 'imgTopBarLogout'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // Clearing target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeader = null;
    target.txtCancel = null;
    target.imgInfo = null;
    target.imgTopBarLogout = null;
    target.webView = null;
    target.progressbar = null;

    // The listener is detached before the reference is dropped, so the view no longer calls into
    // the activity.
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
  }
}
