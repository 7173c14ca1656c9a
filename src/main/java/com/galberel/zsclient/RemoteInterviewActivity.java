/*
 * Records a voice clip while a button is held and plays back a clip found in the app cache folder
 * "voiceTweet". On press, a cue sound plays and recording through AudioRecordUtils starts only
 * after it ends. A main-thread Handler then polls the amplitude every 300 ms to swap the volume
 * icon. Dragging the finger more than a third of the screen height away switches to cancel. On
 * release the clip is dropped if it is under a second or cancelled; otherwise the earlier clip's
 * path goes to TimeUtil.deleteFileWithPath and initData reloads the player. The touch listener,
 * the recorder helpers and initData share savePath, fileName, attach and isRecording.
 */
package com.galberel.zsclient;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galberel.util.AudioRecordUtils;
import com.galberel.util.TimeUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/*
 * 远程面试
 */
public class RemoteInterviewActivity extends BaseActivity {
	/**
	 * The touch listener's state field and showRecarderStatus share these codes;
	 * RECORDER_STATE_SHORT only picks the too-short hint, and TWEET_PUBING is only set and tested
	 * in the overtime branch.
	 */
	private static final byte RECORDER_STATE_RECARDING = 0;
	private static final byte RECORDER_STATE_SHORT = 1;
	private static final byte TWEET_PUBING = 2;
	private static final byte RECORDER_STATE_CANALE = 3;
	/** 最大录音时间 */
	private static final int RECORDER_TIME_MAXTIME = 60;
	/** 最小录音时间 */
	private static final int RECORDER_TIME_MINTIME = 1;
	/** 录音状态显示框布局 */
	private LinearLayout mRecardStatusShow;
	/** 录音按钮 */
	private Button mRecorder;
	/** 更新麦克风状态 */
	private static final int POLL_INTERVAL = 300;
	/**
	 * Created on the UI thread in initView, so the poll task, the too-short hint timeout and the
	 * deferred initData all run on the main thread.
	 */
	private Handler mHandler;
	private AudioRecordUtils recordUtils;
	private FrameLayout mvFrame;
	private RelativeLayout mvAnimArea;
	private ImageView mvVolume;
	private RelativeLayout mvCancelArea;
	private LinearLayout mvTooShort;
	private DisplayMetrics dm;
	private TextView mvTimeMess;
	/**
	 * savePath and fileName are set on each press and read later by the cue-completion callback,
	 * stopRecorder and deleteVoiceFile, so they always describe the most recent press.
	 */
	private String savePath;
	private String user_no;
	private String fileName;
	private LinearLayout audioLayout;
	private TextView audioName;
	private ImageView audio;
	private TextView audioTime;
	/**
	 * Absolute path of the clip loaded by initData; the completion listener re-prepares from it,
	 * and a kept recording passes it to TimeUtil.deleteFileWithPath.
	 */
	private String attach;
	private MediaPlayer player;
	/**
	 * Set by stopRecorder to the just-finished clip and nulled whenever that clip is discarded.
	 */
	private File amrFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remoteinterview_activity);
		this.initTitleBar();
		setTitleBackButton();
		setTitle("远程面试");
		initView();
		// initView must run first, because initData writes to audioName, audio, audioTime and
		// audioLayout.
		initData();
	}

	private void initView() {
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Prefix of every recording's file name.
		user_no = getIntent().getStringExtra("user_no");
		this.mRecorder = (Button) findViewById(R.id.tweet_pub_footbar_recarder);
		mHandler = new Handler();
		mRecardStatusShow = (LinearLayout) findViewById(R.id.tweet_pub_record_status_show);
		recordUtils = new AudioRecordUtils();
		mvFrame = (FrameLayout) findViewById(R.id.tweet_pub_voice_rcd_hint_rcding);
		mvAnimArea = (RelativeLayout) findViewById(R.id.tweet_pub_voice_rcd_hint_anim_area);
		mvVolume = (ImageView) findViewById(R.id.tweet_pub_voice_rcd_hint_anim);
		mvCancelArea = (RelativeLayout) findViewById(R.id.tweet_pub_voice_rcd_hint_cancel_area);
		mvTooShort = (LinearLayout) findViewById(R.id.tweet_pub_voice_rcd_hint_tooshort);
		mvTimeMess = (TextView) findViewById(R.id.tweet_pub_record_status_time_mes);
		audioLayout = (LinearLayout) findViewById(R.id.tweet_audio_layout);
		audioName = (TextView) findViewById(R.id.tweet_audio_name);
		audio = (ImageView) findViewById(R.id.tweet_audio_controller);
		audioTime = (TextView) findViewById(R.id.tweet_audio_time);
		this.mRecorder.setOnTouchListener(this.recorderTouchListener);
	}

	private void initData() {
		File f = null;
		String path = TimeUtil.getAppCache(RemoteInterviewActivity.this,
				"voiceTweet");
		// Only the first listed file is used; if the folder is empty, no player is built and the
		// playback views keep their layout state.
		List<File> files = TimeUtil.listPathFiles(path);
		if (!files.isEmpty()) {
			f = files.get(0);
		}
		if (f != null) {
			attach = f.getAbsolutePath();
			this.audioName.setText("我的音频简历");
			// initData runs again after every kept recording, so the old player is released before
			// a new one replaces it.
			if (this.player != null) {
				this.player.release();
			}
			this.player = new MediaPlayer();
			try {
				player.setDataSource(attach);
				// A prepare failure is ignored, so the icon and the listeners below are still set
				// up.
				try {
					player.prepare();
				} catch (Exception e) {
				}
				this.audio.setVisibility(View.VISIBLE);
				// The controller image must hold an AnimationDrawable; it loops while playing and
				// is reset to frame 0 so it shows an idle state until tapped.
				final AnimationDrawable anima = (AnimationDrawable) audio
						.getDrawable();
				anima.setOneShot(false);
				anima.stop();
				anima.selectDrawable(0);

				audioLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Each tap toggles between pause and play, keeping the icon animation in
						// step with the player.
						if (player.isPlaying()) {
							player.pause();
							anima.stop();
						} else {
							player.start();
							anima.start();
						}
					}
				});

				player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

					@Override
					public void onPrepared(MediaPlayer mp) {
						// Duration is truncated to whole seconds, e.g. 2500 ms shows "2s".
						int time = mp.getDuration() / 1000;
						audioTime.setText(time + "s");
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						audioLayout.setLayoutParams(params);
					}
				});

				player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						// Stopping, resetting and preparing again from attach lets the next tap
						// play from the start; if any step throws, the listener just returns.
						try {
							mp.stop();
							mp.reset();
							mp.setDataSource(attach);
							mp.prepare();
							anima.stop();
							anima.selectDrawable(0);
						} catch (Exception e) {
							return;
						}
					}
				});

			} catch (Exception e) {
				return;
			}
		}
	}

	/**
	 * Cleared on release so a cue sound that ends after the finger lifts does not start recording.
	 */
	private boolean isRecording = false;
	/**
	 * While true, every touch event goes through the overtime branch instead of the
	 * press/move/release handling.
	 */
	private boolean IS_OVERTIME = false;
	private View.OnTouchListener recorderTouchListener = new View.OnTouchListener() {
		// These fields live in the listener and persist across the events of one gesture and
		// between gestures.
		long startVoiceT = 0, endVoiceT = 0;
		int startY = 0;
		byte state = RECORDER_STATE_RECARDING;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Any touch event here stops recording and resets the button; a cancelled or
			// TWEET_PUBING state discards the clip, and only the cancelled state clears the flag,
			// otherwise the state moves to TWEET_PUBING.
			if (IS_OVERTIME) {
				mvTimeMess.setVisibility(View.INVISIBLE);
				stopRecorder();
				mRecorder.setBackgroundResource(R.color.weight_bar_buttonup);
				mRecorder.setText("按住  说话");
				if (state == RECORDER_STATE_CANALE || state == TWEET_PUBING) {
					/** 删除录音文件 */
					deleteVoiceFile();
					amrFile = null;
					if (state == RECORDER_STATE_CANALE) {
						IS_OVERTIME = false;
					}
				} else if (state != TWEET_PUBING) {
					/** 准备开始添加录音 */
					state = TWEET_PUBING;
				}
			} else {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					isRecording = true;
					state = RECORDER_STATE_RECARDING;
					showRecarderStatus(RECORDER_STATE_RECARDING);
					savePath = getRecorderPath();
					// Recording begins only when the cue sound finishes, so the cue is not
					// captured, and only if the button is still held. The callback reads fileName
					// at that later moment, after it has been set below for this press.
					MediaPlayer md = MediaPlayer.create(
							RemoteInterviewActivity.this, R.raw.notificationsound);
					md.start();
					md.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							mp.release();
							if (isRecording) {
								startRecorder(fileName);
							}
						}
					});
					IS_OVERTIME = false;
					mRecorder.setBackgroundResource(R.color.weight_bar_buttondown);
					mRecorder.setText("松开  结束");
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyyMMddHHmmss");
					String timeStamp = sdf.format(new Date());
					// The name is user_no, an underscore and a 14-digit timestamp, so two presses
					// within the same second get the same name.
					fileName = user_no + "_" + timeStamp + ".amr";
					// Start position for the cancel-distance test in ACTION_MOVE.
					startY = (int) event.getY();
					startVoiceT = System.currentTimeMillis();
					mRecardStatusShow.setVisibility(View.VISIBLE);
					break;
				case MotionEvent.ACTION_UP:
					isRecording = false;
					mRecorder.setBackgroundResource(R.color.weight_bar_buttonup);
					mRecorder.setText("按住  说话");
					endVoiceT = System.currentTimeMillis();
					// Measured from the press, not from when recording began, so the cue sound's
					// length counts toward the one-second minimum.
					long voiceT = endVoiceT - startVoiceT;
					stopRecorder();
					// E.g. a release 800 ms after the press deletes the clip and shows the
					// too-short hint; a cancelled gesture deletes it and hides the time message.
					if (voiceT < 1000 || state == RECORDER_STATE_CANALE) {
						deleteVoiceFile();
						amrFile = null;
						if (voiceT < 1000) {
							showRecarderStatus(RECORDER_STATE_SHORT);
						}
						if (state == RECORDER_STATE_CANALE) {
							mvTimeMess.setVisibility(View.INVISIBLE);
						}
					} else {
						if (attach != null && attach != "") {
							TimeUtil.deleteFileWithPath(attach);
						}
						// Posting with no delay runs initData after this touch event has been
						// handled, when the new clip is in the cache folder.
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								initData();
							}
						}, 0L);
						break;
					}
					break;
				case MotionEvent.ACTION_MOVE:
					int tempY = (int) event.getY();
					// With a 1920-pixel-high screen the limit is 640 px either way; moving back
					// inside it restores the recording state.
					if (Math.abs(startY - tempY) <= dm.heightPixels / 3) {
						state = RECORDER_STATE_RECARDING;
						showRecarderStatus(RECORDER_STATE_RECARDING);
						break;
					}
					state = RECORDER_STATE_CANALE;
					showRecarderStatus(RECORDER_STATE_CANALE);
					break;
				}
			}
			// Returning false lets the Button's own touch handling run too; since the Button takes
			// the press, MOVE and UP events keep reaching this listener.
			return false;
		}
	};

	@Override
	protected void onDestroy() {
		if (player != null) {
			player.release();
		}
		super.onDestroy();
	}

	private void startRecorder(String fileName) {
		// Nothing is recorded or polled when savePath is empty; polling begins one interval after
		// recording starts.
		if (!TimeUtil.isEmpty(savePath)) {
			recordUtils.start(savePath, fileName);
			mHandler.postDelayed(mPollTask, POLL_INTERVAL);
		}
	}

	private void stopRecorder() {
		this.mRecardStatusShow.setVisibility(View.GONE);
		// Removing the poll first stops any amplitude read after the recorder has stopped.
		mHandler.removeCallbacks(mPollTask);
		recordUtils.stop();
		amrFile = new File(savePath, fileName);
		// Resets the volume icon to its lowest level for the next recording.
		mvVolume.setImageResource(R.drawable.tweet_amp1);
	}

	private void showRecarderStatus(byte state) {
		switch (state) {
		case RECORDER_STATE_RECARDING:
			mvAnimArea.setVisibility(View.VISIBLE);
			this.mvCancelArea.setVisibility(View.GONE);
			break;
		case RECORDER_STATE_CANALE:
			mvAnimArea.setVisibility(View.GONE);
			this.mvCancelArea.setVisibility(View.VISIBLE);
			break;
		// Hides the recording frame and shows the hint for 1000 ms, then restores the frame so the
		// next press shows it again.
		case RECORDER_STATE_SHORT:
			mvFrame.setVisibility(View.GONE);
			mRecardStatusShow.setVisibility(View.VISIBLE);
			this.mvTooShort.setVisibility(View.VISIBLE);
			mHandler.postDelayed(new Runnable() {
				public void run() {
					mRecardStatusShow.setVisibility(View.GONE);
					mvTooShort.setVisibility(View.GONE);
					mvFrame.setVisibility(View.VISIBLE);
				}
			}, 1000);
			break;
		}
	}

	private void deleteVoiceFile() {
		File voiceFile = new File(savePath + fileName);
		voiceFile.delete();
	}

	/***
	 * 获取录音文件保存地址
	 * 
	 * @return
	 */
	private String getRecorderPath() {
		// The same folder initData lists, so a kept recording is what the player picks up next.
		return TimeUtil.getAppCache(
				RemoteInterviewActivity.this,
				"voiceTweet");
	}

	/**
	 * Reschedules itself every 300 ms until stopRecorder removes it.
	 */
	private Runnable mPollTask = new Runnable() {
		public void run() {
			double amp = recordUtils.getAmplitude();
			updateDisplay(amp);
			mHandler.postDelayed(mPollTask, POLL_INTERVAL);
		}
	};

	/** 录音分贝状态图标更新 */
	private void updateDisplay(double signalEMA) {
		// The amplitude is truncated, then grouped in pairs: 0–1 gives amp1 up to 10–11 giving
		// amp6; 12 and above, or a negative value, fall to amp7. E.g. 5.7 becomes 5 and shows
		// amp3.
		switch ((int) signalEMA) {
		case 0:
		case 1:
			mvVolume.setImageResource(R.drawable.tweet_amp1);
			break;
		case 2:
		case 3:
			mvVolume.setImageResource(R.drawable.tweet_amp2);
			break;

		case 4:
		case 5:
			mvVolume.setImageResource(R.drawable.tweet_amp3);
			break;

		case 6:
		case 7:
			mvVolume.setImageResource(R.drawable.tweet_amp4);
			break;
		case 8:
		case 9:
			mvVolume.setImageResource(R.drawable.tweet_amp5);
			break;
		case 10:
		case 11:
			mvVolume.setImageResource(R.drawable.tweet_amp6);
			break;
		default:
			mvVolume.setImageResource(R.drawable.tweet_amp7);
			break;
		}
	}
}
