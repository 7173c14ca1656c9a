/*
 * Listens to the accelerometer from construction until stop is called. It calls the registered
 * OnShakeListener whenever the total acceleration exceeds the threshold. With no accelerometer,
 * nothing is registered and no shake is ever reported.
 */
package com.galberel.zsclient;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇检测: 从创建起到 stop 监听加速度传感器, 加速度明显超过重力时通知 OnShakeListener
 */
public class ShakeListener implements SensorEventListener {

	/** 加速度 (m/s²) 超过约两倍重力时算作一次摇动 */
	private static final float SHAKE_THRESHOLD = 2 * SensorManager.GRAVITY_EARTH;

	private OnShakeListener onShakeListener;

	private final SensorManager sensorManager;

	public ShakeListener(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void stop() {
		sensorManager.unregisterListener(this);
	}

	public void setOnShakeListener(OnShakeListener listener) {
		onShakeListener = listener;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		// The magnitude includes gravity, so a still phone reads about 9.8, below the threshold of
		// about 19.6. A reading of (15, 10, 9.8) gives about 20.5 and fires. Every reading above
		// the threshold fires again, with no gap enforced between calls.
		if (onShakeListener != null && Math.sqrt(x * x + y * y + z * z) > SHAKE_THRESHOLD) {
			onShakeListener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public interface OnShakeListener {
		void onShake();
	}
}
