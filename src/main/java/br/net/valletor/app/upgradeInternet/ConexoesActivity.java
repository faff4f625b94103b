/*
 * Lists the connections stored on the saved user and lets the user pick one for an upgrade. The
 * list is read from SharedPreferenceHelper, not fetched, and is given to ConexoesAdapter once in
 * onCreate. Tapping a row saves that connection's code as the user's last connection, highlights
 * the row and opens UpgradeActivity. On return, onResume restores the normal look of the last
 * tapped row.
 */
package br.net.valletor.app.upgradeInternet;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import br.net.valletor.app.R;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.models.Conexao;
import br.net.valletor.app.models.Usuario;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class ConexoesActivity extends AppCompatActivity {

    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private ConexoesAdapter mConexaoAdapter;
    private List<Conexao> mConexaoList;
    private ProgressDialog mDialog;
    /**
     * The row tapped last, kept so onResume can undo its highlight; it is null until the first
     * tap.
     */
    View viewClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conexoes);

        ButterKnife.bind(this);

        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // measuring itself again.
        mRecyclerView.setHasFixedSize(true);
        mConexaoAdapter = new ConexoesAdapter(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mConexaoAdapter);
        mDialog = new ProgressDialog(this);

        initListConexoes();

        mConexaoAdapter.setOnClickListener(new ConexoesAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(View view, int position) {
                Usuario usuario = SharedPreferenceHelper.getUser(ConexoesActivity.this);
                   // position indexes the same list the adapter shows, because both come from the
                   // stored user's conexoes. This holds only while that stored list is unchanged
                   // since onCreate.
                   usuario.setUlt_con(usuario.getConexoes().getConexoes().get(position).getCodconexao());
                   // Saved before UpgradeActivity starts, so the stored user already holds the
                   // chosen connection when that screen opens.
                   SharedPreferenceHelper.setUser(usuario, ConexoesActivity.this);
                    viewClass = view;
                    view.findViewById(R.id.frameLayoutConexao).setBackgroundResource(R.drawable.quadro_conexao_click);
                    ImageView imageView = (ImageView) view.findViewById(R.id.fogueteConexao);
                    imageView.setImageResource(R.drawable.foguete);
                    Intent intent = new Intent(ConexoesActivity.this, UpgradeActivity.class);
                    startActivity(intent);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (viewClass != null) {
            viewClass.findViewById(R.id.frameLayoutConexao).setBackgroundResource(R.drawable.quadro_conexao);
            ImageView imageView = (ImageView) viewClass.findViewById(R.id.fogueteConexao);
            imageView.setImageResource(R.drawable.upspeed);
        }
    }

    private void initListConexoes() {
        // The list is read and set synchronously on the main thread, so the dialog is dismissed
        // again before a frame can draw it.
        mDialog.setMessage("Carregando...");
        mDialog.show();
        Usuario user = SharedPreferenceHelper.getUser(this);
        // Relies on a stored user whose getConexoes() is set. The adapter keeps this list instance
        // itself, because setList only assigns the reference.
        List<Conexao> list = user.getConexoes().getConexoes();
        mConexaoAdapter.setList(list);
        mDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A dialog still showing when its activity is destroyed would leak its window, so it is
        // dismissed here.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @OnClick(R.id.button_back)
    void onClickBack() {
        // Skips onBackPressed when the activity is already finishing, for example after a second
        // quick tap.
        if (!isFinishing()) {
            onBackPressed();
        }
    }
}
