/*
 * Binds the StatoHome activity to its layout for the ButterKnife library. The constructor finds
 * each required view, casts those that have a field on StatoHome, and gives every clickable row a
 * debouncing listener that forwards to StatoHome.onClick. The clickable views are also kept here
 * so that unbind can remove their listeners. unbind clears the fields and listeners and can run
 * only once; target is the guard.
 */
package com.app.sifa.stato;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.sifa.R;

/**
 * Binds the views of StatoHome and routes the clicks of its rows, info and logout to
 * StatoHome.onClick.
 */
public class StatoHome_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private StatoHome target;

  /**
   * Kept only so that unbind can remove each click listener; none of these views is read anywhere
   * else.
   */
  private View linearRitiroView;
  private View linearOrdineView;
  private View linearRestituzioneView;
  private View linearCertiAssicurativoView;
  private View linearSostitutivoView;
  private View linearScadenzeView;
  private View linearInfoView;
  private View linearLogoutView;

  @UiThread
  public StatoHome_ViewBinding(StatoHome target) {
    // Looks views up from the decor view, so it works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatoHome_ViewBinding(final StatoHome target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.linearRitiro, "field 'linearRitiro' and method 'onClick'");
    // The cast fails at bind time, with a message naming the field, if the view is not a
    // LinearLayout.
    target.linearRitiro = Utils.castView(view, R.id.linearRitiro, "field 'linearRitiro'", LinearLayout.class);
    linearRitiroView = view;
    // ButterKnife's debouncing listener drops repeat clicks in quick succession, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearOrdine, "field 'linearOrdine' and method 'onClick'");
    target.linearOrdine = Utils.castView(view, R.id.linearOrdine, "field 'linearOrdine'", LinearLayout.class);
    linearOrdineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearRestituzione, "field 'linearRestituzione' and method 'onClick'");
    target.linearRestituzione = Utils.castView(view, R.id.linearRestituzione, "field 'linearRestituzione'", LinearLayout.class);
    linearRestituzioneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearCertiAssicurativo, "field 'linearCertiAssicurativo' and method 'onClick'");
    target.linearCertiAssicurativo = Utils.castView(view, R.id.linearCertiAssicurativo, "field 'linearCertiAssicurativo'", LinearLayout.class);
    linearCertiAssicurativoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearSostitutivo, "field 'linearSostitutivo' and method 'onClick'");
    target.linearSostitutivo = Utils.castView(view, R.id.linearSostitutivo, "field 'linearSostitutivo'", LinearLayout.class);
    linearSostitutivoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views only get a field on the target; they have no click handler, so no reference to
    // them is kept here.
    target.linContainer = Utils.findRequiredViewAsType(source, R.id.linContainer, "field 'linContainer'", LinearLayout.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    target.txtRitiro = Utils.findRequiredViewAsType(source, R.id.txtRitiro, "field 'txtRitiro'", TextView.class);
    target.txtSostitutivo = Utils.findRequiredViewAsType(source, R.id.txtSostitutivo, "field 'txtSostitutivo'", TextView.class);
    target.txtCertificato = Utils.findRequiredViewAsType(source, R.id.txtCertificato, "field 'txtCertificato'", TextView.class);
    target.txtRestituzione = Utils.findRequiredViewAsType(source, R.id.txtRestituzione, "field 'txtRestituzione'", TextView.class);
    target.txtOrdine = Utils.findRequiredViewAsType(source, R.id.txtOrdine, "field 'txtOrdine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearScadenze, "field 'linearScadenze' and method 'onClick'");
    target.linearScadenze = Utils.castView(view, R.id.linearScadenze, "field 'linearScadenze'", LinearLayout.class);
    linearScadenzeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtScadenze = Utils.findRequiredViewAsType(source, R.id.txtScadenze, "field 'txtScadenze'", TextView.class);
    // Info and logout have no field on the target; only their views are kept for unbind.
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
    StatoHome target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity keeps no view references.
    target.linearRitiro = null;
    target.linearOrdine = null;
    target.linearRestituzione = null;
    target.linearCertiAssicurativo = null;
    target.linearSostitutivo = null;
    target.linContainer = null;
    target.txtHeader = null;
    target.txtRitiro = null;
    target.txtSostitutivo = null;
    target.txtCertificato = null;
    target.txtRestituzione = null;
    target.txtOrdine = null;
    target.linearScadenze = null;
    target.txtScadenze = null;

    // Clearing the listeners breaks the link from each view back to the target through the
    // anonymous listener.
    linearRitiroView.setOnClickListener(null);
    linearRitiroView = null;
    linearOrdineView.setOnClickListener(null);
    linearOrdineView = null;
    linearRestituzioneView.setOnClickListener(null);
    linearRestituzioneView = null;
    linearCertiAssicurativoView.setOnClickListener(null);
    linearCertiAssicurativoView = null;
    linearSostitutivoView.setOnClickListener(null);
    linearSostitutivoView = null;
    linearScadenzeView.setOnClickListener(null);
    linearScadenzeView = null;
    linearInfoView.setOnClickListener(null);
    linearInfoView = null;
    linearLogoutView.setOnClickListener(null);
    linearLogoutView = null;
  }
}
