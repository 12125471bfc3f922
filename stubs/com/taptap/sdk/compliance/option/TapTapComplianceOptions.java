// Stand-in for the TapTap SDK's compliance options (a service not to be had here).
package com.taptap.sdk.compliance.option;

public class TapTapComplianceOptions {
    /**
     * Both flags are ignored here.
     */
    public TapTapComplianceOptions(boolean showSwitchAccount, boolean useAgeRange) {
    }
}
