/*
 * Tests the launch path and the two settings stores: the WelcomeActivity launcher, the ConfigDao
 * key-value table and the AppConfig properties file. launch builds WelcomeActivity, opens whatever
 * it starts and returns that activity's class name. Two launches in one test therefore show
 * whether the first launch is remembered.
 */
package com.torrilix.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.milelia.config.AppConfig;
import com.milelia.db.ConfigDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

/** The start: the launcher as a phone opens it, first and second launch. */
public class AppStartTest extends AppTestSupport {
    @Test
    public void firstLaunchLandsOnBootThenMain() throws Exception {
        // Expected: BootActivity the first time and MainActivity the second, so the first launch
        // must leave a record that the second reads.
        String first = launch();
        String next = launch();
        System.out.println("first launch lands on " + first + ", the next on " + next);
        assertEquals(BootActivity.class.getName(), first);
        assertEquals(MainActivity.class.getName(), next);
    }

    private String launch() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent intent = nextStarted(welcome);
        open(intent);
        return intent.getComponent().getClassName();
    }

    @Test
    public void aSettingSavedAgainReadsTheNewValue() {
        ConfigDao dao = new ConfigDao(RuntimeEnvironment.getApplication());
        dao.setConfigValue("launch", "1");
        // Saving a key twice must overwrite the value, not keep the first one or add a duplicate
        // that is read first.
        dao.setConfigValue("launch", "2");
        assertEquals("2", dao.getConfigValue("launch"));
    }

    @Test
    public void theConfigFileSavesRightAfterAFirstRunAndReadsAsEmptyWhenItCannotBeMade() throws Exception {
        // Setting the app type is expected to write the properties file at once, with the default
        // server address stored alongside it.
        AppConfig.setAppType(3);
        Properties stored = new Properties();
        try (FileInputStream in = new FileInputStream(AppConfig.configFilePath)) {
            stored.load(in);
        }
        assertEquals("3", stored.getProperty("appType"));
        assertEquals("http://127.0.0.1:18080", stored.getProperty("serverip"));

        // Clearing the cache and pointing at a file under a directory that does not exist leaves
        // nothing to load; getProperty must then return null instead of throwing.
        setStatic(AppConfig.class, "properties", null);
        AppConfig.configFilePath = new File(AppConfig.configDirectory, "missing/config.properties").getPath();
        assertNull(AppConfig.getProperty("serverip"));
    }
}
