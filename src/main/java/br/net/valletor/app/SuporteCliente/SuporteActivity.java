/*
 * Shows the signed-in user's support tickets in a vertical list and routes to the technical or
 * financial support screens. On creation it binds views, attaches an empty adapter, hides the
 * empty-state image and footer text, and requests tickets with the stored token. The success
 * callback fills a list held by the activity and hands it to the adapter. Each entry point first
 * checks for an active network and otherwise shows an error dialog carrying a code. Both back
 * paths end by starting MainActivity.
 */
package br.net.valletor.app.SuporteCliente;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.net.valletor.app.R;
import br.net.valletor.app.SuporteCliente.Adapters.ChamadoAdapter;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.main.MainActivity;
import br.net.valletor.app.models.Chamado;
import br.net.valletor.app.models.Conexoes;
import br.net.valletor.app.utils.Alert;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class SuporteActivity extends AppCompatActivity {

    private static final String TAG = "SuporteActivity";
    /**
     * Accumulates tickets across success callbacks and is never cleared, so each call to chamados
     * appends to what is already there.
     */
    private List<Chamado> mChamadoList;
    private ChamadoAdapter mChamadosAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    @BindView(R.id.rv_suporte_chamado) RecyclerView mRecyclerView;
    @BindView(R.id.placeHolderSuporte) ImageView placeHolder;
    @BindView(R.id.progressBar3) ProgressBar progress;
    @BindView(R.id.textRodape) TextView text;
    ProgressDialog dialog;
    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suporte);
        ButterKnife.bind(this);

        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout of itself when the list changes.
        mRecyclerView.setHasFixedSize(true);

        mChamadosAdapter = new ChamadoAdapter(this);

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mChamadosAdapter);

        mChamadoList = new ArrayList<>();
        // INVISIBLE keeps both out of sight while loading, so the empty-state message does not
        // appear before the result arrives.
        placeHolder.setVisibility(View.INVISIBLE);
        text.setVisibility(View.INVISIBLE);

        chamados();
    }

    /**
     * On success the progress bar is hidden; on failure or with no network only the error dialog
     * is shown and the progress bar stays as it was.
     */
    void chamados() {
        if(verificaConexao()) {
            Suporte.buscaChamados(SharedPreferenceHelper.getToken(this), new Suporte.CallbackSuporteChamado() {
                @Override
                public void sucesso(List<Chamado> chamados) {
                    for (Chamado chamado : chamados) {
                        mChamadoList.add(chamado);
                        Log.d("Chamado", chamado.getFinalizado());
                    }

                    // An empty result shows the placeholder and footer; otherwise they become GONE
                    // so the list takes their space.
                    if (!mChamadoList.isEmpty()) {
                        placeHolder.setVisibility(View.GONE);
                        text.setVisibility(View.GONE);
                    } else {

                        placeHolder.setVisibility(View.VISIBLE);
                        text.setVisibility(View.VISIBLE);
                    }

                    mChamadosAdapter.setList(mChamadoList);

                    progress.setVisibility(View.GONE);
                }

                @Override
                public void falha(String msg) {
                    Log.d(TAG, "falha: "+msg);
                    dialogError("Ops, aconteceu um erro inesperado. Não foi possível mostrar os chamados. Código: APP-SSA002");
                }
            });
        } else {
            dialogError("Você não esta conectado a internet. Tente novamente mais tarde. Código: APP-SSA001");
        }
    }

    @OnClick(R.id.card_suporte_tecnico)
    void onClickCardSuporteTecnico() {

        // The stored user's connections pick the route: two or more go to ConexoesActivity to
        // choose one, exactly one goes straight to CheckProblemaTecnicoActivity, and null or empty
        // gives error APP-SSA003.
        Conexoes conexoes = SharedPreferenceHelper.getUser(this).getConexoes();

        if (verificaConexao()) {

            if(conexoes != null && conexoes.getConexoes() != null && conexoes.getConexoes().size() > 0) {

                if(conexoes.getConexoes().size() > 1) {
                    Intent intent = new Intent(this, ConexoesActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, CheckProblemaTecnicoActivity.class);
                    startActivity(intent);
                }
            } else {
                dialogError("Erro na busca de sua conexão. Tente novamente mais tarde. Código: APP-SSA003");
            }
        } else {
            dialogError("Você não esta conectado a internet. Tente novamente mais tarde. Código: APP-SSA001");
        }
    }

    @OnClick(R.id.card_suporte_financeiro)
    void onClickCardSuporteFinanceiro() {

        if (verificaConexao()) {
            Intent intent = new Intent(this, SuporteFinanceiroActivity.class);
            startActivity(intent);
        } else {
            dialogError("Você não esta conectado a internet. Tente novamente mais tarde. Código: APP-SSA001");
        }
    }

    @OnClick(R.id.button_back)
    void onClickBack() {
        // onBackPressed here is the override below, so this also starts MainActivity before finish
        // runs.
        onBackPressed();
        finish();
    }

    /**
     * True only when an active network exists and reports both available and connected; with no
     * active network the null check short-circuits before the other two calls.
     */
    public boolean verificaConexao() {
        boolean conectado;
        ConnectivityManager conectivtyManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conectivtyManager.getActiveNetworkInfo() != null
                && conectivtyManager.getActiveNetworkInfo().isAvailable()
                && conectivtyManager.getActiveNetworkInfo().isConnected()) {
            conectado = true;
        } else {
            conectado = false;
        }
        return conectado;
    }

    /**
     * Uses the context field, which holds this activity.
     */
    void dialogSuccess(String message) {
        Alert.alertSuccess(message, context, SuporteActivity.class).show();
    }

    /**
     * Every error in this screen passes through here with the title "Aviso" and MainActivity as
     * the class handed to Alert.
     */
    void dialogError(String message) {
        Alert.alertError("Aviso", message, this, MainActivity.class).show();
    }

    /**
     * Runs the default back behaviour first, then starts MainActivity, so leaving this screen
     * lands on the main screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
    }
}
