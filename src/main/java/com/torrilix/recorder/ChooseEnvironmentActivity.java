/*
 * Shows a recording task's name and environment, and on the record button forwards the task data
 * to RecorderActivity. Task fields and an optional prepared content list arrive in the starting
 * Intent. When no list is passed, a background thread posts a getcontent request for the user
 * task. It parses the XML reply with XStream into a ResponseResult, and the JSON in that result's
 * message into RecordTextItem objects. The list field is shared between that thread and the UI
 * thread, and the button does not proceed until the list is filled; it starts another load
 * instead.
 */
package com.torrilix.recorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.iflytek.lockscreen.ivp.HttpUtil;
import com.iflytek.lockscreen.ivp.ServerUrls;
import com.milelia.entity.RecordTextItem;
import com.milelia.entity.ResponseResult;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;
import com.torrilix.digital_recorder.hanyu16k.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseEnvironmentActivity extends Activity {
	private int userTaskId;
	private String taskId;
	private String taskName;
	private String content;
	private String environment;
	private String fileName;
	/**
	 * Written by the loader thread and read by the click handler on the UI thread; volatile makes
	 * the assigned list visible across them. Null means not loaded yet.
	 */
	private volatile List<RecordTextItem> contentList;
	private int startNumber;

	Runnable contentLoader = new Runnable() {

		@Override
		public void run() {
			loadContent();

		}

	};

	private void loadContent() {
		// Form-encoded body; for example, userTaskId 42 gives operate=getcontent&usertaskid=42.
		StringBuffer strBuf = new StringBuffer().append("operate=getcontent")
				.append("&usertaskid=" + userTaskId);
		String reply = HttpUtil.post(ServerUrls.getTrackUrl(), strBuf.toString());
		// A null or empty reply leaves contentList as it was, so a later tap on the button starts
		// another load.
		if (reply == null || reply.equals("")) {
		} else {
			XStream xStream = new XStream();
			try {
				// Permissions start from none, then allow null, primitives, ResponseResult and
				// String, so the reply can only be turned into those types.
				xStream.addPermission(NoTypePermission.NONE);
				xStream.addPermission(NullPermission.NULL);
				xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
				xStream.allowTypes(new Class[] { ResponseResult.class,
						String.class });
				// The XML root element with this tag maps to ResponseResult.
				xStream.alias("reponse", ResponseResult.class);
				ResponseResult result = (ResponseResult) xStream.fromXML(reply);
				// The message field holds a JSON array, and each element becomes one
				// RecordTextItem.
				contentList = JSONArray.parseArray(result.getMsg(),
						RecordTextItem.class);
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_environment);

		Intent intent = getIntent();
		taskId = intent.getStringExtra("taskId");
		taskName = intent.getStringExtra("taskName");
		userTaskId = intent.getIntExtra("userTaskId", 0);
		fileName = intent.getStringExtra("fileName");
		content = intent.getStringExtra("content");
		environment = intent.getStringExtra("envi");
		startNumber = intent.getIntExtra("startNumber", 0);
		// A list passed in by the previous screen skips the network load entirely.
		contentList = (ArrayList<RecordTextItem>) intent
				.getSerializableExtra("contentList");
		if (contentList == null)
			new Thread(contentLoader).start();

		TextView lblTask = findViewById(R.id.lbl_recorderTaskValue);
		lblTask.setText(taskName);

		TextView lblEnvirment = findViewById(R.id.lbl_recorderEnvironmentChooseValue);
		// Null and empty environments both fall back to the same fixed label, and that label is
		// also what gets forwarded to the recorder.
		if (environment == null) {
			environment = "不限";
		}
		if (environment.equals("")) {
			environment = "不限";
		}
		lblEnvirment.setText(environment);

		Button btnRecord = findViewById(R.id.btn_recorderEnvironmentChoose);
		btnRecord.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The load is still running or produced nothing, so the user is asked to tap again
				// and a new load starts; a tap after the list is set proceeds.
				if (contentList == null) {
					Toast.makeText(ChooseEnvironmentActivity.this,
							R.string.clickagain, Toast.LENGTH_SHORT)
							.show();
					new Thread(contentLoader).start();
					return;
				}
				Intent intent = new Intent(ChooseEnvironmentActivity.this,
						RecorderActivity.class);
				// The concatenation always yields a String, giving "null" when the extra was
				// absent.
				intent.putExtra("taskId", "" + taskId);
				intent.putExtra("taskName", taskName);
				intent.putExtra("userTaskId", userTaskId);
				intent.putExtra("content", content);
				intent.putExtra("startNumber", startNumber);
				intent.putExtra("envi", environment);
				intent.putExtra("fileName", fileName);
				// The list travels as a Serializable extra, so its elements must be serializable
				// as well.
				intent.putExtra("contentList", (Serializable) contentList);

				startActivity(intent);

			}
		});

	}
}
