/*
 * Connects RestituzioneVettureActivity to its layout. It looks up each required view under a root
 * view, stores it in the activity's matching field, and routes clicks on five views to the
 * activity's onClick. unbind reverses both steps: it clears the fields and removes the click
 * listeners, and it may be called only once.
 */
package com.app.sifa.restituzione_vetture;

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

public class RestituzioneVettureActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private RestituzioneVettureActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View btnInviaRitroView;

  private View btnValutazioneServizioView;

  private View btnAppuntementoView;

  private View linearInfoView;

  private View linearLogoutView;

  @UiThread
  public RestituzioneVettureActivity_ViewBinding(RestituzioneVettureActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestituzioneVettureActivity_ViewBinding(final RestituzioneVettureActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    target.txtCentroServizi = Utils.findRequiredViewAsType(source, R.id.txtCentroServizi, "field 'txtCentroServizi'", TextView.class);
    target.txtLocalita = Utils.findRequiredViewAsType(source, R.id.txtLocalita, "field 'txtLocalita'", TextView.class);
    target.txtProvincia = Utils.findRequiredViewAsType(source, R.id.txtProvincia, "field 'txtProvincia'", TextView.class);
    target.txtIndirizzo = Utils.findRequiredViewAsType(source, R.id.txtIndirizzo, "field 'txtIndirizzo'", TextView.class);
    target.txtCap = Utils.findRequiredViewAsType(source, R.id.txtCap, "field 'txtCap'", TextView.class);
    target.txtRating = Utils.findRequiredViewAsType(source, R.id.txtRating, "field 'txtRating'", TextView.class);
    target.txtDataVetture = Utils.findRequiredViewAsType(source, R.id.txtDataVetture, "field 'txtDataVetture'", TextView.class);
    target.txtDataVettureDisponible = Utils.findRequiredViewAsType(source, R.id.txtDataVettureDisponible, "field 'txtDataVettureDisponible'", TextView.class);
    target.txtDataRitiroVettura = Utils.findRequiredViewAsType(source, R.id.txtDataRitiroVettura, "field 'txtDataRitiroVettura'", TextView.class);
    target.editDataRitiroVettura = Utils.findRequiredViewAsType(source, R.id.editDataRitiroVettura, "field 'editDataRitiroVettura'", EditText.class);
    // Found once as a View so that the same object gets both the cast field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btnInviaRitro, "field 'btnInviaRitro' and method 'onClick'");
    target.btnInviaRitro = Utils.castView(view, R.id.btnInviaRitro, "field 'btnInviaRitro'", Button.class);
    btnInviaRitroView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnValutazioneServizio, "field 'btnValutazioneServizio' and method 'onClick'");
    target.btnValutazioneServizio = Utils.castView(view, R.id.btnValutazioneServizio, "field 'btnValutazioneServizio'", Button.class);
    btnValutazioneServizioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutRating = Utils.findRequiredViewAsType(source, R.id.layoutRating, "field 'layoutRating'", LinearLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    // These three views have no field in the activity; they are bound only for their click
    // handling.
    view = Utils.findRequiredView(source, R.id.btnAppuntemento, "method 'onClick'");
    btnAppuntementoView = view;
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
    RestituzioneVettureActivity target = this.target;
    // Unbinding a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeader = null;
    target.txtCentroServizi = null;
    target.txtLocalita = null;
    target.txtProvincia = null;
    target.txtIndirizzo = null;
    target.txtCap = null;
    target.txtRating = null;
    target.txtDataVetture = null;
    target.txtDataVettureDisponible = null;
    target.txtDataRitiroVettura = null;
    target.editDataRitiroVettura = null;
    target.btnInviaRitro = null;
    target.btnValutazioneServizio = null;
    target.layoutRating = null;
    target.ratingBar = null;

    // Removing the listeners drops the views' references to the activity through their click
    // handlers.
    btnInviaRitroView.setOnClickListener(null);
    btnInviaRitroView = null;
    btnValutazioneServizioView.setOnClickListener(null);
    btnValutazioneServizioView = null;
    btnAppuntementoView.setOnClickListener(null);
    btnAppuntementoView = null;
    linearInfoView.setOnClickListener(null);
    linearInfoView = null;
    linearLogoutView.setOnClickListener(null);
    linearLogoutView = null;
  }
}
