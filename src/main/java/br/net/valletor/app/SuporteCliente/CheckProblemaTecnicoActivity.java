/*
 * Runs a line check for one of the user's connections while an image spins. onCreate reads the
 * connection's list index and arms a fallback that returns to MainActivity after
 * TEMPO_LIMITE_VERIFICACAO. It then either opens the no-network screen or asks
 * Upgrade.verificaSinal for that connection's readings with the stored user and token. The
 * callback picks a result screen from the status and five readings, and every path that opens a
 * result screen also cancels the fallback.
 */
package br.net.valletor.app.SuporteCliente;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import br.net.valletor.app.R;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.main.MainActivity;
import br.net.valletor.app.models.Conexao;
import br.net.valletor.app.models.Usuario;
import br.net.valletor.app.upgradeInternet.Upgrade;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CheckProblemaTecnicoActivity extends AppCompatActivity {

    /**
     * Milliseconds, as passed to postDelayed.
     */
    private static final int TEMPO_LIMITE_VERIFICACAO = 10000;

    @BindView(R.id.girar)
    ImageView imagem;

    int position;
    /** Holds the 10 s fallback, removed when the screen is destroyed. */
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_suporte_tecnico_checagem);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        position = 0;
        if (extras != null) {
            if (extras.containsKey("rede")) {
                // The index arrives as a string (ConexoesActivity sends position + "") and must
                // parse as an int or parseInt throws; without the key it stays 0, the first
                // connection.
                position = Integer.parseInt(extras.getString("rede"));
                Log.d("Extras", extras.get("rede").toString());
            }

        }



        // Spins the image about its own centre at a constant speed, one turn per 1500 ms,
        // repeating without end.
        RotateAnimation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f , Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setFillAfter(true);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(1500);
        imagem.startAnimation(anim);


        handler = new Handler();

        final Runnable runnable = new Runnable()
        {
            @Override
            public void run()
            {
                startActivity(new Intent(CheckProblemaTecnicoActivity.this, MainActivity.class));
                finish();
            }

        };


        handler.postDelayed(runnable, TEMPO_LIMITE_VERIFICACAO);

        if (verificaConexao()) {
            Usuario usuario = SharedPreferenceHelper.getUser(this);
            String token = SharedPreferenceHelper.getToken(this);
            // position indexes the same stored connection list that ConexoesActivity showed, so it
            // selects the connection the user tapped.
            Upgrade.verificaSinal(usuario.getConexoes().getConexoes().get(position).getCodconexao(), token, new Upgrade.CallbackVericacaoMudanca() {
                @Override
                public void sucesso(Conexao conexao,int code) {
                    // With status 1, all five "Normal" opens ProblemaTecnicoActivity, all five
                    // "--" opens ProblemaTecnico4Activity, and any mix opens
                    // ProblemaTecnico2Activity with the readings. E.g. tensao "--" and the rest
                    // "Normal" is neither all-Normal nor all-"--", so screen 2 gets it. Any other
                    // status goes to screen 4.
                    if (conexao.getStatus() == 1) {
                        String temp =   conexao.getTemperatura();
                        String tensao = conexao.getTensao();
                        String p_recebida = conexao.getPotencia_recebida();
                        String p_transmissao = conexao.getPotencia_transmissao();
                        String c_transmissao = conexao.getCorrente_transmissao();


                        Bundle bundle = new Bundle();
                        bundle.putString("temperatura", temp);
                        bundle.putString("tensao", tensao);
                        bundle.putString("p_recebida", p_recebida);
                        bundle.putString("p_transmissao", p_transmissao);
                        bundle.putString("c_transmissao", c_transmissao);

                        if (temp.equals("Normal") && tensao.equals("Normal") && p_recebida.equals("Normal") && p_transmissao.equals("Normal") && c_transmissao.equals("Normal")) {
                            Intent i = new Intent(CheckProblemaTecnicoActivity.this, ProblemaTecnicoActivity.class);
                            startActivity(i);
                        } else if (temp.equals("--") && tensao.equals("--") && p_recebida.equals("--") && p_transmissao.equals("--") && c_transmissao.equals("--")) {
                            Intent i = new Intent(CheckProblemaTecnicoActivity.this, ProblemaTecnico4Activity.class);
                            startActivity(i);
                        } else {
                            Intent i = new Intent(CheckProblemaTecnicoActivity.this, ProblemaTecnico2Activity.class);
                            i.putExtras(bundle);
                            startActivity(i);
                        }
                    } else {
                        Intent i = new Intent(CheckProblemaTecnicoActivity.this, ProblemaTecnico4Activity.class);
                        startActivity(i);
                    }

                    // Passing null removes every pending runnable, including the fallback, so
                    // MainActivity is not opened over the result screen.
                    handler.removeCallbacksAndMessages(null);
                }

                @Override
                public void falha(String msg) {
                    handler.removeCallbacksAndMessages(null);
                    Intent i = new Intent(CheckProblemaTecnicoActivity.this, ProblemaTecnico4Activity.class);
                    startActivity(i);
                }
            });
        } else {
            // No active network: goes straight to ProblemaTecnico3Activity without calling the
            // server.
            handler.removeCallbacksAndMessages(null);
            Intent i = new Intent(this, ProblemaTecnico3Activity.class);
            startActivity(i);
        }

    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * True only when there is an active network that reports both available and connected; with no
     * active network it is false.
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
}
