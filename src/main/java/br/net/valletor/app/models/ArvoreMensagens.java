package br.net.valletor.app.models;

import java.util.List;

/**
 * A node of the help trees (api/arvores): its text, its children, and for a leaf that opens a
 * ticket, the MK problem code.
 */
public class ArvoreMensagens {
    int id;
    String titulo;
    String texto;
    /**
     * Children are nodes of the same type, so the tree nests to any depth.
     */
    List<ArvoreMensagens> filhos;
    String codigo_problema_mk;

    /**
     * Empty constructor. Every field starts at 0 or null until set.
     */
    public ArvoreMensagens() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public List<ArvoreMensagens> getFilhos() {
        return filhos;
    }

    public void setFilhos(List<ArvoreMensagens> filhos) {
        this.filhos = filhos;
    }

    public String getCodigo_problema_mk() {
        return codigo_problema_mk;
    }

    public void setCodigo_problema_mk(String codigo_problema_mk) {
        this.codigo_problema_mk = codigo_problema_mk;
    }
}
