// Stand-in for the LayaAir engine's config: the ini read as key=value properties.
package layaair.game.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class config {
    private static config instance;
    public boolean m_bCheckNetwork = true;
    private final Properties properties = new Properties();

    public static config GetInstance() {
        if (instance == null) {
            instance = new config();
        }
        return instance;
    }

    public void init(InputStream in) {
        try {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }
}
