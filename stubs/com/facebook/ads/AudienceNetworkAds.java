// Stand-in for Facebook's Audience Network SDK, an ad service that is not served here: only the
// members this app calls.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    /**
     * Does nothing here, unlike the SDK, which starts its initialization.
     */
    public static void initialize(Context context) {
    }
}
