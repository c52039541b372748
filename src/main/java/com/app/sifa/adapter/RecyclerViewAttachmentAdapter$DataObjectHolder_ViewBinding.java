/*
 * Looks up the four views an attachment row needs in the inflated row view, stores them in the
 * holder's fields, and clears them again on unbind. The binding keeps the holder in target, so
 * unbind can run only once: a second call finds target null and throws.
 */
package com.app.sifa.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.sifa.R;

public class RecyclerViewAttachmentAdapter$DataObjectHolder_ViewBinding implements Unbinder {
  private RecyclerViewAttachmentAdapter.DataObjectHolder target;

  @UiThread
  public RecyclerViewAttachmentAdapter$DataObjectHolder_ViewBinding(RecyclerViewAttachmentAdapter.DataObjectHolder target,
      View source) {
    this.target = target;

    this.target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    this.target.tvDocType = Utils.findRequiredViewAsType(source, R.id.tvDocType, "field 'tvDocType'", TextView.class);
    // imgAction is filled from the view with id textViewOptions and must be a TextView;
    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type.
    this.target.imgAction = Utils.findRequiredViewAsType(source, R.id.textViewOptions, "field 'imgAction'", TextView.class);
    this.target.layoutVehicleAttachmentAction = Utils.findRequiredViewAsType(source, R.id.layoutVehicleAttachmentAction, "field 'layoutVehicleAttachmentAction'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerViewAttachmentAdapter.DataObjectHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later unbind call hit the null check
    // above.
    this.target = null;

    target.tvName = null;
    target.tvDocType = null;
    target.imgAction = null;
    target.layoutVehicleAttachmentAction = null;
  }
}
