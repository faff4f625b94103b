/*
 * Shows a PDF whose address arrives in the "url" extra by loading it inside a web document viewer
 * page in a WebView. A progress dialog covers each page load, the download button passes the raw
 * PDF address to another app, and WebView state is saved and restored so recreation does not
 * reload the page. Back handling ends by returning to MinhaContaActivity.
 */
package br.net.valletor.app.minhaconta;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import br.net.valletor.app.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class WebViewPDF extends AppCompatActivity {

    private static final String TAG = "WebViewPDF";
    @BindView(R.id.pdf)
    WebView webViewPDF;

    @BindView(R.id.buttonDownloadPDF)
    ImageView downloadPDF;

    /**
     * PDF holds the raw address from the intent and URL holds the viewer page that embeds it.
     */
    String PDF;
    String URL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_pdf);
        ButterKnife.bind(this);
        PDF = getIntent().getStringExtra("url");
        // The raw address is appended after "url=" exactly as received.
        URL = "https://docs.google.com/gview?embedded=true&url="+PDF ;
        Log.d("URL: ", URL);
        webViewPDF.getSettings().setJavaScriptEnabled(true);
        webViewPDF.getSettings().setSupportZoom(true);
        webViewPDF.getSettings().setAllowFileAccess(true);
        webViewPDF.setWebChromeClient(new WebChromeClient());
        webViewPDF.setWebViewClient(new WebViewClient(){

            // One dialog per client is reused for every page load: it is shown on each start and
            // dismissed on each finish.
            ProgressDialog prDialog = new ProgressDialog(WebViewPDF.this);

             @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                prDialog.setMessage("Carregando, por favor aguarde...");
                prDialog.show();
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                 super.onPageFinished(view, url);
                Log.d("DiLOG", "Entrou aqui");
                 // The check skips dismissing when no start event showed the dialog.
                 if (prDialog.isShowing()){
                     prDialog.dismiss();
                 }
            }
        } );
        // A restored WebView keeps its page without loading the viewer again; this relies on
        // saveState in onSaveInstanceState.
        if (savedInstanceState != null) {
            webViewPDF.restoreState(savedInstanceState);
        } else {
            webViewPDF.loadUrl(URL);
        }

    }

    @OnClick(R.id.buttonDownloadPDF)
    void onClickDownloadPDF(){

        // Uses the raw PDF address, not the viewer page, so another app can open or download the
        // file itself.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PDF));
        startActivity(intent);
    }

    @OnClick(R.id.button_back)
    void onClickBack(){
        // Skips the back handling when the activity is already closing.
        if(!isFinishing())
           onBackPressed();
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the WebView's history and page so onCreate can restore it instead of loading
        // again.
        webViewPDF.saveState(outState);
    }

    @Override
    public void onBackPressed() {
        // After the normal back handling it returns to the MinhaContaActivity below, starting one
        // only when none is there.
        super.onBackPressed();
        Intent intent = new Intent(WebViewPDF.this, MinhaContaActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
