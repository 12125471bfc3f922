/*
 * Holds the static state that the activity, the script bridge and the tests share, with thin calls
 * into the TapTap SDKs. initAD and initCompliance pass mainActivity on, so it has to be set before
 * either of them runs.
 */
package demo;

import android.util.Log;

import com.taptap.sdk.compliance.TapTapCompliance;
import com.tapsdk.tapad.TapAdNative;

/**
 * The platform's shared state: the ad ids and switches, and the steps that set up TapTap.
 */
public class AdSdkUtil {
	public static final String LOG_TAG = "AdSdkUtil";
	public static MainActivity mainActivity;
	public static TapAdNative tapAdNative;

	/**
	 * Empty until a config download or the saved copy fills them.
	 */
	public static String splashId = "";
	public static String videoId = "";
	public static String systemInsertId = "";
	public static String systemBannerId = "";
	public static String nativeImageId = "";
	public static String umAppKey = "";

	public static boolean gameSplashSwitch = false;
	public static boolean isInitConfig = false;
	public static boolean hasInitADSDK = false;
	public static boolean isAgreePrivacy = false;
	public static boolean isInitPlatform = false;

	public static void printStatusMsg(String msg) {
		Log.i(LOG_TAG, msg);
	}

	// Starts the platform; called after addMainView, which sets mainActivity.
	public static void initPlatform(MainActivity activity) {
		activity.initTaptapSDK();
	}

	public static void initAD() {
		// Each call makes a new loader and replaces any earlier one.
		tapAdNative = new TapAdNative(mainActivity);
	}

	public static void initCompliance() {
		// This may be the first read of playerId, which loads or creates the id at that point.
		TapTapCompliance.startup(mainActivity, DeviceIdUtil.playerId);
	}

	// The game has no ad view, purchase or order, so these only report that they ran.
	public static void initView() {
		printStatusMsg("initView");
	}

	public static void initPay() {
		printStatusMsg("initPay");
	}

	public static void onResumePay() {
		printStatusMsg("onResumePay");
	}
}
