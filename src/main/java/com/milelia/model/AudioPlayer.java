/*
 * Plays a byte array of raw PCM through a streaming AudioTrack on its own thread. Calls go in this
 * order: setConfig, setData, prepare, then play. play starts the track and a thread running run,
 * which writes the data in chunks. The chunks stop when the data ends, when a write returns
 * nothing, or when stop clears playing. run then stops and releases the track and sends empty
 * message 4 to the handler, also after an early stop.
 */
package com.milelia.model;

import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;

/**
 * 播放PCM录音，播放结束后向handler发送消息4
 */
public class AudioPlayer implements Runnable {
	private Handler handler;
	private Coordinates config;
	private byte[] data;
	private AudioTrack audioTrack;
	private boolean playing;

	public AudioPlayer(Handler handler) {
		this.handler = handler;
	}

	// x 采样率，y 声道配置，z 编码格式
	public void setConfig(Coordinates config) {
		this.config = config;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public void prepare() {
		int bufferSize = AudioTrack.getMinBufferSize(config.x, config.y, config.z);
		audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, config.x, config.y,
				config.z, bufferSize, AudioTrack.MODE_STREAM);
	}

	public void play() {
		playing = true;
		audioTrack.play();
		new Thread(this).start();
	}

	@Override
	public void run() {
		AudioTrack track = audioTrack;
		int offset = 0;
		while (playing && data != null && offset < data.length) {
			// At most 4096 bytes per write; for example, 10000 bytes go out as 4096, 4096 and
			// 1808.
			int written = track.write(data, offset, Math.min(4096, data.length - offset));
			if (written <= 0) {
				break;
			}
			offset += written;
		}
		stop();
		handler.sendEmptyMessage(4);
	}

	/**
	 * synchronized and null-checked so the worker's final stop and an outside stop can both run;
	 * whichever comes second finds audioTrack null and only clears playing.
	 */
	public synchronized void stop() {
		playing = false;
		if (audioTrack != null) {
			audioTrack.stop();
			audioTrack.release();
			audioTrack = null;
		}
	}
}
