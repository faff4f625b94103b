/*
 * Shows the signed-in customer's plan, address and invoice list, first from the user cached in
 * shared preferences and then from a fresh fetch. onCreate fills the views from the cache and
 * calls initListFatura once; that method asks MinhaConta.pegaFaturas with the stored token. On
 * success it overwrites the views, feeds the invoices to FaturasAdapter and writes the new plan
 * data back into the cache. A blocking dialog appears only when the cache has no address, and both
 * callbacks dismiss it. The plan card opens EditarContaActivity, and the back button returns to
 * MainActivity.
 */
package br.net.valletor.app.minhaconta;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import br.net.valletor.app.R;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.main.MainActivity;
import br.net.valletor.app.models.Fatura;
import br.net.valletor.app.models.FaturaPlano;
import br.net.valletor.app.models.Usuario;
import br.net.valletor.app.models.endereco.MinhasFaturas;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MinhaContaActivity extends AppCompatActivity {

    private static final String TAG = "MinhaContaActivity";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.txtVelocidade)
    TextView velocidade;

    @BindView(R.id.txtDataAdesao)
    TextView dataAdesao;

    @BindView(R.id.txtNome)
    TextView nome;

    @BindView(R.id.txtEndereco)
    TextView endereco;

    @BindView(R.id.txtCidadeEstado)
    TextView cidadeEstado;

    @BindView(R.id.progressBar2)
    ProgressBar progress;

    @BindView(R.id.placeHolderConta)
    ImageView placeHolderConta;

    Usuario user;
    /**
     * Invoices from the fetch are appended here and the whole list is then handed to the adapter;
     * it is created once per onCreate.
     */
    private List<Fatura> mFaturaList;
    private RecyclerView.LayoutManager mLayoutManager;
    private FaturasAdapter mFaturasAdapter;

    /**
     * Plan part of the last successful response; it stays null until then.
     */
    private FaturaPlano minhaConta;
    /**
     * Non-null only when onCreate found no cached address, which is why both callbacks check for
     * null before dismissing.
     */
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minha_conta);
        ButterKnife.bind(this);
        // The lines below read this cached user directly, so every text field starts with whatever
        // was saved on the previous visit.
        user = SharedPreferenceHelper.getUser(this);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setHasFixedSize(true);
        mFaturasAdapter = new FaturasAdapter(this);
        // The adapter gets the same token that initListFatura sends with the invoice request.
        mFaturasAdapter.setToken(SharedPreferenceHelper.getToken(this));
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mFaturasAdapter);
        mFaturaList = new ArrayList<>();
        nome.setText(user.getNome());
        velocidade.setText(user.getVelocidade_conexao());
        // Nothing cached yet leaves the address lines empty rather than reading "null".
        if(user.getLogradouro() != null){
            endereco.setText(user.getLogradouro() + ", " +user.getNumero() + " - " + user.getBairro());
            cidadeEstado.setText(user.getCidade() + " - " + user.getEstado());
        }
        dataAdesao.setText(user.getDataAdesaoPlano());
        // Same condition as the address check above: with nothing cached to show, a modal dialog
        // covers the screen until either callback answers.
        if(user.getLogradouro() == null){
            dialog = ProgressDialog.show(this, "", "Carregando seus dados. Aguarde...", true);
        }
        initListFatura();

    }

    private void initListFatura() {

        // Both outcomes hide the spinner; only sucesso with a plan present changes the views' data
        // or the cache.
        MinhaConta.pegaFaturas(SharedPreferenceHelper.getToken(this), new MinhaConta.CallbackFaturas() {
            @Override
            public void sucesso(MinhasFaturas minhaContaDetalhes) {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                // A null response and a response without a plan both fall to the error branch,
                // which leaves the cache and the invoice list untouched.
                if(minhaContaDetalhes != null && minhaContaDetalhes.getPlano() != null) {
                    minhaConta = minhaContaDetalhes.getPlano();
                    velocidade.setText(minhaConta.getVel_down().replace(" ", ""));

                    try {
                        // Converts the server's year-month-day text to day/month/year; text that
                        // does not parse is shown unchanged instead.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date d = sdf.parse(minhaConta.getDataAdesao());
                        dataAdesao.setText(DateFormat.format("dd/MM/yyyy", d).toString());
                    } catch (ParseException e) {
                        dataAdesao.setText(minhaConta.getDataAdesao());
                    }
                    endereco.setText(minhaConta.getLogradouro().getLogradouro() + ", " + minhaConta.getNumero() + " - " + minhaConta.getBairro().getBairro());
                    cidadeEstado.setText(minhaConta.getCidade().getCidade() + " - " + minhaConta.getEstado().getSiglaestado());

                    // Invoices are appended in response order, so the adapter shows them in the
                    // order the server sent them.
                    for (Fatura fatura : minhaContaDetalhes.getFaturas()) {
                        mFaturaList.add(fatura);
                    }
                    mFaturasAdapter.setList(mFaturaList);
                    progress.setVisibility(View.GONE);
                    // The placeholder image stays visible when the response carries no invoices.
                    if (!mFaturaList.isEmpty())
                        placeHolderConta.setVisibility(View.GONE);


                    user.setVelocidade_conexao(minhaConta.getVel_down());
                    user.setBairro(minhaConta.getBairro().getBairro());
                    user.setLogradouro(minhaConta.getLogradouro().getLogradouro());
                    user.setCidade(minhaConta.getCidade().getCidade());
                    user.setEstado(minhaConta.getEstado().getSiglaestado());
                    user.setVelocidade_conexao(minhaConta.getVel_down());
                    // Caches the date as displayed, already reformatted or left raw, so the next
                    // onCreate can show it without parsing again.
                    user.setDataAdesaoPlano(dataAdesao.getText().toString());
                    user.setNumero(minhaConta.getNumero());
                    user.setRg(minhaConta.getRg());
                    user.setNascimento(minhaConta.getNascimento());
                    // After this save, the next visit finds an address in the cache, fills the
                    // address lines at once and skips the blocking dialog.
                    SharedPreferenceHelper.setUser(user, MinhaContaActivity.this);
                }
                else{
                    Toast.makeText(MinhaContaActivity.this, "Ops, ocorreu um erro na atualização", Toast.LENGTH_SHORT).show();
                    progress.setVisibility(View.GONE);
                    endereco.setText("Não encontrado");
                    cidadeEstado.setText("Não encontrado");

                }
            }

            @Override
            public void falha(String msg) {
                if(dialog != null && dialog.isShowing())
                    dialog.dismiss();
                Log.d(TAG, "falha: "+msg);
                progress.setVisibility(View.GONE);
                Toast.makeText(MinhaContaActivity.this, "Ops, aconteceu um erro inesperado", Toast.LENGTH_SHORT).show();

            }
        });

    }

    @OnClick(R.id.card_plano_titular_conta)
    void onClickCardView(){
        Intent intent = new Intent(MinhaContaActivity.this, EditarContaActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.button_back)
    void onClickBack(){
        // Returns to the MainActivity below (CLEAR_TOP finishes this one) instead of stacking a new one.
        if(!isFinishing())
        startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
