/*
 * Connects SinistriHome to its layout: the constructor finds each required view by id, stores it
 * in the activity's fields, and gives the six tappable rows click listeners that all forward to
 * the activity's single onClick. unbind reverses this by clearing the activity's view fields and
 * removing the listeners, and it can be called only once.
 */
package com.app.sifa.sinistri;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.sifa.R;

public class SinistriHome_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private SinistriHome target;

  /**
   * The six views that received listeners are kept here so unbind can detach them, including the
   * two rows that have no field in the activity.
   */
  private View view7f0901fa;

  private View view7f0901e8;

  private View view7f0901f3;

  private View view7f0901e6;

  private View view7f0901f2;

  private View view7f0901ea;

  @UiThread
  public SinistriHome_ViewBinding(SinistriHome target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SinistriHome_ViewBinding(final SinistriHome target, View source) {
    this.target = target;

    View view;
    // The required lookups throw as soon as an id is missing or its view has the wrong type, so
    // the layout must contain every view bound here.
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearSinistri, "field 'linearSinistri' and method 'onClick'");
    target.linearSinistri = Utils.castView(view, R.id.linearSinistri, "field 'linearSinistri'", LinearLayout.class);
    view7f0901fa = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled, so a quick double tap opens only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearFurto, "field 'linearFurto' and method 'onClick'");
    target.linearFurto = Utils.castView(view, R.id.linearFurto, "field 'linearFurto'", LinearLayout.class);
    view7f0901e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearMulte, "field 'linearMulte' and method 'onClick'");
    target.linearMulte = Utils.castView(view, R.id.linearMulte, "field 'linearMulte'", LinearLayout.class);
    view7f0901f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.linContainer = Utils.findRequiredViewAsType(source, R.id.linContainer, "field 'linContainer'", LinearLayout.class);
    target.txtSinistri = Utils.findRequiredViewAsType(source, R.id.txtSinistri, "field 'txtSinistri'", TextView.class);
    target.txtFurto = Utils.findRequiredViewAsType(source, R.id.txtFurto, "field 'txtFurto'", TextView.class);
    target.txtMulte = Utils.findRequiredViewAsType(source, R.id.txtMulte, "field 'txtMulte'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearDenucia, "field 'linearDenucia' and method 'onClick'");
    target.linearDenucia = Utils.castView(view, R.id.linearDenucia, "field 'linearDenucia'", LinearLayout.class);
    view7f0901e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtDenucia = Utils.findRequiredViewAsType(source, R.id.txtDenucia, "field 'txtDenucia'", TextView.class);
    // Only the listener is bound here; the activity keeps no reference to this row.
    view = Utils.findRequiredView(source, R.id.linearLogout, "method 'onClick'");
    view7f0901f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearInfo, "method 'onClick'");
    view7f0901ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SinistriHome target = this.target;
    // Calling unbind a second time fails here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeader = null;
    target.linearSinistri = null;
    target.linearFurto = null;
    target.linearMulte = null;
    target.linContainer = null;
    target.txtSinistri = null;
    target.txtFurto = null;
    target.txtMulte = null;
    target.linearDenucia = null;
    target.txtDenucia = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous classes, which capture target.
    view7f0901fa.setOnClickListener(null);
    view7f0901fa = null;
    view7f0901e8.setOnClickListener(null);
    view7f0901e8 = null;
    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
    view7f0901e6.setOnClickListener(null);
    view7f0901e6 = null;
    view7f0901f2.setOnClickListener(null);
    view7f0901f2 = null;
    view7f0901ea.setOnClickListener(null);
    view7f0901ea = null;
  }
}
