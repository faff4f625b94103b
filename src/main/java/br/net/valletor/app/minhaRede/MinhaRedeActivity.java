/*
 * Shows the network name and password of one of the logged-in user's stored connections, picked by
 * the index passed as the string extra "rede", and lets the user change either one through a
 * dialog. The index and that connection's code are kept in position and codCon and handed to the
 * dialogs. The fields are redrawn from the user kept by SharedPreferenceHelper in onResume and
 * whenever atualiza is called through the Atualiza interface.
 */
package br.net.valletor.app.minhaRede;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;

import br.net.valletor.app.R;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.models.Conexao;
import br.net.valletor.app.models.Conexoes;
import br.net.valletor.app.models.Usuario;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class MinhaRedeActivity extends AppCompatActivity implements Atualiza {
    Usuario usuario;
    @BindView(R.id.nomeRede)
    TextView nomeRedeUsuario;
    @BindView(R.id.senha)
    TextView senhaText;
    Conexoes conexoes;
    int codCon;
    int position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minha_rede);
        ButterKnife.bind(this);


        usuario = SharedPreferenceHelper.getUser(this);
        conexoes = usuario.getConexoes();

        Bundle extras = getIntent().getExtras();
        // -1 marks that no connection was chosen, and the display code skips the list lookup in
        // that case.
        this.position = -1;
        if (extras != null) {
            if (extras.containsKey("rede")) {
                // The extra must be a decimal string, e.g. "2" selects the third connection; a
                // non-numeric value makes parseInt throw NumberFormatException, and an index past
                // the list end makes the get calls below throw.
                this.position = Integer.parseInt(extras.getString("rede"));
                Log.d("Extras", extras.get("rede").toString());
            }
        }

        if (position != -1) {
            nomeRedeUsuario.setText(conexoes.getConexoes().get(position).getNome_ssid());
            senhaText.setText(conexoes.getConexoes().get(position).getSenha());
            // Without a chosen connection, codCon keeps the int default 0.
            codCon = conexoes.getConexoes().get(position).getCodconexao();
        }



    }

    @OnClick(R.id.button_back)
    void onClickBack(){
        // Skips the back action once the activity is already finishing, so a late second tap does
        // nothing.
        if (!isFinishing()) {
            onBackPressed();
        }
    }

    @OnClick(R.id.btnRede)
    void alterarRede(){
        // Without a "rede" extra there is no network to change.
        if (position == -1) return;
        // The dialog gets the list index and the connection code, not the connection object.
        DialogFragment newFragment = AlterarNomeRede.newInstance(position,codCon);
        newFragment.show(getSupportFragmentManager(), "dialog");
        // show only schedules the dialog, so these lines redraw from what is stored at the moment
        // of the click; the screen is redrawn again in onResume and atualiza.
        usuario = SharedPreferenceHelper.getUser(this);
        nomeRedeUsuario.setText(usuario.getConexoes().getConexoes().get(position).getNome_ssid());
        senhaText.setText(usuario.getConexoes().getConexoes().get(position).getSenha());
        Log.d("RedeAtualizada22",usuario.getConexoes().getConexoes().get(position).getNome_ssid());

    }
    @OnClick(R.id.btnSenha)
    void alterarSenha(){
        if (position == -1) return;
        DialogFragment newFragment = AlterarSenha.newInstance(position,codCon);
        newFragment.show(getSupportFragmentManager(), "dialog");
        usuario = SharedPreferenceHelper.getUser(this);
        nomeRedeUsuario.setText(usuario.getConexoes().getConexoes().get(position).getNome_ssid());
        senhaText.setText(usuario.getConexoes().getConexoes().get(position).getSenha());

    }

    /**
     * Reloads the stored user on every resume and indexes with position; without a "rede" extra
     * (position -1) the fields stay empty, as in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        usuario = SharedPreferenceHelper.getUser(this);
        if (position != -1) {
            nomeRedeUsuario.setText(usuario.getConexoes().getConexoes().get(position).getNome_ssid());
            senhaText.setText(usuario.getConexoes().getConexoes().get(position).getSenha());
            Log.d("RedeAtualizada23423",usuario.getConexoes().getConexoes().get(position).getNome_ssid());
        }
    }

    @Override
    public void atualiza() {
        usuario = SharedPreferenceHelper.getUser(this);
        nomeRedeUsuario.setText(usuario.getConexoes().getConexoes().get(position).getNome_ssid());
        senhaText.setText(usuario.getConexoes().getConexoes().get(position).getSenha());
        Log.d("RedeAtualizada23423",usuario.getConexoes().getConexoes().get(position).getNome_ssid());
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
