/*
 * Connects MulteRinotificateActivity to its layout: it stores txtHeader and layoutParent in the
 * activity and gives the info and logout rows debouncing listeners that forward to the activity's
 * onClick. Those two rows exist only here, not as activity fields, and are kept so that unbind can
 * detach their listeners. unbind clears the fields and throws if called twice.
 */
package com.app.sifa.multe_rinotificate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.sifa.R;

public class MulteRinotificateActivity_ViewBinding implements Unbinder {
  private MulteRinotificateActivity target;

  private View infoClickView;
  private View logoutClickView;

  @UiThread
  public MulteRinotificateActivity_ViewBinding(MulteRinotificateActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MulteRinotificateActivity_ViewBinding(final MulteRinotificateActivity target, View source) {
    this.target = target;

    View view;
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    target.layoutParent = Utils.findRequiredViewAsType(source, R.id.layoutParent, "field 'layoutParent'", LinearLayout.class);
    // The description names only the method because this view has no field on the activity.
    view = Utils.findRequiredView(source, R.id.linearInfo, "method 'onClick'");
    infoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLogout, "method 'onClick'");
    logoutClickView = view;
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
    MulteRinotificateActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeader = null;
    target.layoutParent = null;

    infoClickView.setOnClickListener(null);
    infoClickView = null;
    logoutClickView.setOnClickListener(null);
    logoutClickView = null;
  }
}
