/*
 * Connects NewsActivity's bound fields and its onClick method to views in the inflated layout. The
 * one-argument constructor searches from the window's decor view, so binding must come after
 * setContentView. It fills each field with a required, type-checked lookup and attaches click
 * listeners that forward to onClick. unbind undoes all of this and may run only once.
 */
package com.app.sifa;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  /**
   * Kept so unbind can detach the listeners it attached.
   */
  private View linearInfoView;
  private View linearLogoutView;

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsActivity_ViewBinding(final NewsActivity target, View source) {
    this.target = target;

    View view;
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.linearInfo, "method 'onClick'");
    linearInfoView = view;
    // The debouncing listener ignores a repeated click that arrives in quick succession, so one
    // tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLogout, "method 'onClick'");
    linearLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsActivity target = this.target;
    // target is nulled below, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeader = null;
    target.webView = null;
    target.progressbar = null;

    linearInfoView.setOnClickListener(null);
    linearInfoView = null;
    linearLogoutView.setOnClickListener(null);
    linearLogoutView = null;
  }
}
