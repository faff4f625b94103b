/*
 * Reads the email from the input layout on each tap and sends it to the reset service on an io
 * thread, handling the answer on the main thread. Status 1 shows the server's message in a warning
 * alert whose callback finishes the activity. Any other status shows that message as an error, and
 * a thrown failure shows a fixed retry message.
 */
package br.net.valletor.app.esqueciminhasenha;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import br.net.valletor.app.R;
import br.net.valletor.app.models.MyResponse;
import br.net.valletor.app.services.LogaServices;
import br.net.valletor.app.utils.Alert;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Forgot-password screen: sends the typed email to resetPassword and shows the server's answer.
 * A confirmed reset closes the screen, back to the login.
 */
public class EsqueciMinhaSenhaActivity extends AppCompatActivity {

    TextInputLayout mInputLayoutEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esqueci_minha_senha);

        mInputLayoutEmail = (TextInputLayout) findViewById(R.id.input_layout_email);

        findViewById(R.id.button_redefinir_senha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming keeps leading or trailing spaces out of the address; an empty field is
                // still sent.
                redefinirSenha(mInputLayoutEmail.getEditText().getText().toString().trim());
            }
        });
    }

    void redefinirSenha(String email) {
        // Each tap starts its own request, and no subscription is kept, so nothing cancels earlier
        // ones.
        LogaServices.Factory.create()
                .resetPassword(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MyResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the call lands here with the same message, not only a
                        // lost connection.
                        Alert.alert("Ops!", "Sem internet ou serviço indisponível no momento. Tente novamente.", EsqueciMinhaSenhaActivity.this).show();
                    }

                    @Override
                    public void onNext(MyResponse myResponse) {
                        if (myResponse.getStatus() == 1) {
                            Alert.alertCallbackWarning("Pronto!", myResponse.getMensagem(), EsqueciMinhaSenhaActivity.this, new Alert.CallbackAlert() {
                                @Override
                                public void callback() {
                                    // Closes only once the user acknowledges the alert, not when
                                    // it is shown.
                                    finish();
                                }
                            }).show();
                        } else {
                            Alert.alert("Ops!", myResponse.getMensagem(), EsqueciMinhaSenhaActivity.this).show();
                        }
                    }
                });
    }
}
