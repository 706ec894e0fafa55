/*
 * Shows a list of tasks fetched from the server. onCreate styles the list view and starts loadTask
 * on a background thread. loadTask calls listTasks and posts the list as message 1. resultHandler,
 * on the UI thread, wraps the list in a TaskListAdapter, using an empty list when null came back.
 */
package com.torrilix.recorder;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.milelia.entity.Task;
import com.milelia.network.TaskApi;
import com.torrilix.digital_recorder.hanyu16k.R;

import java.util.ArrayList;
import java.util.List;

public class TaskActivity extends ListActivity {


	ListView listView = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		listView = getListView();
		listView.setBackgroundResource(R.drawable.launcher_bg);
		listView.setDivider(this.getResources().getDrawable(R.color.white));
		listView.setDividerHeight(1);
		
		new Thread(loadTask).start();
		
		super.onCreate(savedInstanceState);
	}
	
	@SuppressLint("HandlerLeak")
	Handler resultHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			if (msg.what == 1) {
				@SuppressWarnings("unchecked")
				ArrayList<Task> taskList = (ArrayList<Task>)msg.obj;
				if (taskList == null) {
					taskList = new ArrayList<Task>();
				}
				
				TaskListAdapter adapter = new TaskListAdapter(TaskActivity.this, taskList);
				listView.setAdapter(adapter);
			}
		}
	};
	
	private Runnable loadTask = new Runnable(){
		@Override
		public void run() {
			TaskApi api = new TaskApi(TaskActivity.this);
			// Runs off the UI thread, so the network call does not block the screen while the list
			// loads.
			List<Task> taskList = api.listTasks();
			
			Message message = resultHandler.obtainMessage();
			message.what = 1;
			message.obj = taskList;
			resultHandler.sendMessage(message);
		}
	};

}
