/*
 * Listens to the accelerometer between start and stop. A strong enough reading starts one worker
 * thread, which asks the server using the shake page's item. It then posts either the display of
 * the answer or the error dialog to the page's handler. The busy flag stops a second request from
 * starting until the first has finished.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import cn.ralrotra.client3699582.view.CShakeView;

/**
 * Watches the accelerometer; a shake (more than one and a half times gravity) asks the server, once
 * at a time, and hands the answer or the failure to the shake page.
 */
public final class ShakeDetector implements SensorEventListener, Runnable {

    private CShakeView view;
    private SensorManager sensors;
    private boolean busy;

    public ShakeDetector(CShakeView view) {
        this.view = view;
        this.sensors = (SensorManager) CShakeView.getContext(view).getSystemService(Context.SENSOR_SERVICE);
    }

    public void start() {
        sensors.registerListener(this, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    public void stop() {
        sensors.unregisterListener(this);
    }

    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // The threshold is 1.5 × 9.80665 ≈ 14.71 m/s². At rest the magnitude is about 9.81, while
        // a reading of (12, 8, 3) gives √217 ≈ 14.73 and fires.
        if (!busy && Math.sqrt(x * x + y * y + z * z) > SensorManager.GRAVITY_EARTH * 1.5) {
            busy = true;
            new Thread(this).start();
        }
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void run() {
        try {
            CShakeView.setResult(view, ApiClient.shake(CShakeView.getContext(view), CShakeView.getItem(view)));
            view.handler.post(new ShakeHolder(view));
        } catch (Exception e) {
            ApiClient.logError("ShakeDetector", "shake", e);
            view.handler.post(new ShakeErrorDialogTask(view));
        }
        // Cleared after success or failure alike, so the next shake may ask again.
        busy = false;
    }
}
