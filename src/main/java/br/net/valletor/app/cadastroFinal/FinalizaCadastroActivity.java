/*
 * Runs the last step of sign-up. The address form is pre-filled from the user saved in shared
 * preferences, a complete masked CEP asks CadastroFinal for matching addresses, and the finish
 * button sends the registration through CadastroFinal.finalizarCadastro. The usuario field is the
 * shared state: onCreate loads it, a lookup with exactly one match rewrites and saves its address
 * codes, and a successful submit merges the server's reply and the form's text into it before
 * saving again. cepInvalid and the field contents decide, in toggleButton, whether the finish
 * button is enabled. After a successful submit, the stored ult_adesao value chooses between
 * payment and the no-fee plan flow.
 */
package br.net.valletor.app.cadastroFinal;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import br.net.valletor.app.R;
import br.net.valletor.app.cadastro.ConfigInputText;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.main.MainActivity;
import br.net.valletor.app.models.UserResponse;
import br.net.valletor.app.models.Usuario;
import br.net.valletor.app.sejaloga.endereco.DialogSemDisponibilidade;
import br.net.valletor.app.sejaloga.pagamento.PagamentoActivity;
import br.net.valletor.app.sejaloga.planos.PlanosDisponiveisActivity;
import br.net.valletor.app.sejaloga.viabilidade.ViabilidadeMyLocationActivity;
import br.net.valletor.app.utils.Mask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the address for a new account: a complete CEP triggers a lookup that fills city,
 * neighbourhood, street and state, then the finish button submits the stored user with the typed
 * CEP and house number and stores the address that the form shows.
 */
public class FinalizaCadastroActivity extends AppCompatActivity {


    String TAG = "FinalizaCadastroActivity";

    /**
     * These eight views are assigned by FinalizaCadastroActivity_ViewBinding during
     * ButterKnife.bind in onCreate, so they are null before that call and after unbind.
     */
    @BindView(R.id.input_layout_cep) TextInputLayout txtCep;
    @BindView(R.id.input_layout_cidade) TextInputLayout txtCidade;
    @BindView(R.id.input_layout_bairro) TextInputLayout txtBairro;
    @BindView(R.id.input_layout_rua) TextInputLayout txtRua;
    @BindView(R.id.input_layout_numero) TextInputLayout txtNumero;
    @BindView(R.id.btn_finalizar) Button btnFinalizar;
    @BindView(R.id.finaliza_form_btn) LinearLayout finalizaFormBtn;
    @BindView(R.id.spinner) AppCompatSpinner spinner;

    /**
     * Holds the state abbreviations from R.array.Sigla_estados; getPosition turns an abbreviation
     * into the spinner index and returns -1 when the abbreviation is not in the array.
     */
    ArrayAdapter<CharSequence> adapter;

    /**
     * A lookup that returns no address sets this true, and one that returns exactly one sets it
     * false; while it is true, toggleButton keeps the finish button off whatever the fields hold.
     * Failed lookups and lookups with several results leave it unchanged.
     */
    boolean cepInvalid = false;
    /**
     * Replaced by a fresh list on each successful lookup; its first element is the only one read,
     * and only when the list holds exactly one.
     */
    List<Endereco> enderecoList;
    /**
     * Built once in onCreate with the sent-data message and an OK button that opens MainActivity,
     * then handed to DialogSemDisponibilidade when a lookup finds nothing.
     */
    AlertDialog.Builder builder;
    /**
     * Shared by the CEP lookup and the submit, and each call replaces it with a new dialog. Lookup
     * callbacks dismiss whatever dialog the field holds when they run, while the submit callbacks
     * dismiss the one passed to finalizarCadastro.
     */
    ProgressDialog progressDialog;
    /**
     * The in-memory copy of the stored user: loaded in onCreate, reloaded and saved by
     * setEnderecoUser, and saved again after a successful submit.
     */
    Usuario usuario;
    /**
     * Read from usuario's ult_adesao only after a successful submit, to choose between payment and
     * the no-fee plan flow.
     */
    String valAdesao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finaliza_cadastro);
        ButterKnife.bind(this);

        // The button starts grey and disabled, and toggleButton is the only code that turns it
        // orange and enabled.
        finalizaFormBtn.setBackgroundResource(R.drawable.bg_button_grey);
        btnFinalizar.setEnabled(false);

        enderecoList = new ArrayList<Endereco>();
        // Formats typed digits as ##.###-###, so eight digits plus '.' and '-' make the ten
        // characters the lookup watcher waits for.
        txtCep.getEditText().addTextChangedListener(new Mask("##.###-###", txtCep.getEditText()));

        TextWatcher fieldValidatorTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Runs after the edit, so the lookup fires on the keystroke that completes the 10
                // masked characters; s is checked too, so a text the mask replaced is looked up once.
                if (s.length() == 10 && filterLongEnough()) {
                    // Only the digits are sent, e.g. "12.345-678" becomes "12345678".
                    getEnderecoCep(
                            txtCep.getEditText().getText().toString().replaceAll("[^0-9]+", "")
                    );

                }

            };

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // The masked CEP ("##.###-###") is complete
            private boolean filterLongEnough(){
                return txtCep.getEditText().getText().toString().trim().length() == 10;
            }
        };
        txtCep.getEditText().addTextChangedListener(fieldValidatorTextWatcher);


        // The adapter must be in place before setEnderecoField runs below, because it looks up the
        // stored state abbreviation in it.
        adapter = ArrayAdapter.createFromResource(this, R.array.Sigla_estados,
                android.R.layout.simple_spinner_dropdown_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        // Hooks a validator to each of the five fields; each validator ends by calling
        // toggleButton.
        validateForm();

        builder = new AlertDialog.Builder(this);


        // Pressing OK dismisses the dialog and starts MainActivity; setCancelable(false) leaves OK
        // as the only way out.
        builder.setMessage("Seus dados foram enviados com sucesso. Quando houver disponibilidade em sua região " +
                "retornaremos o mais breve possível.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        startActivity(new Intent(FinalizaCadastroActivity.this, MainActivity.class));

                    }
                });

        // usuario must be loaded before setEnderecoField, which reads it.
        usuario = SharedPreferenceHelper.getUser(this);
        // Writing the stored CEP into the field runs the CEP watchers, so a stored ten-character
        // CEP can start a lookup as the screen opens.
        setEnderecoField();
    }

    @OnClick(R.id.btn_finalizar) void onClickCriarConta(){
        // ProgressDialog.show creates and shows the dialog; it is kept in the field and handed to
        // finalizarCadastro, whose callbacks dismiss it.
        progressDialog = ProgressDialog.show(
                this, "Aguarde", "Buscando endereço", true, false
        );

        progressDialog.show();
        // Sends the CEP and number fields with the stored user's data and address codes (those of
        // a lookup that returned exactly one).
        finalizarCadastro(progressDialog);
    }

     /**
      * Shows a progress dialog and asks CadastroFinal for the addresses of the digits-only CEP.
      * The success callback acts on how many addresses came back: none, exactly one, or more, and
      * more changes only the list and the number field.
      */
     void getEnderecoCep(String cep){

        progressDialog = ProgressDialog.show(
                this, "Aguarde", "Buscando endereço", true, false
        );

        progressDialog.show();

        CadastroFinal.getEnderecoCep(
                SharedPreferenceHelper.getToken(this), cep,
                new CadastroFinal.EnderecosCallback() {
                    @Override
                    public void sucesso(List<Endereco> enderecos) {

                        progressDialog.dismiss();

                        // A fresh list each time, so addresses from an earlier CEP never mix with
                        // these.
                        enderecoList = new ArrayList<Endereco>();

                        for (Endereco e : enderecos) {
                            enderecoList.add(e);
                            Log.d(TAG, e.getLogradouro() + "");
                        }

                        // Cleared on every successful lookup, before the count is checked, so a
                        // number typed for an earlier address has to be typed again.
                        txtNumero.getEditText().setText("");


                        if (enderecoList.isEmpty()) {

                            // Blocks the finish button through toggleButton until a later lookup
                            // returns exactly one address.
                            cepInvalid = true;
                            finalizaFormBtn.setBackgroundResource(R.drawable.bg_button_grey);
                            btnFinalizar.setEnabled(false);
                            // The summary is built from the fields as they stand; with no match,
                            // this lookup changed none of them except the number, which is now
                            // empty.
                            Dialog mDialog = DialogSemDisponibilidade.getInstance(
                                    FinalizaCadastroActivity.this,
                                    "CEP: " + txtCep.getEditText().getText() +
                                    "\nCidade: " + txtCidade.getEditText().getText() +
                                    "\nBairro: " + txtBairro.getEditText().getText() +
                                    "\nLogradouro: " + txtRua.getEditText().getText() +
                                    "\nNumero: " + txtNumero.getEditText().getText(),
                                    false, builder
                            );
                            mDialog.show();



                        } else if (enderecoList.size() == 1) {

                            // Only a single match is accepted: it clears cepInvalid, is saved to
                            // the stored user and fills the form. The button's state is left to
                            // the next toggleButton call.
                            cepInvalid = false;
                            txtNumero.getEditText().setFocusable(true);
                            setEnderecoUser(enderecoList.get(0));

                            txtCidade.getEditText().setText(enderecoList.get(0).getCidade());
                            txtBairro.getEditText().setText(enderecoList.get(0).getBairro());
                            txtRua.getEditText().setText(enderecoList.get(0).getLogradouro());

                            int spinnerPosition = adapter.getPosition(enderecoList.get(0).getSiglaestado());

                            spinner.setSelection(spinnerPosition);

                        }
                    }

                    @Override
                    public void falha(String msg) {
                        // A failed lookup keeps cepInvalid and the form as they were.
                        progressDialog.dismiss();
                        // A failed lookup leaves the button to the form's fields; the stored user's
                        // address codes are sent.
                        toggleButton();
                        Log.d(TAG, msg);
                    }
                });
    }

    /**
     * Rewrites the stored user's address from one lookup result and saves it at once, so the codes
     * are in preferences when the submit reads usuario.
     */
    void setEnderecoUser(Endereco e){

        // Reloads from preferences first, so changes made to the in-memory usuario since its last
        // save are replaced by the stored copy before the address is written.
        usuario = SharedPreferenceHelper.getUser(this);

        // Stores the CEP with its mask; the payment page extracts the digits again.
        usuario.setCep(txtCep.getEditText().getText().toString());
        usuario.setEstado(e.getNomeestado());
        usuario.setEstadoSigla(e.getSiglaestado());
        usuario.setCodestado(e.getCodestado());
        usuario.setCidade(e.getCidade());
        usuario.setCodcidade(e.getCodcidade());
        usuario.setCodbairro(e.getCodbairro());
        usuario.setBairro(e.getBairro());
        // The apartment number is cleared for the new address, while the bloco is left as stored.
        usuario.setNumeroApartamento(null);
        usuario.setCodlogradouro(e.getCodlogradouro());
        usuario.setLogradouro(e.getLogradouro());

        SharedPreferenceHelper.setUser(usuario,this);


    }

    /**
     * Fills the address fields from usuario, the stored user.
     */
    void setEnderecoField(){
        txtCep.getEditText().setText(usuario.getCep());
        txtCidade.getEditText().setText(usuario.getCidade());


        int spinnerPosition = adapter.getPosition(usuario.getEstadoSigla());

        spinner.setSelection(spinnerPosition);

        txtBairro.getEditText().setText(usuario.getBairro());
        txtRua.getEditText().setText(usuario.getLogradouro());

    }

    /**
     * Each field gets a ConfigInputText validator that shows or clears that field's error and
     * calls toggleButton in both branches, so the button is recomputed whenever a validator runs,
     * not only when a field becomes valid.
     */
    void validateForm(){
        ConfigInputText.config(txtCep.getEditText(), new ConfigInputText.ValidadorCampo() {
            @Override
            public void validate() {
                if (txtCep.getEditText().getText().toString().isEmpty()){
                    txtCep.setError("Você deve informar o CEP");
                    toggleButton();

                } else {
                    txtCep.setError(null);
                    toggleButton();

                }
            }
        });

        ConfigInputText.config(txtCidade.getEditText(), new ConfigInputText.ValidadorCampo() {
            @Override
            public void validate() {
                if (txtCidade.getEditText().getText().toString().isEmpty()){
                    txtCidade.setError("Você deve informar sua cidade");
                    toggleButton();

                }else  {
                    txtCidade.setError(null);
                    toggleButton();

                }
            }
        });

        ConfigInputText.config(txtBairro.getEditText(), new ConfigInputText.ValidadorCampo() {
            @Override
            public void validate() {
                if (txtBairro.getEditText().getText().toString().isEmpty()){
                    txtBairro.setError("Você deve informar seu bairro");
                    toggleButton();

                }else {
                    txtBairro.setError(null);
                    toggleButton();

                }
            }
        });

        // The street shows its own error, but toggleButton does not check it, so an empty street
        // does not disable the button.
        ConfigInputText.config(txtRua.getEditText(), new ConfigInputText.ValidadorCampo() {
            @Override
            public void validate() {
                if (txtRua.getEditText().getText().toString().isEmpty()){
                    txtRua.setError("Você deve informar sua rua");
                    toggleButton();

                }else {
                    txtRua.setError(null);
                    toggleButton();

                }
            }
        });

        ConfigInputText.config(txtNumero.getEditText(), new ConfigInputText.ValidadorCampo() {
            @Override
            public void validate() {
                if (txtNumero.getEditText().getText().toString().isEmpty()){
                    txtNumero.setError("Você deve informar o número da sua casa");
                    toggleButton();

                }else {
                    txtNumero.setError(null);
                    toggleButton();

                }
            }
        });

    }

    /**
     * Tests emptiness only, so a CEP of a few digits counts as filled. E.g. all four fields filled
     * after a lookup that found nothing still gives grey, because cepInvalid is true.
     */
    void toggleButton(){

        if (!txtCep.getEditText().getText().toString().isEmpty() &&
            !txtCidade.getEditText().getText().toString().isEmpty() &&
            !txtBairro.getEditText().getText().toString().isEmpty() &&
            !txtNumero.getEditText().getText().toString().isEmpty() &&
            !cepInvalid)
        {
            finalizaFormBtn.setBackgroundResource(R.drawable.bg_button_orange);
            btnFinalizar.setEnabled(true);
        } else {

            finalizaFormBtn.setBackgroundResource(R.drawable.bg_button_grey);
            btnFinalizar.setEnabled(false);
        }
    }

    /**
     * The CEP and the house number come from their fields at submit time; the address codes and the
     * personal data come from the stored user. On success the address that the form shows is stored
     * with the number.
     */
    void finalizarCadastro(final ProgressDialog progressDialog){
        // usuario's codes are those last saved by a single-match lookup, or those loaded in
        // onCreate if no such lookup happened.
        CadastroFinal.finalizarCadastro
                (
                        SharedPreferenceHelper.getToken(this),
                        usuario.getCpf(),
                        usuario.getRg(),
                        usuario.getData_nascimento(),
                        txtCep.getEditText().getText().toString().replaceAll("[^0-9]+", ""),
                        usuario.getCodestado(),
                        usuario.getCodcidade(),
                        usuario.getCodbairro(),
                        usuario.getCodlogradouro(),
                        txtNumero.getEditText().getText().toString(),
                        usuario.getBloco(),
                        usuario.getNumeroApartamento(),
                        new CadastroFinal.CadastroFinalCallback() {
                            @Override
                            public void sucesso(UserResponse userResponse) {
                                Log.d(TAG, "sucesso: " + userResponse.getMensagem());

                                progressDialog.dismiss();

                                // Statuses 1 and 11 count as success; any other status shows the
                                // server's message and keeps the user on this form as it is.
                                if (userResponse.getStatus() != 1 && userResponse.getStatus() != 11){
                                    Toast.makeText(FinalizaCadastroActivity.this, userResponse.getMensagem(), Toast.LENGTH_SHORT).show();

                                } else {

                                    // Only id_mk, telephone and name are copied from the reply;
                                    // the rest of usuario stays as stored.
                                    Usuario user = userResponse.getUsuario();
                                    usuario.setId_mk(user.getId_mk());
                                    usuario.setTelefone(user.getTelefone());
                                    usuario.setNome(user.getNome());
                                    usuario.setNumero(txtNumero.getEditText().getText().toString());
                                    // Stores the address the form shows, the CEP with its mask as
                                    // setEnderecoUser stores it, for the payment page.
                                    usuario.setCep(txtCep.getEditText().getText().toString());
                                    usuario.setEstadoSigla(spinner.getSelectedItem().toString());
                                    usuario.setCidade(txtCidade.getEditText().getText().toString());
                                    usuario.setBairro(txtBairro.getEditText().getText().toString());
                                    usuario.setLogradouro(txtRua.getEditText().getText().toString());
                                    // The fee comes from the stored user, not from the reply.
                                    valAdesao =  usuario.getUlt_adesao();
                                    Log.d(TAG, "Nsmenasdo: " + usuario.getData_nascimento());
                                    Log.d(TAG, "Nsmeno: " + userResponse.getUsuario().getData_nascimento());
                                    SharedPreferenceHelper.setUser(usuario, FinalizaCadastroActivity.this);

                                    // For example, "150.00" passes every test below and leads to
                                    // PagamentoActivity, while "0.0" passes the string tests but
                                    // parses to zero. A non-numeric value makes Double.parseDouble
                                    // throw NumberFormatException.
                                    Log.d(TAG, "Valor da adesao: " + valAdesao);
                                    Log.d(TAG, "Valor da adesao double: " + valAdesao);
                                    // A missing or empty fee, "0.00", "0" or any value parsing to
                                    // zero skips payment and goes to the no-fee plan flow.
                                    if (!TextUtils.isEmpty(valAdesao) && !"0.00".equals(valAdesao) && !"0".equals(valAdesao)
                                            && Double.parseDouble(valAdesao) !=0.0){
                                        Toast.makeText(FinalizaCadastroActivity.this,  "Usuario cadastrado com sucesso!", Toast.LENGTH_SHORT).show();
                                        startActivity(new Intent(FinalizaCadastroActivity.this, PagamentoActivity.class));
                                        // Finishing after either navigation removes this form from
                                        // the back stack.
                                        finish();
                                    } else{
                                        PlanosDisponiveisActivity.planoSemAdesao(FinalizaCadastroActivity.this);
                                        finish();
                                    }

                                }
                            }

                            @Override
                            public void falha(String msg) {
                                // Transport failures show a generic toast and leave the form and
                                // the button as they are.
                                Log.d(TAG, "falha: " + msg);
                                Toast.makeText(FinalizaCadastroActivity.this, "Ops, aconteceu um erro inesperado", Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                            }
                        });
    }

@OnClick(R.id.button_back)
    void onClickBack(){
        // Returns to the location screen and finishes this one, rather than relying on the back
        // stack.
        startActivity(new Intent(this, ViabilidadeMyLocationActivity.class));
        finish();

    }

}
