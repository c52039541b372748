/*
 * Connects VeicolonoPopup's header, image and forward button to its fields, and sends clicks on
 * the forward button and the logout area to its onClick. The constructor finds each view by id
 * under a root view and installs debouncing listeners, which drop clicks that arrive in rapid
 * succession. unbind may run only once; it nulls the target's fields and removes both listeners.
 */
package com.app.sifa.veicolopopup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.sifa.R;

public class VeicolonoPopup_ViewBinding implements Unbinder {
  private VeicolonoPopup target;

  private View buttonAvantiView;

  private View linearLogoutView;

  @UiThread
  public VeicolonoPopup_ViewBinding(VeicolonoPopup target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VeicolonoPopup_ViewBinding(final VeicolonoPopup target, View source) {
    this.target = target;

    View view;
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
    // One view serves as both the buttonAvanti field and a click source, so it is looked up once
    // and then cast to Button, which fails if the layout declares a different type.
    view = Utils.findRequiredView(source, R.id.buttonAvanti, "field 'buttonAvanti' and method 'onClick'");
    target.buttonAvanti = Utils.castView(view, R.id.buttonAvanti, "field 'buttonAvanti'", Button.class);
    buttonAvantiView = view;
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
    VeicolonoPopup target = this.target;
    // Calling unbind twice throws here, because the target reference was cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeader = null;
    target.imgInfo = null;
    target.buttonAvanti = null;

    buttonAvantiView.setOnClickListener(null);
    buttonAvantiView = null;
    linearLogoutView.setOnClickListener(null);
    linearLogoutView = null;
  }
}
