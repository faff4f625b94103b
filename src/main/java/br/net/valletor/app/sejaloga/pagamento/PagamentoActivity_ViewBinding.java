/*
 * Connects a PagamentoActivity to its layout: the constructor puts the adhesion-value text view
 * into the target's field and routes taps on the pay and back buttons to the target's handlers.
 * Both button views are kept so unbind can detach them, and unbind clears the field, listeners and
 * target.
 */
package br.net.valletor.app.sejaloga.pagamento;

import android.view.View;
import android.widget.TextView;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class PagamentoActivity_ViewBinding<T extends PagamentoActivity> implements Unbinder {
  protected T target;

  private View view2131689920;

  private View view2131689699;

  public PagamentoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing from the source, and the quoted text
    // names the field or method in that error.
    target.valorAdesao = finder.findRequiredViewAsType(source, R.id.textValorAdesao, "field 'valorAdesao'", TextView.class);
    view = finder.findRequiredView(source, R.id.button_efetuar_pagamento, "method 'onClickEfetuarPagamento'");
    view2131689920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEfetuarPagamento();
      }
    });
    view = finder.findRequiredView(source, R.id.button_back, "method 'onClickBack'");
    view2131689699 = view;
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
    // A second unbind finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.valorAdesao = null;

    view2131689920.setOnClickListener(null);
    view2131689920 = null;
    view2131689699.setOnClickListener(null);
    view2131689699 = null;
    this.target = null;
  }
}
