package br.net.valletor.app.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import br.net.valletor.app.R;
import br.net.valletor.app.main.MainActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Screen shown while offline; it leads back to MainActivity once both checks pass.
 */
public class NoInternetActivity extends AppCompatActivity {

    @BindView(R.id.btnTentarNovamente) Button btnTentarNovamente;

    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btnTentarNovamente) void onClickTentarNovamente(){

        // This is the synchronous, local network check.
        final boolean isOnline = Util.internetConnect(context);
        // This starts the async HTTP probe; the condition runs once it has finished, so it reads
        // this tap's result.
        new InternetCheck(context) {
            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                // The user may have left this screen while the probe ran.
                if(isFinishing()) return;
                if(isOnline && MainActivity.isOnline) {
                    startActivity(new Intent(context, MainActivity.class));
                    finish();
                } else {
                    Alert.alert("Ops!", "Não foi possível estabelecer conexão com a internet. Código APP-NIA001", context).show();
                }
            }
        }.execute();
    }
}
