// Stand-in for Facebook login (sign-in service): FacebookSdk. There is nothing to set up, so
// sdkInitialize does nothing.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    /**
     * Facebook's SDK loads its app settings here; this stub does not.
     */
    public static void sdkInitialize(Context context) {
    }
}
