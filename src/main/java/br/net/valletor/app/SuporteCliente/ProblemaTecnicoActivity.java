/*
 * First result screen, bound by ProblemaTecnicoActivity_ViewBinding. Its first button opens
 * AbrirChamadoActivity, its exit button opens MainActivity, and back navigation finishes this
 * screen and returns to SuporteActivity.
 */
package br.net.valletor.app.SuporteCliente;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import br.net.valletor.app.R;
import br.net.valletor.app.SuporteCliente.Tecnico.AbrirChamadoActivity;
import br.net.valletor.app.main.MainActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class ProblemaTecnicoActivity extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suporte_tecnico_resultado);
		// Placed after setContentView so the bound buttons exist in
		// activity_suporte_tecnico_resultado.
		ButterKnife.bind(this);
	}

	@OnClick(R.id.iniciarTutorial)
	void onClickBtnIniciarTutorial() {
		startActivity(new Intent(this, AbrirChamadoActivity.class));
	}

	@OnClick(R.id.sairTeste)
	void sairTeste() {
		startActivity(new Intent(this, MainActivity.class));
	}

	@OnClick(R.id.button_back)
	void onClickBack() {
		// Guarding with isFinishing keeps a double tap from running onBackPressed twice.
		if (!isFinishing()) onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// After the super call finishes this screen, SuporteActivity is started rather than
		// MainActivity as on the third and fourth result screens.
		super.onBackPressed();
		startActivity(new Intent(this, SuporteActivity.class));
	}
}
