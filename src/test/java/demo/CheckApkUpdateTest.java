/*
 * Drives MainActivity.checkApkUpdate under Robolectric through its three outcomes. Online, or
 * offline with the network check turned off, it replaces the engine view with a new one and points
 * AdSdkUtil.mainActivity back at the activity. Offline with the check on, it shows a dialog. That
 * dialog's positive button opens the wireless settings for a result, and its negative button
 * finishes the activity.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import layaair.game.config.config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CheckApkUpdateTest {
	MainActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void restore() {
		// config is a process-wide singleton, so a flag cleared in one test would carry into the
		// next.
		config.GetInstance().m_bCheckNetwork = true;
	}

	void dropNetwork() {
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	void assertEngineRestarts() {
		View before = MainActivityTest.content(activity);
		// A new first child under the content frame shows the engine was started afresh.
		activity.checkApkUpdate(activity);
		assertNotSame(before, MainActivityTest.content(activity));
		assertSame(activity, AdSdkUtil.mainActivity);
	}

	@Test
	public void withANetworkTheEngineStartsAgain() {
		assertEngineRestarts();
		assertEquals("0", config.GetInstance().getProperty("IsHandleUpdateAPK", null));
	}

	@Test
	public void withoutANetworkCheckIsOffTheEngineStartsAgain() {
		dropNetwork();
		config.GetInstance().m_bCheckNetwork = false;
		assertEngineRestarts();
	}

	@Test
	public void withoutANetworkTheSettingsDialogShows() {
		dropNetwork();
		activity.checkApkUpdate(activity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("连接失败，请检查网络或与开发商联系", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog's button handler runs through the main looper, so the looper is idled before
		// anything is checked.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, started.intent.getAction());
		assertEquals(MainActivity.AR_CHECK_UPDATE, started.requestCode);

		// Each check makes a fresh dialog, so the negative path is tried on a new one.
		activity.checkApkUpdate(activity);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
