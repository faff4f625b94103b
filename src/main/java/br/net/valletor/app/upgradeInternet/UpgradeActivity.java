/*
 * Shows the upgraded speed for the user's last connection and, once the terms box is ticked, asks
 * the server for the speed change through Upgrade.changeCon. onCreate binds the views, reads the
 * token, starts the financial check in Util.situacaoFinanceira and fetches the speed to display.
 * The button handler shows a progress dialog and sends the change. On the reply it hides the
 * dialog, records velocidade_turbinada on the stored Usuario, then either opens MainActivity or
 * shows an error alert. onDestroy cancels the pending change and closes the dialog.
 */
package br.net.valletor.app.upgradeInternet;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import br.net.valletor.app.R;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.main.MainActivity;
import br.net.valletor.app.models.Conexao;
import br.net.valletor.app.models.Usuario;
import br.net.valletor.app.utils.Alert;
import br.net.valletor.app.utils.Util;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Subscription;

public class UpgradeActivity extends AppCompatActivity {


    @BindView (R.id.checkTermosUpgrade) CheckBox mCheckTermos;
    @BindView (R.id.palavraTermosUpgrade) TextView mPalavraTermos;
    @BindView (R.id.txtVelocidade) TextView txtVelocidade;
    @BindView (R.id.pbVelocidade) ProgressBar pbVelocidade;
    ProgressDialog mProgressDialog;
    /**
     * Holds the activity itself, so Alert and Util calls below get this screen as their Context.
     */
    Context context = this;
    /**
     * Set in onCreate; getVelocidadeUpgrade reads this field, so it must not run before onCreate
     * has stored it.
     */
    String token;
    /** The pending speed change, cancelled when the screen is destroyed. */
    Subscription mudanca;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
        // Binding has to happen before the mPalavraTermos and other bound fields are used on the
        // next lines.
        ButterKnife.bind(this);
        token = SharedPreferenceHelper.getToken(context);
        Util.situacaoFinanceira(token, context, true, false);
        // OR-ing UNDERLINE_TEXT_FLAG into the current flags adds the underline without clearing
        // flags already set.
        mPalavraTermos.setPaintFlags(mPalavraTermos.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mPalavraTermos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(UpgradeActivity.this);
                // A null listener means "Fechar" only dismisses the terms dialog.
                builder.setPositiveButton("Fechar", null);
                LayoutInflater inflater = getLayoutInflater();
                View termos = inflater.inflate(R.layout.layout_dialog_termos_upgrade,null);
                View cabecalho_termos = inflater.inflate(R.layout.layout_termos_upgrade_dialog_cabecalho, null);
                builder.setCustomTitle(cabecalho_termos);
                builder.setView(termos);
                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        Log.d("CONEXAO ULtima", ""+ SharedPreferenceHelper.getUser(this).getUlt_con());
        // The speed is looked up for getUlt_con() of the stored user, the same connection onClick
        // later asks to change.
        getVelocidadeUpgrade(SharedPreferenceHelper.getUser(this).getUlt_con());

    }



    /**
     * Every path hides the progress bar and shows the label: status 1 shows the server's
     * getVelocidade(), any other status or a failed request shows the fixed "60MB", for example
     * status 0 gives "60MB".
     */
    public void getVelocidadeUpgrade(int con){
        Upgrade.getVelocidadeUpgrade(con, token, new Upgrade.CallbackVericacaoMudanca() {
            @Override
            public void sucesso(Conexao conexao, int status) {
                if (conexao.getStatus() == 1){
                    pbVelocidade.setVisibility(View.GONE);
                    txtVelocidade.setText(conexao.getVelocidade());
                    txtVelocidade.setVisibility(View.VISIBLE);
                }else{
                    pbVelocidade.setVisibility(View.GONE);
                    txtVelocidade.setText("60MB");
                    txtVelocidade.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void falha(String msg) {
                pbVelocidade.setVisibility(View.GONE);
                txtVelocidade.setText("60MB");
                txtVelocidade.setVisibility(View.VISIBLE);
            }
        });
    }



    @OnClick (R.id.button_ativar_agora)
    void onClick(){
        // The change request is sent only when the terms checkbox is ticked; otherwise only a
        // toast is shown.
        if (!mCheckTermos.isChecked()){
            Toast.makeText(this, "Você deve aceitar o termo de compromisso para aumentar sua velocidade.", Toast.LENGTH_SHORT).show();
        }else{
            showProgressDialog();
            Log.d("CONEXAO", ""+ SharedPreferenceHelper.getUser(this).getUlt_con());
            // Token and connection are reread from SharedPreferenceHelper, and the Subscription is
            // kept in mudanca so onDestroy can cancel it.
            mudanca = Upgrade.changeCon(SharedPreferenceHelper.getUser(this).getUlt_con(), SharedPreferenceHelper.getToken(this), new Upgrade.CallbackVericacaoMudanca() {
                @Override
                public void sucesso(Conexao conexao, int status) {
                    hideProgressDialog();
                    // The user is reloaded here and saved again at the end of sucesso, so the flag
                    // set in any branch is persisted.
                    Usuario user = SharedPreferenceHelper.getUser(UpgradeActivity.this);

                    // Status 1 counts as success, 2 gives error APP-UVA001 and any other value
                    // gives APP-UVA002; for example status 0 shows APP-UVA002.
                    if (conexao.getStatus() == 1){
                        Intent intent = new Intent(UpgradeActivity.this, MainActivity.class);
                        intent.putExtra("caller", "LoginSouLoga");
                        intent.putExtra("velocidade" , "velocidade");
                        user.setVelocidade_turbinada(true);
                        // The user is saved before startActivity so MainActivity reads
                        // velocidade_turbinada as true; the later save writes the same value
                        // again.
                        SharedPreferenceHelper.setUser(user, UpgradeActivity.this);
                        UpgradeActivity.this.startActivity(intent);

                    }else if (conexao.getStatus()==2) {
                        user.setVelocidade_turbinada(false);
                        Alert.alertError("Aviso: APP-UVA001", "Não foi possível processar o seu pedido de aumento de velocidade.", context, MainActivity.class).show();

                    }else {
                        user.setVelocidade_turbinada(false);
                        Alert.alertError("Aviso: APP-UVA002", "Não foi possível processar o seu pedido de aumento de velocidade.", context, MainActivity.class).show();
                    }
                    SharedPreferenceHelper.setUser(user, UpgradeActivity.this);
                }

                @Override
                public void falha(String msg) {
                    hideProgressDialog();
                    Log.d("UpgradeActivity", "changeCon -> " + msg);
                    // A failed request reuses code APP-UVA002 with a different message, so the
                    // code alone does not tell a failure from an unknown status.
                    Alert.alertError("Aviso: APP-UVA002", "Houve um problema durante a mudança de velocidade. Tente novamente mais tarde.", context, MainActivity.class).show();
                }
            });
        }
    }

    @OnClick(R.id.button_back)
    void onClickBack(){
        // The isFinishing check stops a second tap from calling onBackPressed again while the
        // screen is already closing.
        if (!isFinishing()){
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy keeps the changeCon callbacks from touching the
        // dialog or views after destruction.
        if (mudanca != null) mudanca.unsubscribe();
        hideProgressDialog();
        super.onDestroy();
    }

    private void showProgressDialog() {
        // The dialog is created once and reused, so repeated taps show the same instance.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(UpgradeActivity.this);
            mProgressDialog.setMessage("Efetuando mudança de velocidade...");
            mProgressDialog.setIndeterminate(true);
        }
        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        // This makes hiding a no-op when the dialog was never created or is already closed, so
        // onDestroy and both callbacks can call it freely.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

}
