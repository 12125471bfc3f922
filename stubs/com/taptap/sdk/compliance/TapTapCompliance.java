// Stand-in for the TapTap SDK's compliance check (a service not to be had here): startup only logs
// the user id.
package com.taptap.sdk.compliance;

import android.app.Activity;
import android.util.Log;

public class TapTapCompliance {
    public static void startup(Activity activity, String userId) {
        // No age check runs, unlike the SDK.
        Log.i("TapTapCompliance", "startup " + userId);
    }
}
