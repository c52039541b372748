/*
 * Binds the activity's txtHeader field to the R.id.txtHeader TextView under a source view, and
 * clears it on unbind. The one-argument constructor searches the window's decor view, so the
 * activity must already have set its layout.
 */
package com.app.sifa.carburante;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.sifa.R;

public class CarburanteActivity_ViewBinding implements Unbinder {
  private CarburanteActivity target;

  @UiThread
  public CarburanteActivity_ViewBinding(CarburanteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarburanteActivity_ViewBinding(CarburanteActivity target, View source) {
    this.target = target;

    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarburanteActivity target = this.target;
    // A second unbind call fails here instead of silently clearing nothing; the target reference
    // is dropped before the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeader = null;
  }
}
