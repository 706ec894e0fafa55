/*
 * Captures 16 kHz mono 16-bit PCM from the microphone into an AudioRingBuffer on a background
 * thread. init must run first: it sizes the read buffer and creates the AudioRecord. start resets
 * the ring buffer and launches run, which loops while the volatile recording flag is set; stop
 * clears that flag. release frees the AudioRecord under the same lock that run holds, so it waits
 * until the capture thread has left its loop.
 */
package com.iflytek.lockscreen.ivp;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

public class AudioRecorder implements Runnable{
	private AudioRecord audioRecord;

	private volatile boolean recording;
	private int audioSource = MediaRecorder.AudioSource.VOICE_RECOGNITION;
	private static int sampleRate = 16000;
	private static int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO; //单声道
	private static int audioFormat = AudioFormat.ENCODING_PCM_16BIT; //量化精度

	private Object lock = new Object(); //线程同步锁
	private int bufferSize = 0;
	private byte[] buffer;
	private AudioRingBuffer ringBuffer = null;

	private boolean finished = false;

	public int init(AudioRingBuffer audioBuffer)
	{
		ringBuffer = audioBuffer;
		recording = false;

		//-2 ERROR_BAD_VALUE
		bufferSize =
			AudioRecord.getMinBufferSize(sampleRate,
				channelConfig, audioFormat);

		if(AudioRecord.ERROR_BAD_VALUE == bufferSize)
		{
			return AudioRecord.ERROR_BAD_VALUE;
		}

		// The AudioRecord buffer and each read chunk are twice the platform minimum, e.g. a
		// minimum of 1280 bytes gives 2560.
		bufferSize = bufferSize << 1;

		/* 创建 AudioRecord类 */
		if(audioRecord == null)
		{
			audioRecord = new AudioRecord(audioSource, sampleRate,
				channelConfig, audioFormat, bufferSize);

			// A constructed AudioRecord can still fail to initialize; it is released and nulled
			// here so the check below returns -1 and start later refuses to record.
			if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED)
			{
				audioRecord.release();
				audioRecord = null;
				Log.e("IVrecorder", "create AudioRecord error");
				try {
					throw new Exception("create AudioRecord error");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		if(audioRecord == null)
		{
			Log.d("yumiao", "recorder error");
			return -1;
		}

		buffer = new byte[bufferSize];

		return 0;
	}

	//开始录音
	public int start()
	{
		// 已经在录制了
		if(recording)
		{
			return 1;
		}

		recording = true;

		// 重置缓冲区
		ringBuffer.reset();

		if (null == audioRecord) {
			recording = false;
			return -1;
		}

		audioRecord.startRecording();

		new Thread(this).start();

		return 0;
	}

	//结束录音
	public int stop()
	{
		if(!recording)
		{
			// 已经在停止录制了
			return 0;
		}

		if(null == audioRecord)
			return -1;
		try {
			audioRecord.stop();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		recording = false;

		return 0;
	}


	// 录音线程：读取录音数据写入环形缓冲区，停止后读空剩余数据
	@Override
	public void run() {
		synchronized (lock) {
			while(recording) {
				// read returns a byte count or a negative error code; a negative len makes the
				// ring-buffer write loop run zero times, so an error writes nothing.
				int bufsize = audioRecord.read(buffer, 0, bufferSize);
				ringBuffer.write(buffer, bufsize);
			}

			// After stopping, reads until no data remains so the next session starts without stale
			// audio. A new start ends the drain, so its thread can take the lock and capture.
			try
			{
				while(!recording && audioRecord.read(buffer, 0, bufferSize) > 0);
			}
			catch(Exception e)
			{}
		}

		finished = true;
	}

	public void release() {
		// stop runs only when the platform reports active recording; release then takes the lock
		// and so waits for any running capture thread.
		if (audioRecord != null && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
			this.stop();
		}
		synchronized (lock) {
			if (audioRecord != null) {
				audioRecord.release();
				audioRecord = null;
			}
		}
	}

}
