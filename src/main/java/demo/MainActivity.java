/*
 * Runs a full-screen LayaAir game and wires it to the ad, payment and platform setup in AdSdkUtil.
 * onCreate shows a splash, builds the engine plugin and uses its view as the content (initEngine),
 * then registers this activity with AdSdkUtil (addMainView); initTaptapSDK depends on that
 * registration. downloadConfigJson fills the AdSdkUtil ad IDs on a background thread. On success
 * it saves them through saveInfo; on any exception it reloads the saved values through getInfo.
 * The pause, resume and destroy callbacks reach the engine only after initEngine has set isLoad.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import com.taptap.sdk.compliance.option.TapTapComplianceOptions;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;

import java.io.InputStream;
import java.util.Random;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.autoupdateversion.NetHelper;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.config.config;

import org.json.JSONObject;

public class MainActivity extends Activity {
	public static String clientId = "YOUR_CLIENT_ID";
	public static String clientToken = "YOUR_CLIENT_TOKEN";
	/**
	 * Request code passed to startActivityForResult when the update check finds no network;
	 * onActivityResult ignores it.
	 */
	public static final int AR_CHECK_UPDATE = 1;

	/**
	 * Static and public, so code outside this activity can reach the splash shown in onCreate.
	 */
	public static SplashDialog mSplashDialog;

	private IPlugin mPlugin = null;
	private IPluginRuntimeProxy mProxy = null;
	/**
	 * Always true, so compatNotch runs on every Android P or later device.
	 */
	private static final boolean GAME_COMPAT_NOTCH = true;

	/**
	 * Set at the end of initEngine; until then mPlugin is null, so the lifecycle callbacks check
	 * this flag before forwarding.
	 */
	boolean isLoad = false;

	/**
	 * Static so that the static saveInfo and getInfo can use it from any thread.
	 */
	public static SharedPreferences preferences;
	boolean isExit = false;


	// 启动游戏的入口
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before a content view is set, and initEngine sets it
		// below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Stored before the engine starts, so the bridge holds this activity from the very
		// beginning.
		JSBridge.mMainActivity = MainActivity.this;
		// Until this runs, saveInfo does nothing and getInfo returns its default.
		preferences = getSharedPreferences("AdIDKey", Activity.MODE_PRIVATE);

		mSplashDialog = new SplashDialog(this);
		mSplashDialog.showSplash();
		// Order matters: initEngine sets the content view, and addMainView then sets
		// AdSdkUtil.mainActivity, which initTaptapSDK and RewardVideo use to reach the UI thread.
		initEngine();  //加载引擎
		addMainView(); //解析数据绘制页面

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			// 如果是刘海全面屏,自适应全屏
			if (GAME_COMPAT_NOTCH) {
				compatNotch();
			}
		}

		AdSdkUtil.initPlatform(this);
		// Set here whether or not downloadConfigJson ever runs.
		AdSdkUtil.isInitConfig = true;
	}

	/**
	 * 下载广告ID配置信息
	 */
	public void downloadConfigJson(final String p_szURL) {
		// The blocking HTTP request runs on its own thread, because Android forbids network access
		// on the main thread.
		new Thread() {
			@Override
			public void run() {
				try {
					// A random query value, for example "?r=-40213", makes each request URL
					// different, so no cache returns an old config; nextInt can be negative.
					String url = p_szURL + "?r=" + new Random().nextInt();
					AdSdkUtil.printStatusMsg("config url=" + url);
					String datajson = NetHelper.httpStringGet(url);
					AdSdkUtil.printStatusMsg("config datajson " + datajson);
					// The expected shape is a top-level "data" field whose content has a
					// "gameConfig" field, and each level is re-parsed as JSON. A missing key or
					// bad JSON throws and drops into the catch block.
					JSONObject datajsonobj = new JSONObject(datajson);
					String data = datajsonobj.getString("data");
					String gameConfig = "";
					if (data != null) {
						JSONObject dataObj = new JSONObject(data);
						gameConfig = dataObj.getString("gameConfig");

					}
					if (gameConfig != "") {
						JSONObject jsonConfigObj = new JSONObject(gameConfig);
						AdSdkUtil.splashId = jsonConfigObj.getString("splashId");
						AdSdkUtil.videoId = jsonConfigObj.getString("rewardedVideoId");
						AdSdkUtil.systemInsertId = jsonConfigObj.getString("systemInsertId");
						AdSdkUtil.systemBannerId = jsonConfigObj.getString("systemBannerId");
						AdSdkUtil.nativeImageId = jsonConfigObj.getString("nativeImageId");
						// Only the exact string "true" turns the switch on; "1" or "TRUE" turn it
						// off.
						AdSdkUtil.gameSplashSwitch = "true".equals(jsonConfigObj.getString("gameSplashSwitch"));
						AdSdkUtil.umAppKey = jsonConfigObj.getString("umAppKey");
						//存储重要参数
						saveInfo("umAppKey", AdSdkUtil.umAppKey);
						saveInfo("splashId", AdSdkUtil.splashId);
						saveInfo("videoId", AdSdkUtil.videoId);
						saveInfo("systemBannerId", AdSdkUtil.systemBannerId);
						saveInfo("systemInsertId", AdSdkUtil.systemInsertId);
						saveInfo("nativeImageId", AdSdkUtil.nativeImageId);
						// The boolean is stored as "1" or "0" so the fallback path can parse it
						// back with Integer.parseInt.
						saveInfo("gameSplashSwitch", AdSdkUtil.gameSplashSwitch ? "1" : "0");

						AdSdkUtil.isInitConfig = true;
						// hasInitADSDK is set only on this success path.
						AdSdkUtil.hasInitADSDK = true;
						/**
						 * 初始化广告参数
						 * */

						AdSdkUtil.initAD();
					}
					AdSdkUtil.printStatusMsg("config data " + data);
				} catch (Exception e) {
					// 下载失败时使用本地保存的参数
					AdSdkUtil.printStatusMsg("获取配置失败：" + p_szURL);
					// Any failure (network, missing key or parse) restores the last saved values.
					// When nothing was saved, the current static values act as the defaults. This
					// path also sets isAgreePrivacy, which the success path does not.
					AdSdkUtil.splashId = getInfo("splashId", AdSdkUtil.splashId);
					AdSdkUtil.videoId = getInfo("videoId", AdSdkUtil.videoId);
					AdSdkUtil.systemBannerId = getInfo("systemBannerId", AdSdkUtil.systemBannerId);
					AdSdkUtil.systemInsertId = getInfo("systemInsertId", AdSdkUtil.systemInsertId);
					AdSdkUtil.nativeImageId = getInfo("nativeImageId", AdSdkUtil.nativeImageId);
					AdSdkUtil.umAppKey = getInfo("umAppKey", AdSdkUtil.umAppKey);
					// Example: a saved "1" gives true; if nothing was saved and the switch is
					// currently false, the default "0" gives false.
					AdSdkUtil.gameSplashSwitch = Integer.parseInt(getInfo("gameSplashSwitch", AdSdkUtil.gameSplashSwitch ? "1" : "0")) == 1;
					AdSdkUtil.isInitConfig = true;
					AdSdkUtil.isAgreePrivacy = true;
					AdSdkUtil.initAD();
				}
			}

		}.start();
	}

	public static void saveInfo(String key, String value) {
		if (preferences != null) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(key, value);
			// commit writes synchronously, which is acceptable here because downloadConfigJson
			// calls this from its background thread.
			editor.commit();
		}
	}

	public static String getInfo(String key, String defaultValue) {
		if (preferences != null) {
			return preferences.getString(key, defaultValue);
		}
		// Also reached before onCreate has run; a missing key returns the default too.
		return defaultValue;
	}

	public void initTaptapSDK() {
		// Uses AdSdkUtil.mainActivity, so addMainView must already have run.
		AdSdkUtil.mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdSdkUtil.printStatusMsg("tab初始化开始");
				TapTapSdkOptions options = new TapTapSdkOptions(clientId, clientToken, 0);
				options.setEnableLog(false);
				TapTapComplianceOptions complianceOptions = new TapTapComplianceOptions(false, true);
				TapTapSdk.init(MainActivity.this, options, complianceOptions);

				// The SDK is initialised first, then compliance, ads and payment; isInitPlatform
				// is set last, so it marks the end of the whole sequence.
				AdSdkUtil.initCompliance();
				AdSdkUtil.initAD();
				AdSdkUtil.initPay();
				AdSdkUtil.isInitPlatform = true;

			}
		});
	}

	/**
	 * Returning from the network settings screen opened by settingNetwork triggers nothing.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * 加载游戏引擎
	 */
	public void initEngine() {
		mProxy = new RuntimeProxy(this);
		mPlugin = new GameEngine(this);
		// The proxy and options are set before game_plugin_init, and the plugin's view is only
		// requested after init.
		mPlugin.game_plugin_set_runtime_proxy(mProxy);
		mPlugin.game_plugin_set_option("localize", "true");
		mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");
		mPlugin.game_plugin_init(3);
		setContentView(mPlugin.game_plugin_get_view());
		isLoad = true;
	}

	public boolean isOpenNetwork(Context context) {
		// When the config turns the check off, the method reports a network without querying the
		// system.
		if (!config.GetInstance().m_bCheckNetwork) {
			return true;
		}
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns false if there is no active network, or if the active one is unavailable or
		// disconnected.
		if (connManager.getActiveNetworkInfo() == null
				|| !connManager.getActiveNetworkInfo().isAvailable()
				|| !connManager.getActiveNetworkInfo().isConnected()) {
			return false;
		}

		return true;
	}

	public void settingNetwork(final Context context, final int p_nType) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("连接失败，请检查网络或与开发商联系")
				.setMessage("是否对网络进行设置?");

		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					Intent intent = null;
					// Above API 10 the public wireless settings action is used; older releases
					// name the settings component explicitly.
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
						intent = new Intent(
								Settings.ACTION_WIRELESS_SETTINGS);
					} else {
						intent = new Intent();

						ComponentName comp = new ComponentName(
								"com.android.settings",
								"com.android.settings.WirelessSettings");

						intent.setComponent(comp);

						intent.setAction("android.intent.action.VIEW");

					}
					((Activity) context)
							.startActivityForResult(intent, p_nType);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Choosing "否" closes the dialog and finishes the activity, so the game exits.
		builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				((Activity) context).finish();
			}
		});

		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);//点击外部不关闭
		dialog.show();
	}

	public void checkApkUpdate(final Context context, final ValueCallback<Integer> callback) {
		boolean isOpenNetwork = isOpenNetwork(context);
		if (isOpenNetwork) {
			// A missing key counts as "0", which leaves the update check to the library.
			String property = config.GetInstance().getProperty("IsHandleUpdateAPK", "0");
			if (!"0".equals(property)) {// 如果配置文件里IsHandleUpdateAPK的值不是0， 自己写更新逻辑
				Log.e("0", "==============Java流程 checkApkUpdate");
				// The updater's result is passed unchanged to the caller's callback.
				new AutoUpdateAPK(context, new ValueCallback<Integer>() {
					@Override
					public void onReceiveValue(Integer value) {
						Log.e("", ">>>>>>>>>>>>>>>>>>");
						callback.onReceiveValue(value);
					}
				});
			} else { // 让lib库去处理，检查APK是否有更新
				Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
				// Reports 1 straight away, so the caller carries on as if no update were needed.
				callback.onReceiveValue(1);
			}
		} else {
			// Without a network only the dialog is shown, and the callback is never invoked.
			settingNetwork(context, MainActivity.AR_CHECK_UPDATE);
		}
	}

	public void checkApkUpdate(final Context context) {
		// config.ini must be loaded before the check, because isOpenNetwork and getProperty both
		// read from config.
		InputStream is = getClass().getResourceAsStream("/assets/" + "config.ini");
		config.GetInstance().init(is);
		checkApkUpdate(context, new ValueCallback<Integer>() {
			@Override
			public void onReceiveValue(Integer value) {
				// A result of 1 rebuilds the engine and its view; any other value finishes the
				// activity.
				if (value == 1) {
					initEngine();
					addMainView();
				} else {
					finish();
				}
			}
		});
	}

	public void addMainView() {
		Log.e(AdSdkUtil.LOG_TAG, ">>>>>>>>>>>>>>>>>>>>>>>" + DeviceIdUtil.playerId);
		AdSdkUtil.mainActivity = this;
		AdSdkUtil.initView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (isLoad) {
			mPlugin.game_plugin_onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Payment resume handling runs even before the engine has loaded.
		AdSdkUtil.onResumePay();
		if (isLoad) {
			mPlugin.game_plugin_onResume();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (isLoad) {
			mPlugin.game_plugin_onDestory();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 屏蔽返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Consuming the back key means the activity can never be closed with it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 处理刘海全面屏
	private void compatNotch() {
		Window window = getWindow();
		if (null == window) {
			return;
		}
		WindowManager.LayoutParams lp = window.getAttributes();
		// 设置显示区域扩展到刘海区域
		lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		window.setAttributes(lp);
		window.getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
	}

	public void showBeianView() {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri url = Uri.parse("https://beian.miit.gov.cn/#/home");
		intent.setData(url);
		// Opens the page through ACTION_VIEW; this throws if no app on the device can handle it.
		startActivity(intent);
	}
}
