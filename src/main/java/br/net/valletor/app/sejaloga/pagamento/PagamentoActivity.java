/*
 * On create, the stored user's last fee is placed into the text. Paying opens the payment web view
 * and closes this screen, and back reopens the plan list.
 */
package br.net.valletor.app.sejaloga.pagamento;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import br.net.valletor.app.R;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.sejaloga.planos.PlanosDisponiveisActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Shows the joining fee of the chosen plan (the stored ult_adesao) and opens the payment page.
 */
public class PagamentoActivity extends AppCompatActivity {

    @BindView(R.id.textValorAdesao)
    TextView valorAdesao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pagamento);
        ButterKnife.bind(this);

        // getUser must return a stored user here, and its fee is placed into sales_pagamento_valor
        // as given.
        valorAdesao.setText(getString(R.string.sales_pagamento_valor, SharedPreferenceHelper.getUser(this).getUlt_adesao()));
    }

    @OnClick(R.id.button_efetuar_pagamento)
    void onClickEfetuarPagamento() {
        // finish follows so that leaving the payment page does not return to this screen.
        startActivity(new Intent(this, WebViewPagSeguro.class));
        finish();
    }

    @OnClick(R.id.button_back)
    void onClickBack() {
        // A tap while the screen is already closing is skipped, so the plan list is not started
        // twice.
        if (!isFinishing()) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // super closes this screen first, and then the plan list screen is started.
        super.onBackPressed();
        startActivity(new Intent(this, PlanosDisponiveisActivity.class));
    }
}
