/*
 * Finds CentriServiziActivity's views under a root view, stores them in the activity's fields and
 * forwards clicks on three views to the activity's onClick; unbind undoes both. Every lookup is
 * required, so the constructor must run after the layout holding all six ids is in place. After
 * one unbind the activity's view fields are null and the click views have no listeners.
 */
package com.app.sifa;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.sifa.customview.NonScrollListView;

public class CentriServiziActivity_ViewBinding implements Unbinder {
  private CentriServiziActivity target;

  /**
   * These three fields keep the clickable views so unbind can remove their listeners without
   * looking them up again.
   */
  private View view7f09008c;

  private View view7f0901ea;

  private View view7f0901f2;

  @UiThread
  public CentriServiziActivity_ViewBinding(CentriServiziActivity target) {
    // The window's decor view is the search root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CentriServiziActivity_ViewBinding(final CentriServiziActivity target, View source) {
    this.target = target;

    View view;
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    target.seekText = Utils.findRequiredViewAsType(source, R.id.seekText, "field 'seekText'", TextView.class);
    target.kmSeek = Utils.findRequiredViewAsType(source, R.id.kmSeek, "field 'kmSeek'", SeekBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NonScrollListView.class);
    // btnRicerca is both a field and a click source, so it is found once, cast to Button, and kept
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.btnRicerca, "field 'btnRicerca' and method 'onClick'");
    target.btnRicerca = Utils.castView(view, R.id.btnRicerca, "field 'btnRicerca'", Button.class);
    view7f09008c = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // linearInfo and linearLogout only forward clicks to onClick; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.linearInfo, "method 'onClick'");
    view7f0901ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLogout, "method 'onClick'");
    view7f0901f2 = view;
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
    CentriServiziActivity target = this.target;
    // A second call throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeader = null;
    target.seekText = null;
    target.kmSeek = null;
    target.listView = null;
    target.btnRicerca = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity.
    view7f09008c.setOnClickListener(null);
    view7f09008c = null;
    view7f0901ea.setOnClickListener(null);
    view7f0901ea = null;
    view7f0901f2.setOnClickListener(null);
    view7f0901f2 = null;
  }
}
