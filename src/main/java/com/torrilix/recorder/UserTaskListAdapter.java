/*
 * Shows the user's tasks with recording and upload progress, plus one operate button chosen by the
 * task's integer status. Statuses 0, 1, 2 and 5 make it a record button. That button stores the
 * task locally if it is absent and opens ChooseEnvironmentActivity with the task's fields as
 * extras. Statuses 3 and 4 show a pending label with no action, and any other status hides the
 * button.
 */
package com.torrilix.recorder;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.milelia.db.UserTaskDao;
import com.milelia.entity.UserTask;
import com.torrilix.digital_recorder.hanyu16k.R;

import java.io.Serializable;
import java.util.List;

public class UserTaskListAdapter extends BaseAdapter {
	
	private List<UserTask> userTasks;
	private Context context;
	
	public UserTaskListAdapter(Context context, List<UserTask> userTasks) {
		this.context = context;
		this.userTasks = userTasks;
	}

	@Override
	public int getCount() {
		return userTasks.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index, not the UserTask.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		UserTaskViewHolder viewHolder;
		View view;
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		
		// New rows inflate their child views and cache them in a holder; recycled rows reuse it,
		// which is why visibility and the listener are reset below.
		if(convertView == null) {
			viewHolder = new UserTaskViewHolder();
			view = layoutInflater.inflate(R.layout.activity_usertask_listview, null);
			viewHolder.taskNameView = view.findViewById(R.id.task_name);
			viewHolder.recordView = view.findViewById(R.id.recordProgress);
			viewHolder.uploadView = view.findViewById(R.id.uploadProgress);
			viewHolder.taskIdView = view.findViewById(R.id.task_id);
			viewHolder.operateButton = view.findViewById(R.id.btnOperate);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (UserTaskViewHolder)view.getTag();
		}

		final UserTask userTask = userTasks.get(position);
		userTask.setContents(userTask.getContents());
		viewHolder.taskNameView.setText(userTask.getName());

		viewHolder.recordView.setText(context.getString(R.string.recording_schedule) + userTask.getSentenceSum());
		// Upload text is <label><uploaded>/<total>, e.g. 4/20.
		viewHolder.uploadView.setText(context.getString(R.string.upload_schedule) + userTask.getUploadProgress() + "/" + userTask.getSentenceSum());
		viewHolder.taskIdView.setText(userTask.getId()+"");
		int status = userTask.getIntStatus();
		// Reset first because a recycled row may have been hidden or may still hold a record
		// listener.
		viewHolder.operateButton.setVisibility(View.VISIBLE);
		viewHolder.operateButton.setOnClickListener(null);
		if (status == 0 || status == 1 || status == 2 || status == 5) {
			viewHolder.operateButton.setText(R.string.record_);
			viewHolder.operateButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.i("UserTaskListAdapter", "onClick: " + userTask);
					Intent intent = new Intent(context, ChooseEnvironmentActivity.class);
					intent.putExtra("taskId", userTask.getTaskid() + "");
					intent.putExtra("taskName", userTask.getName());
					intent.putExtra("userTaskId", userTask.getId());
					intent.putExtra("content", userTask.getContent());
					intent.putExtra("startNumber", userTask.getUploadProgress());
					intent.putExtra("envi", userTask.getEnvironment());
					intent.putExtra("fileName", userTask.getFilename());
					// The content list is cast to Serializable for the extra, so its runtime type
					// must implement that interface.
					intent.putExtra("contentList",(Serializable)userTask.getContentList());
					UserTaskDao userTaskDao = new UserTaskDao(context);
					// Copies id into usertaskid, looks the task up by it and inserts it only when
					// no row exists, so repeated clicks don't add duplicates; number is set to -1
					// on the in-memory object before any insert.
					userTask.setUsertaskid(userTask.getId());
					UserTask storedTask = userTaskDao.getUserTaskById(userTask.getUsertaskid());
					userTask.setNumber(-1);
					if (storedTask == null) {
						userTaskDao.insertUserTask(userTask);
					}
					context.startActivity(intent);
				}
			});
		} else if (status == 3 || status == 4) {
			viewHolder.operateButton.setText(R.string.checkpending);
		} else {
			viewHolder.operateButton.setVisibility(View.GONE);
		}
		return view;
	}
	
	private static class UserTaskViewHolder {
		TextView taskNameView;
		TextView recordView;
		TextView uploadView;
		TextView taskIdView;
		Button operateButton;
	}
}
