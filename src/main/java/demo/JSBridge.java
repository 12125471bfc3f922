/*
 * Each method forwards to the activity held in mMainActivity, which must be set before the script
 * calls in; all but downloadConfigJson post their work to the UI thread.
 */
package demo;

/**
 * The game script's way to the activity: the engine calls these public static methods by name.
 */
public class JSBridge {
	public static MainActivity mMainActivity;

	// The game has loaded: the splash that covered engine start-up goes.
	public static void hideSplash() {
		mMainActivity.runOnUiThread(() -> MainActivity.mSplashDialog.dismiss());
	}

	public static void downloadConfigJson(String url) {
		mMainActivity.downloadConfigJson(url);
	}

	public static void showRewardVideo() {
		mMainActivity.runOnUiThread(() -> RewardVideo.Instance().rewardAdShow());
	}

	public static void showBeianView() {
		mMainActivity.runOnUiThread(() -> mMainActivity.showBeianView());
	}
}
