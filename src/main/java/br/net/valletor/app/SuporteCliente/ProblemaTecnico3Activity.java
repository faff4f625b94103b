/*
 * Result screen whose layout ButterKnife binds through ProblemaTecnico3Activity_ViewBinding. Its
 * three buttons open CheckProblemaTecnicoActivity or MainActivity, or go back and then open
 * MainActivity.
 */
package br.net.valletor.app.SuporteCliente;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import br.net.valletor.app.R;
import br.net.valletor.app.main.MainActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class ProblemaTecnico3Activity extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suporte_tecnico_resultado3);
		// Must follow setContentView, because the binding looks the buttons up in the layout that
		// was just inflated.
		ButterKnife.bind(this);
	}

	@OnClick(R.id.iniciarTutorial)
	void onClickBtnIniciarTutorial() {
		Intent i = new Intent(this, CheckProblemaTecnicoActivity.class);
		startActivity(i);
	}

	@OnClick(R.id.sairTeste)
	void sairTeste() {
		startActivity(new Intent(this, MainActivity.class));
	}

	@OnClick(R.id.button_back)
	void onClickBack() {
		// Skipping the call while the activity is finishing keeps a second tap from repeating the
		// back navigation and starting MainActivity again.
		if (!isFinishing()) onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// The super call finishes this screen first; MainActivity is then started on top, so back
		// from here lands on the main screen.
		super.onBackPressed();
		startActivity(new Intent(this, MainActivity.class));
	}
}
