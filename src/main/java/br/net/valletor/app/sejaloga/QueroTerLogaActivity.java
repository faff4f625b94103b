package br.net.valletor.app.sejaloga;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import br.net.valletor.app.R;
import br.net.valletor.app.main.MainActivity;
import br.net.valletor.app.sejaloga.endereco.VerificacaoEnderecoActivity;
import br.net.valletor.app.sejaloga.viabilidade.ViabilidadeMyLocationActivity;

/**
 * Entry of the sales flow: coverage is checked either by the user's location on the map or by the
 * typed CEP. The map screen comes back here by starting this screen again, so this one closes when
 * it opens the map; the CEP screen comes back with a plain back.
 */
public class QueroTerLogaActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quero_ter_loga);

        findViewById(R.id.button_minha_localizacao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(QueroTerLogaActivity.this, ViabilidadeMyLocationActivity.class));
                // Closed because the map screen comes back by starting this screen again; left
                // open, a second copy would stack up.
                finish();
            }
        });

        findViewById(R.id.button_digitar_cep).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Left open: the CEP screen comes back here with a plain back.
                startActivity(new Intent(QueroTerLogaActivity.this, VerificacaoEnderecoActivity.class));
            }
        });

        findViewById(R.id.button_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Back always opens MainActivity and closes this screen, instead of returning to whatever
     * screen lies below.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
