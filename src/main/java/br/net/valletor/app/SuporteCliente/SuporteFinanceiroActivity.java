/*
 * Shows the financial support conversation and lets the customer open a ticket from it. onCreate
 * binds the views and wires a MensagemChatAdapter to the RecyclerView, its layout manager and the
 * hidden message form. It then asks Suporte for the message trees, and the one titled "Financeiro"
 * becomes the adapter's only item. Sending echoes the typed text into the adapter, calls
 * Suporte.abrirChamado with the adapter's last tree id and reports the outcome through Alert.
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

public class SuporteFinanceiroActivity extends AppCompatActivity {

    private static final String TAG = "SuporteFinanceiro";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.form)
    LinearLayout form;
    @BindView(R.id.messageEditText)
    EditText mensagem;
    @BindView(R.id.sendMessageButton)
    ImageView sendButton;
    private RecyclerView.LayoutManager mLayoutManager;
    private MensagemChatAdapter mMensagemChatAdapter;
    ArvoreMensagens arvMensagensFinanceiro;
    Usuario usuario;
    AlertDialog.Builder builder;
    Context context = this;
    private int idUltimaArvore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suporte_financeiro);
        // Must follow setContentView, because the @BindView fields are looked up in the inflated
        // layout and every view call below relies on them.
        ButterKnife.bind(this);

        //Esconde formulário de mensagens
        form.setVisibility(View.GONE);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setHasFixedSize(true);

        // specify an adapter
        mMensagemChatAdapter = new MensagemChatAdapter(this);
        // The adapter is handed the layout manager, the RecyclerView and the form hidden above, so
        // any later showing of the form is up to the adapter; setTecnico(false) marks this as the
        // financial variant.
        mMensagemChatAdapter.setLinearLayoutManager(mLayoutManager);
        mMensagemChatAdapter.setRecyclerView(mRecyclerView);
        mMensagemChatAdapter.setTecnico(false);
        mMensagemChatAdapter.setLinearLayout(form);

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mMensagemChatAdapter);

        // Runs last so the adapter is already attached when sucesso fills it.
        buscaArvoresMensagens();
    }

    /**
     * Loads all support trees and shows only the one titled "Financeiro". If no tree has that
     * title, arvMensagensFinanceiro stays null and getFilhos() throws; a tree with a null title
     * also throws in equals. The subscriber hands either exception to falha, which shows the
     * APP-SFA001 alert.
     */
    void buscaArvoresMensagens() {
        String token = SharedPreferenceHelper.getToken(SuporteFinanceiroActivity.this);
        Suporte.mensagensSuporte(token, new Suporte.CallbackSuporte() {
            @Override
            public void sucesso(List<ArvoreMensagens> arvoresResponse) {
                // The last tree with the title wins. The field is never reset, so a later load
                // with no match keeps the earlier tree.
                for (ArvoreMensagens arv : arvoresResponse) {
                    if (arv.getTitulo().equals("Financeiro"))
                        arvMensagensFinanceiro = arv;
                    Log.d("TEste", arv.getTitulo());
                }
                List<ArvoreMensagens> arvores = new ArrayList<>();
                // A match with null children is skipped, and the adapter's list stays unchanged.
                if( arvMensagensFinanceiro.getFilhos() != null) {
                    arvores.add(arvMensagensFinanceiro);
                    mMensagemChatAdapter.setList(arvores);

                    // Setting the adapter again makes the RecyclerView rebind from the new list.
                    mRecyclerView.setAdapter(mMensagemChatAdapter);
                }
            }

            @Override
            public void falha(String msg) {
                Log.d(TAG, "mensagensSuporte -> " + msg);
                dialogError("Houve um problema ao carregar dados. Tente novamente mais tarde. Código: APP-SFA001");
            }
        });
    }

    @OnClick(R.id.sendMessageButton)
    void onClickEnviarMensagem() {
        // Only empty input is ignored; text made of spaces alone is still sent.
        if (!mensagem.getText().toString().equals("")) {
            String descricao = mensagem.getText().toString();
            // The local echo has id -1, no title and no children. It is added before the request,
            // so it stays in the list even if sending fails.
            ArvoreMensagens novaMensagem = new ArvoreMensagens();
            novaMensagem.setFilhos(null);
            novaMensagem.setTexto(descricao);
            novaMensagem.setTitulo(null);
            novaMensagem.setId(-1);
            mMensagemChatAdapter.addItem(novaMensagem);

            // The ticket is tied to whatever tree id the adapter reports through getIdUltimaArvore
            // at the moment of sending.
            Suporte.abrirChamado(SharedPreferenceHelper.getToken(this), mMensagemChatAdapter.getIdUltimaArvore(), descricao, new Suporte.CallbackSuporteAbrirChamado() {
                @Override
                public void sucesso(UserResponse userResponse) {
                    // Only status 1 clears the input and shows the server's message with
                    // APP-SFA003; any other status gives no feedback and keeps the typed text.
                    if (userResponse.getStatus() == 1) {
                        mensagem.setText("");
                        dialogSuccess(userResponse.getMensagem() + " Código: APP-SFA003");
                    }
                }

                @Override
                public void falha(String msg) {
                    Log.d(TAG, "abrirChamado -> " + msg);
                    dialogError("Houve um problema ao enviar a mensagem. Tente novamente mais tarde. Código: APP-SFA002");
                }
            });
        }
    }

    /**
     * Both dialog helpers pass this activity and SuporteActivity.class to Alert and show the
     * dialog at once.
     */
    void dialogSuccess(String message) {
        Alert.alertSuccess(message, context, SuporteActivity.class).show();
    }

    void dialogError(String message) {
        Alert.alertError("Aviso", message, context, SuporteActivity.class).show();
    }

    @OnClick(R.id.button_back)
    void onClickBack() {
        if (!isFinishing()) {
            Intent intent = new Intent(this, SuporteActivity.class);
            // With CLEAR_TOP, an existing SuporteActivity in the task is brought forward, and the
            // activities above it, this one included, are finished.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
}
