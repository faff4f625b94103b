/*
 * Shows the technical support conversation and opens tickets from it, like the financial screen
 * but with the adapter flagged as technical. The Suporte reply is filtered to the tree titled
 * "Técnico", which becomes the adapter's only item. When sending, the typed text is echoed into
 * the adapter first. Readings passed in the launching intent's extras are then appended to the
 * description that goes to Suporte.abrirChamado, together with the adapter's last tree id.
 */
package br.net.valletor.app.SuporteCliente;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.net.valletor.app.R;
import br.net.valletor.app.SuporteCliente.Adapters.MensagemChatAdapter;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.models.ArvoreMensagens;
import br.net.valletor.app.models.UserResponse;
import br.net.valletor.app.models.Usuario;
import br.net.valletor.app.utils.Alert;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class SuporteTecnicoActivity extends AppCompatActivity {

    private static final int REQUEST_CODE = 1234;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.form)
    LinearLayout form;
    @BindView(R.id.messageEditText)
    EditText mensagem;
    @BindView(R.id.sendMessageButton)
    ImageView sendButton;
    private static final String TAG = "SuporteTecnico";
    private RecyclerView.LayoutManager mLayoutManager;
    ArvoreMensagens arvMensagensTecnico;
    Usuario usuario;
    AlertDialog.Builder builder;
    Context context = this;
    private MensagemChatAdapter mMensagemChatAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suporte_tecnico);
        // Binding has to follow setContentView, because the fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        //Esconde formulário de mensagens
        form.setVisibility(View.GONE);

        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setHasFixedSize(true);

        mMensagemChatAdapter = new MensagemChatAdapter(this);
        mMensagemChatAdapter.setLinearLayoutManager(mLayoutManager);
        // The adapter gets the form hidden just above, plus the layout manager and RecyclerView;
        // setTecnico(true) is what marks this screen as technical.
        mMensagemChatAdapter.setLinearLayout(form);
        mMensagemChatAdapter.setRecyclerView(mRecyclerView);
        mMensagemChatAdapter.setTecnico(true);

        // specify an adapter
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mMensagemChatAdapter);
        // Called after the adapter is attached, so the reply can fill it.
        buscaArvoresMensagens();
    }

    /**
     * Same as the financial screen but matches the title "Técnico". A missing match still throws,
     * which the subscriber hands to falha and its APP-STA001 alert.
     */
    void buscaArvoresMensagens() {
        String token = SharedPreferenceHelper.getToken(SuporteTecnicoActivity.this);
        Suporte.mensagensSuporte(token, new Suporte.CallbackSuporte() {
            @Override
            public void sucesso(List<ArvoreMensagens> arvoresResponse) {
                // The last tree titled "Técnico" wins, and a match from an earlier load is kept if
                // none comes back.
                for (ArvoreMensagens arv : arvoresResponse) {
                    if (arv.getTitulo().equals("Técnico"))
                        arvMensagensTecnico = arv;
                }
                List<ArvoreMensagens> arvores = new ArrayList<>();
                // A match without children leaves the list as it was; otherwise setList alone
                // updates the adapter that is already attached.
                if( arvMensagensTecnico.getFilhos() != null ) {
                    arvores.add(arvMensagensTecnico);
                    mMensagemChatAdapter.setList(arvores);
                }

            }

            @Override
            public void falha(String msg) {
                Log.d("SuporteTecnicoActivity", "mensagensSuporte -> " + msg);
                dialogError("Houve um problema ao carregar os dados. Tente novamente mais tarde. Código: APP-STA001");
            }
        });
    }

    @OnClick(R.id.sendMessageButton)
    void onClickEnviarMensagem() {
        // Only an empty field is skipped; spaces alone still count as a message.
        if (!mensagem.getText().toString().equals("")) {
            String descricao = mensagem.getText().toString();
            ArvoreMensagens novaMensagem = new ArvoreMensagens();
            novaMensagem.setFilhos(null);
            novaMensagem.setTexto(descricao);
            novaMensagem.setTitulo(null);
            novaMensagem.setId(-1);
            // The echo is added before the readings are appended, so the list shows only the typed
            // text while the ticket carries the full description.
            mMensagemChatAdapter.addItem(novaMensagem);

            // Extras come from the intent that started this screen; with none, the typed text is
            // sent as is.
            Bundle bundle = getIntent().getExtras();

            if (bundle != null && !bundle.isEmpty()) {
                // A missing key gives null, which the concatenation below writes as the text
                // "null".
                String temp = bundle.getString("temperatura");
                String tensao = bundle.getString("tensao");
                String p_recebida = bundle.getString("p_recebida");
                String p_transmissao = bundle.getString("p_transmissao");
                String c_transmissao = bundle.getString("c_transmissao");

                // For example, "Sem sinal" with temperatura "45" and tensao "12" becomes "Sem
                // sinal\n\nTemperatura:45\nTensão:12", followed by transmitted power, received
                // power and transmitted current, an order that differs from the order they are
                // read.
                descricao += "\n\nTemperatura:" + temp;
                descricao += "\nTensão:" + tensao;
                descricao += "\nPotencia transmissao:" + p_transmissao;
                descricao += "\nPotencia recebida:" + p_recebida;
                descricao += "\nCorrente transmissao:" + c_transmissao;
            }
            Suporte.abrirChamado(SharedPreferenceHelper.getToken(this), mMensagemChatAdapter.getIdUltimaArvore(), descricao, new Suporte.CallbackSuporteAbrirChamado() {
                @Override
                public void sucesso(UserResponse userResponse) {
                    // Status 1 clears the field and shows a fixed message with APP-STA002 rather
                    // than the server's text; other statuses show nothing.
                    if (userResponse.getStatus() == 1) {
                        mensagem.setText("");
                        dialogSuccess("Sua solicitação foi enviada com sucesso. Em breve retornaremos seu protocolo. Código: APP-STA002");
                    }
                }

                @Override
                public void falha(String msg) {
                    Log.d("SuporteTecnicoActivity", "AbrirChamado -> " + msg);
                    dialogError("Houve um problema ao enviar a mensagem. Tente novamente mais tarde. Código: APP-STA003");
                }
            });
        }
    }

    /**
     * Both dialogs go through Alert with this activity and SuporteActivity.class and are shown at
     * once.
     */
    void dialogSuccess(String message) {
        Alert.alertSuccess(message, context, SuporteActivity.class).show();
    }

    void dialogError(String message) {
        Alert.alertError("Aviso", message, context, SuporteActivity.class).show();
    }

    @OnClick(R.id.button_back)
    void onClickBack() {
        // No navigation happens once the activity is finishing.
        if (!isFinishing()) {
            Intent intent = new Intent(this, SuporteActivity.class);
            // With CLEAR_TOP, an existing SuporteActivity in the task is brought forward, and the
            // activities above it, this one included, are finished.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
}
