/*
 * Connects AvantiContact's bound fields and click handler to views in its layout, and undoes that
 * on unbind. The constructor finds each required view by id, stores it in the activity's field,
 * and attaches a DebouncingOnClickListener that forwards to AvantiContact.onClick. The click views
 * are also kept here so that unbind can detach their listeners. unbind clears its target reference
 * first, so a second call throws instead of clearing twice.
 */
package com.app.sifa.veicolopopup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.sifa.R;

public class AvantiContact_ViewBinding implements Unbinder {
  private AvantiContact target;

  private View imgInfoClickView;

  private View buttonAvantiClickView;

  private View buttonCloseClickView;

  private View linearLogoutClickView;

  @UiThread
  public AvantiContact_ViewBinding(AvantiContact target) {
    // The window's decor view is the search root, so any id in the activity's content layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvantiContact_ViewBinding(final AvantiContact target, View source) {
    this.target = target;

    View view;
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    // findRequiredView throws if the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.imgInfo, "field 'imgInfo' and method 'onClick'");
    target.imgInfo = Utils.castView(view, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
    imgInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonAvanti, "field 'buttonAvanti' and method 'onClick'");
    target.buttonAvanti = Utils.castView(view, R.id.buttonAvanti, "field 'buttonAvanti'", Button.class);
    buttonAvantiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonClose, "field 'buttonClose' and method 'onClick'");
    target.buttonClose = Utils.castView(view, R.id.buttonClose, "field 'buttonClose'", Button.class);
    buttonCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editTextComment = Utils.findRequiredViewAsType(source, R.id.editTextComment, "field 'editTextComment'", EditText.class);
    // linearLogout gets a listener but no activity field, so only its click view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.linearLogout, "method 'onClick'");
    linearLogoutClickView = view;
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
    AvantiContact target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeader = null;
    target.imgInfo = null;
    target.buttonAvanti = null;
    target.buttonClose = null;
    target.editTextComment = null;

    imgInfoClickView.setOnClickListener(null);
    imgInfoClickView = null;
    buttonAvantiClickView.setOnClickListener(null);
    buttonAvantiClickView = null;
    buttonCloseClickView.setOnClickListener(null);
    buttonCloseClickView = null;
    linearLogoutClickView.setOnClickListener(null);
    linearLogoutClickView = null;
  }
}
