/*
 * Finds the three views of a body-damage row in the inflated row view, stores them in the holder,
 * and clears them on unbind. target marks whether the binding is live; unbind nulls it first, so a
 * second unbind throws.
 */
package com.app.sifa.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.sifa.R;

public class RecyclerViewBodyAdapter$DataObjectHolder_ViewBinding implements Unbinder {
  private RecyclerViewBodyAdapter.DataObjectHolder target;

  @UiThread
  public RecyclerViewBodyAdapter$DataObjectHolder_ViewBinding(RecyclerViewBodyAdapter.DataObjectHolder target,
      View source) {
    this.target = target;

    this.target.tvAreaOfDamage = Utils.findRequiredViewAsType(source, R.id.tvAreaOfDamage, "field 'tvAreaOfDamage'", TextView.class);
    this.target.tvDamageType = Utils.findRequiredViewAsType(source, R.id.tvDamageType, "field 'tvDamageType'", TextView.class);
    // The options view must be a TextView with id textViewOptions, or the lookup throws.
    this.target.textViewOptions = Utils.findRequiredViewAsType(source, R.id.textViewOptions, "field 'textViewOptions'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerViewBodyAdapter.DataObjectHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAreaOfDamage = null;
    target.tvDamageType = null;
    target.textViewOptions = null;
  }
}
