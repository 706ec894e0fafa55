/*
 * Tests the main screen's version check from the click to the toast, and UpdateFetcher's fallback
 * over the static UpdateServers.urls. The server-side cases change the server field (stopping it,
 * or restarting it on edited data) before clicking. checkFromMain then waits for the toast that
 * UmengUpdateAgent chooses from the response.
 */
package com.torrilix.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.telnenor.mobile.csdk.umupdate.request.ParamsGetRequest;
import com.telnenor.mobile.csdk.umupdate.request.UpdateFetcher;
import com.telnenor.mobile.csdk.umupdate.request.UpdateResponse;
import com.telnenor.mobile.csdk.umupdate.request.UpdateServers;
import com.torrilix.digital_recorder.hanyu16k.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import standin.StandInServer;

/** 检查更新 on the main screen, against the update service's stand-in. */
public class UpdateCheckTest extends AppTestSupport {
    private void checkFromMain(String expected) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.checkVersion);
        waitFor(() -> expected.equals(lastToast()));
    }

    @Test
    public void aNewerVersionIsNamedWithItsNotes() throws Exception {
        checkFromMain("发现新版本 1.1：修正了录音列表的显示问题");
    }

    @Test
    public void theSameVersionIsUpToDate() throws Exception {
        // Restarts the server on a temporary copy of the data file, with update.versionCode
        // lowered from 2 to 1, so the reply reports no newer version and the up-to-date toast
        // follows.
        server.stop(0);
        File data = File.createTempFile("data", ".properties");
        String text = new String(Files.readAllBytes(Paths.get("stubs/server/standin/data.properties")),
                StandardCharsets.UTF_8);
        Files.write(data.toPath(), text.replace("update.versionCode=2", "update.versionCode=1")
                .getBytes(StandardCharsets.UTF_8));
        server = StandInServer.start("src/main/assets/property.properties", data.getPath());
        checkFromMain("已是最新版本");
    }

    @Test
    public void noAnsweringServerGivesTheNetworkTip() throws Exception {
        // With no server answering, fetchUpdate gives null, which the agent's first branch turns
        // into the network toast.
        server.stop(0);
        checkFromMain("网络连接失败，无法检查更新");
    }

    @Test
    public void theFetcherFallsThroughToTheNextAddress() {
        String[] configured = UpdateServers.urls;
        String good = configured[0];
        try {
            // The first address points at a missing path, so the fetcher is expected to move on to
            // the good address and parse versionName 1.1.
            UpdateServers.urls = new String[]{good.replace("/update", "/missing"), good};
            UpdateResponse response = new UpdateFetcher().fetchUpdate(
                    new ParamsGetRequest(Collections.<String, Object>singletonMap("versionCode", 1)));
            assertEquals("1.1", response.data.optString("versionName"));

            UpdateServers.urls = new String[]{good, good.replace("/update", "/missing")};
            // With the server stopped, neither address answers, so fetchUpdate must return null.
            server.stop(0);
            assertNull(new UpdateFetcher().fetchUpdate(
                    new ParamsGetRequest(Collections.<String, Object>singletonMap("versionCode", 1))));
        } finally {
            // Restored in finally because urls is static and shared with every other test in the
            // run.
            UpdateServers.urls = configured;
        }
    }
}
