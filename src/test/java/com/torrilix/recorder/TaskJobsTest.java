/*
 * Drives the app's task screens under Robolectric. Each test builds an activity, clicks a control,
 * opens the activity that was started, and checks list rows, dialogs and toasts. Loads that finish
 * later are awaited with waitFor, which polls a condition such as a list adapter being set or an
 * expected toast appearing. Tests that call loginDemo act as the demo user; the others check what
 * a user who is not logged in is told.
 */
package com.torrilix.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.milelia.db.UserDao;
import com.milelia.db.UserTaskDao;
import com.milelia.entity.RecordTextItem;
import com.milelia.entity.UserTask;
import com.milelia.network.TaskApi;
import com.torrilix.digital_recorder.hanyu16k.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Task list, joining, my tasks, opening a task to record and choosing a local task. */
public class TaskJobsTest extends AppTestSupport {
    /**
     * Reaches the task list the way a user does, through the main screen's task button, and
     * returns only once the list's adapter has been set, since the tasks are not there when the
     * activity starts.
     */
    private ListView taskList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_btn_task);
        TaskActivity tasks = open(nextStarted(main));
        ListView list = tasks.getListView();
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /**
     * Gets a fresh view from the adapter, passing no view to recycle, so a row can be checked
     * without laying out the ListView.
     */
    private android.view.View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void taskListShowsTheAppTypesTasksAndTheirDescriptions() throws Exception {
        loginDemo();
        ListView list = taskList();
        // Five tasks are expected: row 0 is one the demo user has already joined, and row 4 is one
        // still open to join.
        assertEquals(5, list.getAdapter().getCount());
        android.view.View joined = row(list, 0);
        assertEquals("日常用语", text(joined, R.id.title));
        assertEquals("1", text(joined, R.id.task_id));
        // A joined task's button is expected in opaque red, 0xffff0000.
        assertEquals(0xffff0000, ((Button) joined.findViewById(R.id.attend)).getCurrentTextColor());
        android.view.View open = row(list, 4);
        assertEquals("参与", text(open, R.id.attend));

        // The detail button is expected to show the task's remark in an AlertDialog.
        open.findViewById(R.id.detail).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请读出下列地名。", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void taskListNeedsTheNetwork() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Going offline only after the main screen exists means the click itself must detect it: a
        // toast, and no activity started.
        setOnline(false);
        click(main, R.id.main_btn_task);
        assertEquals("网络未连接，请先连接网络", lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Joining takes two steps: the row's button opens a confirmation dialog, and its positive
     * button sends the join.
     */
    private void join(ListView list, int position) {
        row(list, position).findViewById(R.id.attend).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void joiningKeepsTheTaskLocallyAndASecondJoinShowsTheRefusal() throws Exception {
        loginDemo();
        ListView list = taskList();
        // Row 3 is a task not yet joined; a successful join should toast, return to MainActivity
        // and store the task locally with file name T0004.
        join(list, 3);
        waitFor(() -> "参与成功，请进行录音".equals(lastToast()));
        assertEquals(MainActivity.class.getName(),
                nextStarted((android.app.Activity) list.getContext()).getComponent().getClassName());
        UserTaskDao dao = new UserTaskDao(list.getContext());
        int userId = new UserDao(list.getContext()).getUserId();
        assertEquals("T0004", dao.getUserTaskByNameAndUser("古诗朗诵", userId).getFilename());

        // Joining the same row again is refused with a toast, and the user must still have exactly
        // one stored task.
        join(list, 3);
        waitFor(() -> "您已参与该任务".equals(lastToast()));
        assertEquals(1, dao.getTaskNamesByUser(userId).size());
    }

    @Test
    public void aTaskListOpenedOnItsOwnCanJoin() throws Exception {
        loginDemo();
        // Built directly, with no MainActivity before it, so joining must work even when that
        // screen did not start the list.
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
        ListView list = tasks.getListView();
        waitFor(() -> list.getAdapter() != null);
        join(list, 3);
        waitFor(() -> "参与成功，请进行录音".equals(lastToast()));
    }

    @Test
    public void recycledRowsTakeTheirNewTasksState() throws Exception {
        loginDemo();
        ListView list = taskList();
        android.view.View row = row(list, 4);
        Button attend = row.findViewById(R.id.attend);
        int joinable = attend.getCurrentTextColor();
        // Row 4's view is passed back as the view to reuse for position 0, so the adapter has to
        // reset its label and colour to the joined state instead of keeping row 4's.
        list.getAdapter().getView(0, row, list);
        assertEquals("已参与", attend.getText().toString());
        assertEquals(0xffff0000, attend.getCurrentTextColor());
        attend.performClick();
        // A joined task's button is expected to open no confirmation dialog.
        assertNull(ShadowDialog.getLatestDialog());
        // Reusing the same view for position 4 again must bring back the joinable colour saved
        // above.
        list.getAdapter().getView(4, row, list);
        assertEquals(joinable, attend.getCurrentTextColor());

        // Three local tasks with statuses 9, 0 and 3 feed UserTaskListAdapter directly, and one
        // row view is reused for all three.
        List<UserTask> mine = new ArrayList<UserTask>();
        for (int status : new int[]{9, 0, 3}) {
            UserTask task = new UserTask();
            task.setIntStatus(status);
            mine.add(task);
        }
        UserTaskListAdapter adapter = new UserTaskListAdapter(list.getContext(), mine);
        android.view.View mineRow = adapter.getView(0, null, list);
        Button operate = mineRow.findViewById(R.id.btnOperate);
        // Status 9 hides the operate button, status 0 shows it, and status 3 labels it 待审核
        // (awaiting review), where a click starts nothing.
        assertNotEquals(android.view.View.VISIBLE, operate.getVisibility());
        adapter.getView(1, mineRow, list);
        assertEquals(android.view.View.VISIBLE, operate.getVisibility());
        adapter.getView(2, mineRow, list);
        assertEquals("待审核", operate.getText().toString());
        operate.performClick();
        assertNull(shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity());
    }

    @Test
    public void joiningNeedsALoginAndTheNetwork() throws Exception {
        // Without loginDemo the list still loads, but the join reply is expected to be the login
        // toast.
        ListView list = taskList();
        join(list, 3);
        waitFor(() -> "请先登录".equals(lastToast()));

        // Offline, the join button alone gives the network toast; no dialog button is pressed
        // first.
        setOnline(false);
        row(list, 3).findViewById(R.id.attend).performClick();
        assertEquals("请先连接网络", lastToast());
    }

    @Test
    public void myTasksListEachStatusInItsTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_btn_record);
        // Before login, the record button only shows a toast.
        assertEquals("请先登录", lastToast());

        loginDemo();
        click(main, R.id.main_btn_record);
        UserTaskMainActivity tabs = open(nextStarted(main));
        TabHost host = tabs.getTabHost();
        // Index i of each array belongs to task status i: the tab's tag, its label and the one
        // task expected under it.
        String[] tags = {"tabRecording", "tabBack", "tabFinish"};
        String[] labels = {"进行中", "被驳回", "已完成"};
        String[] names = {"日常用语", "数字朗读", "新闻播报"};
        for (int status = 0; status < 3; status++) {
            assertEquals(labels[status], shadowOf(shadowOf(host).getSpecByTag(tags[status])).getIndicatorLabel());
            // Each tab's content is an intent to UserTaskListViewActivity that carries its status
            // as taskStatus; the test opens that intent itself.
            Intent intent = shadowOf(shadowOf(host).getSpecByTag(tags[status])).getContentAsIntent();
            assertEquals(status, intent.getIntExtra("taskStatus", -1));
            ListView list = ((UserTaskListViewActivity) open(intent)).getListView();
            waitFor(() -> list.getAdapter() != null);
            assertEquals(1, list.getAdapter().getCount());
            android.view.View row = row(list, 0);
            assertEquals(names[status], text(row, R.id.task_name));
            // The finished task (status 2) is expected to have 2 sentences and the others 3, none
            // of them uploaded yet.
            assertEquals("上传进度：0/" + (status == 2 ? 2 : 3), text(row, R.id.uploadProgress));
            assertEquals("录音", text(row, R.id.btnOperate));
        }
    }

    @Test
    public void openingATaskKeepsItOnceAndLoadsItsSentences() throws Exception {
        loginDemo();
        Intent myTasks = new Intent(RuntimeEnvironment.getApplication(), UserTaskListViewActivity.class)
                .putExtra("taskStatus", 0);
        UserTaskListViewActivity tab = open(myTasks);
        ListView list = tab.getListView();
        waitFor(() -> list.getAdapter() != null);
        // The operate button is pressed twice, and each press starts an activity, yet the task
        // must be stored locally only once.
        row(list, 0).findViewById(R.id.btnOperate).performClick();
        Intent chooseIntent = nextStarted(tab);
        row(list, 0).findViewById(R.id.btnOperate).performClick();
        nextStarted(tab);
        assertEquals(1, new UserTaskDao(tab).getTaskNamesByUser(new UserDao(tab).getUserId()).size());

        // Opened from the first press's intent; with nothing chosen, the environment shows 不限 (no
        // limit).
        ChooseEnvironmentActivity choose = open(chooseIntent);
        assertEquals("日常用语", text(choose, R.id.lbl_recorderTaskValue));
        assertEquals("不限", text(choose, R.id.lbl_recorderEnvironmentChooseValue));
        Intent[] recorder = new Intent[1];
        // Clicks until an activity starts, because a click made before the sentences have loaded
        // only shows a toast (see the next test); the one-slot array lets the lambda hand the
        // intent out.
        waitFor(() -> {
            choose.findViewById(R.id.btn_recorderEnvironmentChoose).performClick();
            return (recorder[0] = shadowOf(choose).getNextStartedActivity()) != null;
        });
        RecorderActivity recording = open(recorder[0]);
        // The recorder is expected to open on the first of the task's 3 sentences.
        assertEquals("你好，很高兴认识你。", text(recording, R.id.ls_password_text));
        assertEquals("当前第1/3条，请点击录音", text(recording, R.id.ls_text_above));
    }

    @Test
    public void choosingBeforeTheSentencesArriveSaysClickAgain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseEnvironmentActivity.class)
                .putExtra("userTaskId", 999);
        ChooseEnvironmentActivity choose = Robolectric.buildActivity(ChooseEnvironmentActivity.class, intent).setup().get();
        // With user task 999 and no login, the click comes before any sentences are there, so it
        // must toast and start nothing.
        click(choose, R.id.btn_recorderEnvironmentChoose);
        assertEquals("正在加载录音文本，请再点一次", lastToast());
        assertNull(shadowOf(choose).getNextStartedActivity());
    }

    @Test
    public void choosingALocalTaskOpensTheRecorderOnItsSentences() throws Exception {
        loginDemo();
        RecorderChooseActivity empty = Robolectric.buildActivity(RecorderChooseActivity.class).setup().get();
        click(empty, R.id.recorderChoose_btn_Sure);
        // With no joined task, confirming is refused.
        assertEquals("请先参与任务", lastToast());

        // Joins task 5 through TaskApi directly, then builds a new activity so that its data is
        // loaded after the join.
        new TaskApi(empty).attendTask(new UserDao(empty).getUserId(), 5, "地名朗读");
        RecorderChooseActivity choose = Robolectric.buildActivity(RecorderChooseActivity.class).setup().get();
        ((Spinner) choose.findViewById(R.id.recorderChoose_spin_envi)).setSelection(2);
        click(choose, R.id.recorderChoose_btn_Sure);
        Intent intent = nextStarted(choose);
        assertEquals("客厅", intent.getStringExtra("envi"));
        @SuppressWarnings("unchecked")
        List<RecordTextItem> items = (List<RecordTextItem>) intent.getSerializableExtra("contentList");
        // The recorder intent is expected to carry the task's 4 sentences, starting with 北京.
        assertEquals(4, items.size());
        RecorderActivity recording = open(intent);
        assertEquals("北京", text(recording, R.id.ls_password_text));
    }
}
