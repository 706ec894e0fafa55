/*
 * Lists the user's tasks of one status, taken from the taskStatus extra, which defaults to 1.
 * onCreate styles the list and starts a TaskLoader thread. TaskLoader calls listUserTasks and
 * posts the list as message 1. resultHandler then shows it through a UserTaskListAdapter.
 */
package com.torrilix.recorder;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.milelia.entity.UserTask;
import com.milelia.network.TaskApi;
import com.torrilix.digital_recorder.hanyu16k.R;

import java.util.ArrayList;
import java.util.List;

public class UserTaskListViewActivity extends ListActivity {
	
	private ListView listView;
	@Override
	public void onCreate(Bundle savedInstanceState){
	        listView = this.getListView();
	        listView.setDivider(this.getResources().getDrawable(R.color.white));
	        listView.setDividerHeight(1);
	       
		
        Intent intent = getIntent();
		int taskStatus = intent.getIntExtra("taskStatus", 1);
        TaskLoader taskLoader = new TaskLoader(taskStatus);
        
        Thread loaderThread = new Thread(taskLoader);
        loaderThread.start();
        
        super.onCreate(savedInstanceState);
	}
	
	
	/**
	 * Carries the status from onCreate into the worker thread.
	 */
	public class TaskLoader implements Runnable {
		int taskStatus;
		public TaskLoader(int taskStatus) {
			this.taskStatus = taskStatus;
		}

	public void run() {
		TaskApi api = new TaskApi(UserTaskListViewActivity.this);
		// Any exception from the call is swallowed and leaves this empty list, so the screen shows
		// no rows instead of failing.
		List<UserTask> taskList = new ArrayList<UserTask>();
		try {
		 taskList = api.listUserTasks(taskStatus, false);
		}
		catch(Exception e){
		}
		Message message = resultHandler.obtainMessage();
		message.what = 1;
		message.obj = taskList;
		resultHandler.sendMessage(message);
		
	}
	}

	
	@SuppressLint("HandlerLeak")
	Handler resultHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			if (msg.what == 1) {
				@SuppressWarnings("unchecked")
				ArrayList<UserTask> taskList = (ArrayList<UserTask>)msg.obj;
				// A null list from the API still becomes an empty list, so the adapter always gets
				// a list.
				if (taskList == null) {
					taskList = new ArrayList<UserTask>();
				}
				
				UserTaskListAdapter adapter = new UserTaskListAdapter(UserTaskListViewActivity.this, taskList);
				listView.setAdapter(adapter);
			}
		}
	};
}
