/*
 * Fills RitiroNuovoActivity's view fields from a layout root and connects its click handler, then
 * clears both again. The constructor looks up each required view by id, stores it in the
 * activity's field and attaches debouncing listeners that send clicks on five views to
 * target.onClick. It keeps those five views in its own fields so unbind can detach their listeners
 * later. unbind nulls every field it set and may run only once.
 */
package com.app.sifa.ritiro_nuovo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.sifa.R;

public class RitiroNuovoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used to detect a second unbind.
   */
  private RitiroNuovoActivity target;

  private View viewBtnValutazioneServizio;

  private View viewBtnAppuntamento;

  private View viewLinearInfo;

  private View viewLinearLogout;

  private View viewBtnInviaRitiro;

  @UiThread
  public RitiroNuovoActivity_ViewBinding(RitiroNuovoActivity target) {
    // Uses the window's decor view as the search root, so the ids are found anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RitiroNuovoActivity_ViewBinding(final RitiroNuovoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has another type; the quoted description
    // names the field in that error.
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    target.txtCentroServizi = Utils.findRequiredViewAsType(source, R.id.txtCentroServizi, "field 'txtCentroServizi'", TextView.class);
    target.txtLocalita = Utils.findRequiredViewAsType(source, R.id.txtLocalita, "field 'txtLocalita'", TextView.class);
    target.txtProvincia = Utils.findRequiredViewAsType(source, R.id.txtProvincia, "field 'txtProvincia'", TextView.class);
    target.txtIndirizzo = Utils.findRequiredViewAsType(source, R.id.txtIndirizzo, "field 'txtIndirizzo'", TextView.class);
    target.txtCap = Utils.findRequiredViewAsType(source, R.id.txtCap, "field 'txtCap'", TextView.class);
    target.txtRating = Utils.findRequiredViewAsType(source, R.id.txtRating, "field 'txtRating'", TextView.class);
    target.txtDataVettureDisponible = Utils.findRequiredViewAsType(source, R.id.txtDataVettureDisponible, "field 'txtDataVettureDisponible'", TextView.class);
    // This button is both a field and a click target, so it is looked up once, cast for the field
    // and kept for removing its listener.
    view = Utils.findRequiredView(source, R.id.btnValutazioneServizio, "field 'btnValutazioneServizio' and method 'onClick'");
    target.btnValutazioneServizio = Utils.castView(view, R.id.btnValutazioneServizio, "field 'btnValutazioneServizio'", Button.class);
    viewBtnValutazioneServizio = view;
    // Forwards the clicked view, and onClick switches on its id; rapid repeat clicks are dropped
    // by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editDataRitiroVettura = Utils.findRequiredViewAsType(source, R.id.editDataRitiroVettura, "field 'editDataRitiroVettura'", EditText.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.layoutRating = Utils.findRequiredViewAsType(source, R.id.layoutRating, "field 'layoutRating'", LinearLayout.class);
    // The remaining clickable views have no activity field; they are bound only for their click
    // listener.
    view = Utils.findRequiredView(source, R.id.btnAppuntemento, "method 'onClick'");
    viewBtnAppuntamento = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearInfo, "method 'onClick'");
    viewLinearInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLogout, "method 'onClick'");
    viewLinearLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInviaRitro, "method 'onClick'");
    viewBtnInviaRitiro = view;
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
    RitiroNuovoActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeader = null;
    target.txtCentroServizi = null;
    target.txtLocalita = null;
    target.txtProvincia = null;
    target.txtIndirizzo = null;
    target.txtCap = null;
    target.txtRating = null;
    target.txtDataVettureDisponible = null;
    target.btnValutazioneServizio = null;
    target.editDataRitiroVettura = null;
    target.ratingBar = null;
    target.layoutRating = null;

    // Removing the listeners drops their references to the activity captured through target.
    viewBtnValutazioneServizio.setOnClickListener(null);
    viewBtnValutazioneServizio = null;
    viewBtnAppuntamento.setOnClickListener(null);
    viewBtnAppuntamento = null;
    viewLinearInfo.setOnClickListener(null);
    viewLinearInfo = null;
    viewLinearLogout.setOnClickListener(null);
    viewLinearLogout = null;
    viewBtnInviaRitiro.setOnClickListener(null);
    viewBtnInviaRitiro = null;
  }
}
