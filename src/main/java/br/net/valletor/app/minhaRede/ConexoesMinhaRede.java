/*
 * Lists the saved user's connections and opens MinhaRedeActivity for the tapped one, passing its
 * list position as the "rede" string extra. The list comes from preferences, not from the network.
 * Rows without an SSID are dimmed and disabled when tapped, and onResume restores the look of the
 * last tapped row after returning.
 */
package br.net.valletor.app.minhaRede;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import br.net.valletor.app.R;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.main.MainActivity;
import br.net.valletor.app.models.Conexao;
import br.net.valletor.app.upgradeInternet.ConexoesAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class ConexoesMinhaRede extends AppCompatActivity {

    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.txtEscolhaConexao) TextView txtEscolhaConexao;

    private RecyclerView.LayoutManager mLayoutManager;
    private ConexoesAdapter mConexaoAdapter;
    private List<Conexao> mConexaoList;
    private ProgressDialog mDialog;
    View viewClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conexoes);
        ButterKnife.bind(this);

        txtEscolhaConexao.setText("Escolha uma de suas conexões para configurar.");

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setHasFixedSize(true);
        mConexaoAdapter = new ConexoesAdapter(this);

        // use a linear layout manager
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mConexaoAdapter);

        mDialog = new ProgressDialog(this);
        initListConexoes();

        mConexaoAdapter.setOnClickListener(new ConexoesAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(View view, int position) {

                // The tapped row is remembered so that onResume can swap its highlighted frame and
                // rocket icon back to the normal ones.
                viewClass = view;

                // A connection with no stored SSID cannot be configured, so its row is disabled at
                // 45% opacity and a toast explains it instead of navigating.
                if (mConexaoList.get(position).getNome_ssid() == null) {
                    view.setEnabled(false);
                    view.setAlpha(0.45f);

                    Toast.makeText(ConexoesMinhaRede.this, "Conexão indisponível no momento.", Toast.LENGTH_SHORT).show();
                } else {
                    view.setAlpha(1.0f);
                    view.setEnabled(true);

                    view.findViewById(R.id.frameLayoutConexao).setBackgroundResource(R.drawable.quadro_conexao_click);
                    ((ImageView) view.findViewById(R.id.fogueteConexao)).setImageResource(R.drawable.foguete);

                    Bundle bundle = new Bundle();
                    // The position is sent as a string; tapping the third row sends "2", which
                    // indexes the same list MinhaRedeActivity reads.
                    bundle.putString("rede", "" + position);
                    Intent enviarRede = new Intent(ConexoesMinhaRede.this, MinhaRedeActivity.class);
                    enviarRede.putExtras(bundle);
                    startActivity(enviarRede);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (viewClass != null) {
            viewClass.findViewById(R.id.frameLayoutConexao).setBackgroundResource(R.drawable.quadro_conexao);
            ((ImageView) viewClass.findViewById(R.id.fogueteConexao)).setImageResource(R.drawable.upspeed);
        }
    }

    private void initListConexoes() {
        mDialog.setMessage("Carregando...");
        mDialog.show();

        // This assumes the saved user and its Conexoes are not null. The same list object goes to
        // the adapter and to mConexaoList, so adapter positions match the indexes used in the
        // click handler.
        final List<Conexao> conexao = SharedPreferenceHelper.getUser(ConexoesMinhaRede.this).getConexoes().getConexoes();

        for (Conexao con : conexao) {
            Log.d("conId", "" + con.getCodconexao());
        }

        mConexaoAdapter.setList(conexao);
        mConexaoList = conexao;
        mDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The progress dialog is dismissed when the activity is destroyed so that its window does
        // not outlive the activity.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @OnClick(R.id.button_back)
    void onClickBack(){
        // The check skips navigation while the activity is finishing. MainActivity is started
        // without finishing this screen.
        if (!isFinishing()){
            startActivity(new Intent(this, MainActivity.class));
        }
    }
}
