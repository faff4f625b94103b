/*
 * Reacts to refreshes of the Firebase instance-ID token. onTokenRefresh reads the new token and,
 * when it is non-null, passes it to setTokenIdFirebase. That method stores the token both in the
 * cached user and as a separate preference through SharedPreferenceHelper. Then, if a user session
 * token is stored and the new token differs from the user's previous id, it sends the token
 * through Login.updateFirebase, whose callback only logs the outcome.
 */
package br.net.valletor.app;

import android.util.Log;

import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.login.Login;
import br.net.valletor.app.models.UserResponse;
import br.net.valletor.app.models.Usuario;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "FirebaseIDService";

    String tokenId;
    Usuario usuario;

    @Override
    public void onTokenRefresh() {
        // getToken can return null while no token exists yet; the null check below then skips
        // saving.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + refreshedToken);

        //Setando Token ao usuario se estiver logado
        tokenId = refreshedToken;

            if (tokenId != null) {
                setTokenIdFirebase(tokenId);
            }

        Log.d("TOKEN FIRE", "" + FirebaseInstanceId.getInstance().getToken());

    }

    private void sendRegistrationToServer() {
    }

    public void setTokenIdFirebase(String tokenId) {
        String tokenFirebase = SharedPreferenceHelper.getTokenFirebase(MyApplication.myInstanceApp);
        String tokenUser = SharedPreferenceHelper.getToken(MyApplication.myInstanceApp);
        Usuario usuario = SharedPreferenceHelper.getUser(MyApplication.myInstanceApp);

        if (tokenId != null) {
            // With no stored user, a fresh one gets the token as its id, so idAnterior equals the
            // new token and no server update is sent.
            if (usuario == null) {
                usuario = new Usuario();
                usuario.setid_firebase(tokenId);
            }

            // The previous id is read before the overwrite below so that the server call can tell
            // whether it changed.
            String idAnterior = usuario.getid_firebase();
            usuario.setid_firebase(tokenId);
            SharedPreferenceHelper.setUser(usuario, MyApplication.myInstanceApp);

            if (tokenFirebase == null || tokenId!=tokenFirebase) {
                tokenFirebase = tokenId;
                SharedPreferenceHelper.setTokenFirebase(tokenFirebase, MyApplication.myInstanceApp);
            }

            // A stored session token is needed to call the server; without one the new id stays
            // only in local preferences.
            if (tokenUser != null && usuario != null) {
                // Sends the new token when the user held another id before it, or none (the
                // login stores none when the server had none).
                if(!tokenFirebase.equals(idAnterior)) {
                    Login.updateFirebase(tokenUser, tokenFirebase, new Login.CallbackLogin() {
                        @Override
                        public void sucesso(UserResponse userResponse) {
                            if(userResponse.getStatus()==1){
                                Log.d("Ok MyAPP","Cadastro token: ERRO!");
                            }
                            Log.d("Nao OK MyAPP","Cadastro token: SERIVDOR!");
                        }

                        @Override
                        public void falha(String msg) {
                            Log.d("FALHA MyAPP","Cadastro token: ERRO!");
                            Log.d("FALHA MyAPP",msg);
                        }
                    });
                }
            }
        }
    }
}
