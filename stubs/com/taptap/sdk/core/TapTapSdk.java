// Stand-in for the TapTap SDK (a sign-in service not to be had here): init only logs the client id.
package com.taptap.sdk.core;

import android.content.Context;
import android.util.Log;

import com.taptap.sdk.compliance.option.TapTapComplianceOptions;

public class TapTapSdk {
    /**
     * Compliance options are ignored here, unlike the SDK.
     */
    public static void init(Context context, TapTapSdkOptions options, TapTapComplianceOptions complianceOptions) {
        Log.i("TapTapSdk", "init " + options.clientId);
    }
}
