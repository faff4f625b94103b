/*
 * Screen where the user confirms a phone number, marks morning or afternoon slots for Monday to
 * Saturday and picks a billing day before sending an unscheduled sale. onCreate binds the views,
 * attaches the phone mask and validator, and pre-fills the phone from the stored user. Every
 * validation and every checkbox click ends in toggleButton, which reads two shared fields,
 * telefoneFilled and contDias, to decide whether the confirm button is enabled. onClickConfirmar
 * sends the flags through CadastraVenda and, on a status of 1, saves the user and opens
 * ConclusaoActivity.
 */
package br.net.valletor.app.sejaloga.horario;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import br.net.valletor.app.R;
import br.net.valletor.app.cadastro.ConfigInputText;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.main.MainActivity;
import br.net.valletor.app.models.Usuario;
import br.net.valletor.app.models.Vendas;
import br.net.valletor.app.sejaloga.conclusao.ConclusaoActivity;
import br.net.valletor.app.sejaloga.pagamento.ConclusaoPagamento;
import br.net.valletor.app.utils.Alert;
import br.net.valletor.app.utils.Mask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class HorarioActivity extends AppCompatActivity {

    @BindView(R.id.edit_telefone)
    EditText mEditTelefone;

    @BindView(R.id.button_confirmar)
    Button mButtonVerificarConta;

    @BindView(R.id.layout_button_criar_conta)
    LinearLayout mLayoutButtonCriarConta;

    @BindView(R.id.spinnerFatura)
    AppCompatSpinner spinner;

    /**
     * Schedule flags sent to the server: 1 when the period's checkbox is checked, 0 otherwise.
     * They start at 0 and only onCheckboxClicked changes them.
     */
    int seg_manha, qua_manha, ter_manha, qui_manha, sex_manha, sab_manha;
    int seg_tarde, qua_tarde, ter_tarde, qui_tarde, sex_tarde, sab_tarde;
    /**
     * Number of days with at least one period checked, kept in step with the flags. The confirm
     * button and onClickConfirmar both require it to be at least 2.
     */
    int contDias;

    /**
     * Holds the dialog shown at the end of onCreate.
     */
    private Dialog mDialog;

    /**
     * Created on first use by showProgressDialog and reused afterwards.
     */
    ProgressDialog mProgressDialog;

    /**
     * User loaded from SharedPreferences; onClickConfirmar reloads it before changing it.
     */
    Usuario usuario;

    /**
     * Set only by the phone validator, and false until the validator accepts the text.
     */
    private boolean telefoneFilled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horario);

        // Binding must come first, because the following lines use the bound mEditTelefone.
        ButterKnife.bind(this);
        mEditTelefone.addTextChangedListener(new Mask("(##) #####-####", mEditTelefone));


        // The validator sets telefoneFilled and refreshes the button for each of its three
        // outcomes, so toggleButton always sees the latest phone state.
        ConfigInputText.config(mEditTelefone, new ConfigInputText.ValidadorCampo() {
            @Override
            public void validate() {
                if (mEditTelefone.getText().toString().isEmpty()) {
                    
                    mEditTelefone.setError("Você deve informar o seu telefone");
                    telefoneFilled = false;
                    toggleButton();

                } else if (mEditTelefone.getText().toString().length() < 14) {
                    
                    // The length check counts the displayed characters, mask characters included,
                    // so the threshold of 14 applies to the masked text rather than to the digit
                    // count.
                    mEditTelefone.setError("Telefone no formato inválido");
                    telefoneFilled = false;
                    toggleButton();

                } else {
                    mEditTelefone.setError(null);
                    telefoneFilled = true;
                    toggleButton();
                }
            }
        });

        // getUser is assumed non-null here.
        usuario = SharedPreferenceHelper.getUser(this);

        String ajudaTel = usuario.getTelefone();
        String telefone;

        // Insere o nono dígito após o DDD quando o número não começa com 3
        if (ajudaTel.length() == 10 && ajudaTel.charAt(2) != '3') {
            // Example: "1187654321" becomes "11" + "9" + "87654321". A number starting with "3"
            // after the area code, or one that already has eleven digits, is kept as it is.
            telefone = ajudaTel.substring(0, 2);
            telefone = telefone + "9" + ajudaTel.substring(2, ajudaTel.length());

        } else {
            telefone = ajudaTel;
        }

        Log.d("Telefone novo", telefone);
        // The text is set after the mask is attached, so the mask's text watcher receives the
        // pre-filled number.
        mEditTelefone.setText(telefone);

        // The dialog comes from ConclusaoPagamento and is shown over this screen as soon as setup
        // ends.
        mDialog = ConclusaoPagamento.getInstance(this);
        mDialog.show();
    }

    /**
     * Sets the confirm button state from the phone check, then the day-count check sets it again
     * with the phone check, so both decide the button state.
     */
    void toggleButton() {
        Log.d("LOG", " telefone" + telefoneFilled);

        if (telefoneFilled) {
            mLayoutButtonCriarConta.setBackgroundResource(R.drawable.bg_button_orange);
            mButtonVerificarConta.setEnabled(true);

        } else {
            mLayoutButtonCriarConta.setBackgroundResource(R.drawable.bg_button_grey);
            mButtonVerificarConta.setEnabled(false);
        }

        // This block sets the final state. For example, telefoneFilled true with contDias 1 ends
        // grey and disabled, even though the block above enabled it.
        if (contDias <= 1 || !telefoneFilled) {
            mLayoutButtonCriarConta.setBackgroundResource(R.drawable.bg_button_grey);
            mButtonVerificarConta.setEnabled(false);
        } else {
            mLayoutButtonCriarConta.setBackgroundResource(R.drawable.bg_button_orange);
            mButtonVerificarConta.setEnabled(true);
        }

    }

    @OnClick(R.id.button_confirmar)
    void onClickConfirmar() {

        // Checked again here, so a tap with fewer than two days shows an alert instead of sending
        // anything.
        if (contDias > 1) {
            showProgressDialog();

            // Reloads the stored user so the billing day is set on a fresh copy, which is saved
            // back only when the sale succeeds.
            usuario = SharedPreferenceHelper.getUser(this);
            // The billing day is the text of the selected spinner item, sent as a string.
            usuario.setDia_fatura(spinner.getSelectedItem().toString());

            // Cadastra venda não agendada
            CadastraVenda.cadastraVendaNaoAgendada(
                    usuario.getId_venda(),
                    SharedPreferenceHelper.getToken(this),
                    usuario.getDia_fatura(),
                    seg_manha, seg_tarde,
                    ter_manha, ter_tarde,
                    qua_manha, qua_tarde,
                    qui_manha, qui_tarde,
                    sex_manha, sex_tarde,
                    sab_manha, sab_tarde,
                    new CadastraVenda.CallbackCadastroVendasNaoAgendadas() {
                        @Override
                        public void sucesso(Vendas vendas) {

                            // Verifica se a venda foi finalizada
                            if (vendas.getStatus() == 1) {
                                hideProgressDialog();

                                // Atualiza o usuário no SharedPreferences
                                SharedPreferenceHelper.setUser(usuario, HorarioActivity.this);

                                Intent intent = new Intent(HorarioActivity.this, ConclusaoActivity.class);
                                // This activity is not finished, so it stays in the back stack
                                // behind ConclusaoActivity.
                                startActivity(intent);

                            } else {

                                // Exibe a mensagem retornada pelo servidor
                                Toast.makeText(HorarioActivity.this, vendas.getMensagem(), Toast.LENGTH_SHORT).show();
                                hideProgressDialog();
                            }

                        }

                        @Override
                        public void falha(String msg) {
                            // On failure the progress dialog is closed and the user is told.
                            hideProgressDialog();
                            // The msg from the failure is not shown; the user sees the same
                            // generic text for every failure.
                            Toast.makeText(HorarioActivity.this, "Sem internet ou serviço indisponível no momento. Tente novamente.", Toast.LENGTH_SHORT).show();

                        }
                    });
        } else {
            Alert.alert("Ops!", "Você deve marcar pelo menos 2 dias para o agendamento.", this).show();

        }


    }

    @OnClick(R.id.button_back)
    void onClickBack() {
        // The isFinishing check keeps a back tap during finishing from starting MainActivity a
        // second time.
        if (!isFinishing()) {
            onBackPressed();
        }

    }


    /**
     * Handles a click on any of the twelve period checkboxes. It sets that period's flag from the
     * box's new state and changes contDias only when the other period of the same day is
     * unchecked, so each day counts once. Example: checking Monday morning with the afternoon
     * unchecked raises contDias from 0 to 1. Checking Monday afternoon then leaves it at 1,
     * unchecking the morning still leaves 1, and unchecking the afternoon brings it back to 0. An
     * id outside the switch changes nothing but still refreshes the button.
     */
    public void onCheckboxClicked(View view) {
        // Is the view now checked?
        boolean checked = ((CheckBox) view).isChecked();


        // Check which checkbox was clicked
        switch (view.getId()) {

            // Each case breaks inside both branches, so no case falls through into the next
            // period.
            case R.id.segundaManha:
                if (checked) {
                    seg_manha = 1;
                    if (seg_tarde == 0) {
                        contDias++;
                    }
                    break;
                } else {

                    seg_manha = 0;
                    if (seg_tarde == 0) {
                        contDias--;
                    }
                    break;
                }


            case R.id.segundaTarde:
                if (checked) {
                    seg_tarde = 1;
                    if (seg_manha == 0) {
                        contDias++;
                    }
                    break;
                } else {
                    seg_tarde = 0;
                    if (seg_manha == 0) {
                        contDias--;
                    }
                    break;
                }


            case R.id.tercaManha:
                if (checked) {
                    ter_manha = 1;
                    if (ter_tarde == 0) {
                        contDias++;
                    }
                    break;
                } else {
                    ter_manha = 0;
                    if (ter_tarde == 0) {
                        contDias--;
                    }
                    break;
                }


            case R.id.tercaTarde:
                if (checked) {
                    ter_tarde = 1;
                    if (ter_manha == 0) {
                        contDias++;
                    }
                    break;
                } else {
                    ter_tarde = 0;
                    if (ter_manha == 0) {
                        contDias--;
                    }
                    break;
                }


            case R.id.quartaManha:
                if (checked) {
                    qua_manha = 1;
                    if (qua_tarde == 0) {
                        contDias++;
                    }
                    break;
                } else {
                    qua_manha = 0;
                    if (qua_tarde == 0) {
                        contDias--;
                    }
                    break;
                }


            case R.id.quartaTarde:
                if (checked) {
                    qua_tarde = 1;
                    if (qua_manha == 0) {
                        contDias++;
                    }
                    break;
                } else {
                    qua_tarde = 0;
                    if (qua_manha == 0) {
                        contDias--;
                    }
                    break;
                }


            case R.id.quintaManha:
                if (checked) {
                    qui_manha = 1;
                    if (qui_tarde == 0) {
                        contDias++;
                    }
                    break;
                } else {
                    qui_manha = 0;
                    if (qui_tarde == 0) {
                        contDias--;
                    }
                    break;
                }


            case R.id.quintaTarde:
                if (checked) {
                    qui_tarde = 1;
                    if (qui_manha == 0) {
                        contDias++;
                    }
                    break;
                } else {
                    qui_tarde = 0;
                    if (qui_manha == 0) {
                        contDias--;
                    }
                    break;
                }


            case R.id.sextaManha:
                if (checked) {
                    sex_manha = 1;
                    if (sex_tarde == 0) {
                        contDias++;
                    }
                    break;
                } else {
                    sex_manha = 0;
                    if (sex_tarde == 0) {
                        contDias--;
                    }
                    break;
                }


            case R.id.sextaTarde:
                if (checked) {
                    sex_tarde = 1;
                    if (sex_manha == 0) {
                        contDias++;
                    }
                    break;
                } else {
                    sex_tarde = 0;
                    if (sex_manha == 0) {
                        contDias--;
                    }
                    break;
                }


            case R.id.sabadoManha:
                if (checked) {
                    sab_manha = 1;
                    if (sab_tarde == 0) {
                        contDias++;
                    }
                    break;
                } else {
                    sab_manha = 0;
                    if (sab_tarde == 0) {
                        contDias--;
                    }

                    break;
                }


            case R.id.sabadoTarde:
                if (checked) {
                    sab_tarde = 1;
                    if (sab_manha == 0) {
                        contDias++;
                    }
                    break;
                } else {
                    sab_tarde = 0;
                    if (sab_manha == 0) {
                        contDias--;
                    }
                    break;
                }

        }

        // Refreshes the button after every click so the day rule and the phone rule are applied
        // together.
        toggleButton();

    }

    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
            mProgressDialog.setMessage("Processando...");

            mProgressDialog.setIndeterminate(true);
        }

        mProgressDialog.show();
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so both callback
     * branches can call it unconditionally.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Back, from the system key or from button_back, ends on a new MainActivity. The default
     * handling runs first, then MainActivity is started and this activity is finished.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        startActivity(new Intent(HorarioActivity.this, MainActivity.class));
        finish();
    }
}
