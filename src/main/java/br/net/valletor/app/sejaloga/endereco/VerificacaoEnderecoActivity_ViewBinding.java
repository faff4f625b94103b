/*
 * The constructor wires the activity's views and listeners, and unbind undoes the same set. Each
 * required lookup fails at once if the layout lacks the id, and the error names the field. Each
 * finished edit of the CEP field goes to onTextChanged. The verify button and toolbar back go
 * through a debouncing click listener. The views that got listeners are kept here so that unbind
 * can detach them.
 */
package br.net.valletor.app.sejaloga.endereco;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class VerificacaoEnderecoActivity_ViewBinding<T extends VerificacaoEnderecoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept with its watcher so that unbind can remove that exact watcher instance.
   */
  private View editTextCepView;

  private TextWatcher editTextCepViewTextWatcher;

  /**
   * Held only so that unbind can clear its click listener.
   */
  private View buttonVerificarView;

  /**
   * Held only so that unbind can clear its click listener; the activity has no field for this
   * view.
   */
  private View toolbarButtonBackView;

  public VerificacaoEnderecoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.mEditCidade = finder.findRequiredViewAsType(source, R.id.edit_cidade, "field 'mEditCidade'", EditText.class);
    target.mEditNumero = finder.findRequiredViewAsType(source, R.id.edit_numero, "field 'mEditNumero'", EditText.class);
    // Found and cast in two steps because the same view also gets a text listener below.
    view = finder.findRequiredView(source, R.id.edit_text_cep, "field 'editTextCep' and method 'onTextChanged'");
    target.editTextCep = finder.castView(view, R.id.edit_text_cep, "field 'editTextCep'", EditText.class);
    editTextCepView = view;
    // Only afterTextChanged forwards, so the activity gets the final Editable after every change,
    // including text set from code.
    editTextCepViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(editTextCepViewTextWatcher);
    target.mLayoutBottomSheet = finder.findRequiredViewAsType(source, R.id.linear_layout_bottom_sheet, "field 'mLayoutBottomSheet'", LinearLayout.class);
    target.mTextInfoCep = finder.findRequiredViewAsType(source, R.id.textInfoCep, "field 'mTextInfoCep'", TextView.class);
    target.textInputLayoutLogradouro = finder.findRequiredViewAsType(source, R.id.text_input_logradouro, "field 'textInputLayoutLogradouro'", TextInputLayout.class);
    target.textInputLayoutBairro = finder.findRequiredViewAsType(source, R.id.text_input_bairro, "field 'textInputLayoutBairro'", TextInputLayout.class);
    target.textInputLayoutNumero = finder.findRequiredViewAsType(source, R.id.text_input_numero, "field 'textInputLayoutNumero'", TextInputLayout.class);
    target.autoCompleteBairro = finder.findRequiredViewAsType(source, R.id.autoCompleteBairro, "field 'autoCompleteBairro'", AutoCompleteTextView.class);
    target.autoCompleteLogradouro = finder.findRequiredViewAsType(source, R.id.autoCompleteLogradouro, "field 'autoCompleteLogradouro'", AutoCompleteTextView.class);
    target.autoCompleteNumero = finder.findRequiredViewAsType(source, R.id.autoCompleteNumero, "field 'autoCompleteNumero'", AutoCompleteTextView.class);
    view = finder.findRequiredView(source, R.id.button_verificar, "field 'btnVerificar' and method 'onClickVerificar'");
    target.btnVerificar = finder.castView(view, R.id.button_verificar, "field 'btnVerificar'", Button.class);
    buttonVerificarView = view;
    // The debouncing listener ignores a second tap that comes before it re-enables, so a quick
    // double tap calls onClickVerificar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVerificar();
      }
    });
    target.spinnerBloco = finder.findRequiredViewAsType(source, R.id.spinnerBloco, "field 'spinnerBloco'", AppCompatSpinner.class);
    target.visiblidadeBloco = finder.findRequiredViewAsType(source, R.id.rlBloco, "field 'visiblidadeBloco'", RelativeLayout.class);
    // The id edit_numeroInput is bound as a TextInputLayout, and the cast fails at bind time if
    // the layout puts another view type there.
    target.visiblidadeNumeroApartamento = finder.findRequiredViewAsType(source, R.id.edit_numeroInput, "field 'visiblidadeNumeroApartamento'", TextInputLayout.class);
    target.NseiCEP = finder.findRequiredViewAsType(source, R.id.NSeiCep, "field 'NseiCEP'", TextView.class);
    // Back has a method but no field in the activity, so this view is kept only here.
    view = finder.findRequiredView(source, R.id.toolbar_button_back, "method 'onClickBack'");
    toolbarButtonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be collected; activity code that runs after unbind sees
    // null views.
    target.mEditCidade = null;
    target.mEditNumero = null;
    target.editTextCep = null;
    target.mLayoutBottomSheet = null;
    target.mTextInfoCep = null;
    target.textInputLayoutLogradouro = null;
    target.textInputLayoutBairro = null;
    target.textInputLayoutNumero = null;
    target.autoCompleteBairro = null;
    target.autoCompleteLogradouro = null;
    target.autoCompleteNumero = null;
    target.btnVerificar = null;
    target.spinnerBloco = null;
    target.visiblidadeBloco = null;
    target.visiblidadeNumeroApartamento = null;
    target.NseiCEP = null;

    ((TextView) editTextCepView).removeTextChangedListener(editTextCepViewTextWatcher);
    // The watcher was removed just above, so both references are dropped and this object no longer
    // holds the CEP view.
    editTextCepViewTextWatcher = null;
    editTextCepView = null;
    buttonVerificarView.setOnClickListener(null);
    buttonVerificarView = null;
    toolbarButtonBackView.setOnClickListener(null);
    toolbarButtonBackView = null;

    // Cleared last, which marks this binding as spent for the check at the top.
    this.target = null;
  }
}
