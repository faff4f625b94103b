/*
 * Shows a full-screen dialog where the user sets a new Wi-Fi password for one stored connection
 * and sends it to the server. newInstance packs the connection's list position and code into
 * arguments, which onCreate reads along with the cached Usuario, using the Context saved in
 * onAttach. Text watchers on the password and confirmation fields keep the trocarSenha flag and
 * the save button in step: both fields must hold the same text of at least eight characters. A
 * click then calls Upgrade.updateWifi with the stored network name and the new password. On status
 * 1 the cached user is updated and saved, the host activity is refreshed through Atualiza, and a
 * confirmation dialog closes this one.
 */
package br.net.valletor.app.minhaRede;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import br.net.valletor.app.R;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.models.UserResponse;
import br.net.valletor.app.models.Usuario;
import br.net.valletor.app.upgradeInternet.Upgrade;
import br.net.valletor.app.utils.Alert;

public class AlterarSenha extends DialogFragment{
    Context context;
    Usuario usuario;
    int indexCon, codCon;
    Button buttonSalvar;
    EditText senha, confirmaSenha;
    private static final String TAG = "MudarSenha";
    Atualiza activity;
    ProgressDialog mProgressDialog;
    Dialog mDialog;
    /**
     * True only while both fields match and hold at least eight characters; it starts false, so a
     * click before typing shows the mismatch toast rather than sending anything.
     */
    boolean trocarSenha;

    /**
     * Must be used to create the dialog, since onCreate reads "index" and "cod" from the arguments
     * and getArguments() is null otherwise.
     */
    static AlterarSenha newInstance(int index, int codCon){
        AlterarSenha f = new AlterarSenha();

        // Supply index input as an argument.
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("cod", codCon);
        f.setArguments(args);

        return f;

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        indexCon = getArguments().getInt("index");
        codCon = getArguments().getInt("cod");
        // context is set by then, as onAttach runs before onCreate.
        usuario = SharedPreferenceHelper.getUser(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_troca_senha, container, false);

        // Sizing the dialog's window to MATCH_PARENT in both directions makes it fill the screen.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mProgressDialog = new ProgressDialog(context);

        buttonSalvar = (Button) v.findViewById(R.id.btnSalvar);
        senha = (EditText) v.findViewById(R.id.senhaRede);
        confirmaSenha = (EditText) v.findViewById(R.id.confirmaSenhaRede);

        buttonSalvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(trocarSenha){
                    showProgressDialog();

                    // The stored network name is sent unchanged with the new password, so only the
                    // password changes on the server.
                    Upgrade.updateWifi(
                            codCon,
                            SharedPreferenceHelper.getToken(context),
                            usuario.getConexoes().getConexoes().get(indexCon).getNome_ssid(),
                            senha.getText().toString(),
                            new Upgrade.CallbackVericacaoUpdate() {
                                @Override
                                public void sucesso(UserResponse response) {
                                    hideProgressDialog();

                                    if(response.getStatus() == 1) {
                                        // Status 1 alone counts as success; the local copy is
                                        // changed and saved only then, so a rejected request
                                        // leaves the cached password as it was.
                                        usuario.alteraSenha(indexCon, codCon, senha.getText().toString());

                                        SharedPreferenceHelper.setUser(usuario, context);

                                        Alert.alert("Aviso", "Senha da rede alterado com sucesso!", context).show();
                                        // After the host refreshes, the confirmation dialog's
                                        // button closes both itself and this fragment's dialog.
                                        activity.atualiza();
                                        mDialog = DialogMundancaSenha.getInstance(context, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                mDialog.dismiss();
                                                getDialog().dismiss();
                                            }
                                        });

                                        mDialog.show();
                                    }
                                    else {
                                        Alert.alert("Aviso", response.getMensagem(), context).show();
                                    }
                                }

                                @Override
                                public void falha(String msg) {
                                    hideProgressDialog();

                                    Log.d("AlterarSenha", "updateWifi -> " + msg);
                                    Alert.alert("Erro: APP-AS001", msg, context).show();
                                }
                            }
                    );

                }else {
                    Toast.makeText(context, "As senhas digitadas são diferentes. Veririque novamente.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        senha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length and match are judged in two separate steps: this first chain only sets or
                // clears the length error on senha, and the check below decides the flag and the
                // button from both fields.
                if (senha.getText().length() > 7 ) {
                    senha.setError(null);
                } else if (senha.getText().length() < 8) {
                    senha.setError("Senha deve conter pelo menos 8 dígitos.");
                    trocarSenha = false;
                    buttonSalvar.setEnabled(false);
                    buttonSalvar.setBackgroundResource(R.drawable.bg_button_grey);
                } else {
                    senha.setError("Senha digita incompativel.");
                    trocarSenha = false;
                    buttonSalvar.setEnabled(false);
                    buttonSalvar.setBackgroundResource(R.drawable.bg_button_grey);
                }

                // Checked again on every edit of senha because the confirmation may already hold
                // the text. Example: confirmaSenha is "abcdefgh"; typing senha up to "abcdefgh"
                // enables the button, and one more letter making "abcdefghi" disables it again.
                if (senha.getText().toString().equals(confirmaSenha.getText().toString())
                        && senha.getText().length() > 7) {
                    trocarSenha = true;
                    buttonSalvar.setBackgroundResource(R.drawable.bg_button_azul_radius);
                    buttonSalvar.setEnabled(true);
                    confirmaSenha.setError(null);

                } else {
                    trocarSenha = false;
                    buttonSalvar.setEnabled(false);
                    buttonSalvar.setBackgroundResource(R.drawable.bg_button_grey);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after onTextChanged for the same edit and sets the flag again in the
                // matching case; it never clears it, since onTextChanged already did that for
                // every failing case.
                if (senha.getText().toString().equals(confirmaSenha.getText().toString())
                        && senha.getText().length() > 7 ) {
                    senha.setError(null);
                    trocarSenha = true;

                }
            }
        });

        // Mirrors the senha check from the other side, so the button reacts whichever field is
        // typed last. Example: senha "abcdefgh" and confirmaSenha "abcdefg" keep the button grey;
        // typing the final "h" makes both equal at eight characters and enables it in
        // afterTextChanged.
        confirmaSenha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the error and the disabling happen here; enabling the button is left to
                // afterTextChanged.
                if (confirmaSenha.getText().toString().equals(senha.getText().toString()) &&
                        (confirmaSenha.getText().length() > 7) ) {
                    confirmaSenha.setError(null);
                } else {
                    confirmaSenha.setError("Senha digita incompativel.");
                    trocarSenha = false;
                    buttonSalvar.setEnabled(false);
                    buttonSalvar.setBackgroundResource(R.drawable.bg_button_grey);                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (confirmaSenha.getText().toString().equals(senha.getText().toString()) &&
                        (confirmaSenha.getText().length() > 7) ) {
                    confirmaSenha.setError(null);
                    trocarSenha = true;
                    buttonSalvar.setBackgroundResource(R.drawable.bg_button_azul_radius);
                    buttonSalvar.setEnabled(true);
                }
            }
        });



        return v;
    }

    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(context);
        }
        // Set on every show: onCreateView already built the dialog without them.
        mProgressDialog.setMessage("Atualizando...");
        mProgressDialog.setIndeterminate(true);

        mProgressDialog.show();
    }

    /**
     * Checking isShowing makes the call a no-op when the progress dialog was never shown or has
     * already been dismissed.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (Atualiza) activity;
    }

}
