/*
 * Tests the hold-to-record voice resume on RemoteInterviewActivity, with Robolectric's MediaPlayer
 * shadow in place of the device. Holding the button past a second keeps one recording in
 * cache/voiceTweet, and releasing brings up a player. A tap released before the cue ends keeps
 * nothing. Every test must call open first, since the helpers share the screen and button fields
 * it sets.
 */
package com.galberel.zsclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;

/** The voice resume: the device's recorder and player are Robolectric's shadows here. */
@RunWith(RobolectricTestRunner.class)
public class VoiceResumeTest {

	private RemoteInterviewActivity screen;
	private Button button;

	private void open() {
		// every sound (the cue, the recording) lasts 300 ms
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		screen = Robolectric.buildActivity(RemoteInterviewActivity.class,
				new Intent().putExtra("user_no", "1001")).setup().get();
		button = (Button) screen.findViewById(R.id.tweet_pub_footbar_recarder);
	}

	private void touch(int action) {
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
	}

	private void idle() {
		// Advancing 500 ms of looper time carries every 300 ms sound through to its completion.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	private int recordings() {
		// The directory must exist, because File.list returns null for a missing directory.
		return new File(screen.getCacheDir(), "voiceTweet").list().length;
	}

	@Test
	public void holdingRecordsIntoTheCacheAndReleasingPlaysItBack() throws InterruptedException {
		open();
		touch(MotionEvent.ACTION_DOWN);
		idle();
		assertEquals("松开  结束", button.getText().toString());
		// After the cue completes, one recording file exists in the cache.
		assertEquals(1, recordings());
		// Real time passes here because idle only moves Robolectric's looper clock, and the hold
		// must last over a second to be kept.
		Thread.sleep(1100);
		touch(MotionEvent.ACTION_UP);
		idle();
		assertEquals("按住  说话", button.getText().toString());
		assertTrue(Screens.texts(screen.getWindow().getDecorView()).contains("我的音频简历"));
		ImageView controller = (ImageView) screen.findViewById(R.id.tweet_audio_controller);
		assertEquals(View.VISIBLE, controller.getVisibility());
		screen.findViewById(R.id.tweet_audio_layout).performClick();
		// Clicking the audio row starts playback, which runs the controller's frame animation.
		assertTrue(((AnimationDrawable) controller.getDrawable()).isRunning());
	}

	@Test
	public void aTapShorterThanASecondKeepsNoRecording() {
		open();
		touch(MotionEvent.ACTION_DOWN);
		// The release comes straight after the press, before any idle, so it falls before the cue
		// ends.
		touch(MotionEvent.ACTION_UP);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.tweet_pub_voice_rcd_hint_tooshort).getVisibility());
		idle();
		// the cue ends after the release: nothing is recorded
		assertEquals(0, recordings());
	}
}
