/*
 * Shows one notification passed in through intent extras. Its HTML body is rendered with clickable
 * links. The user can delete it after a confirmation dialog, or open its action. The action opens
 * as a web view when it is a valid URL, and otherwise through the intent that Util.getAction
 * builds. A successful delete or the back button restarts NotificacaoActivity, which reloads the
 * list, and then closes this screen.
 */
package br.net.valletor.app.Notificacoes;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.net.valletor.app.R;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.models.NotificacaoResponse;
import br.net.valletor.app.utils.Alert;
import br.net.valletor.app.utils.Util;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class NotificacaoDetalheActivity extends AppCompatActivity {

    /**
     * The activity itself, kept so the anonymous listeners and callbacks below can pass it as a
     * Context.
     */
    Context context = this;

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtText)
    TextView txtText;
    @BindView(R.id.txtData)
    TextView txtData;
    @BindView(R.id.txtAction)
    TextView txtAction;
    @BindView(R.id.imgTrash)
    ImageView imgTrash;
    @BindView(R.id.btnLink)
    Button btnLink;

    String data;
    String title;
    String text;
    String action;
    int id;
    /**
     * Set once in onCreate; it decides how a tap on txtAction opens the action.
     */
    boolean urlValid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notificacao_detalhe);
        ButterKnife.bind(this);
        Intent detalhe = getIntent();
        // The "id" extra must be a decimal string; a missing or non-numeric value makes parseInt
        // throw and onCreate fails.
        id = Integer.parseInt(detalhe.getStringExtra("id"));
        title = detalhe.getStringExtra("title");
        text = detalhe.getStringExtra("text");
        data = detalhe.getStringExtra("data");
        action = detalhe.getStringExtra("action");

        // The link button is shown only for a valid URL; otherwise it keeps the visibility set in
        // the layout.
        if (Util.isValidURL(action)) {
            urlValid = true;
            btnLink.setVisibility(View.VISIBLE);
        }

        txtTitle.setText(title);
        txtData.setText(data);

        Spanned htmlAsSpanned = Html.fromHtml(text);
        txtText.setText(htmlAsSpanned);
        // The movement method makes links inside the rendered HTML respond to taps.
        txtText.setMovementMethod(LinkMovementMethod.getInstance());

        imgTrash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first callback, the confirm choice, removes the notification; the
                // second one does nothing.
                Alert.alertToCallback("Aviso", "Deseja realmente remover esta notificação?", context, new Alert.CallbackAlert() {
                    @Override
                    public void callback() {
                        remover(id, context);
                    }
                }, new Alert.CallbackAlert() {
                    @Override
                    public void callback() {

                    }
                }).show();

            }
        });

        btnLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is visible only when the action is a valid URL, so ACTION_VIEW opens
                // that address.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
                startActivity(i);
            }
        });

        txtAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (urlValid) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
                    startActivity(i);
                } else {
                    // A non-URL action is turned into an intent by Util.getAction, with an empty
                    // second argument.
                    Intent intent = Util.getAction(action, "", context);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * On a response with status 1, starts a fresh list screen and finishes this one. Any other
     * status leaves the screen unchanged. A request failure shows a warning that carries the code
     * APP-NDA001.
     */
    void remover (int id, final Context context) {
        NotificacaoService.removeNotification(SharedPreferenceHelper.getToken(context), id, new NotificacaoService.CallbackRemoveNotificacao() {
            @Override
            public void sucesso(NotificacaoResponse response) {
                if (response.getStatus() == 1) {
                    startActivity(new Intent(context, NotificacaoActivity.class));
                    NotificacaoDetalheActivity.this.finish();
                }
            }

            @Override
            public void falha(String msg) {
                Alert.alertCallbackWarning("Erro: APP-NDA001", "Não foi possível remover sua notificação, tente novamente mais tarde", context, new Alert.CallbackAlert() {
                    @Override
                    public void callback() {

                    }
                }).show();
            }
        });
    }

    /**
     * Runs the normal back handling, then opens a fresh NotificacaoActivity so the list is
     * reloaded, and finishes.
     */
    @OnClick (R.id.button_back) void onClickBack () {
        super.onBackPressed();
        startActivity(new Intent(this, NotificacaoActivity.class));
        finish();
    }

}
