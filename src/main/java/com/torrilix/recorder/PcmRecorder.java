/*
 * Records microphone audio into a .pcm file on a worker thread. start() binds a ring buffer to the
 * AudioRecorder and starts it, then runs this object on a new thread. That thread copies the
 * buffer into the file in 320-byte chunks and reports each chunk's volume. stop() clears the flag
 * and releases the recorder, after which the thread closes the file and reports a result code
 * based on file size.
 */
package com.torrilix.recorder;

import android.content.Context;
import android.util.Log;

import com.iflytek.lockscreen.ivp.AudioRecorder;
import com.iflytek.lockscreen.ivp.AudioRingBuffer;
import com.iflytek.lockscreen.ivp.FileUtils;
import com.milelia.db.UserDao;
import com.milelia.entity.User;

import java.io.File;
import java.io.FileOutputStream;

public class PcmRecorder implements Runnable {
	// 标记位：表示是否继续录制
	private volatile boolean recording = false;
	private byte[] buffer = new byte[320];
	private int fileIndex = 0;
	private String filePath;
	private RecordCallback listener;
	private FileOutputStream outputStream;
	private String recordDir;
	private String folderName;
	private String fileTag;
	private String envName;
	private AudioRingBuffer ringBuffer;
	private AudioRecorder audioInput;
	private String fileSuffix;
	private User user;

	// 构造函数中要创建好录音机功能的创建器
	public PcmRecorder(Context context, String folderName, String suffix, String envName, String fileTag) {
		this.folderName = folderName;
		this.fileSuffix = suffix;
		this.envName = envName;
		this.fileTag = fileTag;
		UserDao userDao = new UserDao(context);
		user = userDao.getUser();
		// Files go under <recorder dir>/<account>/<folderName>, using the user read once here.
		recordDir = FileUtils.getRecorderDir() + "/" + user.getAccount() + "/" + folderName;
		Log.d("yumiao", "createfiledir = " + recordDir);
		FileUtils.ensureDir(recordDir);
		audioInput = new AudioRecorder();
		ringBuffer = new AudioRingBuffer();
	}

	public void setRecordCallback(RecordCallback listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Names the file <index>_<account>_<sex>_<suffix>.pcm, e.g. 3_abc_m_s1.pcm, so
		// setFileIndex must run before start().
		StringBuffer sb = new StringBuffer(recordDir + "/");
		sb.append(fileIndex + "_");
		sb.append(user.getAccount() + "_");
		sb.append(user.getSex() + "_");
		sb.append(fileSuffix + ".pcm");
		filePath = sb.toString();

		outputStream = FileUtils.openOutputStream(sb.toString());
		while (recording) {
			// Reads only when more than 320 bytes are waiting, so each read fills the chunk;
			// otherwise it sleeps 1 ms instead of spinning.
			if (ringBuffer.available() > 320) {
				ringBuffer.read(buffer, 320);//音频数字信号输出端，从缓冲区取数据
				if (listener != null)// 用于调回界面的显示
					listener.onVolumeChanged(computeVolume(buffer, 320));
				FileUtils.writeBytes(outputStream, buffer, 320);
			} else {
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		FileUtils.closeStream(outputStream);

		File mFile = new File(filePath);
		Log.d("yumiao", "filelength = " + mFile.length());
		// Files under 30720 bytes are deleted with code 1, files over 1048576 bytes are deleted
		// with code 2, and anything in between is kept with code 0.
		if (mFile.length() < 30*1024) {
			mFile.delete();
			listener.onRecordFinished(1);//小于30KB
		} else if (mFile.length() > 1024 * 1024) {//1M
			mFile.delete();
			listener.onRecordFinished(2);
		} else {
			listener.onRecordFinished(0);
		}
	}

	// 开始录制
	public void start() {
		// Set before the thread starts so run() does not exit at once.
		recording = true;
		audioInput.init(ringBuffer);
		audioInput.start();
		new Thread(this).start();
	}

	// 停止录制
	public void stop() {
		// The loop exits at its next flag check; the worker thread then closes the file and calls
		// onRecordFinished.
		recording = false;
		audioInput.stop();
		audioInput.release();
	}

	// 计算音量（均方根）
	protected int computeVolume(byte[] buffer, int length) {
		double volume = 0.0;
		int v = 0;
		// Root mean square: samples 3 and 4 give sqrt((9 + 16) / 2) = 3.54, truncated to 3; the
		// result is 0 if length is not positive.
		short[] sData = BytesTransUtil.getInstance().bytesToShortArray(buffer);
		for (int i = 0; i < sData.length; i++) {
			volume = volume + sData[i] * sData[i];// 先求和
		}
		if (length > 0) {
			volume = Math.sqrt(volume / sData.length);// 再计算获取计算好的音量大小
			v = (int) volume;
		}

		return v;
	}

	// 供外部调用，定义一个接口，在录音的时候，把音量值和录音结束时候的一些反馈调用到外面去
	public interface RecordCallback {
		void onVolumeChanged(int mVolume);

		void onRecordFinished(int code);
	}

	public void setFileIndex(int i) {
		fileIndex = i;
	}
}
