/*
 * Binds the three views of a home-menu row holder from an inflated row view, and clears them
 * again. The constructor looks up each view by id and type. ButterKnife's findRequiredViewAsType
 * throws if a view is missing. The constructor keeps the holder so that unbind can null the same
 * fields later.
 */
package com.app.sifa.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.sifa.R;

public class RecyclerViewHomeAdapter1$DataObjectHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled. It is nulled by unbind, and that null marks this binding
   * as already cleared.
   */
  private RecyclerViewHomeAdapter1.DataObjectHolder target;

  @UiThread
  public RecyclerViewHomeAdapter1$DataObjectHolder_ViewBinding(
      RecyclerViewHomeAdapter1.DataObjectHolder target, View source) {
    this.target = target;

    target.txtmanu = Utils.findRequiredViewAsType(source, R.id.txtmanu, "field 'txtmanu'", TextView.class);
    target.relChildRoot = Utils.findRequiredViewAsType(source, R.id.relChildRoot, "field 'relChildRoot'", RelativeLayout.class);
    target.imgDashboard = Utils.findRequiredViewAsType(source, R.id.imgDashboard, "field 'imgDashboard'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerViewHomeAdapter1.DataObjectHolder target = this.target;
    // A second unbind call finds the target already null and throws, so each binding can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtmanu = null;
    target.relChildRoot = null;
    target.imgDashboard = null;
  }
}
