package br.net.valletor.app.models;

/**
 * One banner of api/banners: the image to show.
 */
public class Banner {
    /**
     * On the home screen only the first banner's imagem is loaded.
     */
    String imagem;

    public String getImagem() {
        return imagem;
    }
}
