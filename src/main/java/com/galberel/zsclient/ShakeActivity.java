/*
 * Runs a shake-to-search screen: a detected shake starts a looping image animation, then asks the
 * location client for a fix on a background thread. When a fix arrives, the location listener
 * stores latitude in pointX and longitude in pointY and posts to handler, which on the main thread
 * plays a sound, vibrates, stops the animation and opens ShakeResultActivity with both values.
 * isShaking stays true from the shake until a fix or a null location arrives, so extra shakes in
 * that window are ignored. initLocation must have created mLocationClient before any shake reaches
 * the background thread.
 */
package com.galberel.zsclient;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.GeofenceClient;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.HashMap;

public class ShakeActivity extends BaseActivity {
	
	ShakeListener mShakeListener = null;
	Vibrator mVibrator = null;
	private ImageView shake_job_img = null;
	private Animation shake = null;
	private boolean isShaking = false;
	public LocationClient mLocationClient = null;
	public GeofenceClient mGeofenceClient;
	protected String pointX;
	protected String pointY;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shake);
		initTitleBar();
		setTitle("摇工作");
		setTitleBackButton();
        mVibrator =(Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);  
		mShakeListener = new ShakeListener(this);
		mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
			@Override
			public void onShake() {
				// The flag is set before the work starts, so a second onShake during the same
				// search does nothing.
				if(!isShaking){
					isShaking = true;
					shaking();
					// The location calls run off the UI thread; the result comes back through the
					// registered BDLocationListener, not through this thread.
					new Thread(){
						@Override
						public void run() {
							setLocationOption();
							// A client that is already running is asked for a fresh fix; otherwise
							// start() begins location updates.
							if(mLocationClient.isStarted()){
								mLocationClient.requestLocation();
							}else{
								if(mLocationClient!=null){
									mLocationClient.start();
								}
							}
						}
					}.start();
				}
			}
		});
		initsound();
		
		initLocation();
	}
	
	private void shaking() {
		shake = AnimationUtils.loadAnimation(this, R.anim.image_shake);
		// Restarting the animation in onAnimationEnd makes it loop until shake.cancel() is called
		// from the handler or the null-location path.
		shake.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					@Override
					public void onAnimationEnd(Animation animation) {
						shake_job_img.startAnimation(shake);
					}
				});
		shake_job_img=(ImageView) findViewById(R.id.shake_job_img);
		shake_job_img.startAnimation(shake);
	}
	private SoundPool sp; 
	private HashMap spMap; 
	public Vibrator mVibrator01; 
	
	public void startVibrato(){
		// The pattern alternates off and on times in milliseconds: wait 500, buzz 200, wait 500,
		// buzz 200; -1 plays it once without repeating.
		mVibrator.vibrate(new long[] { 500, 200, 500, 200 }, -1);
	}
	
	    public void playSounds(int sound, int number) { 
	        AudioManager am = (AudioManager) this 
	                .getSystemService(Context.AUDIO_SERVICE); 

	        float audioMaxVolumn = am 
	                .getStreamMaxVolume(AudioManager.STREAM_MUSIC); 
	        float audioCurrentVolumn = am 
	                .getStreamVolume(AudioManager.STREAM_MUSIC); 
	            // Playback follows the music stream's current level, for example level 7 of a
	            // maximum 15 gives a volume of about 0.47 on both channels.
	            float volumnRatio = audioCurrentVolumn / audioMaxVolumn; 

	            int isound = Integer.parseInt(spMap.get(sound).toString()); 
	            // number is passed as the loop count, so playSounds(1,0) plays the sound once;
	            // priority and rate are both 1.
	            sp.play(isound, 
	                    volumnRatio,
	                    volumnRatio,
	                    1,
	                    number,
	                    1);
	    }
	    
	    private void initsound(){
	    	 // The pool allows two streams at once, and both map keys load the same shake sound,
	    	 // so sound ids 1 and 2 play identical audio.
	    	 sp = new SoundPool(2, android.media.AudioManager.STREAM_MUSIC, 0); 
	 		spMap = new HashMap(); 
	 		spMap.put(1, sp.load(this, R.raw.shake, 1)); 
	 		spMap.put(2, sp.load(this, R.raw.shake, 1));
	    }
	    
	    /**
	     * The field is created with the activity on the main thread, so handleMessage runs there
	     * and may touch views and start activities.
	     */
	    private Handler handler = new Handler() {  
            public void handleMessage(Message message) { 
            	playSounds(1,0);
    			startVibrato();
    			isShaking = false;
    			shake.cancel();
    			beforeActivity();
            	Intent in=new Intent(ShakeActivity.this,ShakeResultActivity.class);
            	in.putExtra("pointX", pointX);
            	in.putExtra("pointY", pointY);
            	startActivity(in);
            }  
	    };
	    
	private void setLocationOption(){  
        // GPS is enabled, coordinates come back in bd09ll, up to ten points of interest are
        // requested and cached fixes are not used.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setPriority(1);
        option.setPoiNumber(10);  
        option.disableCache(true);  
        mLocationClient.setLocOption(option);   
    }  
	
	  @Override
	    public void onDestroy() {            
	    	// The client is stopped only if it was started; the shake listener and sound pool are
	    	// released before the superclass teardown.
	    	if(mLocationClient.isStarted()){
	    		mLocationClient.stop();
	    	}
	    	mShakeListener.stop();
	    	sp.release();
	        super.onDestroy();
	 }
	  
	  public void initLocation(){
		  mLocationClient = new LocationClient(this);
	      mLocationClient.setAK("YOUR_BAIDU_LOCATION_AK");
	      mLocationClient.registerLocationListener(new BDLocationListener() {
				@Override
				public void onReceivePoi(BDLocation poiLocation) {
				}
				
				@Override
				public void onReceiveLocation(BDLocation location) {
					// A null result ends the search without leaving the screen, so the user can
					// shake again.
					if(location == null){
						isShaking = false;
						shake.cancel();
						return;
					}
					// Coordinates are stored as decimal strings because they are forwarded as
					// string extras.
					pointX=location.getLatitude()+"";
					pointY=location.getLongitude()+"";
					handler.sendEmptyMessage(1);
				}
			});
	      
	      mGeofenceClient = new GeofenceClient(this);
		}
}
