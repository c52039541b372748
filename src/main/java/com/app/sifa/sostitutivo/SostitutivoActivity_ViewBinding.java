/*
 * Binds SostitutivoActivity's annotated fields to the views of its layout and routes clicks on the
 * save, logout and info views to its onClick. The constructor looks up each required view by id
 * and stores the clickable ones so that unbind can detach their listeners. unbind clears the
 * activity's fields and the listeners, and a second call throws.
 */
package com.app.sifa.sostitutivo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.sifa.R;

public class SostitutivoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private SostitutivoActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View btnSalvaView;
  private View linearLogoutView;
  private View linearInfoView;

  @UiThread
  public SostitutivoActivity_ViewBinding(SostitutivoActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SostitutivoActivity_ViewBinding(final SostitutivoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    target.editTarga = Utils.findRequiredViewAsType(source, R.id.editTarga, "field 'editTarga'", EditText.class);
    target.editDataRitiro = Utils.findRequiredViewAsType(source, R.id.editDataRitiro, "field 'editDataRitiro'", EditText.class);
    target.editDataRiconsegna = Utils.findRequiredViewAsType(source, R.id.editDataRiconsegna, "field 'editDataRiconsegna'", EditText.class);
    // The save view is fetched once, then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btnSalva, "field 'btnSalva' and method 'onClick'");
    target.btnSalva = Utils.castView(view, R.id.btnSalva, "field 'btnSalva'", Button.class);
    btnSalvaView = view;
    // DebouncingOnClickListener drops clicks that follow too closely after one another before
    // forwarding them to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tableSostitutivo = Utils.findRequiredViewAsType(source, R.id.tableSostitutivo, "field 'tableSostitutivo'", TableLayout.class);
    view = Utils.findRequiredView(source, R.id.linearLogout, "method 'onClick'");
    linearLogoutView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    SostitutivoActivity target = this.target;
    // Guards against a second unbind, since the listener views below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeader = null;
    target.editTarga = null;
    target.editDataRitiro = null;
    target.editDataRiconsegna = null;
    target.btnSalva = null;
    target.tableSostitutivo = null;

    btnSalvaView.setOnClickListener(null);
    btnSalvaView = null;
    linearLogoutView.setOnClickListener(null);
    linearLogoutView = null;
    linearInfoView.setOnClickListener(null);
    linearInfoView = null;
  }
}
