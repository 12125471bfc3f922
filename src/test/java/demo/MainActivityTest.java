/*
 * Builds MainActivity through Robolectric and checks what start-up wires together, then checks
 * that the lifecycle steps reach the engine. The log and content helpers are also used by
 * JSBridgeTest and CheckApkUpdateTest.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	static List<String> log(String tag) {
		// ShadowLog keeps every Log call of the running test; only the messages come back, in
		// order.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	static View content(MainActivity activity) {
		// The first child of the android.R.id.content frame is the view that was passed to
		// setContentView.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void startsTheGameAndFollowsTheActivity() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();

		assertTrue(MainActivity.mSplashDialog.isShowing());
		assertSame(activity, JSBridge.mMainActivity);
		assertSame(activity, AdSdkUtil.mainActivity);
		assertNotNull(content(activity));
		assertNull(activity.getActionBar());
		WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
		assertTrue((attributes.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, attributes.layoutInDisplayCutoutMode);
		// The first log of the stub engine is its init line, which carries thread mode 3 and the
		// options set before init.
		assertTrue(log("GameEngine").get(0).startsWith("init 3 {localize=true, gameUrl=http://stand.alone.version/index.js}"));
		assertTrue(AdSdkUtil.isInitPlatform);
		assertNotNull(AdSdkUtil.tapAdNative);
		assertTrue(AdSdkUtil.isInitConfig);
		assertEquals(List.of("startup " + DeviceIdUtil.playerId), log("TapTapCompliance"));
		assertEquals(DeviceIdUtil.playerId, MainActivity.getInfo("playerId", null));
		// true means back was consumed, and the activity stays open.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(activity.isFinishing());

		controller.pause().resume().pause().stop().destroy();
		List<String> engine = log("GameEngine");
		// setup already resumed the activity once, which gives the first resume; stop adds nothing
		// to the engine log, and subList(1, …) skips the init line.
		assertEquals(List.of("resume", "pause", "resume", "pause", "destroy"), engine.subList(1, engine.size()));
	}
}
