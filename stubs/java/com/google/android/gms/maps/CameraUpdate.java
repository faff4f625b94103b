// Stand-in for Google Maps (renderer and Google service): CameraUpdate, a change of the camera that
// GoogleMap applies to its target and zoom.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class CameraUpdate {

    abstract CameraPosition aplicar(CameraPosition atual);
}
