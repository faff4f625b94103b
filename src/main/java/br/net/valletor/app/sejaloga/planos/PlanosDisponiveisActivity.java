/*
 * Lists the plans for the user's city and lets the user pick one. onCreate sets up the
 * RecyclerView, loads the plans asynchronously into mPlanoList and the adapter, and on a tap saves
 * that plan on the stored user and shows its dialog. Pressing the dialog's button sends a plan
 * with a nonzero adhesion fee, or a user without a backend id, to the screen chosen by checaCPF.
 * Otherwise it registers a no-adhesion sale directly.
 */
package br.net.valletor.app.sejaloga.planos;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import br.net.valletor.app.R;
import br.net.valletor.app.cadastroFinal.CadastroFinalActivity;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.models.Plano;
import br.net.valletor.app.models.UserResponse;
import br.net.valletor.app.models.Usuario;
import br.net.valletor.app.sejaloga.horario.CadastraVenda;
import br.net.valletor.app.sejaloga.horario.HorarioActivity;
import br.net.valletor.app.sejaloga.pagamento.WebViewPagSeguro;
import br.net.valletor.app.sejaloga.viabilidade.ViabilidadeMyLocationActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class PlanosDisponiveisActivity extends AppCompatActivity {

    private static final String TAG = "PlanosActivity";

    /**
     * Holds the last plan dialog so onDestroy can dismiss it if it is still showing.
     */
    private Dialog mDialog;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private PlanosAdapter mPlanosAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private List<Plano> mPlanoList;

    /**
     * valAdesao is the adhesion value of the last tapped plan, kept as the server's string, such
     * as "0.00" or "99.90".
     */
    String cidade, valAdesao;
    Intent intent;
    /**
     * Reset to false here, then set in onResume to whether the stored user's id is greater than
     * zero.
     */
    boolean temIdMk;

    Usuario usuario;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_planos_disponiveis);

        ButterKnife.bind(this);

        usuario = SharedPreferenceHelper.getUser(this);
        cidade = usuario.getCidade();

        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setHasFixedSize(true);
        mPlanosAdapter = new PlanosAdapter(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mPlanosAdapter);

        temIdMk = false;

        checaCPF();

        initListPlanos();

        mPlanosAdapter.setOnClickListener(new PlanosAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(View view, final int position) {
                Log.d(TAG, "onClickItem: ");
                // The value is captured on each tap and read later by the dialog listener, so it
                // reflects the plan whose dialog was opened last.
                valAdesao = mPlanoList.get(position).getAdesao();
                // Guarda o plano escolhido no usuário; o valor de adesão decide depois
                // se a venda é cadastrada como Sem Adesão
                Usuario usuario = SharedPreferenceHelper.getUser(PlanosDisponiveisActivity.this);
                usuario.setUlt_adesao(mPlanoList.get(position).getAdesao());
                usuario.setUlt_plano(mPlanoList.get(position).getNome());
                usuario.setUlt_plano_id(Integer.parseInt(mPlanoList.get(position).getId()));
                SharedPreferenceHelper.setUser(usuario, PlanosDisponiveisActivity.this);
                mDialog = EscolhaPlano.getInstance(PlanosDisponiveisActivity.this, mPlanoList.get(position), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "onClickItem valor adesão: " + valAdesao);
                        // The checkout or registration path is taken when the fee is not "0.00",
                        // not empty and parses nonzero, or when the user has no id. "99.90" goes
                        // to checaCPF's screen, "0.0" with id 5 registers a no-adhesion sale, and
                        // an empty or null fee skips the parse through && short-circuiting.
                        if((!"0.00".equals(valAdesao) && !TextUtils.isEmpty(valAdesao) && Double.parseDouble(valAdesao) != 0.00) ||
                                (SharedPreferenceHelper.getUser(PlanosDisponiveisActivity.this).getId_mk() <= 0 &&
                                !temIdMk)){
                            checaCPF();
                            startActivity(intent);
                        }
                        else{
                            // intent is cleared on this path; the next choice that carries a fee
                            // rebuilds it through checaCPF before starting it.
                            intent = null;
                            planoSemAdesao(PlanosDisponiveisActivity.this);
                        }
                    }
                });
                mDialog.show();
            }
        });
    }

    /**
     * Chooses the checkout screen when the user has a backend id, either a stored id above zero or
     * temIdMk set in onResume; otherwise it chooses final registration.
     */
    public void checaCPF(){
        if(SharedPreferenceHelper.getUser(this).getId_mk() > 0 || temIdMk)
            intent = new Intent(this, WebViewPagSeguro.class);
        else
            intent = new Intent(this, CadastroFinalActivity.class);
    }

    /**
     * Static and taking a Context so any screen can call it. It registers the sale with the "Sem
     * Adesão" method and, on status 1, stores the sale id and opens scheduling without finishing
     * the caller.
     */
    public static void planoSemAdesao(final Context context){
        final String token = SharedPreferenceHelper.getToken(context);
        Usuario usuario = SharedPreferenceHelper.getUser(context);
        CadastraVenda.cadastraVenda(
                token, usuario.getUlt_plano_id(), usuario.getId_mk(), usuario.getTelefone(),"Sem Adesão", usuario.getCaixa(), false,
                usuario.getCodlogradouro(), usuario.getCodbairro(), usuario.getCodcidade(), usuario.getCodestado(),
                usuario.getCep(), usuario.getNumero(), new CadastraVenda.CadastroFinalCallback() {
                    @Override
                    public void sucesso(UserResponse userResponse) {
                        if (userResponse.getStatus() == 1) {
                            Usuario usuarioAtualizado = SharedPreferenceHelper.getUser(context);
                            usuarioAtualizado.setId_venda(userResponse.getVenda().getId());
                            SharedPreferenceHelper.setUser(usuarioAtualizado, context);
                            Log.d("Passou", "Nao quer sair mais");
                            Intent intent = new Intent(context, HorarioActivity.class);
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, userResponse.getMensagem(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void falha(String msg) {
                        Log.d("FalhaPassou", msg);
                        Toast.makeText(context, "Sem internet ou serviço indisponível no momento. Tente novamente.", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void initListPlanos() {
        // A new empty list is assigned before the request, so taps see no plans until the
        // main-thread callback appends the results and hands the list to the adapter.
        mPlanoList = new ArrayList<>();

        PlanosDisponiveis.planosDisponiveis(SharedPreferenceHelper.getToken(this), cidade, new PlanosDisponiveis.PlanosDisponiveisCallback() {
            @Override
            public void sucesso(List<Plano> planos) {
                for (Plano plano : planos) {
                    mPlanoList.add(plano);
                }
                mPlanosAdapter.setList(mPlanoList);
            }

            @Override
            public void falha(String msg) {
                Log.d(TAG, "falha: " + msg);
                Toast.makeText(PlanosDisponiveisActivity.this, "Ops, aconteceu um erro inesperado", Toast.LENGTH_SHORT).show();
            }
        });

        Log.d("TESTE: ", getResources().getIdentifier("plano_20", "drawable", getPackageName()) + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The id is re-read every time the screen returns, for example after final registration,
        // so the next choice goes to checkout.
        temIdMk = SharedPreferenceHelper.getUser(this).getId_mk() > 0;
    }

    @OnClick(R.id.button_back)
    void onClickBack() {
        startActivity(new Intent(this, ViabilidadeMyLocationActivity.class));
        finish();
    }
}
