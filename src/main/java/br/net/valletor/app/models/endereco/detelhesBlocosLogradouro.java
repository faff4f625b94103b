/*
 * Holds the lists of one answer and turns them into adapters for a dropdown or a spinner; which
 * list is filled depends on the request.
 */
package br.net.valletor.app.models.endereco;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The numbers of a logradouro (api/v2/adresses/numeros), or the blocos of one number with the
 * address record of that number (api/v2/adresses/blocos).
 */
public class detelhesBlocosLogradouro {
    List<String> numeros;
    List<String> blocos;
    DetalhesEndereco dados;

    public List<String> getNumeros() {
        return numeros;
    }

    public List<String> getBlocos() {
        return blocos;
    }

    public DetalhesEndereco getDados() {
        return dados;
    }

    /**
     * Builds a fresh adapter on each call; a null list gives an empty adapter, so the view shows
     * no choices instead of failing.
     */
    public ArrayAdapter<String> getNumerosAdapter(Context context) {
        return new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line,
                numeros == null ? new ArrayList<String>() : numeros);
    }

    /**
     * Works like the numeros adapter but uses the spinner item layout; the list is handed to the
     * adapter as is, so both share it.
     */
    public ArrayAdapter<String> getBlocosAdapter(Context context) {
        return new ArrayAdapter<>(context, android.R.layout.simple_spinner_item,
                blocos == null ? new ArrayList<String>() : blocos);
    }
}
