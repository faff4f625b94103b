/*
 * Opens an in-app web checkout for the plan the user last picked: onCreate reads the stored user,
 * builds a query-string URL from their personal, address and plan data, and loads it into a
 * JavaScript-enabled WebView. Each link the page follows is intercepted. Ordinary pages load in
 * the same WebView, while the checkout host's success path triggers cadastraPreCompra, which
 * registers the sale, stores the returned sale id and opens the scheduling screen. Back returns to
 * the plan list.
 */
package br.net.valletor.app.sejaloga.pagamento;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import br.net.valletor.app.R;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.models.UserResponse;
import br.net.valletor.app.models.Usuario;
import br.net.valletor.app.sejaloga.horario.CadastraVenda;
import br.net.valletor.app.sejaloga.horario.HorarioActivity;
import br.net.valletor.app.sejaloga.planos.PlanosDisponiveisActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class WebViewPagSeguro extends AppCompatActivity  {

    private static final String TAG = "WebViewPagSeguro";

    @BindView(R.id.pag_seguro)
    WebView webViewPagSeguro;
    int plan_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_pag_seguro);
        ButterKnife.bind(this);

        // The stored user is the only source of the URL parameters, so it is expected to already
        // hold the plan id and adhesion value written by the plan list.
        Usuario usuario = SharedPreferenceHelper.getUser(this);
        Log.d("Activity: ", "WebViewPagSeguro");
        usuario.imprime_usuario();
        String nome;

        // Names of three or more words are cut to first and last, so "A B C D" becomes "A%20D".
        // Shorter names keep every word, with each space replaced by %20.
        String[] nomeaux = usuario.getNome().split(" ");

        if(nomeaux.length >=3)
            nome = nomeaux[0] + "%20" + nomeaux[nomeaux.length-1];
        else
            nome = usuario.getNome().replaceAll(" ", "%20");

        Log.d("NomeUsuario", nome);
        Log.d("NomeUsario", nomeaux.length+"");
        plan_id = usuario.getUlt_plano_id();

        String descricao = "Adesão Provedor Fibra - Conexão a internet por fibra óptica - " +
                usuario.getCpf() + " - " + nome;

        // Parameters are joined by plain concatenation. Only spaces are replaced in the text
        // fields, the phone loses its spaces, and the postal code keeps digits only, so
        // "12345-678" becomes "12345678".
        String URL = "https://checkout.provedor.example/checkoutApp?birthDate=" + usuario.getData_nascimento() + "&cpf=" +
                usuario.getCpf() + "&value=" + usuario.getUlt_adesao() +
                "&description=" + descricao.replaceAll(" ", "%20") + "&invoice_id=1&areaCode=";

        URL += usuario.getCodestado() + "&phone=" + usuario.getTelefone().replaceAll(" ", "") +
                "&email=" + usuario.getEmail();

        URL += "&name=" + nome +
                "&state=" + usuario.getEstadoSigla() + "&city=" + usuario.getCidade().replaceAll(" ", "%20");

        URL += "&district=" + usuario.getBairro().replaceAll(" ", "%20") + "&street=" +
                usuario.getLogradouro().replaceAll(" ", "%20") +
                "&number=" + usuario.getNumero();

        URL += "&postalCode=" + usuario.getCep().replaceAll("[^0-9]+", "");

        URL += "&plan_id=" + plan_id;

        Log.d("URL: ", URL);

        webViewPagSeguro.getSettings().setJavaScriptEnabled(true);
        webViewPagSeguro.setWebChromeClient(new WebChromeClient());
        webViewPagSeguro.setWebViewClient(new WebViewClient() {

            // One progress dialog is shared across navigations: each page start shows it and each
            // page finish hides it if it is still visible.
            ProgressDialog prDialog = new ProgressDialog(WebViewPagSeguro.this);

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                prDialog.setMessage("Carregando, por favor aguarde...");
                prDialog.show();
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("DiLOG", "Entrou aqui");
                if (prDialog.isShowing())
                    prDialog.dismiss();

            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("url", url);
                // Returning true after loading the URL here keeps navigation inside this WebView.
                // The success URL itself is never loaded; it only triggers the sale registration.
                if (!isPaginaSucesso(url)) {
                    view.loadUrl(url);
                } else {
                    cadastraPreCompra();
                }
                return true;
            }

            // On API 24 and above the URL comes from the request; older devices call the String
            // overload above instead.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.d("url", request.getUrl().toString());
                if (!isPaginaSucesso(request.getUrl().toString())) {
                    view.loadUrl(request.getUrl().toString());
                } else {
                    cadastraPreCompra();
                }
                return true;
            }

        });
        webViewPagSeguro.loadUrl(URL);
    }

    /**
     * Success requires https, the checkout host in any letter case, no explicit port, and a path
     * starting with /payment/success. For example, an http URL or one with ":443" fails, and null
     * returns false.
     */
    private boolean isPaginaSucesso(String url) {
        if (url == null)
            return false;
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        return "https".equalsIgnoreCase(uri.getScheme())
                && "checkout.provedor.example".equalsIgnoreCase(uri.getHost())
                && uri.getPort() == -1
                && path != null && path.startsWith("/payment/success");
    }
    public void cadastraPreCompra(){
        final String token = SharedPreferenceHelper.getToken(this);
        Usuario usuario = SharedPreferenceHelper.getUser(this);
        CadastraVenda.cadastraVenda(
                token, usuario.getUlt_plano_id(), usuario.getId_mk(), usuario.getTelefone(),"Pagseguro", usuario.getCaixa(), false,
                usuario.getCodlogradouro(), usuario.getCodbairro(), usuario.getCodcidade(), usuario.getCodestado(),
                usuario.getCep(), usuario.getNumero(), new CadastraVenda.CadastroFinalCallback() {
                    @Override
                    public void sucesso(UserResponse userResponse) {
                        // Status 1 writes the sale id onto a freshly read copy of the user, then
                        // starts the scheduling screen and finishes this one. Any other status
                        // shows the server's message and stays here.
                        if (userResponse.getStatus() == 1) {
                            Usuario usuarioAtualizado = SharedPreferenceHelper.getUser(WebViewPagSeguro.this);
                            usuarioAtualizado.setId_venda(userResponse.getVenda().getId());
                            SharedPreferenceHelper.setUser(usuarioAtualizado, WebViewPagSeguro.this);
                            Log.d("Passou", "Nao quer sair mais");
                            Intent intent = new Intent(WebViewPagSeguro.this, HorarioActivity.class);
                            startActivity(intent);
                            finish();
                            Log.d("Passou2", "Nao quer sair mais");
                        } else {
                            Toast.makeText(WebViewPagSeguro.this, userResponse.getMensagem(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void falha(String msg) {
                        Log.d("FalhaPassou", msg);
                        Toast.makeText(WebViewPagSeguro.this, "Sem internet ou serviço indisponível no momento. Tente novamente.", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @OnClick(R.id.button_back)
    void onClickBack() {
        // The isFinishing check keeps back handling from running again while the activity is
        // already closing.
        if (!isFinishing()) {
            onBackPressed();
        }
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, and the plan list is then started so the
        // user lands back on it.
        super.onBackPressed();
        Intent intent = new Intent(this, PlanosDisponiveisActivity.class);
        startActivity(intent);
    }
}
