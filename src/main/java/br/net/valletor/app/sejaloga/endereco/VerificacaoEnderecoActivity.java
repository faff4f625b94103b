/*
 * Walks a user from a CEP to a caixa and checks whether that caixa has availability. A complete
 * CEP asks VerificacaoEndereco for the state, city and bairros; a chosen bairro loads its
 * logradouros, a chosen logradouro loads its numeros, and a numero resolves either to one address
 * record or to blocos whose apartamento records load per bloco. Each step fills a lookup map or
 * record list that the next step reads, and editing an earlier field clears the later ones.
 * Verificar matches the typed numero or apartamento to a caixa, saves usuario and asks how many
 * places that caixa has, while the map follows the geocoded CEP.
 */
package br.net.valletor.app.sejaloga.endereco;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.net.valletor.app.CloseActivity;
import br.net.valletor.app.MyRxBus;
import br.net.valletor.app.R;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.main.MainActivity;
import br.net.valletor.app.models.Usuario;
import br.net.valletor.app.models.endereco.Bairro;
import br.net.valletor.app.models.endereco.DetalhesEndereco;
import br.net.valletor.app.models.endereco.Disponibilidade;
import br.net.valletor.app.models.endereco.Endereco;
import br.net.valletor.app.models.endereco.Logradouro;
import br.net.valletor.app.models.endereco.detelhesBlocosLogradouro;
import br.net.valletor.app.sejaloga.planos.PlanosDisponiveisActivity;
import br.net.valletor.app.utils.Mask;
import br.net.valletor.app.utils.Util;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Also the map callback: getMapAsync in onCreate hands the map to onMapReady, and it is kept for
 * the geocoding done after a CEP lookup.
 */
public class VerificacaoEnderecoActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Behaviour of the address sheet; its state is only changed through mBottomSheetState so that
     * a drag can be undone.
     */
    private BottomSheetBehavior mBottomSheetBehavior;

    @BindView(R.id.edit_cidade)
    EditText mEditCidade;

    @BindView(R.id.edit_numero)
    EditText mEditNumero;

    @BindView(R.id.edit_text_cep)
    EditText editTextCep;

    @BindView(R.id.linear_layout_bottom_sheet)
    LinearLayout mLayoutBottomSheet;
    @BindView(R.id.textInfoCep)
    TextView mTextInfoCep;
    @BindView(R.id.text_input_logradouro)
    TextInputLayout textInputLayoutLogradouro;
    @BindView(R.id.text_input_bairro)
    TextInputLayout textInputLayoutBairro;
    @BindView(R.id.text_input_numero)
    TextInputLayout textInputLayoutNumero;
    @BindView(R.id.autoCompleteBairro)
    AutoCompleteTextView autoCompleteBairro;
    @BindView(R.id.autoCompleteLogradouro)
    AutoCompleteTextView autoCompleteLogradouro;
    @BindView(R.id.autoCompleteNumero)
    AutoCompleteTextView autoCompleteNumero;
    @BindView(R.id.button_verificar)
    Button btnVerificar;
    @BindView(R.id.spinnerBloco)
    AppCompatSpinner spinnerBloco;
    @BindView(R.id.rlBloco)
    RelativeLayout visiblidadeBloco;
    @BindView(R.id.edit_numeroInput)
    TextInputLayout visiblidadeNumeroApartamento;
    @BindView(R.id.NSeiCep)
    TextView NseiCEP;

    /**
     * Null until onMapReady runs; getLatLng does nothing while it is null, so a CEP answered
     * before the map is ready moves no marker.
     */
    private GoogleMap mMap;
    /**
     * Built from a CEP answer whose status is 1; checkBairro later replaces its logradouros with
     * those of the chosen bairro.
     */
    Endereco responseEndereco;
    /**
     * Target state of the sheet: collapsed at start, expanded once nine CEP characters are typed,
     * and restored whenever a drag begins.
     */
    private int mBottomSheetState;
    /**
     * Lower-cased bairro name to its code, filled from the CEP answer; checkBairro looks typed or
     * picked names up here, so matching ignores case.
     */
    HashMap<String, Integer> bairros;
    /**
     * Lower-cased logradouro name to its code for the current bairro, rebuilt on each successful
     * logradouro lookup.
     */
    HashMap<String, Integer> logradouros;
    /**
     * Lower-cased numeros of the current logradouro, each stored as both key and value, so it
     * works as a set for checkNumero and checkDadosEnviar.
     */
    HashMap<String, String> numerosLogradouros;
    /**
     * Address records that Verificar searches for a caixa. Null means the typed numero has not
     * been resolved yet, which makes Verificar run checkDadosEnviar first; a numero without blocos
     * leaves one record, a bloco leaves its apartamento records.
     */
    List<DetalhesEndereco> ruasLogradouro;
    private Subscription mSubscriptionPickPhone, mSubscriptionFinish, mSubscriptionMapa;
    /**
     * True after the typed bairro matched a known code.
     */
    boolean FLAG_BAIRRO = false;
    /**
     * True while the logradouro text matches a known code; resetaCampos reads it to decide whether
     * the numero field stays enabled.
     */
    boolean FLAG_LOGRADOURO = false;
    /**
     * True when the chosen numero has blocos, so Verificar matches the typed apartamento instead
     * of the numero.
     */
    boolean FLAG_APARTAMENTO = false;
    /**
     * Shared success dialog whose OK button opens MainActivity; it is passed to the unavailability
     * dialogs.
     */
    AlertDialog.Builder builder;
    AlertDialog.Builder aviso;

    /**
     * Loaded from shared preferences and filled step by step (CEP, state, city, bairro,
     * logradouro, numero, bloco, apartamento, caixa); Verificar writes it back before asking about
     * availability.
     */
    Usuario usuario;
    /**
     * Created on first use by showProgressDialog and reused by every later lookup.
     */
    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The user and the bus subscription are set up before super.onCreate; any CloseActivity
        // posted on the shared bus finishes this screen, and onDestroy releases the subscription.
        usuario = SharedPreferenceHelper.getUser(this);
        mSubscriptionFinish = MyRxBus.getInstance().getEvents().subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event instanceof CloseActivity)
                    finish();
            }
        });

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verificacao_endereco);

        // Map setup is asynchronous; onMapReady receives the map later.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        // Binding must follow setContentView, and every view field used below depends on it.
        ButterKnife.bind(this);

        // The "don't know my CEP" link opens the Correios CEP search page in a browser.
        NseiCEP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "http://www.buscacep.correios.com.br/sistemas/buscacep/"));
                startActivity(intent);
            }
        });


        // The mask formats input as five digits, a dash and three digits, so a complete CEP is
        // nine characters long; onTextChanged waits for that length.
        editTextCep.addTextChangedListener(new Mask("#####-###", editTextCep));

        // The sheet starts collapsed and becomes expanded only once a full CEP is entered.
        mBottomSheetState = BottomSheetBehavior.STATE_COLLAPSED;
        mBottomSheetBehavior = BottomSheetBehavior.from(mLayoutBottomSheet);
        mBottomSheetBehavior.setState(mBottomSheetState);

        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // the user cannot drag the sheet; it snaps back to the chosen state
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    mBottomSheetBehavior.setState(mBottomSheetState);
                }
            }


            // Nothing reacts to intermediate slide positions.
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // Bairro, logradouro and Verificar stay disabled until the CEP and bairro lookups enable
        // them.
        autoCompleteBairro.setEnabled(false);
        autoCompleteLogradouro.setEnabled(false);
        btnVerificar.setEnabled(false);


        // A bairro picked from the suggestions is validated at once, which also starts the
        // logradouro lookup.
        autoCompleteBairro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                String bairro = parent.getAdapter().getItem(position).toString();
                checkBairro(bairro);
                Log.d("AutoCompleteBairro", "Passou");
            }
        });

        autoCompleteLogradouro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                String logradouro = parent.getAdapter().getItem(position).toString();
                checkLogradouro(logradouro);
                Log.d("AutoCompleteLogradouro", "Passou");
            }
        });

        // Android calls onTextChanged before afterTextChanged, so any edit first clears
        // FLAG_LOGRADOURO and resetaCampos then disables the numero field; only an exact,
        // case-insensitive match runs checkLogradouro again, which sets the flag and re-enables
        // numero once its numeros arrive.
        autoCompleteLogradouro.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                FLAG_LOGRADOURO = false;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                resetaCampos();
                // Uses the logradouros map built by checkBairro.
                if (logradouros.get(s.toString().toLowerCase()) != null) {
                    checkLogradouro(s.toString());
                }
            }
        });

        // Any change to the numero undoes the earlier numero result and enables Verificar, so the
        // next Verificar runs checkDadosEnviar on the new number.
        autoCompleteNumero.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("afterTextChanged", "" + autoCompleteNumero.getText().toString());
                resetaCamposNumero();
            }
        });

        // A numero picked from the suggestions clears the old error and goes straight to the bloco
        // lookup.
        autoCompleteNumero.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                Log.d("AutoCompleteNumero", "Passou");
                String numero = parent.getAdapter().getItem(position).toString();
                textInputLayoutNumero.setError(null);
                checkNumero(numero);
            }
        });

        // Focusing the logradouro field checks the current bairro text again, so a bairro typed
        // without using the list still loads its logradouros.
        autoCompleteLogradouro.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    checkBairro(autoCompleteBairro.getText().toString());
                    Log.d("FOCUSLOGRA", "Passou");
                }
            }
        });

        // Focusing the numero field checks the current logradouro text again in the same way.
        autoCompleteNumero.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    checkLogradouro(autoCompleteLogradouro.getText().toString());
                    Log.d("FOCUSNumero", "Passou");
                }
            }
        });

        // Setting a bloco adapter makes the spinner select its first item, so checkBloco runs for
        // the first bloco without any user action.
        spinnerBloco.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView adapter, View v, int position, long id) {
                checkBloco(adapter.getItemAtPosition(position).toString());
                usuario.setBloco(adapter.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        // Final so the OK button of the success dialog can use it.
        final Intent main = new Intent(this, MainActivity.class);

        builder = new AlertDialog.Builder(this);
        builder.setMessage("Seus dados foram enviados com sucesso. Quando houver disponibilidade em sua região retornaremos o mais breve possível.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        startActivity(main);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves the shared bus, which would otherwise keep this screen after it is gone, and
        // drops a map lookup still running.
        mSubscriptionFinish.unsubscribe();
        if (mSubscriptionMapa != null) mSubscriptionMapa.unsubscribe();
    }


    /**
     * Resolves a logradouro name to its code and loads that logradouro's numeros into the numero
     * field. An unknown name, or any name before a bairro has loaded logradouros, shows an error
     * and opens the unavailability dialog with CEP, city, bairro and the given name. A known name
     * records the code and name in usuario, clears any earlier apartamento, and calls
     * BuscarRuasLogradouro; an empty numero list marks the logradouro unavailable.
     */
    public void checkLogradouro(String logra) {
        Integer codLogradouro = null;
        if (logradouros != null) {
            codLogradouro = logradouros.get(logra.toLowerCase());
        }
        if (codLogradouro == null) {
            autoCompleteLogradouro.requestFocus();
            textInputLayoutLogradouro.setError("Logradouro indisponível");
            mEditNumero.setEnabled(false);
            FLAG_LOGRADOURO = false;
            btnVerificar.setEnabled(false);

            // Message lines are "CEP: ", "Cidade: ", "Bairro: " and "Logradouro: ", in that order.
            final String mensagemEnvio = "CEP: " + editTextCep.getText().toString() +
                    "\nCidade: " + mEditCidade.getText().toString() +
                    "\nBairro: " + textInputLayoutBairro.getEditText().getText().toString() +
                    "\nLogradouro: " + logra;

            Dialog mDialog = DialogSemDisponibilidadeEndereco.getInstance(this, mensagemEnvio, builder);
            mDialog.show();
        } else {
            // Set before the network reply so resetaCampos keeps the numero field enabled while
            // numeros load.
            FLAG_LOGRADOURO = true;

            FLAG_APARTAMENTO = false;
            usuario.setNumeroApartamento(null);
            usuario.setCodlogradouro(codLogradouro);
            usuario.setLogradouro(logra);
            VerificacaoEndereco.BuscarRuasLogradouro(usuario.getCodlogradouro(), new VerificacaoEndereco.CallbackDetalhesBlocos() {
                @Override
                public void sucesso(detelhesBlocosLogradouro detalhesEndereco) {
                    if (detalhesEndereco.getNumeros() != null && !detalhesEndereco.getNumeros().isEmpty()) {
                        autoCompleteNumero.setAdapter(detalhesEndereco.getNumerosAdapter(VerificacaoEnderecoActivity.this));
                        // Rebuilt for each logradouro, so numeros of a previous street are never
                        // accepted.
                        numerosLogradouros = new HashMap<>();
                        for (String s : detalhesEndereco.getNumeros()) {
                            numerosLogradouros.put(s.toLowerCase(), s.toLowerCase());

                        }
                        autoCompleteNumero.setEnabled(true);
                        autoCompleteNumero.requestFocus();
                    } else {
                        Log.d("Logradouros", "vazio");
                        autoCompleteLogradouro.requestFocus();
                        textInputLayoutLogradouro.setError("Logradouro indisponível");
                        autoCompleteNumero.setEnabled(false);
                    }
                }

                @Override
                public void falha(String msg) {
                    // A failed request only shows a toast; the numero field keeps whatever state
                    // it had.
                    Toast.makeText(VerificacaoEnderecoActivity.this, "Ops, ocorreu um erro inesperado!", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Resolves a bairro name to its code, stores both in usuario and loads the bairro's
     * logradouros for the current CEP. It expects the bairros map from the CEP lookup. A reply
     * with no logradouros marks the bairro unavailable and keeps the logradouro field disabled;
     * otherwise the logradouro suggestions and lookup map are replaced and the field is enabled
     * and focused.
     */
    public void checkBairro(String nomeBairro) {
        Integer codBairro = bairros.get(nomeBairro.toLowerCase());
        if (codBairro == null) {
            Log.d("Logradouros", "vazio");
            autoCompleteBairro.requestFocus();
            textInputLayoutBairro.setError("Bairro indisponível");
            autoCompleteLogradouro.setEnabled(false);
            FLAG_BAIRRO = false;
        } else {
            FLAG_BAIRRO = true;
            usuario.setCodbairro(codBairro);
            usuario.setBairro(nomeBairro);
            VerificacaoEndereco.BuscarLogradouros(usuario.getCep(), usuario.getCodbairro(), new VerificacaoEndereco.CallbackVericacaoLogradouros() {
                @Override
                public void sucesso(Endereco endereco) {
                    // The reply's logradouros overwrite the ones from the CEP answer before the
                    // emptiness check.
                    responseEndereco.setLogradouros(endereco.getLogradouros());
                    if (responseEndereco.logradouros == null || responseEndereco.logradouros.size() <= 0) {
                        autoCompleteBairro.requestFocus();
                        textInputLayoutBairro.setError("Bairro indisponível");
                        autoCompleteLogradouro.setEnabled(false);
                    } else {
                        textInputLayoutBairro.setError(null);

                        responseEndereco.setLogradouros(endereco.getLogradouros());
                        autoCompleteLogradouro.setAdapter(endereco.getLogradouroAdapter(VerificacaoEnderecoActivity.this));

                        logradouros = new HashMap<>();
                        for (Logradouro l : responseEndereco.getLogradouros()) {
                            if (l != null) {
                                // Null entries are skipped; keys are lower-cased to match the
                                // lookups in checkLogradouro and the text watcher.
                                logradouros.put(l.logradouro.toLowerCase(), l.codlogradouro);
                            }
                        }

                        autoCompleteLogradouro.setEnabled(true);
                        autoCompleteLogradouro.requestFocus();
                    }
                }

                @Override
                public void falha(String msg) {
                    Toast.makeText(VerificacaoEnderecoActivity.this, "Ops, ocorreu um erro inesperado!", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Checks a numero picked from the suggestions against the current logradouro and, when known,
     * asks for its blocos. Nothing happens if no numeros have loaded yet. With no blocos the
     * single record from getDados becomes ruasLogradouro and Verificar is enabled; with blocos the
     * bloco spinner and apartamento field are shown and the spinner's first selection runs
     * checkBloco.
     */
    public void checkNumero(String numero) {
        if (numerosLogradouros != null) {
            String numeros = numerosLogradouros.get(numero.toLowerCase());
            if (numeros == null) {
                autoCompleteNumero.requestFocus();
                // An unknown numero is reported on the logradouro field and clears
                // FLAG_LOGRADOURO.
                textInputLayoutLogradouro.setError("Logradouro indisponível");
                mEditNumero.setEnabled(false);
                FLAG_LOGRADOURO = false;
                btnVerificar.setEnabled(false);

                final String mensagemEnvio = "CEP: " + editTextCep.getText().toString() +
                        "\nCidade: " + mEditCidade.getText().toString() +
                        "\nBairro: " + textInputLayoutBairro.getEditText().getText().toString() +
                        "\nLogradouro: " + textInputLayoutLogradouro.getEditText().getText().toString() +
                        "\nNumero: " + numero;

                Dialog mDialog = DialogSemDisponibilidadeEndereco.getInstance(this, mensagemEnvio, builder);
                mDialog.show();
            } else {
                textInputLayoutNumero.setError(null);
                // The numero is stored temporarily in the apartamento slot. It is cleared again if
                // the number has no blocos.
                usuario.setNumeroApartamento(numero);
                VerificacaoEndereco.getBlocosByLogradouro(usuario.getCodlogradouro(), numero, new VerificacaoEndereco.CallbackDetalhesBlocos() {
                    @Override
                    public void sucesso(detelhesBlocosLogradouro detalhesEndereco) {
                        // Null and empty bloco lists are handled the same way.
                        if (detalhesEndereco.getBlocos() == null || detalhesEndereco.getBlocos().isEmpty()) {
                            ruasLogradouro = new ArrayList<>();
                            ruasLogradouro.add(detalhesEndereco.getDados());
                            textInputLayoutLogradouro.setError(null);
                            btnVerificar.setEnabled(true);
                            FLAG_APARTAMENTO = false;
                            usuario.setNumeroApartamento(null);
                            visiblidadeBloco.setVisibility(View.GONE);
                            visiblidadeNumeroApartamento.setVisibility(View.GONE);
                        } else {
                            FLAG_APARTAMENTO = true;
                            visiblidadeBloco.setVisibility(View.VISIBLE);
                            visiblidadeNumeroApartamento.setVisibility(View.VISIBLE);
                            ArrayAdapter<String> adapter = detalhesEndereco.getBlocosAdapter(VerificacaoEnderecoActivity.this);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinnerBloco.setAdapter(adapter);
                            spinnerBloco.requestFocus();
                        }
                    }

                    @Override
                    public void falha(String msg) {
                        Toast.makeText(VerificacaoEnderecoActivity.this, "Ops, ocorreu um erro inesperado!", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * Loads the apartamento records for the stored logradouro, the typed numero and chosen bloco. They
     * replace ruasLogradouro, which onClickVerificar searches for the typed apartamento. A failure
     * disables Verificar, so the previous bloco's list is not searched.
     */
    public void checkBloco(String bloco) {
        usuario.setBloco(bloco);
        VerificacaoEndereco.getApartamentosByBlocos(usuario.getCodlogradouro(), autoCompleteNumero.getText().toString(), bloco, SharedPreferenceHelper.getToken(this), new VerificacaoEndereco.CallbackVericacaoDetalheEndereco() {
            @Override
            public void sucesso(List<DetalhesEndereco> endereco) {
                ruasLogradouro = endereco;
                textInputLayoutLogradouro.setError(null);
                mEditNumero.setEnabled(true);
                mEditNumero.requestFocus();
                btnVerificar.setEnabled(true);
            }

            @Override
            public void falha(String msg) {
                btnVerificar.setEnabled(false);
                Toast.makeText(VerificacaoEnderecoActivity.this, "Ops, ocorreu um erro inesperado!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Clears everything below the logradouro: bloco and apartamento views, records, error, numero
     * text and suggestions, and disables Verificar. Called on every logradouro edit, before the
     * new text is checked.
     */
    public void resetaCampos() {
        visiblidadeBloco.setVisibility(View.GONE);
        visiblidadeNumeroApartamento.setVisibility(View.GONE);
        spinnerBloco.setAdapter(null);
        ruasLogradouro = null;
        textInputLayoutLogradouro.setError(null);
        btnVerificar.setEnabled(false);
        FLAG_APARTAMENTO = false;
        // Clearing the numero text also fires the numero watcher, so resetaCamposNumero runs as
        // well.
        autoCompleteNumero.setText("");
        autoCompleteNumero.setAdapter(null);
        if (!FLAG_LOGRADOURO) {
            autoCompleteNumero.setEnabled(false);
        } else {
            autoCompleteNumero.setEnabled(true);
        }
        textInputLayoutNumero.setError(null);
    }

    /**
     * Clears the result of an earlier numero check. Verificar stays enabled because, with
     * ruasLogradouro null, pressing it resolves the typed numero through checkDadosEnviar.
     */
    public void resetaCamposNumero() {
        visiblidadeBloco.setVisibility(View.GONE);
        visiblidadeNumeroApartamento.setVisibility(View.GONE);
        mEditNumero.setText("");
        spinnerBloco.setAdapter(null);
        ruasLogradouro = null;
        FLAG_APARTAMENTO = false;
        btnVerificar.setEnabled(true);
        textInputLayoutNumero.setError(null);
    }

    /**
     * Whitespace-only text counts as empty.
     */
    private boolean isNumeroEmpty() {
        return autoCompleteNumero.getText().toString().trim().length() == 0;
    }

    private boolean isApartamentoEmpty() {
        return mEditNumero.getText().toString().trim().length() == 0;
    }

    /**
     * Three outcomes by state. An empty numero does nothing. With ruasLogradouro still null, the
     * typed numero is first resolved by checkDadosEnviar and Verificar must be pressed again.
     * Otherwise the caixa is found by exact string match, by apartamento when blocos exist or by
     * numero when they don't; for example records with apartamento "101" and "102" and typed "102"
     * take the second record's caixa, while "0102" finds nothing.
     */
    @OnClick(R.id.button_verificar)
    void onClickVerificar() {
        boolean caixaEncontrada = false;
        String caixa = null;
        if (!isNumeroEmpty()) {
            if (ruasLogradouro == null) {
                checkDadosEnviar(autoCompleteNumero.getText().toString());
            } else {
                Log.d("FalgApartmento", "" + FLAG_APARTAMENTO);
                if (FLAG_APARTAMENTO) {
                    // With blocos an apartamento is required; an empty one returns without a
                    // message.
                    if (isApartamentoEmpty()) {
                        return;
                    }
                    usuario.setNumero(autoCompleteNumero.getText().toString());
                    usuario.setNumeroApartamento(mEditNumero.getText().toString());
                    String apartamentoDigitado = mEditNumero.getText().toString();
                    for (DetalhesEndereco d : ruasLogradouro) {
                        if (d.getApartamento().equals(apartamentoDigitado)) {
                            caixa = d.getCaixa();
                            caixaEncontrada = true;
                            usuario.setCaixa(caixa);
                            break;
                        }
                    }
                } else {
                    usuario.setNumero(autoCompleteNumero.getText().toString());
                    String numeroDigitado = autoCompleteNumero.getText().toString();
                    for (DetalhesEndereco d : ruasLogradouro) {
                        if (d.numero.equals(numeroDigitado)) {
                            caixa = d.getCaixa();
                            caixaEncontrada = true;
                            usuario.setCaixa(caixa);
                            break;
                        }
                    }
                    // Without blocos, a bloco or apartamento left from an earlier address is
                    // cleared before saving.
                    usuario.setNumeroApartamento(null);
                    usuario.setBloco(null);
                }

                // usuario is saved even when no caixa matched.
                SharedPreferenceHelper.setUser(usuario, this);
                if (caixaEncontrada) {
                    showProgressDialog();
                    // A positive quantidade offers the reservation dialog, whose button opens
                    // PlanosDisponiveisActivity; zero or less shows the no-availability dialog
                    // with the full address.
                    VerificacaoEndereco.Disponibilidade(caixa, new VerificacaoEndereco.CallbackVericacaoDisponibilidade() {
                        @Override
                        public void sucesso(Disponibilidade disponibilidade) {
                            hideProgressDialog();
                            if (disponibilidade.getQuantidade() > 0) {
                                Log.d("qtd", Integer.toString(disponibilidade.getQuantidade()));

                                Dialog mDialog = DialogReserveAgora.getInstance(VerificacaoEnderecoActivity.this, Integer.toString(disponibilidade.getQuantidade()), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(VerificacaoEnderecoActivity.this,PlanosDisponiveisActivity.class));
                                    }
                                });
                                mDialog.show();

                            } else {
                                Dialog mDialog = DialogSemDisponibilidade.getInstance(VerificacaoEnderecoActivity.this, "CEP: " + editTextCep.getText().toString() +
                                        "\nCidade: " + mEditCidade.getText().toString() +
                                        "\nBairro: " + textInputLayoutBairro.getEditText().getText().toString() +
                                        "\nLogradouro: " + textInputLayoutLogradouro.getEditText().getText().toString() +
                                        "\nNumero: " + autoCompleteNumero.getText().toString(), false, builder);
                                mDialog.show();
                            }

                        }

                        @Override
                        public void falha(String msg) {
                            hideProgressDialog();
                            Log.d("VerificacaoEndereco", "Disponibilidade -> " + msg);
                            Toast.makeText(VerificacaoEnderecoActivity.this, "Houve um problemas ao carregar os dados. Tente novamente mais tarde.", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // No record matched the typed value, so the address itself is reported as
                    // unavailable.
                    Dialog mDialog = DialogSemDisponibilidadeEndereco.getInstance(this, "CEP: " + editTextCep.getText().toString() +
                            "\nCidade: " + mEditCidade.getText().toString() +
                            "\nBairro: " + textInputLayoutBairro.getEditText().getText().toString() +
                            "\nLogradouro: " + textInputLayoutLogradouro.getEditText().getText().toString() +
                            "\nNumero: " + autoCompleteNumero.getText().toString(), builder);
                    mDialog.show();
                }
            }
            Log.d("Verificar", "3");
        }
    }

    /**
     * Skipped while the activity is already finishing.
     */
    @OnClick(R.id.toolbar_button_back)
    void onClickBack() {
        if (!isFinishing())
            onBackPressed();
    }

    /**
     * Runs after each CEP edit, but only a complete masked CEP of nine characters starts the
     * lookup. The mask's dash is stripped, so "29000-000" is sent as "29000000". Shorter edits
     * leave all later fields untouched.
     */
    @OnTextChanged(value = R.id.edit_text_cep, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(Editable s) {
        if (s.length() == 9) {
            mTextInfoCep.setText("Vamos completar seu endereço para verificação.");
            mBottomSheetState = BottomSheetBehavior.STATE_EXPANDED;
            mBottomSheetBehavior.setState(mBottomSheetState);
            String CEP = s.toString().replaceAll("[^0-9]+", "");
            usuario.setCep(CEP);


            showProgressDialog();
            VerificacaoEndereco.verificarDisponibilidade(CEP, new VerificacaoEndereco.CallbackVericacaoEndereco() {
                @Override
                public void sucesso(Endereco endereco) {
                    hideProgressDialog();
                    // Status 1 means the CEP is covered; any other status disables the bairro
                    // field and shows the no-availability dialog with only the CEP.
                    if (endereco.getStatus() == 1) {
                        responseEndereco = new Endereco(endereco.status, endereco.mensagem, endereco.uf, endereco.cidade, endereco.bairros, endereco.logradouros);
                        autoCompleteBairro.setAdapter(endereco.getBairrosAdapter(VerificacaoEnderecoActivity.this));
                        usuario.setEstado(responseEndereco.getUf().getNomeestado());
                        usuario.setEstadoSigla(responseEndereco.getUf().getSiglaestado());
                        usuario.setCodestado(responseEndereco.getUf().getCodestado());
                        usuario.setCidade(responseEndereco.getCidade().getCidade());
                        usuario.setCodcidade(responseEndereco.getCidade().getCodcidade());

                        mEditCidade.setText(endereco.getCidade().getCidade() + " - " + endereco.getUf().getSiglaestado());
                        mEditCidade.setEnabled(false);
                        // Rebuilt for each CEP, so bairros of the previous CEP are not accepted.
                        bairros = new HashMap<>();

                        for (Bairro b : responseEndereco.getBairros()) {
                            bairros.put(b.bairro.toLowerCase(), b.codbairro);
                        }

                        // With exactly one bairro it is filled in, checked and locked, and focus
                        // goes to the logradouro; otherwise the user chooses.
                        if(responseEndereco.bairros != null && responseEndereco.bairros.size() == 1) {
                            autoCompleteBairro.setText(responseEndereco.bairros.get(0).getBairro());
                            checkBairro(responseEndereco.bairros.get(0).getBairro());
                            autoCompleteBairro.setEnabled(false);
                            autoCompleteLogradouro.requestFocus();
                        } else {
                            autoCompleteBairro.setEnabled(true);
                            autoCompleteBairro.requestFocus();
                        }

                        // The map is moved to the geocoded CEP digits.
                        getLatLng(mMap, usuario.getCep());
                    } else {
                        autoCompleteBairro.setEnabled(false);
                        Dialog mDialog = DialogSemDisponibilidade.getInstance(VerificacaoEnderecoActivity.this, "CEP: " + editTextCep.getText().toString(), false, builder);
                        mDialog.show();

                    }
                }

                @Override
                public void falha(String msg) {
                    hideProgressDialog();
                    Toast.makeText(VerificacaoEnderecoActivity.this, "Ops, ocorreu um erro inesperado!", Toast.LENGTH_SHORT).show();
                }
            });
            // The keyboard is hidden once the full CEP is entered, whatever the lookup returns.
            Util.removeTeclado(this);
        }
    }

    /**
     * Stores the map for later CEP lookups and starts it on the place named "vitoria".
     */
    @Override
    public void onMapReady(GoogleMap map) {
        mMap = map;

        getLatLng(map, "vitoria");
    }

    /**
     * Geocodes a free-text place and moves the map there, keeping only the first match. Existing
     * markers are cleared before the lookup starts, so after a failed or empty lookup the map has
     * no marker.
     */
    private void getLatLng(final GoogleMap map, final String endereco) {

        if (map != null) {
            map.clear();
            final Geocoder geocoder = new Geocoder(this);
            // The geocoder may wait on the network, so it runs off the main thread and the marker
            // and camera are set when it answers; a newer lookup drops one still running.
            if (mSubscriptionMapa != null) mSubscriptionMapa.unsubscribe();
            mSubscriptionMapa = Observable.fromCallable(new Callable<List<Address>>() {
                @Override
                public List<Address> call() throws IOException {
                    return geocoder.getFromLocationName(endereco, 1);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Address>>() {
                @Override
                public void call(List<Address> addresses) {
                    if (addresses != null && !addresses.isEmpty()) {
                        Address address = addresses.get(0);


                        LatLng local = new LatLng(address.getLatitude(), address.getLongitude());
                        // The marker sits on the exact result while the camera centre is moved
                        // 0.0165478 degrees of latitude south of it, then zoom 14 and a pan of 50
                        // by 20 pixels are applied.
                        LatLng localAjustado = new LatLng(address.getLatitude() - 0.0165478, address.getLongitude());
                        map.addMarker(new MarkerOptions().position(local).title(address.getLocality()));

                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(localAjustado, 14.0f));
                        map.moveCamera(CameraUpdateFactory.scrollBy(50f, 20f));

                    } else {
                        // No match only logs; the camera is not moved.
                        Log.d("info: ", "nao funcionou cep");
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Same checks as checkNumero, but called from Verificar for a typed numero and reporting an
     * unknown one on the numero field as "Número indisponível". On success Verificar is enabled
     * again, or blocos are shown, so the next press can look up the caixa.
     */
    public void checkDadosEnviar(String numero) {
        if (numerosLogradouros != null) {
            String numeros = numerosLogradouros.get(numero.toLowerCase());
            if (numeros == null) {
                autoCompleteNumero.requestFocus();
                textInputLayoutNumero.setError("Número indisponível");
                mEditNumero.setEnabled(false);
                FLAG_LOGRADOURO = false;
                btnVerificar.setEnabled(false);

                final String mensagemEnvio = "CEP: " + editTextCep.getText().toString() +
                        "\nCidade: " + mEditCidade.getText().toString() +
                        "\nBairro: " + textInputLayoutBairro.getEditText().getText().toString() +
                        "\nLogradouro: " + textInputLayoutLogradouro.getEditText().getText().toString() +
                        "\nNumero: " + numero;

                Dialog mDialog = DialogSemDisponibilidadeEndereco.getInstance(this, mensagemEnvio, builder);
                mDialog.show();
            } else {
                textInputLayoutNumero.setError(null);
                usuario.setNumeroApartamento(numero);
                VerificacaoEndereco.getBlocosByLogradouro(usuario.getCodlogradouro(), numero, new VerificacaoEndereco.CallbackDetalhesBlocos() {
                    @Override
                    public void sucesso(detelhesBlocosLogradouro detalhesEndereco) {
                        if (detalhesEndereco.getBlocos() == null || detalhesEndereco.getBlocos().isEmpty()) {
                            ruasLogradouro = new ArrayList<>();
                            ruasLogradouro.add(detalhesEndereco.getDados());
                            textInputLayoutLogradouro.setError(null);
                            btnVerificar.setEnabled(true);
                            FLAG_APARTAMENTO = false;
                            usuario.setNumeroApartamento(null);
                            visiblidadeBloco.setVisibility(View.GONE);
                            visiblidadeNumeroApartamento.setVisibility(View.GONE);
                        } else {
                            FLAG_APARTAMENTO = true;
                            visiblidadeBloco.setVisibility(View.VISIBLE);
                            visiblidadeNumeroApartamento.setVisibility(View.VISIBLE);
                            ArrayAdapter<String> adapter = detalhesEndereco.getBlocosAdapter(VerificacaoEnderecoActivity.this);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinnerBloco.setAdapter(adapter);
                            spinnerBloco.requestFocus();
                            FLAG_APARTAMENTO = true;
                        }
                    }

                    @Override
                    public void falha(String msg) {
                        Toast.makeText(VerificacaoEnderecoActivity.this, "Ops, ocorreu um erro inesperado!", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * Creates the dialog on first use and shows the same instance for every lookup.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("Verificando disponibilidade...");
            mProgressDialog.setIndeterminate(true);
        }

        mProgressDialog.show();
    }

    /**
     * Dismisses only a dialog that exists and is showing, so extra calls do nothing.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
