// Stand-in for Google Maps (renderer and Google service): CameraUpdateFactory.
// scrollBy moves the target by screen pixels on the Web Mercator plane (256 px world at zoom 0).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Builds camera updates, each of which turns the current camera position into a new one.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition aplicar(CameraPosition atual) {
                return new CameraPosition(latLng, zoom);
            }
        };
    }

    public static CameraUpdate scrollBy(final float xPixel, final float yPixel) {
        return new CameraUpdate() {
            @Override
            CameraPosition aplicar(CameraPosition atual) {
                double mundo = 256 * Math.pow(2, atual.zoom);
                double x = (atual.target.longitude + 180) / 360 * mundo + xPixel;
                double sin = Math.sin(Math.toRadians(atual.target.latitude));
                double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * mundo + yPixel;
                double longitude = x / mundo * 360 - 180;
                double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / mundo))));
                return new CameraPosition(new LatLng(latitude, longitude), atual.zoom);
            }
        };
    }
}
