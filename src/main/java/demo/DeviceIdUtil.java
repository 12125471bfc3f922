/*
 * On first use of the class, reads the saved player id or, when none is saved, makes a random UUID
 * and saves it, so later starts reuse it.
 */
package demo;

import java.util.UUID;

/**
 * The player id of this install: made once, then kept in the preferences.
 */
public class DeviceIdUtil {
	public static String playerId = loadPlayerId();

	private static String loadPlayerId() {
		String id = MainActivity.getInfo("playerId", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			MainActivity.saveInfo("playerId", id);
		}
		return id;
	}
}
