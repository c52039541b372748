/*
 * Connects the views of the AvantiVehicleInfo screen to its fields and sends clicks to its onClick
 * method. The constructor looks up each required view by id under a root view, assigns the
 * target's fields, and puts debouncing click listeners on the confirm button and the logout area.
 * unbind reverses this once, clearing the fields and both listeners. The two view fields keep the
 * clickable views so that unbind can still detach their listeners after the target reference is
 * dropped.
 */
package com.app.sifa.veicolopopup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.sifa.R;

public class AvantiVehicleInfo_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here marks the binding as already
   * released.
   */
  private AvantiVehicleInfo target;

  private View btnConfirmView;

  private View linearLogoutView;

  @UiThread
  public AvantiVehicleInfo_ViewBinding(AvantiVehicleInfo target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found; setContentView must have run first or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvantiVehicleInfo_ViewBinding(final AvantiVehicleInfo target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is of another type, so a layout
    // lacking any of these views fails at bind time rather than later.
    target.txtInfoInterno = Utils.findRequiredViewAsType(source, R.id.txtInfoInterno, "field 'txtInfoInterno'", TextView.class);
    target.txtInfoEsterno = Utils.findRequiredViewAsType(source, R.id.txtInfoEsterno, "field 'txtInfoEsterno'", TextView.class);
    target.txtAccessori = Utils.findRequiredViewAsType(source, R.id.txtAccessori, "field 'txtAccessori'", TextView.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
    target.rvVehicleInfo = Utils.findRequiredViewAsType(source, R.id.rvVehicleInfo, "field 'rvVehicleInfo'", RecyclerView.class);
    target.mTxtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'mTxtHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.constraintSecondary = Utils.findRequiredViewAsType(source, R.id.constraintSecondary, "field 'constraintSecondary'", ConstraintLayout.class);
    // The logout area is bound only for its click, so no target field is set for it and unbind
    // only has to clear its listener.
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
    AvantiVehicleInfo target = this.target;
    // A second call to unbind fails fast here instead of touching fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtInfoInterno = null;
    target.txtInfoEsterno = null;
    target.txtAccessori = null;
    target.imgInfo = null;
    target.rvVehicleInfo = null;
    target.mTxtHeader = null;
    target.btnConfirm = null;
    target.constraintSecondary = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    linearLogoutView.setOnClickListener(null);
    linearLogoutView = null;
  }
}
