package br.net.valletor.app.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import br.net.valletor.app.models.Notificacao;
import br.net.valletor.app.models.Usuario;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Wraps one private SharedPreferences file named PREF_NAME. Objects are stored as Gson JSON
 * strings and plain values as strings.
 */
public class SharedPreferenceHelper {
    public static final String PREF_NAME = "pref name do loga";
    public static final String KEY_USER = "key user id";
    /**
     * A null default matches getUser, which returns null when no user has been stored.
     */
    public static final Usuario DEFAULT_USER = null;
    public static final String KEY_LISTA_NOTIFICACAO = "key notificacoes";


    public static final String KEY_TOKEN = "key token";
    public static final String DEFAULT_TOKEN = "";

    // Chave utilizada para receber a mensagem recebida da notificação
    public static final String KEY_MENSAGEM = "key mensagem";
    public static final String DEFAULT_MENSAGEM = "";

    // Chave utilizada para receber o título da mensagem recebida da notificação
    public static final String KEY_TITULO = "key titulo";
    public static final String DEFAULT_TITULO = "";

    // Chave utilizada para receber o token do Firebase
    public static final String KEY_TOKENFIREBASE = "key tokenfirebase";
    public static final String DEFAULT_TOKENFIREBASE = "";

    /**
     * Returns "" both when no token was ever saved and after clearToken, so callers cannot tell
     * those two cases apart.
     */
    public static String getToken(Context context){
        SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sharedPref.getString(KEY_TOKEN, DEFAULT_TOKEN);
    }

    public static void setToken(String token, Context context){
        SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // apply() updates the in-memory values at once, so a following getToken sees the new
        // value, while the write to disk happens in the background.
        sharedPref.edit().putString(KEY_TOKEN, token).apply();
    }

    /**
     * Obtem a mensagem recebida da notificação
     */
    public static String getMsg(Context context){
        SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sharedPref.getString(KEY_MENSAGEM, DEFAULT_MENSAGEM);
    }

    /**
     * Salva a mensagem recebida da notificação
     */
    public static void setMsg(String msg, Context context){
        SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        sharedPref.edit().putString(KEY_MENSAGEM, msg).apply();
    }

    public static String getTitulo(Context context){
        SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sharedPref.getString(KEY_TITULO, DEFAULT_TITULO);
    }

    /**
     * Salva o título da mensagem recebido da notificação
     */
    public static void setTitulo(String titulo, Context context){
        SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        sharedPref.edit().putString(KEY_TITULO, titulo).apply();
    }

    public static void clearToken(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Writes DEFAULT_TOKEN instead of removing the key, so getToken returns "" afterwards.
        sharedPref.edit().putString(KEY_TOKEN, DEFAULT_TOKEN).apply();
    }

    public static Usuario getUser(Context context){
        SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // With no stored user the string is null, and Gson turns a null string into a null result,
        // so this returns null rather than failing.
        String userAsString = sharedPref.getString(KEY_USER, null);
        Gson gson = new Gson();
        Type type = new TypeToken<Usuario>() {}.getType();
        return gson.fromJson(userAsString, type);
    }

    public static void setUser(Usuario user, Context context){
        SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        Type type = new TypeToken<Usuario>() {}.getType();
        // Saving a null user stores the JSON text "null", which reads back as null in getUser.
        String userAsString = gson.toJson(user, type);
        sharedPref.edit().putString(KEY_USER, userAsString).apply();
    }


    /**
     * Obtem o identificador/token criado no Firebase
     */
    public static String getTokenFirebase(Context context){
        SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sharedPref.getString(KEY_TOKENFIREBASE, DEFAULT_TOKENFIREBASE);
    }

    /**
     * Salva o identificador/token criado no Firebase
     */
    public static void setTokenFirebase(String tokenfirebase, Context context){
        SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        sharedPref.edit().putString(KEY_TOKENFIREBASE, tokenfirebase).apply();
    }


    /**
     * Método responsável por recuperar a lista de notificações no SharedPreferences,
     * porém, filtra de acordo com o id_cliente recebido
     */
    public static List<Notificacao> getListaNotificacoes(Context context, int id_cliente){
        SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String listAsString = sharedPref.getString(KEY_LISTA_NOTIFICACAO, null);
        Gson gson = new Gson();
        Type type = new TypeToken<List<Notificacao>>() {}.getType();
        List<Notificacao> list = gson.fromJson(listAsString, type);

        // Adiciona somente as notificações do usuário informado
        List<Notificacao> listEnviar = new LinkedList<>();

        // Missing, empty or unparsable-to-null data ends up as an empty result instead of null.
        if( (list == null) || (list.isEmpty()) ){
            listEnviar = null;
        } else {
            for (Notificacao notificacao : list) {
                if ( notificacao.getId_cliente() == id_cliente)
                    listEnviar.add(notificacao);
            }
        }

        if (listEnviar == null) {
            // This empty list is immutable, whereas a filtered result is a mutable LinkedList.
            // Callers must not rely on being able to add to what is returned.
            listEnviar = Collections.emptyList();
        }

        return listEnviar;
    }

    // Sobrecarga do método anterior que recebe somente o contexto
    public static List<Notificacao> getListaNotificacoes(Context context){
        SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String listAsString = sharedPref.getString(KEY_LISTA_NOTIFICACAO, null);
        Gson gson = new Gson();
        Type type = new TypeToken<List<Notificacao>>() {}.getType();
        List<Notificacao> list = gson.fromJson(listAsString, type);

        // Somente filtrando a list para nao deixar nulo, se nao esta nula eh porq esta ok
        if (list == null) {
            list = Collections.emptyList();
        }
        return list;
    }

    /**
     * Replaces the whole stored list; a null list is stored as "null", which reads back as empty.
     */
    public static void setListaNotificacoes(List<Notificacao> notificacoes, Context context){
        SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        Type type = new TypeToken<List<Notificacao>>() {}.getType();
        String listAsString = gson.toJson(notificacoes, type);
        sharedPref.edit().putString(KEY_LISTA_NOTIFICACAO, listAsString).apply();
    }

    /**
     * Read-modify-write of the whole list. Two calls running at the same time can each read the
     * old list, and the later write then drops the other's item.
     */
    public static void addNotificacaoDaGuarda(Notificacao notificacao, Context context){
        //Busca no SharedPreferences a lista de Notificacaoes
        List<Notificacao> list = new ArrayList<>(getListaNotificacoes(context));

        //Adiciona na lista de Notificacaoes
        list.add(notificacao);

        //Envia a lista atualizada para o SharedPreferences
        setListaNotificacoes(list, context);
    }
}
