/*
 * Shows the five line readings passed in the intent extras. Each one that equals "Normal" gets the
 * highlight colour and the positivo drawable, while the others keep their layout styling. From
 * here the user can forward the same readings to SuporteTecnicoActivity or return to MainActivity,
 * and back also lands on MainActivity.
 */
package br.net.valletor.app.SuporteCliente;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import br.net.valletor.app.R;
import br.net.valletor.app.SuporteCliente.Tecnico.AbrirChamadoActivity;
import br.net.valletor.app.main.MainActivity;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class ProblemaTecnico2Activity extends AppCompatActivity {
    @BindView(R.id.atx)
    TextView txtAtx;

    @BindView(R.id.prx)
    TextView txtPrx;

    @BindView(R.id.ptx)
    TextView txtPtx;

    @BindView(R.id.temp)
    TextView txtTemp;

    @BindView(R.id.tensao)
    TextView txtTensao;

    @BindView(R.id.imgAtx)
    ImageView imgAtx;

    @BindView(R.id.imgPrx)
    ImageView imgPrx;

    @BindView(R.id.imgPtx)
    ImageView imgPtx;

    @BindView(R.id.imgTemp)
    ImageView imgTemp;

    @BindView(R.id.imgTensao)
    ImageView imgTensao;

    /**
     * One Drawable instance shared by all the image views it is set on.
     */
    @BindDrawable(R.drawable.positivo)
    Drawable background ;

    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suporte_tecnico_resultado2);
        ButterKnife.bind(this);

        // Expects all five keys, which CheckProblemaTecnicoActivity puts only on its
        // mixed-readings path; a missing one makes the equals calls below throw.
        bundle = getIntent().getExtras();

        String temp = bundle.getString("temperatura");
        String tensao = bundle.getString("tensao");
        String p_recebida = bundle.getString("p_recebida");
        String p_transmissao = bundle.getString("p_transmissao");
        String c_transmissao = bundle.getString("c_transmissao");

        if (temp.equals("Normal")) {
            txtTemp.setTextColor(Color.parseColor("#C3D200"));
            imgTemp.setImageDrawable(background);
        }
        if (tensao.equals("Normal")) {
            txtTensao.setTextColor(Color.parseColor("#C3D200"));
            imgTensao.setImageDrawable(background);
        }
        if (p_recebida.equals("Normal")) {
            txtPrx.setTextColor(Color.parseColor("#C3D200"));
            imgPrx.setImageDrawable(background);
        }
        if (p_transmissao.equals("Normal")) {
            txtPtx.setTextColor(Color.parseColor("#C3D200"));
            imgPtx.setImageDrawable(background);
        }
        // c_transmissao drives the atx views, just as p_recebida drives prx and p_transmissao ptx.
        if (c_transmissao.equals("Normal")) {
            txtAtx.setTextColor(Color.parseColor("#C3D200"));
            imgAtx.setImageDrawable(background);
        }
    }

    @OnClick(R.id.iniciarTutorial)
    void onClickBtnIniciarTutorial() {

        Intent i = new Intent(this, SuporteTecnicoActivity.class);
        // The readings are forwarded to the technical help chat, which appends them to the ticket.
        i.putExtras(bundle);
        startActivity(i);
    }

    @OnClick(R.id.sairTeste)
    void sairTeste() {
        // Opens MainActivity without finishing this screen.
        startActivity(new Intent(this,MainActivity.class));
    }

    @OnClick(R.id.button_back)
    void onClickBack() {
        if (!isFinishing()) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity and MainActivity is then started, so both the back button
        // and onClickBack lead there.
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
    }
}
