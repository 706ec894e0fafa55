/*
 * Tests the recording screen end to end against a scripted microphone. Before each test, the
 * seeded account logs in, and the installed source gives AudioRecord a 1 kHz sine at 16000 samples
 * per second until toneLeft bytes are used, then returns no data. recorder opens RecorderActivity
 * with a list of sentences and the local task row the screen needs. record clicks start, waits
 * until the tone is used up and the file has nearly reached its length, then clicks stop. Tests
 * check files under the recorder directory, labels and buttons, the shared zip, and the text
 * styling for each language.
 */
package com.torrilix.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.iflytek.lockscreen.ivp.AudioRecorder;
import com.iflytek.lockscreen.ivp.AudioRingBuffer;
import com.iflytek.lockscreen.ivp.FileUtils;
import com.milelia.config.AppConfig;
import com.milelia.db.UserTaskDao;
import com.milelia.entity.RecordTextItem;
import com.milelia.entity.UserTask;
import com.torrilix.digital_recorder.hanyu16k.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipFile;

/** Record, previous/next, playback, zip and share, and the text per language. */
public class RecorderJobsTest extends AppTestSupport {
    /**
     * Fixed id of the local task row, inserted at most once so a second recorder call within one
     * test reuses the same row.
     */
    static final int USER_TASK = 42;
    /** What the microphone hears next: a 1 kHz tone of this many bytes, then silence with no data. */
    private volatile int toneLeft;

    @Before
    public void microphone() {
        loginDemo();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int phase;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Whole 16-bit samples only: & ~1 rounds down to an even count, so size 4097 with
                // 10000 left gives 4096. Once toneLeft reaches 0, every read returns 0.
                int n = Math.min(size, toneLeft) & ~1;
                for (int i = 0; i < n; i += 2, phase++) {
                    // phase carries across reads so the sine stays continuous; the amplitude of
                    // 8000 stays well inside the 16-bit range.
                    short sample = (short) (8000 * Math.sin(2 * Math.PI * 1000 * phase / 16000.0));
                    // Little-endian: low byte first, then high byte.
                    data[offset + i] = (byte) sample;
                    data[offset + i + 1] = (byte) (sample >> 8);
                }
                toneLeft -= n;
                try {
                    // A brief sleep keeps the capture thread from spinning on zero-length reads.
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return n;
            }
        });
    }

    /** The recorder as ChooseEnvironmentActivity opens it, with the local row the task list keeps. */
    private RecorderActivity recorder(int... numbers) {
        UserTask row = new UserTask();
        row.setUsertaskid(USER_TASK);
        row.setName("日常用语");
        row.setNumber(-1);
        UserTaskDao dao = new UserTaskDao(RuntimeEnvironment.getApplication());
        if (dao.getUserTaskById(USER_TASK) == null) {
            dao.insertUserTask(row);
        }
        ArrayList<RecordTextItem> items = new ArrayList<RecordTextItem>();
        for (int number : numbers) {
            RecordTextItem item = new RecordTextItem();
            item.setNumber(number);
            item.setText("第" + number + "句");
            items.add(item);
        }
        // The screen reads these extras; T0001 reappears in every recording name and in the zip
        // name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecorderActivity.class)
                .putExtra("taskId", "1").putExtra("taskName", "日常用语").putExtra("userTaskId", USER_TASK)
                .putExtra("envi", "客厅").putExtra("fileName", "T0001").putExtra("contentList", items);
        RecorderActivity activity = Robolectric.buildActivity(RecorderActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static File recording(int number) {
        // Builds number_account_sex_fileName.pcm under the account and task folders; sentence 7
        // gives 7_demo_M_T0001.pcm.
        return new File(FileUtils.getRecorderDir() + "/demo/日常用语/" + number + "_demo_M_T0001.pcm");
    }

    /** Records a tone of the given length into the current sentence, then stops. */
    private void record(RecorderActivity activity, int bytes, File file) throws Exception {
        toneLeft = bytes;
        click(activity, R.id.buttonLeft);
        assertEquals("正在录音，读完请点击停止", text(activity, R.id.ls_text_above));
        // Allows the file to trail the tone by 640 bytes. 64000 waits for at least 63360, while
        // 1100000 is capped first and waits for at least 1047937.
        waitFor(() -> toneLeft == 0 && file.length() >= Math.min(bytes, 1048577) - 640);
        click(activity, R.id.buttonRight);
        // The sleep and idle let the capture thread finish and post its size check to the main
        // looper before the caller asserts.
        Thread.sleep(300);
        idle();
    }

    @Test
    public void recordKeepsTheFileAndRecordsAgainAfterAStop() throws Exception {
        RecorderActivity activity = recorder(1, 2, 3);
        record(activity, 64000, recording(1));
        assertTrue(recording(1).exists());
        assertEquals("当前第1/3条，请点击录音", text(activity, R.id.ls_text_above));
        // Reads the visualizer's private amplitudes list by reflection; a non-empty list means
        // levels from the tone reached the view.
        Field amplitudes = activity.findViewById(R.id.visualizer).getClass().getDeclaredField("amplitudes");
        amplitudes.setAccessible(true);
        assertFalse(((List<?>) amplitudes.get(activity.findViewById(R.id.visualizer))).isEmpty());

        record(activity, 48000, recording(1));
        // A second take of 48000 bytes must end between 47360 and 63360, showing it replaced the
        // 64000-byte file rather than adding to it.
        assertTrue(recording(1).length() >= 48000 - 640 && recording(1).length() < 64000 - 640);
    }

    @Test
    public void recordingsOutsideTheSizeLimitsAreDeletedWithTheirTips() throws Exception {
        RecorderActivity activity = recorder(1, 2, 3);
        // 16000 bytes falls under the 30K minimum and 1100000 goes over the 1M maximum; each
        // take's file must be deleted.
        record(activity, 16000, recording(1));
        waitFor(() -> text(activity, R.id.ls_text_above).equals("录音太短（小于30K），请重新录制"));
        assertFalse(recording(1).exists());

        record(activity, 1100000, recording(1));
        waitFor(() -> text(activity, R.id.ls_text_above).equals("录音文件过大（超过1M），请重新录制"));
        assertFalse(recording(1).exists());
    }

    @Test
    public void previousAndNextSaveThePositionAndAReopenResumes() throws Exception {
        RecorderActivity activity = recorder(1, 2, 3);
        // Previous is refused at the first sentence, and upload is shown only on the last
        // sentence.
        click(activity, R.id.buttonPre);
        assertEquals("已经是第一句了", lastToast());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.recorder_btn_upload).getVisibility());
        click(activity, R.id.buttonNext);
        click(activity, R.id.buttonNext);
        assertEquals("第3句", text(activity, R.id.ls_password_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recorder_btn_upload).getVisibility());
        click(activity, R.id.buttonNext);
        assertEquals("已经是最后一句了", lastToast());
        click(activity, R.id.buttonPre);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.recorder_btn_upload).getVisibility());

        // A new screen for the same task resumes at sentence 2, where the last screen left off.
        RecorderActivity reopened = recorder(1, 2, 3);
        assertEquals("第2句", text(reopened, R.id.ls_password_text));
        assertEquals("当前第2/3条，请点击录音", text(reopened, R.id.ls_text_above));
    }

    @Test
    public void playbackPlaysTheCurrentSentencesOwnFile() throws Exception {
        RecorderActivity activity = recorder(4, 7);
        // Sentence 4 has no recording yet, so play reports a missing file.
        click(activity, R.id.buttonPlay);
        assertEquals("没有找到录音文件", lastToast());

        click(activity, R.id.buttonNext);
        record(activity, 64000, recording(7));
        // After the reset, a null latest toast shows that play raised no tip.
        ShadowToast.reset();
        click(activity, R.id.buttonPlay);
        assertNull(lastToast());
        Button play = activity.findViewById(R.id.buttonPlay);
        // The label returns to 播放 when playback ends, and the button must be enabled again.
        waitFor(() -> play.getText().toString().equals("播放"));
        assertTrue(play.isEnabled());
    }

    @Test
    public void uploadZipsTheTaskFolderAndShares() throws Exception {
        RecorderActivity activity = recorder(1, 2);
        click(activity, R.id.buttonNext);
        // Upload from the last sentence with nothing recorded reports missing files.
        click(activity, R.id.recorder_btn_upload);
        assertEquals("没有找到录音文件", lastToast());

        record(activity, 64000, recording(2));
        click(activity, R.id.buttonPre);
        record(activity, 64000, recording(1));
        click(activity, R.id.buttonNext);
        click(activity, R.id.recorder_btn_upload);
        // Sharing goes through a chooser that wraps a SEND intent whose stream is the zip.
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File zip = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The name is expected to begin with account, task, the user's name and address,
        // environment and sex, and to end in _30_T0001.zip; the middle is not checked.
        assertTrue(zip.getName().startsWith("demo_日常用语_张三_北京_客厅_M_"));
        assertTrue(zip.getName().endsWith("_30_T0001.zip"));
        List<String> entries = new ArrayList<String>();
        try (ZipFile file = new ZipFile(zip)) {
            file.stream().forEach(entry -> entries.add(entry.getName()));
        }
        // Sorting makes the comparison ignore the order the entries were written in.
        entries.sort(null);
        assertEquals(List.of("1_demo_M_T0001.pcm", "2_demo_M_T0001.pcm"), entries);
    }

    @Test
    public void eachAppTypeShowsTheSentenceInItsScript() throws Exception {
        Typeface[] fonts = new Typeface[6];
        // Types 0 to 5 each reopen the screen: 0 is right-to-left, 5 left-to-right and the rest
        // first-strong, and only type 3 rotates the text 90 degrees.
        for (int type = 0; type <= 5; type++) {
            AppConfig.setAppType(type);
            TextView sentence = recorder(1).findViewById(R.id.ls_password_text);
            assertEquals("第1句", sentence.getText().toString());
            assertEquals(type == 0 ? View.TEXT_DIRECTION_RTL : type == 5 ? View.TEXT_DIRECTION_LTR
                    : View.TEXT_DIRECTION_FIRST_STRONG, sentence.getTextDirection());
            assertEquals(type == 3 ? 90f : 0f, sentence.getRotation(), 0f);
            fonts[type] = sentence.getTypeface();
        }
        for (int type = 1; type <= 5; type++) {
            // Compares by identity: each of types 1 to 5 must use a different Typeface object from
            // type 0.
            assertTrue(fonts[type] != fonts[0]);
        }
    }

    @Test
    public void temporaryFilesGetTheirExtensionBack() throws Exception {
        File dir = new File(FileUtils.getRecorderDir());
        dir.mkdirs();
        // A file ending in _ymtemp is expected to lose that suffix and keep its .mp3 extension.
        new File(dir, "3_demo.mp3_ymtemp").createNewFile();
        FileUtils.renameTempFiles();
        assertTrue(new File(dir, "3_demo.mp3").exists());
    }

    @Test
    public void aQuickRestartAfterAStopCapturesAgain() throws Exception {
        AtomicBoolean micOn = new AtomicBoolean(true);
        AtomicInteger quietReads = new AtomicInteger();
        CountDownLatch draining = new CountDownLatch(1);
        CountDownLatch restarted = new CountDownLatch(1);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                if (micOn.get()) {
                    // While the mic is on, each read claims a full buffer, so the ring fills at
                    // once.
                    return size;
                }
                // after a stop: what was buffered, then (the second read is surely the drain's)
                // the recorder runs again, then silence
                int quiet = quietReads.incrementAndGet();
                // Blocking the second quiet read holds the drain open until the test has called
                // start again.
                if (quiet == 2) {
                    draining.countDown();
                    try {
                        restarted.await();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                return quiet <= 2 ? size : 0;
            }
        });
        AudioRingBuffer ring = new AudioRingBuffer();
        AudioRecorder mic = new AudioRecorder();
        mic.init(ring);
        mic.start();
        // Waits for captured data first, so the stop has buffered audio to drain.
        waitFor(() -> ring.available() > 0);
        mic.stop();
        micOn.set(false);
        assertTrue(draining.await(5, TimeUnit.SECONDS));
        // The restart happens while the drain is blocked; after that, the mic comes back on, the
        // drain is released, and the ring must report data again.
        mic.start();
        micOn.set(true);
        restarted.countDown();
        waitFor(() -> ring.available() > 0);
        // The mic is switched off before release, so any reads during release return nothing.
        micOn.set(false);
        mic.release();
    }
}
