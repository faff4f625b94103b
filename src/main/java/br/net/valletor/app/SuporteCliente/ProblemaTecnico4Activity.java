/*
 * Result screen bound by ProblemaTecnico4Activity_ViewBinding. Its first button opens
 * AbrirChamadoActivity instead of a tutorial, its exit button opens MainActivity, and back
 * navigation finishes this screen and then opens MainActivity.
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

public class ProblemaTecnico4Activity extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suporte_tecnico_resultado4);
		// Binding runs after setContentView so the three button ids can be found in the inflated
		// layout.
		ButterKnife.bind(this);
	}

	@OnClick(R.id.iniciarTutorial)
	void onClickBtnIniciarTutorial() {
		// The iniciarTutorial button leads to AbrirChamadoActivity here, not to
		// CheckProblemaTecnicoActivity as on the third result screen.
		startActivity(new Intent(this, AbrirChamadoActivity.class));
	}

	@OnClick(R.id.sairTeste)
	void sairTeste() {
		startActivity(new Intent(this, MainActivity.class));
	}

	@OnClick(R.id.button_back)
	void onClickBack() {
		// The isFinishing guard stops repeated taps from running the back flow twice.
		if (!isFinishing()) onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// The super call finishes this activity and MainActivity is started afterwards, so the
		// user leaves at the main screen rather than the previous one.
		super.onBackPressed();
		startActivity(new Intent(this, MainActivity.class));
	}
}
