package br.net.valletor.app.models;

/**
 * One banner of api/banners: the image to show and the address it leads to.
 */
public class Banner {
    int id;
    String imagem;
    String link;

    public int getId() {
        return id;
    }

    public String getImagem() {
        return imagem;
    }

    public String getLink() {
        return link;
    }
}
