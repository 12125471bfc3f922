/*
 * Loads and plays a rewarded video ad and reports the outcome to the game's JS side. rewardAdShow
 * builds a request from AdSdkUtil.videoId and passes it to AdSdkUtil.tapAdNative together with one
 * shared listener. Once the video is cached, that listener attaches interaction callbacks and
 * shows it at once. A finished or skipped video sends "1" to InciteVideoeCloseCallback; a load
 * error sends "0" to InciteVideoeErrorCallback. AdSdkUtil.mainActivity, tapAdNative and videoId
 * must be set before the first call.
 */
package demo;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapRewardVideoAd;

import layaair.game.browser.ExportJavaFunction;

public class RewardVideo {
    private static RewardVideo instance;

    /**
     * The instance is created on the first call and reused afterwards.
     */
    public static RewardVideo Instance() {
        if (instance == null) {
            instance = new RewardVideo();
        }
        return instance;
    }

    public void rewardAdShow() {
        AdRequest adRequest = new AdRequest.Builder()
                .withSpaceId(Integer.parseInt(AdSdkUtil.videoId)) // 广告位 ID
                .withRewardName("1") // 奖励名称
                .withRewardAmount(0) // 奖励数量
                .withExtra1("your_extra_info")
                .withUserId("game_user_id")
                .build();
        // Every request shares the same listener field, so each load reports through the same
        // callbacks.
        AdSdkUtil.tapAdNative.loadRewardVideoAd(adRequest, mAdLoadListener);

    }

    //Ad
    private final TapAdNative.RewardVideoAdListener mAdLoadListener = new TapAdNative.RewardVideoAdListener() {
        @Override
        public void onError(int code, String message) {
            // The JS callback is posted to the UI thread, because SDK callbacks may arrive on
            // another thread.
            AdSdkUtil.mainActivity.runOnUiThread(() -> {
                ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "InciteVideoeErrorCallback", "0");
            });
            AdSdkUtil.printStatusMsg("onAdImpressionFailed, msg: " + message + " code:" + code);

        }

        @Override
        public void onRewardVideoAdLoad(TapRewardVideoAd ad) {
        }

        @Override
        public void onRewardVideoCached(TapRewardVideoAd ad) {
            AdSdkUtil.printStatusMsg("onLoadSuccess, ad load success");
            // The interaction listener is attached before the ad is shown, so the show and close
            // events are delivered.
            ad.setRewardAdInteractionListener(new TapRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    AdSdkUtil.printStatusMsg("onAdShow");
                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdClose() {
                    AdSdkUtil.printStatusMsg("onAdClose");
                }

                @Override
                public void onVideoComplete() {
                    AdSdkUtil.printStatusMsg("onVideoComplete");
                    AdSdkUtil.mainActivity.runOnUiThread(() -> {
                        ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "InciteVideoeCloseCallback", "1");
                    });
                }

                @Override
                public void onSkippedVideo() {
                    AdSdkUtil.printStatusMsg("onVideoComplete");
                    // A skipped video sends the same "1" as a completed one, so the game cannot
                    // tell the two apart.
                    AdSdkUtil.mainActivity.runOnUiThread(() -> {
                        ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "InciteVideoeCloseCallback", "1");
                    });
                }

                @Override
                public void onVideoError() {

                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                }
            });
            // The ad is shown as soon as it is cached, using the activity that addMainView
            // registered.
            ad.showRewardVideoAd(AdSdkUtil.mainActivity);
        }
    };
}
