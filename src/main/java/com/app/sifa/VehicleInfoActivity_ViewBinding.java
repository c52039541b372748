/*
 * Connects VehicleInfoActivity to its layout. The constructor looks up each required view, assigns
 * it to the matching activity field, and routes clicks on the logout, info, confirm and
 * non-confirm views to the activity's onClick. The four click views are kept in fields so that
 * unbind can remove their listeners and clear every field it set.
 */
package com.app.sifa;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VehicleInfoActivity_ViewBinding implements Unbinder {
  private VehicleInfoActivity target;

  private View linearLogoutView;

  private View linearInfoView;

  private View btnConfirmView;

  private View btnNonConfirmView;

  @UiThread
  public VehicleInfoActivity_ViewBinding(VehicleInfoActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole content
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleInfoActivity_ViewBinding(final VehicleInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // fails here rather than later with a null field.
    target.txtInfoInterno = Utils.findRequiredViewAsType(source, R.id.txtInfoInterno, "field 'txtInfoInterno'", TextView.class);
    target.txtInfoEsterno = Utils.findRequiredViewAsType(source, R.id.txtInfoEsterno, "field 'txtInfoEsterno'", TextView.class);
    target.txtAccessori = Utils.findRequiredViewAsType(source, R.id.txtAccessori, "field 'txtAccessori'", TextView.class);
    target.rvVehicleInfo = Utils.findRequiredViewAsType(source, R.id.rvVehicleInfo, "field 'rvVehicleInfo'", RecyclerView.class);
    target.mTxtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'mTxtHeader'", TextView.class);
    target.constraintSecondary = Utils.findRequiredViewAsType(source, R.id.constraintSecondary, "field 'constraintSecondary'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.linearLogout, "method 'onClick'");
    linearLogoutView = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick, which passes the
    // clicked view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearInfo, "method 'onClick'");
    linearInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNonConfirm, "method 'onClick'");
    btnNonConfirmView = view;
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
    VehicleInfoActivity target = this.target;
    // Clearing target first means a second unbind call throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.txtInfoInterno = null;
    target.txtInfoEsterno = null;
    target.txtAccessori = null;
    target.rvVehicleInfo = null;
    target.mTxtHeader = null;
    target.constraintSecondary = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    linearLogoutView.setOnClickListener(null);
    linearLogoutView = null;
    linearInfoView.setOnClickListener(null);
    linearInfoView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnNonConfirmView.setOnClickListener(null);
    btnNonConfirmView = null;
  }
}
