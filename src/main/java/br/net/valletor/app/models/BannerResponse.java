package br.net.valletor.app.models;

import java.util.List;

/**
 * Answer of api/banners/{estado}/{cidade}: the banners for that place.
 */
public class BannerResponse {
    /**
     * Package-private with no getters, so only code in this package reads these fields.
     */
    int status;
    String mensagem;
    List<Banner> banners;
}
