/*
 * Checks RemoteConfig key-path lookups against both the packaged asset and an in-memory object. It
 * covers type mismatches, paths that run too deep, and the version-name prefix match.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.soldevel.riddle.Singletons;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
    }

    @Test
    public void valuesFollowTheKeysElseDefault() throws Exception {
        // Reads the real remote_config.json asset through getInstance.
        assertEquals(420, RemoteConfig.getInstance().getInt(0, "Data", "DailyRiddleInterval"));
        RemoteConfig config = new RemoteConfig(new JSONObject("{\"Data\": {\"n\": 5, \"s\": \"id\"}}"));
        assertEquals(5, config.getInt(0, "Data", "n"));
        assertEquals("id", config.getString("", "Data", "s"));
        assertEquals(7, config.getInt(7, "Data", "missing"));
        // A string asked for as an int, a number asked for as a string, and a path through a
        // number all give the default.
        assertEquals(7, config.getInt(7, "Data", "s"));
        assertEquals("x", config.getString("x", "Data", "n"));
        assertEquals(7, config.getInt(7, "Data", "n", "deeper"));
    }

    @Test
    public void matchesAnyComparesVersionNamePrefix() {
        // Holds only while the build's version name starts with "4." and with neither "3.0" nor
        // "1.4".
        assertTrue(RemoteConfig.getInstance().matchesAny(Arrays.asList("3.0", "4.")));
        assertFalse(RemoteConfig.getInstance().matchesAny(Arrays.asList("3.0", "1.4")));
    }
}
