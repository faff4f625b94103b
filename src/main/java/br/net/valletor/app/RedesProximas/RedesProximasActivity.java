/*
 * Lists nearby Wi-Fi networks. onCreate requests a scan, and the receiver, registered only between
 * onResume and onPause, turns each scan-results broadcast into Rede objects sorted strongest
 * first. It shows them in the RecyclerView in place of the progress bar. Each broadcast rebuilds
 * both the list and the adapter, so a later scan replaces the earlier one, and results broadcast
 * while the screen is paused are not received.
 */
package br.net.valletor.app.RedesProximas;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import br.net.valletor.app.R;

import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class RedesProximasActivity extends AppCompatActivity {

    private static final String TAG = RedesProximasActivity.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private RedesProximasAdapter adapterRedesProximas;
    private ProgressBar progressBar;
    private WifiScanReceiver wifiReceiver;
    private WifiManager gerenciarWifi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_redes_proximas);
        ButterKnife.bind(this);
        // Sets the font attribute that the Calligraphy wrapper installed in attachBaseContext
        // reads when applying fonts to inflated views.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
        mRecyclerView = (RecyclerView) findViewById(R.id.lista_redes);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        gerenciarWifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiReceiver = new WifiScanReceiver();
        // Only requests the scan; results come later through the SCAN_RESULTS_AVAILABLE_ACTION
        // broadcast that onResume subscribes to.
        gerenciarWifi.startScan();
    }

    @OnClick(R.id.button_back)
    void onClickBack() {
        if (!isFinishing()) {
            onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume; unregistering a receiver that is not
        // registered throws.
        unregisterReceiver(wifiReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerReceiver(wifiReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private class WifiScanReceiver extends BroadcastReceiver {

        /**
         * Reused across broadcasts and cleared each time; the adapter copies it, so clearing does
         * not change rows already on screen.
         */
        public ArrayList<Rede> redes = new ArrayList<>();

        public void onReceive(Context c, Intent intent) {
            if(gerenciarWifi != null) {
                redes.clear();
                List<ScanResult> redesScan = gerenciarWifi.getScanResults();

                // The same scan level goes to setLevel for sorting and to setQualidade for the
                // label and icon.
                for (int i = 0; i < redesScan.size(); i++) {
                    Rede rede = new Rede();
                    rede.setNomeRede(redesScan.get(i).SSID);
                    rede.setFrenquencia(redesScan.get(i).frequency);
                    rede.setLevel(redesScan.get(i).level);
                    rede.setQualidade(redesScan.get(i).level);

                    redes.add(rede);
                }
                // Uses Rede.compareTo, so levels -70, -40, -55 end up ordered -40, -55, -70.
                Collections.sort(redes);
            }
            // A new adapter and layout manager are set on every broadcast, and the progress bar is
            // hidden once results arrive.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapterRedesProximas = new RedesProximasAdapter(RedesProximasActivity.this, redes);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(RedesProximasActivity.this));
                    mRecyclerView.setAdapter(adapterRedesProximas);
                    progressBar.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    adapterRedesProximas.notifyDataSetChanged();
                }
            });
        }

    }
}
