/*
 * Wraps at most one MediaRecorder at a time. start opens the output file and begins recording,
 * getAmplitude polls the level while it runs, and stop releases both the recorder and the file. A
 * non-null mRecorder marks a recording in progress, so start is ignored while recording and stop
 * does nothing when idle.
 */
package com.galberel.util;

import android.media.MediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 录音：用麦克风录成AMR文件，录音时给出当前音量
 */
public class AudioRecordUtils {

	/** getMaxAmplitude (0..32767) divided by this gives 0..12, the levels of the seven icons. */
	private static final double AMPLITUDE_STEP = 2700.0;

	private MediaRecorder mRecorder;
	private FileOutputStream out;

	/**
	 * 开始录音，录到dir下的fileName
	 */
	public void start(String dir, String fileName) {
		if (mRecorder != null) {
			return;
		}
		try {
			out = new FileOutputStream(new File(dir, fileName));
			mRecorder = new MediaRecorder();
			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mRecorder.setOutputFile(out.getFD());
			mRecorder.prepare();
			mRecorder.start();
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
			// A failure during setup tears down whatever was created, so no half-built recorder or
			// open file remains and a later start can try again.
			stop();
		}
	}

	/**
	 * 停止录音（没有在录音时什么也不做）
	 */
	public void stop() {
		if (mRecorder != null) {
			try {
				mRecorder.stop();
			} catch (RuntimeException e) {
				// stop right after start: nothing was recorded
			}
			mRecorder.release();
			mRecorder = null;
		}
		if (out != null) {
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			out = null;
		}
	}

	/**
	 * 当前音量：0到12
	 */
	public double getAmplitude() {
		if (mRecorder == null) {
			return 0;
		}
		// getMaxAmplitude reports the peak since the previous call, so each poll covers a fresh
		// interval; a peak of 13500 gives 5.0.
		return mRecorder.getMaxAmplitude() / AMPLITUDE_STEP;
	}
}
