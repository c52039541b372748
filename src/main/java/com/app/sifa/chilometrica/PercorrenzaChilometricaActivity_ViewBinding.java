/*
 * Connects PercorrenzaChilometricaActivity's ButterKnife fields to its layout views and routes
 * clicks on btnInvia, linearInfo and linearLogout to the activity's onClick. The constructor fills
 * thirteen view fields and keeps the three clicked views, so that unbind can detach their
 * listeners before it nulls those fields. The one-argument form searches the window's decor view,
 * so setContentView must run first.
 */
package com.app.sifa.chilometrica;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.sifa.R;

public class PercorrenzaChilometricaActivity_ViewBinding implements Unbinder {
  private PercorrenzaChilometricaActivity target;

  /**
   * These are kept only so that unbind can remove the click listeners set in the constructor.
   */
  private View btnInviaView;

  private View linearInfoView;

  private View linearLogoutView;

  @UiThread
  public PercorrenzaChilometricaActivity_ViewBinding(PercorrenzaChilometricaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PercorrenzaChilometricaActivity_ViewBinding(final PercorrenzaChilometricaActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    target.txtTarga = Utils.findRequiredViewAsType(source, R.id.txtTarga, "field 'txtTarga'", TextView.class);
    target.txtCliente = Utils.findRequiredViewAsType(source, R.id.txtCliente, "field 'txtCliente'", TextView.class);
    target.txtKM = Utils.findRequiredViewAsType(source, R.id.txtKM, "field 'txtKM'", TextView.class);
    target.txtDurata = Utils.findRequiredViewAsType(source, R.id.txtDurata, "field 'txtDurata'", TextView.class);
    target.txtKmUltimaRilevazione = Utils.findRequiredViewAsType(source, R.id.txtKmUltimaRilevazione, "field 'txtKmUltimaRilevazione'", TextView.class);
    target.txtDataInizioContratto = Utils.findRequiredViewAsType(source, R.id.txtDataInizioContratto, "field 'txtDataInizioContratto'", TextView.class);
    target.txtDataUltimaRilevazione = Utils.findRequiredViewAsType(source, R.id.txtDataUltimaRilevazione, "field 'txtDataUltimaRilevazione'", TextView.class);
    target.txtProiezione = Utils.findRequiredViewAsType(source, R.id.txtProiezione, "field 'txtProiezione'", TextView.class);
    target.txtEccedenza = Utils.findRequiredViewAsType(source, R.id.txtEccedenza, "field 'txtEccedenza'", TextView.class);
    target.editKm = Utils.findRequiredViewAsType(source, R.id.editKm, "field 'editKm'", EditText.class);
    // btnInvia is both a field and a click source, so the view is found once, cast for the field,
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.btnInvia, "field 'btnInvia' and method 'onClick'");
    target.btnInvia = Utils.castView(view, R.id.btnInvia, "field 'btnInvia'", Button.class);
    btnInviaView = view;
    // ButterKnife's DebouncingOnClickListener suppresses a click that arrives right after another,
    // so a quick double tap on btnInvia does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mainTableLayout = Utils.findRequiredViewAsType(source, R.id.maintable, "field 'mainTableLayout'", LinearLayout.class);
    // linearInfo and linearLogout have no field; they are bound only for the shared onClick, which
    // tells them apart by view id.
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
    PercorrenzaChilometricaActivity target = this.target;
    // A second unbind call fails here; the target reference is cleared before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeader = null;
    target.txtTarga = null;
    target.txtCliente = null;
    target.txtKM = null;
    target.txtDurata = null;
    target.txtKmUltimaRilevazione = null;
    target.txtDataInizioContratto = null;
    target.txtDataUltimaRilevazione = null;
    target.txtProiezione = null;
    target.txtEccedenza = null;
    target.editKm = null;
    target.btnInvia = null;
    target.mainTableLayout = null;

    // Removing the listeners stops these views from calling back into the activity after unbind.
    btnInviaView.setOnClickListener(null);
    btnInviaView = null;
    linearInfoView.setOnClickListener(null);
    linearInfoView = null;
    linearLogoutView.setOnClickListener(null);
    linearLogoutView = null;
  }
}
