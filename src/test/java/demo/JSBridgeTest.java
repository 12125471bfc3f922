/*
 * Calls each JSBridge method against a live activity and a small HTTP server on the loopback. The
 * server answers /config with whatever body the test last set, and it records the request query.
 * The download tests poll for a flag the activity raises when it is done, rather than reading the
 * ids as soon as downloadConfigJson returns.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {
	MainActivity activity;
	HttpServer server;
	String body;
	String query;

	@Before
	public void start() throws Exception {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Port 0 lets the system pick a free port, which download reads back through getAddress.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/config", exchange -> {
			query = exchange.getRequestURI().getQuery();
			// The length sent is the UTF-8 byte count, which sendResponseHeaders expects, not the
			// character count.
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void hideSplashDismissesTheSplash() {
		assertTrue(MainActivity.mSplashDialog.isShowing());
		JSBridge.hideSplash();
		assertFalse(MainActivity.mSplashDialog.isShowing());
	}

	@Test
	public void showRewardVideoCallsTheScriptBack() {
		AdSdkUtil.videoId = "7";
		JSBridge.showRewardVideo();
		// An id of "7" makes the stub loader succeed and play through to close, which gives
		// callback 1; an id of "0" makes it report an error, which gives error callback 0.
		AdSdkUtil.videoId = "0";
		JSBridge.showRewardVideo();
		// Idles the main looper so that anything runOnUiThread posted has run before the log is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("AdSdkUtil.InciteVideoeCloseCallback 1", "AdSdkUtil.InciteVideoeErrorCallback 0"),
				MainActivityTest.log("ExportJavaFunction"));
	}

	@Test
	public void showBeianViewOpensTheFilingSite() {
		JSBridge.showBeianView();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("https://beian.miit.gov.cn/#/home"), intent.getData());
	}

	String config(String gameSplashSwitch) throws Exception {
		JSONObject gameConfig = new JSONObject().put("splashId", "1").put("rewardedVideoId", "2")
				.put("systemInsertId", "3").put("systemBannerId", "4").put("nativeImageId", "5")
				.put("gameSplashSwitch", gameSplashSwitch).put("umAppKey", "key");
		// The reply nests JSON in strings twice: data holds a string, and the gameConfig of that
		// object holds another.
		return new JSONObject().put("data", new JSONObject().put("gameConfig", gameConfig.toString()).toString()).toString();
	}

	void download(String body, BooleanSupplier done) throws Exception {
		this.body = body;
		JSBridge.downloadConfigJson("http://127.0.0.1:" + server.getAddress().getPort() + "/config");
		// Polls every 100 ms, at most 100 times, so about 10 s in all; the assert after the loop
		// fails if done never turns true.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void downloadConfigJsonSetsAndSavesTheAdIds() throws Exception {
		AdSdkUtil.hasInitADSDK = false;
		download(config("true"), () -> AdSdkUtil.hasInitADSDK);
		// The activity adds an r query to the URL, a whole number that may be negative.
		assertTrue(query.matches("r=-?\\d+"));
		assertEquals(List.of("1", "2", "3", "4", "5", "key"), List.of(AdSdkUtil.splashId, AdSdkUtil.videoId,
				AdSdkUtil.systemInsertId, AdSdkUtil.systemBannerId, AdSdkUtil.nativeImageId, AdSdkUtil.umAppKey));
		assertTrue(AdSdkUtil.gameSplashSwitch);
		assertEquals("2", MainActivity.getInfo("videoId", null));
		assertEquals("1", MainActivity.getInfo("gameSplashSwitch", null));
	}

	@Test
	public void downloadConfigJsonFallsBackToTheSavedIds() throws Exception {
		AdSdkUtil.hasInitADSDK = false;
		download(config("True"), () -> AdSdkUtil.hasInitADSDK);
		// Only the exact "true" turns the switch on: "True" leaves it off and saves "0".
		assertFalse(AdSdkUtil.gameSplashSwitch);
		assertEquals("0", MainActivity.getInfo("gameSplashSwitch", null));

		AdSdkUtil.isAgreePrivacy = false;
		AdSdkUtil.gameSplashSwitch = true;
		AdSdkUtil.videoId = "";
		// A body that is not JSON falls back to the saved values: videoId "2" from the first
		// download, and the switch from its saved "0". isAgreePrivacy becoming true marks the end
		// of that path.
		download("not json", () -> AdSdkUtil.isAgreePrivacy);
		assertEquals("2", AdSdkUtil.videoId);
		assertFalse(AdSdkUtil.gameSplashSwitch);
	}
}
