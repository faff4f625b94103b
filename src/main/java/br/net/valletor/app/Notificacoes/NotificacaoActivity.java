/*
 * Fetches the signed-in user's notifications from the server and shows them in a vertical list.
 * onCreate binds the views, installs an empty adapter and starts the request. The success callback
 * then fills the shared list, sets the total label, switches the placeholder and footer
 * visibility, hides the spinner and hands the list to the adapter. Failure hides the spinner and
 * shows a toast. Back returns to MainActivity.
 */
package br.net.valletor.app.Notificacoes;

import android.app.Activity;
import android.app.ProgressDialog;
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
import android.widget.Toast;

import br.net.valletor.app.R;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.main.MainActivity;
import br.net.valletor.app.models.NotificacaoModel;
import br.net.valletor.app.models.NotificacaoResponse;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class NotificacaoActivity extends AppCompatActivity{

    String TAG = "NotificacaoActivity";

    @BindView(R.id.txtTotalNotificacao)
    TextView txtTotalNotificacao;
    @BindView(R.id.rv_suporte_chamado)
    RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    ProgressDialog dialog;
    /**
     * Entries are only ever appended in this class, never cleared; the adapter receives this same
     * list object.
     */
    private List<NotificacaoResponse> mNotificacaoList;
    private NotificacaoAdapter mNotificacaosAdapter;
    @BindView(R.id.progressBar3)
    ProgressBar progress;
    @BindView(R.id.placeHolderSuporte)
    ImageView placeHolder;
    @BindView(R.id.textRodape)
    TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notificacao);
        ButterKnife.bind(this);
        // Created before getNotifications runs, because the success callback adds straight into
        // it.
        mNotificacaoList = new ArrayList<>();

        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mNotificacaosAdapter = new NotificacaoAdapter(this);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mNotificacaosAdapter);
        // The placeholder stays hidden while loading; after a successful load with no entries it
        // stays invisible and only the footer text is shown.
        placeHolder.setVisibility(View.INVISIBLE);

        // Called last, because the callbacks touch the bound views and the adapter set up above.
        getNotifications();
    }

    void getNotifications () {
        // The callbacks are delivered on the main thread, so they can update views directly.
        NotificacaoService.getNotification(SharedPreferenceHelper.getToken(this), new NotificacaoService.CallbackNotificacao() {
            @Override
            public void sucesso(NotificacaoModel notificacao) {
                Log.d(TAG, "IdCliente: " + notificacao.getIdCliente());
                Log.d(TAG, "Notificacao: " + notificacao.getNotificacao());
                List<NotificacaoResponse> notificacaoResponseList = notificacao.getNotificacao();
                // A null list counts as zero: null gives "Total: 0", and three entries give
                // "Total: 3".
                int nTotal = 0;
                if (notificacaoResponseList != null) {
                    nTotal = notificacaoResponseList.size();
                }
                txtTotalNotificacao.setText("Total: " + nTotal);
                if (notificacaoResponseList != null) {
                    for (NotificacaoResponse ntf : notificacaoResponseList) {
                        mNotificacaoList.add(ntf);
                        Log.d(TAG, ""+ ntf.getTitle());
                    }
                }
                // The check uses the accumulated list, not just this response.
                if (!mNotificacaoList.isEmpty()) {
                    placeHolder.setVisibility(View.GONE);
                    text.setVisibility(View.GONE);
                } else {
                    text.setVisibility(View.VISIBLE);
                }
                progress.setVisibility(View.GONE);
                mNotificacaosAdapter.setList(mNotificacaoList);
            }

            @Override
            public void falha(String msg) {
                // The list and the total label keep whatever they showed before.
                progress.setVisibility(View.GONE);
                Toast.makeText(NotificacaoActivity.this, "Ops, aconteceu um erro inesperado", Toast.LENGTH_SHORT).show();
            }
        });
    }

    void Notificacoes () {

    }

    /**
     * Runs the normal back handling, then explicitly starts MainActivity and finishes this screen.
     */
    @OnClick (R.id.button_back) void onClickBack () {
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public boolean verificaConexao() {
        boolean conectado;
        ConnectivityManager conectivtyManager = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        // Returns true only when an active network exists, is available and is connected; a null
        // active network gives false.
        if (conectivtyManager.getActiveNetworkInfo() != null && conectivtyManager.getActiveNetworkInfo().isAvailable() && conectivtyManager.getActiveNetworkInfo().isConnected()) {
            conectado = true;
        } else {
            conectado = false;
        }
        return conectado;
    }

}
