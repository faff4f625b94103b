/*
 * Shows a dialog where the user renames the Wi-Fi network of one stored connection and sends the
 * change to the server. newInstance packs the connection's list position and code into arguments,
 * which onCreate reads together with the cached Usuario through the Context saved in onAttach.
 * Typing in the name field toggles the trocarRede flag and the save button. A click then calls
 * Upgrade.updateWifi; a response with status 1 updates and saves the cached user, refreshes the
 * host through Atualiza and shows a confirmation dialog that closes this one.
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

public class AlterarNomeRede extends DialogFragment{
    Context context;
    Usuario usuario;
    /**
     * indexCon is the position of the connection in the cached user's connection list, used to
     * read and update it locally; codCon is the code sent to the server and passed to
     * alteraNomeRede.
     */
    int indexCon, codCon;
    Button buttonSalvar;
    EditText rede;
    private static final String TAG = "MudarRede";
    Atualiza activity;
    ProgressDialog mProgressDialog;
    Dialog mDialog;
    /**
     * Set true only once the name field holds at least five characters; it starts false, so a
     * click before any typing shows the short-name toast instead of calling the server.
     */
    boolean trocarRede;

    /**
     * Must be used to create the dialog: onCreate reads both values from the arguments bundle, and
     * getArguments() returns null for an instance built any other way.
     */
    static AlterarNomeRede newInstance(int index, int codCon){
        AlterarNomeRede f = new AlterarNomeRede();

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

        // A missing key reads as 0.
        indexCon = getArguments().getInt("index");
        codCon = getArguments().getInt("cod");
        // context is already set here because onAttach runs before onCreate in the fragment
        // lifecycle.
        usuario = SharedPreferenceHelper.getUser(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_troca_ssid, container, false);
        mProgressDialog = new ProgressDialog(context);

        buttonSalvar = (Button) v.findViewById(R.id.btnSalvar);
        rede = (EditText) v.findViewById(R.id.nomeRede);

        buttonSalvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(trocarRede){
                    showProgressDialog();

                    // The request carries the new name together with the password already stored
                    // for this connection, so only the network name changes.
                    Upgrade.updateWifi(
                            codCon,
                            SharedPreferenceHelper.getToken(context),
                            rede.getText().toString(),
                            usuario.getConexoes().getConexoes().get(indexCon).getSenha(),
                            new Upgrade.CallbackVericacaoUpdate() {
                                @Override
                                public void sucesso(UserResponse response) {
                                    hideProgressDialog();

                                    // Status 1 is the only response treated as success; any other
                                    // status shows the server's message and leaves the cached user
                                    // untouched.
                                    if(response.getStatus() == 1) {
                                        usuario.alteraNomeRede(
                                                indexCon,
                                                codCon,
                                                rede.getText().toString()
                                        );

                                        // Saving the modified Usuario back keeps later getUser
                                        // calls, such as the next onCreate, in step with the name
                                        // the server accepted.
                                        SharedPreferenceHelper.setUser(usuario, context);

                                        Alert.alert("Aviso", "Nome da rede alterado com sucesso!", context).show();
                                        Log.d("RedeAtualizada", usuario.getConexoes().getConexoes().get(indexCon).getNome_ssid());

                                        // The host refreshes its own view of the connections; then
                                        // the confirmation dialog's button closes both that dialog
                                        // and this fragment's dialog.
                                        activity.atualiza();
                                        mDialog = DialogMudancaSsid.getInstance(context, new View.OnClickListener() {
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
                                    Alert.alert("Erro APP-ANR002", msg, context).show();
                                }
                            }
                    );

                }else {
                    Toast.makeText(context, "O nome da rede parece estar curto. Veririque novamente.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        rede.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // At five or more characters the button is enabled here, but trocarRede is set
                // only in afterTextChanged, which runs after this method for the same edit.
                // Example: going from "casa" (4) to "casa1" (5) clears the error, enables the
                // button and, one callback later, sets the flag.
                if (rede.getText().length() > 4 ) {
                    rede.setError(null);
                    buttonSalvar.setEnabled(true);
                    buttonSalvar.setBackgroundResource(R.drawable.bg_button_blue);

                } else if (rede.getText().length() < 5) {
                    rede.setError("rede deve conter pelo menos 5 dígitos.");
                    trocarRede = false;
                    buttonSalvar.setEnabled(false);
                    buttonSalvar.setBackgroundResource(R.drawable.bg_button_grey);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (rede.getText().length() > 4) {
                    rede.setError(null);
                    trocarRede = true;

                    buttonSalvar.setEnabled(true);
                    buttonSalvar.setBackgroundResource(R.drawable.bg_button_blue);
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
     * Checking isShowing makes the call a no-op when the dialog was never shown or is already
     * dismissed.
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
