// Stand-in for Google Maps (renderer and Google service): LocationSource, only its listener type.
package com.google.android.gms.maps;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
