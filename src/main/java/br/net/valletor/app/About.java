/*
 * Shows the installed version name in txtVersao, formatted through the home_versao string, and
 * closes when the back button is pressed.
 */
package br.net.valletor.app;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Shows the app's name and version; the back button closes it.
 */
public class About extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);

        String versao = "";
        // If the app's own package is not found, the version stays blank instead of failing the
        // screen.
        try {
            versao = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        ((TextView) findViewById(R.id.txtVersao)).setText(getString(R.string.home_versao, versao));
    }

    /**
     * The ButterKnife.bind call in onCreate wires this handler; without that call the back button
     * does nothing.
     */
    @OnClick(R.id.button_back)
    void onClickBack() {
        finish();
    }
}
