/*
 * Holds a CEP lookup answer and turns its bairro and logradouro lists into dropdown adapters for
 * autocomplete fields. setLogradouros replaces the street list while the other parts stay as they
 * were.
 */
package br.net.valletor.app.models.endereco;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Address tree of one CEP (api/v2/adresses/cep, /ruas): state, city, its bairros and logradouros.
 * status 1 means the CEP is known.
 */
public class Endereco {
    /**
     * The fields are public as well as exposed by getters, so callers can read or write them
     * directly.
     */
    public int status;
    public String mensagem;
    public UF uf;
    public Cidade cidade;
    public List<Bairro> bairros;
    public List<Logradouro> logradouros;

    public Endereco(int status, String mensagem, UF uf, Cidade cidade, List<Bairro> bairros, List<Logradouro> logradouros) {
        this.status = status;
        this.mensagem = mensagem;
        this.uf = uf;
        this.cidade = cidade;
        this.bairros = bairros;
        this.logradouros = logradouros;
    }

    public int getStatus() {
        return status;
    }

    public String getMensagem() {
        return mensagem;
    }

    public UF getUf() {
        return uf;
    }

    public Cidade getCidade() {
        return cidade;
    }

    public List<Bairro> getBairros() {
        return bairros;
    }

    public List<Logradouro> getLogradouros() {
        return logradouros;
    }

    public void setLogradouros(List<Logradouro> logradouros) {
        this.logradouros = logradouros;
    }

    /**
     * The bairro names, for the bairro field's suggestions.
     */
    public ArrayAdapter<String> getBairrosAdapter(Context context) {
        List<String> nomes = new ArrayList<>();
        // A null bairro list gives an empty adapter and therefore no suggestions; bairro entries
        // are not null-checked, so each one must be non-null.
        if (bairros != null) {
            for (Bairro b : bairros) {
                nomes.add(b.getBairro());
            }
        }
        // The platform single-line dropdown layout shows one name per row.
        return new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, nomes);
    }

    /**
     * The logradouro names, for the street field's suggestions.
     */
    public ArrayAdapter<String> getLogradouroAdapter(Context context) {
        List<String> nomes = new ArrayList<>();
        if (logradouros != null) {
            for (Logradouro l : logradouros) {
                // Null logradouro entries are skipped, so the adapter may hold fewer names than
                // the list has entries.
                if (l != null) {
                    nomes.add(l.getLogradouro());
                }
            }
        }
        return new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, nomes);
    }
}
