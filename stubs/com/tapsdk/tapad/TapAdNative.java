// Stand-in for the TapAd SDK's ad loader (an ad service not to be had here): a space id above 0
// loads an ad, any other is an error.
package com.tapsdk.tapad;

import android.app.Activity;

public class TapAdNative {
    public TapAdNative(Activity activity) {
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TapRewardVideoAd ad);

        void onRewardVideoCached(TapRewardVideoAd ad);
    }

    public void loadRewardVideoAd(AdRequest request, RewardVideoAdListener listener) {
        if (request.spaceId <= 0) {
            listener.onError(-1, "no ad space " + request.spaceId);
            return;
        }
        // Load and cache are reported at once; the SDK fetches the ad first.
        TapRewardVideoAd ad = new TapRewardVideoAd();
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached(ad);
    }
}
