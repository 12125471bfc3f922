package demo;

/**
 * The game script's way to the activity.
 */
public class JSBridge {
	public static MainActivity mMainActivity;
}
