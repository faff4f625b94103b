/*
 * Connects LoginActivity's annotated fields and click methods to the views of its layout, and
 * disconnects them again. The constructor looks up each required view, stores the typed ones in
 * the activity's fields, and attaches listeners that call onClickLogar, onClickCriarConta,
 * onClickFacebook and onClickEsqueciMinhaSenha. The views that have listeners are also kept in
 * this object, so unbind can remove those listeners later.
 */
package br.net.valletor.app.login;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

// Generated code from Butter Knife. Do not modify!
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields keeps one clickable view so that unbind can clear its listener. They
   * are not used for anything else.
   */
  private View view2131689828;

  private View view2131689719;

  private View view2131689831;

  private View view2131689829;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout. The description string names
    // the field and the method bound to it, so that failure says which binding broke.
    view = finder.findRequiredView(source, R.id.button_logar, "field 'mButtonLogar' and method 'onClickLogar'");
    target.mButtonLogar = finder.castView(view, R.id.button_logar, "field 'mButtonLogar'", Button.class);
    view2131689828 = view;
    // Butter Knife's debouncing listener collapses rapid repeated taps, so a double tap calls
    // onClickLogar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogar();
      }
    });
    target.mLayoutButtonLogar = finder.findRequiredViewAsType(source, R.id.layout_button_logar, "field 'mLayoutButtonLogar'", LinearLayout.class);
    target.mInputLayoutSenha = finder.findRequiredViewAsType(source, R.id.input_layout_senha, "field 'mInputLayoutSenha'", TextInputLayout.class);
    target.mInputLayoutEmail = finder.findRequiredViewAsType(source, R.id.input_layout_user, "field 'mInputLayoutEmail'", TextInputLayout.class);
    target.mImageLogo = finder.findRequiredViewAsType(source, R.id.image_logo, "field 'mImageLogo'", ImageView.class);
    view = finder.findRequiredView(source, R.id.button_criar_conta, "method 'onClickCriarConta'");
    view2131689719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCriarConta();
      }
    });
    view = finder.findRequiredView(source, R.id.button_facebook, "method 'onClickFacebook'");
    view2131689831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFacebook();
      }
    });
    view = finder.findRequiredView(source, R.id.text_esqueci_minha_senha, "method 'onClickEsqueciMinhaSenha'");
    view2131689829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEsqueciMinhaSenha();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mButtonLogar = null;
    target.mLayoutButtonLogar = null;
    target.mInputLayoutSenha = null;
    target.mInputLayoutEmail = null;
    target.mImageLogo = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through them.
    view2131689828.setOnClickListener(null);
    view2131689828 = null;
    view2131689719.setOnClickListener(null);
    view2131689719 = null;
    view2131689831.setOnClickListener(null);
    view2131689831 = null;
    view2131689829.setOnClickListener(null);
    view2131689829 = null;

    this.target = null;
  }
}
