/*
 * Lets the signed-in user type a message and send it to open a technical support call. onCreate
 * binds the views, shows the stored user's name and keeps the send button disabled and grey until
 * a text watcher sees non-empty text. Tapping send passes the stored token and the typed text to
 * Suporte.abrirChamadoTecnico behind a modal progress dialog, and the callback dismisses the
 * dialog and shows a success or error alert. The back button opens SuporteActivity and finishes
 * this screen.
 */
package br.net.valletor.app.SuporteCliente.Tecnico;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.net.valletor.app.R;
import br.net.valletor.app.SuporteCliente.Suporte;
import br.net.valletor.app.SuporteCliente.SuporteActivity;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.models.UserResponse;
import br.net.valletor.app.models.Usuario;
import br.net.valletor.app.utils.Alert;
import br.net.valletor.app.utils.TextValidator;
import br.net.valletor.app.utils.Util;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class AbrirChamadoActivity extends AppCompatActivity {

    @BindView(R.id.btnEnviarMensagem)
    Button btnAbrirChamado;

    @BindView(R.id.txtAbrirChamado)
    EditText txtAbrirChamado;

    @BindView(R.id.txtNome)
    TextView txtNome;


    Usuario usuario;

    /**
     * Both start in the state where toggleButton disables the button. The validator always sets
     * them as opposites, so only whether the text is empty decides the button's state.
     */
    boolean btnDisabled = true, txtAbrirChamadoValid = false;

    Context context = this;
    String TAG = "AbrirChamadoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_suporte_abrir_chamado_tec);

        ButterKnife.bind(this);

        Util.situacaoFinanceira(SharedPreferenceHelper.getToken(context), context, false, false);

        //Recuperar o objeto usuario das preferencias
        usuario = SharedPreferenceHelper.getUser(context);

        //Escrever nome do usuário
        txtNome.setText(usuario.getNome());

        // Applies the initial disabled, grey state before any text is typed.
        toggleButton();

        txtAbrirChamado.requestFocus();
        txtAbrirChamado.addTextChangedListener( new TextValidator(txtAbrirChamado) {
            @Override
            public void validate(TextView textView, String text) {
                // Only an empty string disables the button; a text of just spaces, such as " ", is
                // not empty and enables it.
                if(text.isEmpty()){
                    btnDisabled = true;
                    txtAbrirChamadoValid = false;
                    toggleButton();
                }else {
                    btnDisabled = false;
                    txtAbrirChamadoValid = true;
                    toggleButton();
                }
            }
        });
    }

    void toggleButton(){
        // Enables the orange button only when the text is valid and the button is not disabled;
        // any other combination gives a grey, disabled button.
        if(txtAbrirChamadoValid && !btnDisabled){
            btnAbrirChamado.setEnabled(true);
            btnAbrirChamado.setBackgroundResource(R.drawable.bg_button_orange);
        }else{
            btnAbrirChamado.setEnabled(false);
            btnAbrirChamado.setBackgroundResource(R.drawable.bg_button_grey);
        }
    }

    /**
     * Shows a progress dialog that is indeterminate and cannot be cancelled, so it stays on screen
     * until one of the callbacks dismisses it.
     */
    void abrirChamado(String texto){
        //Progress Dialog
        final ProgressDialog progressDialog = ProgressDialog.show(this,
                "Aguarde", "Processando...", true, false);

        Suporte.abrirChamadoTecnico(SharedPreferenceHelper.getToken(context),
                texto, new Suporte.CallbackSuporteAbrirChamado() {
                    @Override
                    public void sucesso(UserResponse userResponse) {
                        progressDialog.dismiss();

                        // A status of 1 means success: the typed text is cleared and the server's
                        // message is shown. Any other status shows that message as an error.
                        if (userResponse.getStatus() == 1) {
                            txtAbrirChamado.setText("");
                            dialogSuccess(userResponse.getMensagem());
                        }
                        else {
                            dialogError(userResponse.getMensagem());
                        }
                    }

                    @Override
                    public void falha(String msg) {
                        progressDialog.dismiss();
                        // The text in msg is not shown; the user sees a fixed message with the
                        // code APP-ACA001.
                        dialogError("Falha na abertura de chamado técnico - Código: APP-ACA001");
                    }
                });
    }

    void dialogSuccess(String message){
        Alert.alertSuccess(message, context, SuporteActivity.class).show();
    }

    void dialogError(String message){
        Alert.alertError("Aviso", message, context, SuporteActivity.class).show();
    }

    /**
     * Sends the text exactly as typed, with no trimming.
     */
    @OnClick(R.id.btnEnviarMensagem)
    void onClickEnviarMensagem(){
        String texto = txtAbrirChamado.getText().toString();
        abrirChamado(texto);
    }

    @OnClick(R.id.button_back)
    void onClickBack() {
        startActivity(new Intent(context, SuporteActivity.class));
        finish();
    }
}
