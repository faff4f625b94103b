package br.net.valletor.app.sejaloga.conclusao;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import br.net.valletor.app.CloseActivity;
import br.net.valletor.app.MyRxBus;
import br.net.valletor.app.R;
import br.net.valletor.app.main.MainActivity;

/**
 * The sale is booked: tells the user that the installation team will come, and goes back to the
 * home screen, closing the screens of the flow that listen for CloseActivity.
 */
public class ConclusaoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conclusao);

        findViewById(R.id.button_concluir).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The concluir button takes the same path as the system back.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Posted before leaving, so the flow screens that listen for CloseActivity close before
        // the home screen opens.
        MyRxBus.getInstance().post(new CloseActivity());
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
