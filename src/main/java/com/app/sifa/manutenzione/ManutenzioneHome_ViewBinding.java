/*
 * Connects ManutenzioneHome to its layout. The constructor finds each required view by id, stores
 * it in the activity's fields, and gives the five rows debouncing click listeners that all forward
 * to the activity's onClick. The one-argument constructor searches the window's decor view, so the
 * content view must already be set. The clickable views are also kept here so that unbind can
 * clear the activity's fields and still detach their listeners. unbind can run only once and
 * throws on a second call.
 */
package com.app.sifa.manutenzione;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.sifa.R;

public class ManutenzioneHome_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private ManutenzioneHome target;

  /**
   * Kept separately from the activity's fields because unbind nulls those first and still needs
   * these views to remove their listeners.
   */
  private View ricercaClickView;
  private View appuntamentoClickView;
  private View elencoClickView;
  private View infoClickView;
  private View logoutClickView;
  @UiThread
  public ManutenzioneHome_ViewBinding(ManutenzioneHome target) {
    // Uses the decor view as the search root, so it finds views anywhere in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManutenzioneHome_ViewBinding(final ManutenzioneHome target, View source) {
    this.target = target;

    View view;
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    // findRequiredView throws when the id is absent; the description names both the field and the
    // click method, so the error identifies which binding failed.
    view = Utils.findRequiredView(source, R.id.linearRicerca, "field 'linearRicerca' and method 'onClick'");
    target.linearRicerca = Utils.castView(view, R.id.linearRicerca, "field 'linearRicerca'", LinearLayout.class);
    ricercaClickView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, which keeps a double tap from launching two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearAppuntamento, "field 'linearAppuntamento' and method 'onClick'");
    target.linearAppuntamento = Utils.castView(view, R.id.linearAppuntamento, "field 'linearAppuntamento'", LinearLayout.class);
    appuntamentoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearElenco, "field 'linearElenco' and method 'onClick'");
    target.linearElenco = Utils.castView(view, R.id.linearElenco, "field 'linearElenco'", LinearLayout.class);
    elencoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearInfo, "field 'linearInfo' and method 'onClick'");
    target.linearInfo = Utils.castView(view, R.id.linearInfo, "field 'linearInfo'", LinearLayout.class);
    infoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLogout, "field 'linearLogout' and method 'onClick'");
    target.linearLogout = Utils.castView(view, R.id.linearLogout, "field 'linearLogout'", LinearLayout.class);
    logoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views have no click handler, so they are looked up and cast in one step.
    target.linContainer = Utils.findRequiredViewAsType(source, R.id.linContainer, "field 'linContainer'", LinearLayout.class);
    target.txtElenco = Utils.findRequiredViewAsType(source, R.id.txtElenco, "field 'txtElenco'", TextView.class);
    target.txtAppuntamento = Utils.findRequiredViewAsType(source, R.id.txtAppuntamento, "field 'txtAppuntamento'", TextView.class);
    target.txtRicerca = Utils.findRequiredViewAsType(source, R.id.txtRicerca, "field 'txtRicerca'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManutenzioneHome target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeader = null;
    target.linearRicerca = null;
    target.linearAppuntamento = null;
    target.linearElenco = null;
    target.linearInfo = null;
    target.linearLogout = null;
    target.linContainer = null;
    target.txtElenco = null;
    target.txtAppuntamento = null;
    target.txtRicerca = null;

    // Removing the listeners drops the anonymous classes' reference to the activity held through
    // these views.
    ricercaClickView.setOnClickListener(null);
    ricercaClickView = null;
    appuntamentoClickView.setOnClickListener(null);
    appuntamentoClickView = null;
    elencoClickView.setOnClickListener(null);
    elencoClickView = null;
    infoClickView.setOnClickListener(null);
    infoClickView = null;
    logoutClickView.setOnClickListener(null);
    logoutClickView = null;
  }
}
