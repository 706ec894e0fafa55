/*
 * Drives a recording session that goes through a task's text items one at a time. The task's item
 * list and metadata arrive through the launching Intent, and the user can record, replay and step
 * between items, then zip and share the task folder. PcmRecorder callbacks are forwarded as
 * Messages to the handler, which updates the visualizer and the buttons. currentIndex is the
 * shared cursor: onCreate restores it from UserTaskDao, prev and next write it back, and it
 * selects both the shown text and the file number given to the recorder.
 */
package com.torrilix.recorder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.lockscreen.ivp.FileUtils;
import com.iflytek.lockscreen.ivp.NetworkUtil;
import com.iflytek.lockscreen.ivp.RecorderVisualizerView;
import com.milelia.config.AppConfig;
import com.milelia.db.UserDao;
import com.milelia.db.UserTaskDao;
import com.milelia.entity.RecordTextItem;
import com.milelia.entity.User;
import com.milelia.model.AudioPlayer;
import com.milelia.model.Coordinates;
import com.torrilix.digital_recorder.hanyu16k.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class RecorderActivity extends Activity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, PcmRecorder.RecordCallback {
	private Button recordButton, stopButton, prevButton, nextButton,
			uploadButton, playButton;
	private TextView statusText, contentText;
	/**
	 * Index into recordItems; after onCreate it is clamped to 0..totalCount-1, and each prev/next
	 * step saves it through taskStore.updateTaskNumber.
	 */
	private int currentIndex;
	private RecorderVisualizerView visualizer;
	private PcmRecorder recordController;
	private UserTaskDao taskStore = new UserTaskDao(this);
	private int userTaskId;
	private String taskName, taskId, content, environment;
	private String fileName;
	private String account, userName, userNation, userAge, userSex;
	private int userId;
	private boolean isBusy;
	private int totalCount = 0;
	/**
	 * These are the case labels used in updateStatus, so they must stay final ints with constant
	 * initializers for the switch to compile.
	 */
	private final int stateStart = 0x0000;
	private final int stateRecording = 0x0001;
	private final int stateFinished = 0x0002;
	private final int stateUploading = 0x0003;
	private final int stateThanks = 0x0004;
	private final int stateContinue = 0x0005;
	private final int stateTooSmall = 0x0006;
	private final int stateTooBig = 0x0007;
	private final int stateFailed = 0x0008;
	private final int stateUploadAgain = 0x0009;

	/**
	 * Counts failed results handled by the handler; showResultDialog switches to the manual-export
	 * message once it reaches 3.
	 */
	private int uploadCount;

	private Runnable finishRunnable = new Runnable() {
		@Override
		public void run() {
			isBusy = false;
			updateStatus(stateFinished);
			stopButton.setEnabled(false);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// When the layout fails to load, the exception message is appended to the loadfailed text
		// in a centered toast, and onCreate carries on.
		try {
			setContentView(R.layout.activity_recorder);
		} catch (Exception e) {
			Toast t = Toast.makeText(this,
					getString(R.string.loadfailed) + e.getMessage(),
					Toast.LENGTH_LONG);
			t.setGravity(Gravity.CENTER, 0, 0);
			t.show();
		}

		// A missing network only triggers a warning; the screen still opens.
		if (!NetworkUtil.getInstance(this).isNetworkAvailable()) {
			Toast t = Toast.makeText(this, R.string.networkneeded,
					Toast.LENGTH_LONG);
			t.setGravity(Gravity.CENTER, 0, 0);
			t.show();
		}

		// 从Intent读入任务信息
		Intent intent = getIntent();
		// Missing string extras come back as null and missing int extras as 0, and those values
		// flow into file names and the zip name.
		taskId = intent.getStringExtra("taskId");
		taskName = intent.getStringExtra("taskName");
		userTaskId = intent.getIntExtra("userTaskId", 0);
		fileName = intent.getStringExtra("fileName");
		content = intent.getStringExtra("content");
		environment = intent.getStringExtra("envi");
		int start = intent.getIntExtra("startNumber", 0);

		// 读入用户信息
		User mUser = new UserDao(this).getUser();
		account = mUser.getAccount();
		userName = mUser.getName();
		userNation = mUser.getNation();
		userAge = mUser.getAge();
		userSex = mUser.getSex();
		userId = mUser.getId();

		// 读入断点信息
		currentIndex = taskStore.getTaskNumber(userTaskId);
		// A negative saved position is treated as "no saved progress", so the task's startNumber
		// from the Intent is used instead.
		if (currentIndex < 0) {
			currentIndex = start;
		}
		// The list must be present because totalCount is read from its size; the cast also
		// requires the sender to have put an ArrayList.
		recordItems = (ArrayList<RecordTextItem>) intent
				.getSerializableExtra("contentList");
		initViews();
		totalCount = recordItems.size();
		// Clamp example: a saved index of 12 with 10 items becomes 9. With an empty list it
		// becomes -1 and then 0, so the get call below needs at least one item.
		if (currentIndex >= totalCount) {
			currentIndex = totalCount - 1;
		}
		if (currentIndex < 0) {
			currentIndex = 0;
		}
		// The upload button shows only on the last item; for example, with 10 items it is visible
		// at index 9.
		if (currentIndex >= totalCount - 1) {
			uploadButton.setVisibility(View.VISIBLE);
		} else {
			uploadButton.setVisibility(View.INVISIBLE);
		}
		updateStatus(stateStart);
		contentText.setText(recordItems.get(currentIndex).getText());
		// The recorder is built after the index is settled, so setFileIndex receives the item's
		// own number (getNumber) rather than its list position.
		recordController = new PcmRecorder(this, taskName, fileName, content,
				environment);
		recordController.setRecordCallback(this);
		recordController.setFileIndex(recordItems.get(currentIndex).getNumber());

	}

	/**
	 * Finds the views, picks a typeface and text direction from AppConfig.getAppType, and
	 * registers this activity as the click listener. Type 0 only sets right-to-left and keeps the
	 * default typeface. Types 1, 2, 3 and 5 load their own asset fonts, any other non-zero type
	 * uses the initial path, type 3 also rotates the text 90 degrees, and type 5 sets size 24 and
	 * left-to-right.
	 */
	private void initViews() {
		// 初始化录音visualizer
		visualizer = findViewById(R.id.visualizer);
		// 录音的文本内容
		contentText = findViewById(R.id.ls_password_text);
		// 状态词组
		statusText = findViewById(R.id.ls_text_above);

		// 按应用类型选择字体和文字方向
		String path = "font/himalaya.ttf";
		if (AppConfig.getAppType() == 0) {
			contentText.setTextDirection(View.TEXT_DIRECTION_RTL);
			contentText.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
		} else {
			if (AppConfig.getAppType() == 1) {
				path = "font/himalaya.ttf";
			} else if (AppConfig.getAppType() == 2) {
				path = "font/ALKATIP Basma Tom.TTF";
			} else if (AppConfig.getAppType() == 3) {
				path = "font/XM_WenQin.ttf";

				contentText.setRotation(90);

			} else if (AppConfig.getAppType() == 5) {
				path = "font/OrhonChaganTig.ttf";
				contentText.setTextSize(24);
				contentText.setTextDirection(View.TEXT_DIRECTION_LTR);
			}
			contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
			Typeface fromAsset = Typeface.createFromAsset(getAssets(), path);
			contentText.setTypeface(fromAsset);
		}

		// 录音按钮
		recordButton = findViewById(R.id.buttonLeft);
		// 停止按钮
		stopButton = findViewById(R.id.buttonRight);
		// 上一句按钮
		prevButton = findViewById(R.id.buttonPre);
		// 上传按钮
		uploadButton = findViewById(R.id.recorder_btn_upload);
		// 播放按钮
		playButton = findViewById(R.id.buttonPlay);
		// 下一句按钮
		nextButton = findViewById(R.id.buttonNext);
		// All six buttons share onClick, which tells them apart by comparing the view reference.
		recordButton.setOnClickListener(this);
		stopButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		uploadButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 如果录音机正在录音，则退出的时候直接停止回收资源
		recordController.stop();
		FileUtils.renameTempFiles();
	}

	@Override
	public void onClick(View ev) {
		// While recording, prev, next and play are disabled, so the item and its file index cannot
		// change during a take; the stop branch re-enables them.
		if (ev == recordButton) {
			updateStatus(stateRecording);
			recordButton.setEnabled(false);
			stopButton.setEnabled(true);
			prevButton.setEnabled(false);
			nextButton.setEnabled(false);
			playButton.setEnabled(false);
			startRecording();
			recordButton.setTextColor(Color.RED);
			recordButton.setText(R.string.recording);
		} else if (ev == stopButton) {
			stopRecording();
			updateStatus(stateStart);
			stopButton.setEnabled(false);
			recordButton.setEnabled(true);
			prevButton.setEnabled(true);
			nextButton.setEnabled(true);
			recordButton.setTextColor(Color.WHITE);
			recordButton.setText(R.string.startRecord);
			playButton.setEnabled(true);
		} else if (ev == prevButton) {
			// At the first item, a toast is shown and nothing changes. Otherwise, stepping back
			// from the last item hides upload again, and the new index is saved so a later
			// onCreate resumes here.
			if (currentIndex == 0) {
				Toast.makeText(this, R.string.firstone, Toast.LENGTH_SHORT)
						.show();
				return;
			}
			visualizer.clearAmplitudes();
			--currentIndex;
			if (currentIndex < totalCount - 1) {
				uploadButton.setVisibility(View.INVISIBLE);
			}
			recordController.setFileIndex(recordItems.get(currentIndex)
					.getNumber());
			taskStore.updateTaskNumber(currentIndex, userTaskId);
			updateStatus(stateStart);
			contentText.setText(recordItems.get(currentIndex).getText());
		} else if (ev == nextButton) {
			// Reaching the last item reveals upload; for example, with 5 items, moving from index
			// 3 to 4 shows it.
			if (currentIndex >= totalCount - 1) {
				Toast.makeText(this, R.string.lastone, Toast.LENGTH_SHORT)
						.show();
				return;
			}
			visualizer.clearAmplitudes();
			++currentIndex;
			if (currentIndex >= totalCount - 1) {
				uploadButton.setVisibility(View.VISIBLE);
			}
			recordController.setFileIndex(recordItems.get(currentIndex)
					.getNumber());
			taskStore.updateTaskNumber(currentIndex, userTaskId);
			updateStatus(stateStart);
			contentText.setText(recordItems.get(currentIndex).getText());
		} else if (ev == uploadButton) {
			// Upload requires at least one file for this account and task, as counted by
			// FileUtils.
			if (FileUtils.countFiles(account, taskName) == 0) {
				Toast.makeText(this, R.string.nofiletip, Toast.LENGTH_SHORT)
						.show();
				return;
			}
			FileUtils.renameTempFiles();
			// The archive name joins the account, task, user, nation, environment, sex, device
			// brand, model and age with underscores, then adds fileName and ".zip", for example
			// "u1_t1_..._f.zip". A null field is written as "null".
			StringBuilder sb = new StringBuilder();
			sb.append(account + "_");
			sb.append(taskName + "_");
			sb.append(userName + "_");
			sb.append(userNation + "_");
			sb.append(environment + "_");
			sb.append(userSex + "_");
			sb.append(android.os.Build.BRAND + "_");
			sb.append(android.os.Build.MODEL + "_");
			sb.append(userAge + "_");
			sb.append(fileName);
			sb.append(".zip");
			File f = new File(FileUtils.getRecorderDir() + "/" + account + "/"
					+ taskName + "/" + sb.toString());
			// The zip is written into the same folder that getUploadFiles lists. Deleting an
			// archive with the same name first keeps the old archive out of the new one.
			if (f.exists()) {
				f.delete();
			}
			// If compression fails, a toast is shown and the share step is skipped.
			if (!ZipUtils.compress(
					getUploadFiles(),
					FileUtils.getRecorderDir() + "/" + account + "/" + taskName
							+ "/" + sb.toString())) {
				Toast.makeText(this, R.string.uploadfailed, Toast.LENGTH_SHORT).show();
				return;
			}

			// 通过系统分享发送压缩包
			new gdut.bsx.share2.a_2.a_3(RecorderActivity.this)
					.a("*/*").a(Uri.fromFile(f)).a().a();

		} else if (ev == playButton) { // 播放按钮
			// The button's current label holds the playback state: the play label means idle, and
			// any other label means playing.
			if (playButton.getText().equals(
					getResources().getString(R.string.playButton))) {
				startPlayback();
			} else {
				stopPlayback();
			}
		}
	}

	/**
	 * Lists the direct entries of recorder dir/account/task, skipping "lib" and "cache". A missing
	 * folder makes list() return null, which gives an empty list. Subfolders and zips with other
	 * names are included.
	 */
	private List<String> getUploadFiles() {
		List<String> files = new ArrayList<String>();
		String uploadDir = FileUtils.getRecorderDir() + "/" + account + "/"
				+ taskName;
		Log.d("yumiao", "uploaddir = " + uploadDir);
		String[] fileNames = new File(uploadDir).list();
		if (fileNames != null && fileNames.length > 0) {
			for (String f : fileNames) {
				if (f.equals("lib") || f.equals("cache")) {
					continue;
				}
				files.add(uploadDir + "/" + f);
			}
		}
		return files;
	}

	/**
	 * Set by startPlayback; stopPlayback is reached only after startPlayback has replaced the
	 * label, by which point the player exists.
	 */
	AudioPlayer player;

	public void startPlayback() {
		playButton.setEnabled(false);
		// The account is read again from UserDao here, not taken from the account field.
		User mUser = new UserDao(this).getUser();
		String uploadDir = FileUtils.getRecorderDir() + "/"
				+ mUser.getAccount() + "/" + taskName;
		StringBuffer pcmFile = new StringBuffer(uploadDir + "/");
		// This name uses the item number, as recording does. Example: number 1, account u1, sex
		// F and fileName f give "1_u1_F_f.pcm".
		pcmFile.append(recordItems.get(currentIndex).getNumber() + "_").append(mUser.getAccount() + "_")
				.append(mUser.getSex() + "_").append(fileName+".pcm");
		File testPCMFile = new File(pcmFile.toString());
		if (!testPCMFile.exists()) {
			Toast.makeText(this, R.string.nofiletip, Toast.LENGTH_SHORT).show();
			playButton.setEnabled(true);
			return;
		}

		// 创建player并设置播放取样率
		player = new AudioPlayer(handler);

		player.setConfig(createAudioConfig());

		// readFileBytes returns null on open or read errors, and that null is passed straight to
		// setData.
		byte[] data = readFileBytes(pcmFile.toString());
		player.setData(data);

		// 开始播放
		player.prepare();
		player.play();
		playButton.setText(R.string.stop);
		playButton.setTextColor(Color.rgb(255, 69, 0));
		playButton.setEnabled(true);
	}

	/**
	 * 创建播放录音所用的音频配置，采样率为16000Hz。
	 * 
	 * @return 音频配置
	 */
	public Coordinates createAudioConfig() {
		Coordinates audioAttr = new Coordinates();
		audioAttr.x = 16000;
		audioAttr.y = AudioFormat.CHANNEL_CONFIGURATION_MONO;
		audioAttr.z = AudioFormat.ENCODING_PCM_16BIT;
		return audioAttr;
	}

	/**
	 * 通过文件IO读二进制文件录音内容。
	 * 
	 * @param path
	 *            录音文件的路径
	 * @return 录音的二进制流
	 */
	public byte[] readFileBytes(String path) {
		File file = new File(path);
		if (file == null)
			return null;

		FileInputStream input = null;
		try {
			input = new FileInputStream(file);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return null;
		}
		byte[] data = null;
		if (input != null) {
			// The buffer is sized to the whole file, and a single read call fills it.
			data = new byte[(int) file.length()];
			try {
				input.read(data);
				input.close();
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}
		return data;
	}

	public void stopPlayback() {
		playButton.setEnabled(false);
		player.stop();
		playButton.setText(R.string.playButton);
		playButton.setTextColor(Color.WHITE);
		playButton.setEnabled(true);
	}

	private void startRecording() {
		// Old amplitudes are cleared so the visualizer shows only the new take.
		visualizer.clearAmplitudes();
		recordController.start();
	}

	private void stopRecording() {
		recordController.stop();
	}

	private List<RecordTextItem> recordItems = new ArrayList<RecordTextItem>();

	private void updateStatus(int state) {
		// Only stateStart and stateFinished set the text color; the other states keep whatever
		// color was set last. stateStart shows a 1-based position, for example index 2 of 10 items
		// shows "3/10".
		switch (state) {
		case stateStart:
			statusText.setText(getString(R.string.current) + (currentIndex + 1)
					+ "/" + totalCount + getString(R.string.item)
					+ getString(R.string.pleaseclick));
			statusText.setTextColor(Color.WHITE);
			break;
		case stateRecording:
			statusText.setText(R.string.clickstop);
			break;
		case stateFinished:
			statusText.setText(R.string.finishrecord);
			statusText.setTextColor(Color.WHITE);
			break;
		case stateUploading:
			statusText.setText(getString(R.string.uploadingdes)
					+ getString(R.string.uploadeddes)
					+ FileUtils.countFiles(account, taskName)
					+ getString(R.string.uploadednum));
			break;
		case stateThanks:
			statusText.setText(R.string.thanks2);
			break;
		case stateContinue:
			statusText.setText(R.string.continuerecord);
			break;
		case stateTooSmall:
			statusText.setText(R.string.smalldes);
			break;
		case stateTooBig:
			statusText.setText(R.string.bigdes);
			break;
		case stateFailed:
			statusText.setText(R.string.failedtip1);
			break;
		case stateUploadAgain:
			statusText.setText(R.string.uploadagain);
			break;
		default:
			break;
		}
	}

	@Override
	public void onVolumeChanged(int amplitude) {
		// The recorder calls back outside the UI flow, so the amplitude is sent as message 1 and
		// the view is updated in handleMessage.
		Message msg = handler.obtainMessage();
		msg.what = 1;
		msg.arg1 = amplitude;
		handler.sendMessage(msg);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.boot, menu);
		return true;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
	}

	@Override
	public void onRecordFinished(int state) {
		// The finish state travels in arg1 of message 2 and is decoded in the handler.
		Message msg = handler.obtainMessage();
		msg.what = 2;
		msg.arg1 = state;
		handler.sendMessage(msg);
	}

	/**
	 * The handler is created without a Looper argument, so it binds to the thread that builds the
	 * activity. Its message codes are: 0 for an upload result with a Boolean in obj, 1 for an
	 * amplitude, 2 for a finished recording, and 4 to reset the play label.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: {
				// isUploaded returns true, so a success re-enables record and stop, and a failure
				// shows the upload-again status and increments uploadCount.
				Boolean isSuccess = (Boolean) msg.obj;
				if (isSuccess) {
					if (isUploaded()) {
						updateStatus(stateContinue);
						recordButton.setEnabled(true);
						stopButton.setEnabled(true);
					} else {
						updateStatus(stateContinue);
						recordButton.setEnabled(true);
					}
				} else if (isUploaded()) {
					updateStatus(stateUploadAgain);
					uploadCount++;
					prevButton.setEnabled(true);
				} else {
					currentIndex = 0;
					recordController.setFileIndex(recordItems.get(
							currentIndex).getNumber());
					updateStatus(stateFailed);
					recordButton.setEnabled(true);
				}
				showResultDialog(isSuccess);
			}
				break;
			case 1:
				int amplitude = msg.arg1;
				Log.i("++++++", "音量大小: " + amplitude);
				visualizer.addAmplitude(amplitude);
				visualizer.invalidate();
				break;
			case 2:
				// 录音结束状态：0 正常，1 太小，2 太大
				int state = msg.arg1;
				// Every recognised state re-enables record and prev and disables stop; any other
				// value leaves the buttons as they are.
				if (state == 0) {
					updateStatus(stateStart);
					recordButton.setEnabled(true);
					stopButton.setEnabled(false);
					prevButton.setEnabled(true);
				} else if (state == 1) {
					updateStatus(stateTooSmall);
					recordButton.setEnabled(true);
					stopButton.setEnabled(false);
					prevButton.setEnabled(true);
				} else if (state == 2) {
					updateStatus(stateTooBig);
					recordButton.setEnabled(true);
					stopButton.setEnabled(false);
					prevButton.setEnabled(true);
				}
				break;
			case 4:
				playButton.setText(R.string.playButton);
				playButton.setTextColor(Color.WHITE);
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Picks the dialog text from the result and uploadCount. For example, on a failure with
	 * uploadCount at 3, the message tells the user to export manually from the recorder directory,
	 * whose path is inserted into the text.
	 */
	private void showResultDialog(boolean success) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		if (success) {
			if (!isUploaded()) {
				builder.setMessage(R.string.thanks);
			} else {
				builder.setMessage(R.string.thanksforabove);
			}
		} else {
			if (isUploaded()) {
				if (uploadCount >= 3) {
					String path = FileUtils.getRecorderDir();
					builder.setMessage(getString(R.string.manuallyexport) + path
							+ getString(R.string.directory));
				} else {
					builder.setMessage(R.string.uploadagain);
				}
			} else {
				builder.setMessage(R.string.uploadfailed);
			}
		}
		builder.setPositiveButton(R.string.confirm,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	private boolean isUploaded() {
		return true;
	}
}
