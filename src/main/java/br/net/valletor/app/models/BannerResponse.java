package br.net.valletor.app.models;

import java.util.List;

/**
 * Answer of api/banners/{estado}/{cidade}: the banners for that place.
 */
public class BannerResponse {
    int status;
    String mensagem;
    List<Banner> banners;

    public int getStatus() {
        return status;
    }

    public String getMensagem() {
        return mensagem;
    }

    public List<Banner> getBanners() {
        return banners;
    }
}
