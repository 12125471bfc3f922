/*
 * MainActivity keeps one in the static mSplashDialog and shows it at start-up; JSBridge.hideSplash
 * dismisses it when the game reports it has loaded.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Covers the whole screen while the engine starts; its content is a plain placeholder colour.
 */
public class SplashDialog extends Dialog {
	public SplashDialog(Context context) {
		super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		// The back key cannot close it.
		setCancelable(false);
		View view = new View(context);
		view.setBackgroundColor(Color.WHITE);
		setContentView(view);
	}

	public void showSplash() {
		show();
	}
}
