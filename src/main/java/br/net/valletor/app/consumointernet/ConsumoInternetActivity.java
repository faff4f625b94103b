/*
 * Shows this month's data use as a bar chart built from stored Relatorio records, plus a list of
 * installed apps whose traffic counters add up to more than 0.1 MB. onCreate binds the views,
 * loads the month's records and sets up both axes. It then starts a background thread that
 * collects app traffic into mListInfoApp, sorts it and attaches an AppAdapter on the UI thread.
 * onResume and pull-to-refresh both rebuild the chart through configDados. That method reads
 * mListRelatorio, which is loaded only once in onCreate, so refreshing redraws the same records.
 */
package br.net.valletor.app.consumointernet;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.TrafficStats;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.net.valletor.app.R;
import br.net.valletor.app.models.InfoApp;
import br.net.valletor.app.models.Relatorio;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

public class ConsumoInternetActivity extends AppCompatActivity{



    @BindView(R.id.chart)
    BarChart mBarChart;

    @BindView(R.id.lista_apps)
    RecyclerView mListViewInfoApp;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.text_msg)
    TextView mTextMsg;

    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Filled by the background thread, sorted there, then handed by reference to the AppAdapter on
     * the UI thread.
     */
    private List<InfoApp> mListInfoApp;
    /**
     * configDados treats consecutive records' totals as running sums and plots their differences.
     */
    List<Relatorio> mListRelatorio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_consumo_internet);
        ButterKnife.bind(this);

        mBarChart.setDrawGridBackground(true);
        mBarChart.setDescription("");

        // Must come before configXaxis and onResume, which both read mListRelatorio.
        mListRelatorio = Relatorio.relatoriosDoMes(Relatorio.listAll(Relatorio.class));
        configXaxis();
        configYaxis();

        mListInfoApp = new ArrayList<InfoApp>();



        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                configDados();
            }
        });

        // Scanning every installed package and loading its label and icon runs off the UI thread.
        // Only the visibility changes and the adapter setup are posted back with runOnUiThread.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                getPackagesInfo(ConsumoInternetActivity.this);
                // The order comes from InfoApp's compareTo.
                Collections.sort(mListInfoApp);
                Log.d("log1234", "size: " + mListInfoApp.size());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mProgressBar.setVisibility(View.GONE);
                        mListViewInfoApp.setVisibility(View.VISIBLE);
                        // reverseLayout is true, so the last element of the sorted list is drawn
                        // at the top.
                        mListViewInfoApp.setLayoutManager(new LinearLayoutManager(ConsumoInternetActivity.this, LinearLayoutManager.VERTICAL, true));
                        mListViewInfoApp.setAdapter(new AppAdapter(mListInfoApp, ConsumoInternetActivity.this));

                    }
                });


            }
        });

        t.start();




    }


    @Override
    protected void onResume() {
        super.onResume();

        // The empty-state message depends only on the records loaded in onCreate, not on the app
        // list.
        if (mListRelatorio.isEmpty()) {
            mTextMsg.setVisibility(View.VISIBLE);

        } else {
            mTextMsg.setVisibility(View.GONE);

        }

        configDados();
    }

    @OnClick(R.id.button_back)
    void onClickBack() {
        if (!isFinishing()) {
            onBackPressed();

        }
    }

    /**
     * Reads each installed app's label, icon and its UID's received and sent byte counters,
     * converting bytes to MB by dividing by 1024*1024. Example: 157286 received and 0 sent bytes
     * give 0.15 MB, which exceeds 0.1, so the app is kept. Totals of 0.1 MB or less are dropped,
     * and so are TrafficStats' -1 UNSUPPORTED values. Packages that share a UID each get that
     * UID's full counters. A package that cannot be looked up is skipped.
     */
    public void getPackagesInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            int UID = packageInfo.uid;
            String package_name = packageInfo.packageName;
            try {
                ApplicationInfo app = pm.getApplicationInfo(package_name, 0);
                String name = pm.getApplicationLabel(app).toString();
                Drawable icon = pm.getApplicationIcon(app);
                double received = (double) TrafficStats.getUidRxBytes(UID) / (1024 * 1024);
                double send = (double) TrafficStats.getUidTxBytes(UID) / (1024 * 1024);
                if (received + send > 0.1) {
                    InfoApp infoApp = new InfoApp(UID, name, package_name, icon, received, send);
                    mListInfoApp.add(infoApp);
                }
            } catch (PackageManager.NameNotFoundException e) {
            }

        }
    }



    void configLegend() {
        Legend legend = mBarChart.getLegend();
        legend.setEnabled(true);
        legend.setFormSize(10f);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setPosition(Legend.LegendPosition.ABOVE_CHART_CENTER);
        legend.setCustom(new int[] {
                        Color.RED,
                        Color.GREEN

        }, new String[]{"Download", "Upload"});




    }

    /**
     * X values are days of the month. With no records the minimum is today's day; otherwise it is
     * the first record's day. The maximum is the length of the current month, for example 30 in
     * April, with one step per day.
     */
    void configXaxis() {
        XAxis xAxis = mBarChart.getXAxis();
        Calendar calendar = new GregorianCalendar();
        if (mListRelatorio.isEmpty()) {
            xAxis.setAxisMinValue(calendar.getTime().getDate());

        } else if (mListRelatorio.get(0) != null){
            xAxis.setAxisMinValue(mListRelatorio.get(0).getDia());
        } else {
            // Reached only when the list is non-empty but its first element is null.
            xAxis.setAxisMinValue(0f);
        }
        xAxis.setAxisMaxValue(calendar.getActualMaximum(Calendar.DATE));
        xAxis.setGranularity(1f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);

    }

    /**
     * The left axis starts at zero with its labels, line and grid hidden, and the right axis is
     * off, so bar heights are read only from the value labels.
     */
    void configYaxis() {
        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setAxisMinValue(0f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setGranularityEnabled(false);

        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setEnabled(false);
    }



    /**
     * The first record's bar is its own download total. Each later bar is the difference from the
     * previous record. Example: totals 200, 350 and 360 on days 3, 4 and 5 give bars of 200, 150
     * and 10.
     */
    void configDados() {
        List<BarEntry> entriesDownload = new ArrayList<>();

        if (!mListRelatorio.isEmpty()) {
            entriesDownload.add(new BarEntry(mListRelatorio.get(0).getDia(), (float) mListRelatorio.get(0).getTotalDownload()));

        }

        for (int i = 1; i < mListRelatorio.size(); i++) {
            float x = mListRelatorio.get(i).getDia();
            float yDownload = (float) (mListRelatorio.get(i).getTotalDownload() - mListRelatorio.get(i-1).getTotalDownload());
            float yUpload = (float) (mListRelatorio.get(i).getTotalUpload() - mListRelatorio.get(i-1).getTotalUpload());
            Log.d("log123", "x: " + x + " yDownload: " + yDownload + " yUpload: " + yUpload);
            entriesDownload.add(new BarEntry(x, yDownload));
        }

        BarDataSet dataSetDownload = new BarDataSet(entriesDownload, "Download");
        dataSetDownload.setValueTextSize(10f);
        dataSetDownload.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                String formattedValue = "";
                // Values between 0.1 and 1024 print as Mb with one decimal. Values above 1024 are
                // divided by 1024, so 2048 prints 2.0 Gb. Values of 0.1 or less, including zero,
                // get an empty label. The decimal separator follows the default locale.
                if (value < 1024 && value > 0.1) {
                    formattedValue = String.format("%.1f", value) + " Mb";
                } else if (value > 1024) {
                    formattedValue = String.format("%.1f", (value / 1024)) + " Gb";
                }
                return formattedValue;
            }
        });
        dataSetDownload.setColor(getResources().getColor(R.color.orange_light));
        BarData data = new BarData(dataSetDownload);
        data.setBarWidth(0.9f); // set custom bar width
        mBarChart.setDoubleTapToZoomEnabled(false);
        mBarChart.setPinchZoom(false);
        mBarChart.setData(data);
        // At most three days are visible, and the view scrolls to today's day of the month, so
        // earlier bars are reached by panning.
        mBarChart.setVisibleXRangeMaximum(3);
        mBarChart.moveViewToX(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));


        mBarChart.invalidate(); // refresh

        // Stops the pull-to-refresh spinner once the new data is set.
        mSwipeRefreshLayout.setRefreshing(false);



    }
}
