/*
 * Binds a HomeActivity to its views. The constructor stores the recycler view and header text in
 * the activity's fields, then puts click handlers on the info and logout views that pass each
 * click to the activity's onClick. It keeps those two views so that unbind can remove their
 * listeners later. Unbind clears all of this and can run only once per binding.
 */
package com.app.sifa;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View linearInfoView;

  private View linearLogoutView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // With no root view given, every lookup searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerViewHome = Utils.findRequiredViewAsType(source, R.id.recyclerViewHome, "field 'recyclerViewHome'", RecyclerView.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearInfo, "method 'onClick'");
    linearInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLogout, "method 'onClick'");
    linearLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second call finds target already null and throws, so the bindings are cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewHome = null;
    target.txtHeader = null;

    // Removing the listeners drops the handler objects, which still hold the activity through the
    // captured target.
    linearInfoView.setOnClickListener(null);
    linearInfoView = null;

    linearLogoutView.setOnClickListener(null);
    linearLogoutView = null;
  }
}
