/*
 * Connects SoccorsHome's fields and click handler to its layout. The constructor finds txtHeader
 * and imgRichiediSoccorso, then attaches debounced listeners to the three clickable views, all
 * routing to target.onClick. unbind reverses this: it nulls the fields, detaches the listeners and
 * drops the view references. It may be called only once.
 */
package com.app.sifa.soccorso_stradale;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.sifa.R;

public class SoccorsHome_ViewBinding implements Unbinder {
  private SoccorsHome target;

  private View imgRichiediSoccorsoView;

  private View linearInfoView;

  private View linearLogoutView;

  @UiThread
  public SoccorsHome_ViewBinding(SoccorsHome target) {
    // Binds against the window's decor view, so the layout must already be set, which in
    // SoccorsHome means after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoccorsHome_ViewBinding(final SoccorsHome target, View source) {
    this.target = target;

    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    View view;
    // Throws if the id is missing from the layout. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.imgRichiediSoccorso, "field 'imgRichiediSoccorso' and method 'onClick'");
    target.imgRichiediSoccorso = Utils.castView(view, R.id.imgRichiediSoccorso, "field 'imgRichiediSoccorso'", Button.class);
    imgRichiediSoccorsoView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not start the
    // permission and location flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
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
    SoccorsHome target = this.target;
    // A second unbind throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeader = null;
    target.imgRichiediSoccorso = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous click handlers.
    imgRichiediSoccorsoView.setOnClickListener(null);
    imgRichiediSoccorsoView = null;
    linearInfoView.setOnClickListener(null);
    linearInfoView = null;
    linearLogoutView.setOnClickListener(null);
    linearLogoutView = null;
  }
}
