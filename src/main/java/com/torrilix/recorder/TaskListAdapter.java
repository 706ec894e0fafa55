/*
 * Shows a list of tasks, each row with a name, an id, a detail button and an attend button. The
 * attend button works only when a task's status is "参与". After a network check and a confirm
 * dialog, an AttendTask runs on a new thread, looks up the logged-in user id and calls
 * TaskApi.attendTask. Its result comes back through the handler on the thread that built the
 * adapter, which shows a toast and opens MainActivity when the response status is 1.
 */
package com.torrilix.recorder;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.lockscreen.ivp.NetworkUtil;
import com.milelia.db.UserDao;
import com.milelia.entity.ResponseResult;
import com.milelia.entity.Task;
import com.milelia.network.TaskApi;
import com.torrilix.digital_recorder.hanyu16k.R;

import java.util.List;

public class TaskListAdapter extends BaseAdapter {
	private List<Task> tasks;
	final NetworkUtil networkChecker;
	// 使用内部类不能用static修饰
	public class AttendTask implements Runnable {

		/**
		 * Index into tasks, fixed when the confirm button is pressed and read later on the worker
		 * thread.
		 */
		private int position;

		public void setPosition(int position) {// 不允许直接改变变量的值
			this.position = position;
		}

		@Override
		public void run() {
			// Runs off the UI thread, so the database read and network call below don't block it;
			// results reach the UI only through handler messages.
			UserDao u = new UserDao(context);
			int uid = u.getUserId();

			int id = tasks.get(position).getId();

			Message msg = handler.obtainMessage();
			// A user id of 0 or less means no one is logged in and sends what=1 with no payload;
			// otherwise what=2 carries the ResponseResult.
			if (uid <= 0) {
				msg.what = 1;
				msg.obj = "";
				handler.sendMessage(msg);
			} else {
				String title = tasks.get(position).getName();

				TaskApi ta = new TaskApi(context);
				ResponseResult rr = ta.attendTask(uid, id, title);
				msg.what = 2;
				msg.obj = rr;
				handler.sendMessage(msg);
			}
		}

	}

	private Context context;

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					// 用户未登录
					Toast.makeText(context, R.string.pleaselogin, Toast.LENGTH_SHORT).show();
					break;
				case 2:
					// The cast holds because only what=2 messages carry a ResponseResult; its
					// message is shown whatever the status.
					ResponseResult rr = (ResponseResult) msg.obj;
					Toast.makeText(context, rr.getMsg(), Toast.LENGTH_SHORT).show();
					// 状态为1时跳转到MainActivity
					if (rr.getStatus() == 1) {
						Intent intent = new Intent(context, MainActivity.class);
						context.startActivity(intent);
					}
					break;
			}

		}
	};

	public TaskListAdapter(Context context, List<Task> tasks) {
		this.context = context;
		this.tasks = tasks;
		this.networkChecker = NetworkUtil.getInstance(context);
	}

	@Override
	public int getCount() {
		return tasks.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index, not the Task.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TaskViewHolder holder;
		View view;
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		// Only new rows inflate views and cache them in a holder; recycled rows reuse the holder
		// stored in the tag, so every per-row setting below must be reset each time.
		if (convertView == null) {
			holder = new TaskViewHolder();
			view = layoutInflater.inflate(R.layout.activity_task, null);
			holder.titleView = view.findViewById(R.id.title);
			holder.attendButton = view.findViewById(R.id.attend);
			holder.detailButton = view.findViewById(R.id.detail);
			holder.taskIdView = view.findViewById(R.id.task_id);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (TaskViewHolder) view.getTag();
		}

		final Task task = tasks.get(position);
		holder.titleView.setText(task.getName());
		// Rows with status "参与" get the localized join label; any other status string is shown
		// as-is on the button.
		if ("参与".equals(task.getStatus())) {
			holder.attendButton.setText(R.string.partake);
		} else {
			holder.attendButton.setText(task.getStatus());
		}

		holder.taskIdView.setText(""+task.getId());
		holder.detailButton.setText(R.string.check);
		holder.detailButton.setPrivateImeOptions(task.getRemark());
		holder.detailButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(context).setTitle(R.string.task_description).setMessage(task.getRemark()).setPositiveButton(R.string.confirm, null).show();
			}
		});
		// 判断status
		if (task.getStatus().equals("参与")) {
			// Copies the detail button's colors to undo the red a recycled row may carry.
			holder.attendButton.setTextColor(holder.detailButton.getTextColors());
			holder.attendButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(!networkChecker.isConnected()) {
						Toast.makeText(context, R.string.askinternet, Toast.LENGTH_SHORT).show();
					}else {
						AlertDialog dialog = new AlertDialog.Builder(context).setTitle(R.string.confirmin).setMessage(R.string.askifsure).setIcon(R.drawable.ic_launcher).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								AttendTask attendTask = new AttendTask();
								attendTask.setPosition(position);
								new Thread(attendTask).start();
							}
						}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						}).create();
						dialog.show();
					}
				}
			});
		} else {
			// Red marks rows that cannot be joined.
			holder.attendButton.setTextColor(Color.RED);
			// Clears any listener left over from a recycled joinable row, so this button does
			// nothing.
			holder.attendButton.setOnClickListener(null);
		}
		return view;
	}

	private static class TaskViewHolder {
		TextView titleView;
		Button attendButton;
		Button detailButton;
		TextView taskIdView;
	}
}
