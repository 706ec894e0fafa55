/*
 * Lets the user choose a recording environment and one of their tasks, then opens RecorderActivity
 * with that task's data as Intent extras. initSpinners fills the task spinner from UserTaskDao for
 * the current user. On confirm, the selected name is looked up again, a task that is missing or
 * has status 1 is refused with a toast, and the environment label comes from the environment
 * spinner's position. The extra keys written here must match the ones RecorderActivity reads.
 */
package com.torrilix.recorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.milelia.db.UserDao;
import com.milelia.db.UserTaskDao;
import com.milelia.entity.UserTask;
import com.torrilix.digital_recorder.hanyu16k.R;

import java.io.Serializable;
import java.util.ArrayList;

public class RecorderChooseActivity extends Activity {
    Spinner envSpinner;
    Spinner taskSpinner;
    Button sureButton;
    ArrayList<String> taskNames;
    String selectedTask = "";
    String environment = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorder_choose);
        initSpinners();

        sureButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This guard keeps the get call below from running on an empty list.
                if(taskNames == null || taskNames.size() == 0){
                    Toast.makeText(RecorderChooseActivity.this,R.string.participatefirst, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The adapter is built over taskNames itself, so the spinner position indexes
                // straight into it.
                selectedTask = taskNames.get(taskSpinner.getSelectedItemPosition());
                updateEnvironment();
                UserDao userDao = new UserDao(RecorderChooseActivity.this);
                UserTaskDao utDao = new UserTaskDao(RecorderChooseActivity.this);
                int userId = userDao.getUserId();
                UserTask task = utDao.getUserTaskByNameAndUser(selectedTask, userId);
                if(task==null){
                    Toast.makeText(RecorderChooseActivity.this,R.string.wordsnoexist, Toast.LENGTH_SHORT).show();
                    return ;
                }else if(task.getStatus()==1){
                    Toast.makeText(RecorderChooseActivity.this,R.string.taskfinish, Toast.LENGTH_SHORT).show();
                    return ;
                }
                Log.i("任务任务任务", "onClick: "+task);
                Intent intent = new Intent(RecorderChooseActivity.this, RecorderActivity.class);
                // taskId is sent as a String to match getStringExtra on the receiving side, while
                // startNumber stays an int.
                intent.putExtra("taskId",  "" + task.getId());
                intent.putExtra("taskName", task.getName());
                intent.putExtra("content", task.getContent());
                intent.putExtra("startNumber", task.getNumber());
                intent.putExtra("envi", environment);
                intent.putExtra("fileName", task.getFilename());
                // setContents is called with the task's content just before getContentList is
                // read.
                task.setContents(task.getContent());
                // RecorderActivity casts this extra back to ArrayList, so the returned list has to
                // be an ArrayList.
                intent.putExtra("contentList", (Serializable) task.getContentList());
                startActivity(intent);

            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.recorder_choose, menu);
        return true;
    }

    private void initSpinners(){
        envSpinner = findViewById(R.id.recorderChoose_spin_envi);
        taskSpinner = findViewById(R.id.recorderChoose_spin_task);
        sureButton = findViewById(R.id.recorderChoose_btn_Sure);

        // A null result from the DAO is replaced with an empty list, so the adapter and the
        // confirm check always have a list to work with.
        taskNames = new UserTaskDao(this).getTaskNamesByUser(new UserDao(this).getUserId());
        if(taskNames==null){
            taskNames = new ArrayList<String>();
        }
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, taskNames);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        taskSpinner.setAdapter(spinnerAdapter);
        // Both spinners start on their first entry.
        envSpinner.setSelection(0);
        taskSpinner.setSelection(0);
    }
    /**
     * Maps spinner positions 0 to 5 to fixed place labels; for example, position 2 gives 客厅. Any
     * other position, including -1 when nothing is selected, gives 其他. The label is sent as the
     * envi extra and ends up in the zip name.
     */
    public void updateEnvironment() {
        switch (envSpinner.getSelectedItemPosition()) {
            case 0:
                environment = "办公室";
                break;
            case 1:
                environment = "会议室";
                break;
            case 2:
                environment = "客厅";
                break;
            case 3:
                environment = "书房";
                break;
            case 4:
                environment = "马路";
                break;
            case 5:
                environment = "小区";
                break;
            default:
                environment = "其他";
        }
    }
}
