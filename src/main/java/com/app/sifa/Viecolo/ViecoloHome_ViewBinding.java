/*
 * Wires ViecoloHome's views to its fields and routes clicks on five views to its onClick. It uses
 * ButterKnife helpers that fail fast when a required view id is missing from the layout. The
 * constructor looks each view up in the source view and wraps each click in a debouncing listener.
 * unbind reverses this work, nulling the fields and detaching the listeners from the views it
 * remembered.
 */
package com.app.sifa.Viecolo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.sifa.R;

public class ViecoloHome_ViewBinding implements Unbinder {
  private ViecoloHome target;

  /**
   * Kept only so unbind can detach listeners; Info and Logout have no field on the activity, so
   * these are their only references here.
   */
  private View linearPercorrenzaKmView;
  private View linearGommeView;
  private View linearCarbornateView;
  private View linearInfoView;
  private View linearLogoutView;

  @UiThread
  public ViecoloHome_ViewBinding(ViecoloHome target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViecoloHome_ViewBinding(final ViecoloHome target, View source) {
    this.target = target;

    View view;
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    // Clickable rows are looked up once, then cast, stored on the activity and given a listener;
    // the message names both the field and the method in case the view is missing.
    view = Utils.findRequiredView(source, R.id.linearPercorrenzaKm, "field 'linearPercorrenzaKm' and method 'onClick'");
    target.linearPercorrenzaKm = Utils.castView(view, R.id.linearPercorrenzaKm, "field 'linearPercorrenzaKm'", LinearLayout.class);
    linearPercorrenzaKmView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself, so a quick
    // double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearGomme, "field 'linearGomme' and method 'onClick'");
    target.linearGomme = Utils.castView(view, R.id.linearGomme, "field 'linearGomme'", LinearLayout.class);
    linearGommeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearCarbornate, "field 'linearCarbornate' and method 'onClick'");
    target.linearCarbornate = Utils.castView(view, R.id.linearCarbornate, "field 'linearCarbornate'", LinearLayout.class);
    linearCarbornateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linContainer = Utils.findRequiredViewAsType(source, R.id.linContainer, "field 'linContainer'", LinearLayout.class);
    target.txtPercorrenza = Utils.findRequiredViewAsType(source, R.id.txtPercorrenza, "field 'txtPercorrenza'", TextView.class);
    target.txtGomme = Utils.findRequiredViewAsType(source, R.id.txtGomme, "field 'txtGomme'", TextView.class);
    target.txtCarbornate = Utils.findRequiredViewAsType(source, R.id.txtCarbornate, "field 'txtCarbornate'", TextView.class);
    // These two views are only click sources, so they are not cast or stored on the activity.
    view = Utils.findRequiredView(source, R.id.linearInfo, "method 'onClick'");
    linearInfoView = view;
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
    ViecoloHome target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeader = null;
    target.linearPercorrenzaKm = null;
    target.linearGomme = null;
    target.linearCarbornate = null;
    target.linContainer = null;
    target.txtPercorrenza = null;
    target.txtGomme = null;
    target.txtCarbornate = null;

    linearPercorrenzaKmView.setOnClickListener(null);
    linearPercorrenzaKmView = null;
    linearGommeView.setOnClickListener(null);
    linearGommeView = null;
    linearCarbornateView.setOnClickListener(null);
    linearCarbornateView = null;
    linearInfoView.setOnClickListener(null);
    linearInfoView = null;
    linearLogoutView.setOnClickListener(null);
    linearLogoutView = null;
  }
}
