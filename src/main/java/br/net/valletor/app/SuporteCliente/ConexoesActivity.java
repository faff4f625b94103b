/*
 * Lists the stored user's connections and starts the check for the one tapped. A tap highlights
 * that row and opens CheckProblemaTecnicoActivity with the row's index under "rede" as a string.
 * When this screen resumes, the last tapped row gets its normal frame and icon back. The list
 * comes straight from SharedPreferenceHelper, so loading is synchronous.
 */
package br.net.valletor.app.SuporteCliente;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.net.valletor.app.R;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.models.Conexao;
import br.net.valletor.app.upgradeInternet.ConexoesAdapter;
import br.net.valletor.app.utils.Alert;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class ConexoesActivity extends AppCompatActivity {

    Context context = this;

    @BindView(R.id.txtEscolhaConexao)
    TextView txtEscolhaConexao;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private ConexoesAdapter mConexaoAdapter;
    private ProgressDialog mDialog;
    private List<Conexao> mConexaoList;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Last tapped row view, kept so onResume can undo its highlight.
     */
    View viewClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conexoes);

        ButterKnife.bind(this);

        txtEscolhaConexao.setText("Escolha uma de suas conexões para verificar.");

        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        // Tells the RecyclerView its own size does not depend on the adapter's content.
        mRecyclerView.setHasFixedSize(true);
        mConexaoAdapter = new ConexoesAdapter(this);

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mConexaoAdapter);
        mDialog = new ProgressDialog(this);

        // Must run after mDialog and the adapter are created, since it uses both.
        initListConexoes();

        mConexaoAdapter.setOnClickListener(new ConexoesAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(View view, int position) {
                viewClass = view;
                view.findViewById(R.id.frameLayoutConexao).setBackgroundResource(R.drawable.quadro_conexao_click);
                ((ImageView)view.findViewById(R.id.fogueteConexao)).setImageResource(R.drawable.foguete);

                Bundle bundle = new Bundle();
                // Sent as a string because CheckProblemaTecnicoActivity reads it with getString
                // and parseInt; e.g. the third row sends "2".
                bundle.putString("rede", position + "");
                Intent enviarRede = new Intent(ConexoesActivity.this, CheckProblemaTecnicoActivity.class);

                enviarRede.putExtras(bundle);

                startActivity(enviarRede);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (viewClass != null) {
            viewClass.findViewById(R.id.frameLayoutConexao).setBackgroundResource(R.drawable.quadro_conexao);
            ((ImageView)viewClass.findViewById(R.id.fogueteConexao)).setImageResource(R.drawable.upspeed);
        }
    }

    private void initListConexoes() {
        // Shown and dismissed within this one call, as the list is read synchronously from stored
        // preferences.
        mDialog.setMessage("Carregando...");
        mDialog.show();
        List<Conexao> conexao = SharedPreferenceHelper.getUser(this).getConexoes().getConexoes();

        for (Conexao con : conexao) {
            Log.d("conId", "" + con.getCodconexao());
        }

        mConexaoAdapter.setList(conexao);
        mConexaoList = conexao;
        mDialog.dismiss();
    }

    /**
     * Both alerts pass SuporteActivity.class to Alert; the error alert also passes the label
     * "Aviso: APP-SCA001".
     */
    void dialogSuccess(String message) {
        Alert.alertSuccess(message, context, SuporteActivity.class).show();
    }

    void dialogError(String message) {
        Alert.alertError("Aviso: APP-SCA001", message, context, SuporteActivity.class).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still showing so it is not left attached to a destroyed activity.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @OnClick(R.id.button_back)
    void onClickBack() {
        if (!isFinishing()) {
            onBackPressed();
        }
    }

}
