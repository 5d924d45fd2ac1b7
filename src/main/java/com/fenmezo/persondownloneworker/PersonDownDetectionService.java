/*
 * Runs as an Android service that watches the accelerometer and magnetometer for signs that the
 * wearer is down. When it sees one, it asks for a pre-alarm dialog for inactivity, for a tilt that
 * is then held, or for a free fall followed by rest. A background DetectionThread adds one to
 * static counters each second, while SensorListener clears the no-motion counter whenever the
 * squared acceleration leaves a band around gravity and raises the inactivity alert once that
 * counter reaches preAlertTimeNoMovement. Every sensor event also recomputes pitch and drives the
 * NORMAL, TILT_DETECTED, MONITOR state machine in detectTiltAngleChange, whose MONITOR state arms
 * a five-second CountDownTimer through checkForNoMovement. onCreate registers the sensors and
 * reads the config before onStartCommand can start the thread, and onDestroy unregisters the
 * listener and cancels the thread.
 */
package com.fenmezo.persondownloneworker;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.CountDownTimer;
import android.os.IBinder;

import obfuscated.AppState;
import obfuscated.EmrgCallsManager;
import obfuscated.DetectionEvent;
import obfuscated.LogHelper;
import obfuscated.SettingsManager;

import org.json.JSONObject;

public class PersonDownDetectionService extends Service {
    public SensorManager sensorManager;
    public Sensor accelerometer;
    /**
     * Set in onCreate to the most recently created service.
     */
    public static PersonDownDetectionService instance;
    public SensorListener sensorListener = null;
    public boolean monitoring = false;
    public boolean cancelRequested = false;
    public int alertLimit = 3;
    /**
     * Default of 15, replaced by freeFallAcceleration in parseConfig when free fall is reported as
     * supported.
     */
    public double freeFallThreshold =  15;
    public double freeFallLowerBound =  9.5;
    public double freeFallUpperBound =  10.5;
    public double impactThreshold=  15;
    public double gyroscopeThreshold = 2.5;
    public final double restThreshold = 2.5;
    public FreeFallState freeFallState = FreeFallState.STATE_NORMAL;
    public boolean freeFallDetected = false;
    /**
     * Squared length of the last accelerometer vector in (m/s²)², with no square root taken; a
     * device lying still reads about 9.81² ≈ 96.
     */
    public double resultantAcceleration;
    /**
     * Counts seconds of unbroken near-gravity readings: DetectionThread adds one each second, and
     * the listener zeroes it when a reading leaves the 80–110 band.
     */
    public static long noMotionCount;
    public static long preAlertTimeTilt;
    /**
     * Compared against noMotionCount, which grows once per second, so it acts as a number of
     * seconds.
     */
    public static long preAlertTimeNoMovement;
    public static double freeFallAcceleration;
    public static double angleAlertValue;
    public static float tiltThreshold = 30;      // Change of tilt in degrees to detect tilt angle
    /**
     * The 2000 ms that a new pitch must hold, within 5 degrees, before the tilt state moves to
     * MONITOR.
     */
    public static long angleStableTime = 2 * 1000;

    /**
     * Added to once per second by DetectionThread while angle alerts are on, and zeroed in
     * startDetection.
     */
    public static long angleAlertCount;
    public float previousPitch;   // previous angle pitch for detecting angle change
    /**
     * Length of both CountDownTimers: 5000 ms, ticking every 1000 ms.
     */
    public static long noMovementTimeout = 5 * 1000;
    public PersonDownDetectionService.AngleState state;
    public  CountDownTimer noMovementTimer;
    public CountDownTimer angleAlertTimer;

    /**
     * These static flags are set to true only in onCreate, and only when AppState reports
     * person-down as enabled; nothing shown sets them back to false.
     */
    public static boolean noMotionEnabled;
    public static boolean angleAlertEnabled;
    public DetectionThread detectionThread;
    public static boolean personDownEnabled;


    public static boolean isNoMotionEnabled() {
       return noMotionEnabled;
    }
    public static boolean isAngleAlertEnabled() {
       return angleAlertEnabled;
    }

    public static boolean isCancelRequested(PersonDownDetectionService t) {
        return t.cancelRequested;
    }

    /**
     * Post-increment: the value before adding one is returned, so a count of 4 returns 4 and
     * leaves 5.
     */
    public static long incrementNoMotionCount() {
        return noMotionCount++;
    }

    public static long incrementAngleAlertCount() {
        return angleAlertCount++;
    }

    public static long getAngleAlertCount() {
        return angleAlertCount;
    }

    public static long getNoMotionCount() {
        return noMotionCount;
    }

    public static long getPreAlertTimeNoMovement() {
        return preAlertTimeNoMovement;
    }

    public static long setNoMotionCount(long l) {
        return noMotionCount = l;
    }

    /**
     * Returning null means clients cannot bind, so the service works only when started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static double getGyroscopeThreshold(PersonDownDetectionService t) {
        return t.gyroscopeThreshold;
    }

    public static boolean setCancelRequested(PersonDownDetectionService t, boolean b) {
        return t.cancelRequested = b;
    }

    public static boolean setFreeFallDetected(PersonDownDetectionService t, boolean b) {
        return t.freeFallDetected = b;
    }


   public enum FreeFallState {
       STATE_NORMAL(-1),
       STATE_REST(0),
       STATE_FALL(1),
       STATE_IMPACT(2);

       /**
        * Codes run from -1 for STATE_NORMAL to 2 for STATE_IMPACT, so once all four constants are
        * built NextValue.value holds 3.
        */
       public final int value;

       FreeFallState(int value) {
           this.value = value;
           NextValue.set(value + 1);
       }

       // Holds the value following the last constructed state; enum constructors cannot use the enum's own statics
       public abstract static class NextValue {
           public static int value;

           public static int set(int next) {
               value = next;
               return next;
           }
       }
   }

    /**
     * Latest raw accelerometer and magnetometer vectors, filled in place by onSensorChanged and
     * passed together to getRotationMatrix.
     */
    public final float[] gravity = new float[3];
    public final float[] geomagnetic = new float[3];
    public  float pitch;

    /**
     * Pitch at which the current tilt was first seen, moved along while the pitch keeps changing;
     * 0 when no tilt is being tracked.
     */
    public float tiltPitch = 0;
    /**
     * Wall-clock milliseconds when tiltPitch was last set; 0 when idle.
     */
    public long lastPitchChangeTime = 0;

    public static float[] getGeomagnetic(PersonDownDetectionService t) {
        return t.geomagnetic;
    }

    public static float[] getGravity(PersonDownDetectionService t) {
        return t.gravity;
    }

    public static Sensor getMagneticSensor(PersonDownDetectionService t) {
        return t.magneticSensor;
    }

    public Sensor magneticSensor;

    public static float getPitch(PersonDownDetectionService t) {
        return t.pitch;
    }

    public static float setPitch(PersonDownDetectionService t, float v) {
        return t.pitch = v;
    }

    public static PersonDownDetectionService.AngleState getState(PersonDownDetectionService t) {
        return t.state;
    }

    public static double getResultantAcceleration(PersonDownDetectionService t) {
        return t.resultantAcceleration;
    }

    public static double setResultantAcceleration(PersonDownDetectionService t, double d) {
        return t.resultantAcceleration = d;
    }

    public static long setLastPitchChangeTime(PersonDownDetectionService t, long l) {
        return t.lastPitchChangeTime = l;
    }

    public static float setTiltPitch(PersonDownDetectionService t, float v) {
        return t.tiltPitch = v;
    }

    public static PersonDownDetectionService.AngleState setState(PersonDownDetectionService t, PersonDownDetectionService.AngleState k) {
        return t.state = k;
    }

    public static CountDownTimer setNoMovementTimer(PersonDownDetectionService t, CountDownTimer c) {
        return t.noMovementTimer = c;
    }

    public static CountDownTimer setAngleAlertTimer(PersonDownDetectionService t, CountDownTimer c) {
        return t.angleAlertTimer = c;
    }

    public PersonDownDetectionService() {
    }


    /**
     * Only raises the cancel flag, so the thread stops at its next loop check, up to about a
     * second later because of its sleep; the reference is dropped so that startDetection builds a
     * new thread.
     */
    public void cancelDetectionThread() {
        if (detectionThread != null) {
            detectionThread.requestCancel();
            detectionThread = null;
        }
    }

    public void resetAngleAlertCount() { angleAlertCount = 0; }
    public void resetNoMotionCount() { LogHelper.logFormatted("PersonDownDetectionService","reset noMotionCount");noMotionCount = 0; }

    /**
     * Keys are read in order inside one try, so a missing or malformed key stops the rest while
     * values already assigned stay in place; on any exception the earlier values, defaults or a
     * previous config, are kept. angleAlertValue always replaces tiltThreshold, while
     * freeFallThreshold changes only when isFreeFallSupported is present and true.
     */
    public final void parseConfig() {
        String personDownConfig = SettingsManager.getInstance().getPersonDownConfig();
        try {
            JSONObject json = new JSONObject(personDownConfig);
            preAlertTimeTilt = json.getLong("preAlertTimeTilt");
            preAlertTimeNoMovement = json.getLong("preAlertTimeNoMovement");
            angleAlertValue = json.getDouble("angleAlertValue");
            LogHelper.logFormatted("PersonDownDetectionService","angleAlertValue"+angleAlertValue);
            tiltThreshold = (float) angleAlertValue;
            if(json.has("isFreeFallSupported")) {
                boolean isSupported = json.getBoolean("isFreeFallSupported");
                if(isSupported) {
                    // Read with getLong, so a fractional value such as 12.7 becomes 12 before it
                    // is stored as the threshold.
                    freeFallAcceleration = json.getLong("freeFallAcceleration");
                    freeFallThreshold = freeFallAcceleration;
                }

            }

            LogHelper.logFormatted("PersonDownDetectionService"," parsePersonDownConfig personDownConfig "+personDownConfig);
        } catch (Exception e){
            LogHelper.logFormatted("PersonDownDetectionService","exception in parsePersonDownConfig "+e.getMessage());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        AppState.getInstance().setPersonDownDetectionService(this);
        LogHelper.logFormatted("PersonDownDetectionService","onCreate() called 1 "+instance);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorListener =new SensorListener();
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // getDefaultSensor returns null on devices without a magnetometer, which is why its
        // registration is guarded and the orientation step in the listener checks it.
        magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        if (magneticSensor != null) {
            sensorManager.registerListener(sensorListener, magneticSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        freeFallState = FreeFallState.STATE_NORMAL;
        // This only raises the flags; when person-down is off they keep their earlier static
        // values, false on a fresh process.
        if(AppState.getInstance().isPersonDownEnabled()) {
            angleAlertEnabled = true;
            noMotionEnabled = true;
            personDownEnabled = true;
        }
        state = PersonDownDetectionService.AngleState.NORMAL;

        // Reading the config here makes the thresholds ready before the first sensor events
        // arrive; onStartCommand reads it again on every start.
        parseConfig();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LogHelper.logFormatted("PersonDownDetectionService","onDestroy() called");
        freeFallDetected = false;
        // A single unregister call with only the listener removes it from every sensor it was
        // registered for.
        sensorManager.unregisterListener(sensorListener);
        try {
            cancelDetectionThread();
            // This runs inside the try, so if cancelDetectionThread throws, the running flag is
            // left unchanged.
            DownloadWorker.personDownServiceRunning = false;
        } catch (Exception e) {
            LogHelper.logFormatted("PersonDownDetectionService","onStartCommand "+e.getMessage());
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogHelper.logFormatted("PersonDownDetectionService","onStartCommand() called");
        parseConfig();

        try {
            // Detection starts only when this returns 1; any other value, or an exception, leaves
            // the thread unstarted. Repeated starts reset both counters but keep the one running
            // thread.
            int result = EmrgCallsManager.canDeclareSelfEmrg();
            LogHelper.logFormatted("PersonDownDetectionService","onStartCommand() called canDeclareSelfEmrg : "+result);
            if (result == 1) {
                startDetection();
            }
        } catch (Exception e) {
            LogHelper.logFormatted("PersonDownDetectionService","onStartCommand "+e.getMessage());
        }

        return super.onStartCommand(intent, flags, startId);
    }



    public class SensorListener implements SensorEventListener {

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        public void onSensorChanged(SensorEvent event) {
                switch(event.sensor.getType() ){

                    // Get Gyroscope values
                    case Sensor.TYPE_GYROSCOPE:
                        double gyroX = event.values[0];
                        double gyroY = event.values[1];
                        double gyroZ = event.values[2];
                        // Euclidean rate of rotation in rad/s; it counts only while freeFallState
                        // is STATE_FALL, where a value above 2.5 marks a free fall.
                        double magnitude = Math.sqrt(Math.pow(gyroX, 2) + Math.pow(gyroY, 2) + Math.pow(gyroZ, 2));
                        if(freeFallState == FreeFallState.STATE_FALL) {
                            LogHelper.logFormatted("PersonDownDetectionService","Gyroscope magnitude : "+magnitude);
                            if(magnitude > getGyroscopeThreshold(PersonDownDetectionService.this)) {
                                setFreeFallDetected(PersonDownDetectionService.this,true);
                            }

                        }

                        break;


                    // Get Acceleration values
                    case Sensor.TYPE_ACCELEROMETER:

                        double x = event.values[0];
                        double y = event.values[1];
                        double z = event.values[2];
                        // Example: a phone lying flat reads (0, 0, 9.81), giving 0 + 0 + 96.2 =
                        // 96.2, which falls inside the 80–110 band below.
                        resultantAcceleration = Math.pow(x, 2) + Math.pow(y, 2) + Math.pow(z, 2);
                        LogHelper.logFormatted("PersonDownDetectionService","ForGravityCheck "+resultantAcceleration);
                        // The raw reading, linear motion included, is used as gravity for the
                        // rotation matrix.
                        System.arraycopy(event.values,0,getGravity(PersonDownDetectionService.this), 0, event.values.length);
                        // 80–110 squared is about 8.94–10.49 m/s², so only readings close to 1 g
                        // count as lying still.
                        if(resultantAcceleration < 110 && resultantAcceleration > 80) {
                            //Not in freefall check for no movement detection.
                            LogHelper.logFormatted("PersonDownDetectionService","noMotionCount "+getNoMotionCount()+" preAlertTimeNoMovement "+getPreAlertTimeNoMovement());
                            // Example: with preAlertTimeNoMovement 30, the counter reaches 30
                            // after about 30 s inside the band. It is zeroed before the dialog is
                            // requested, so each such stretch raises one alert.
                            if(getNoMotionCount() >= getPreAlertTimeNoMovement()) {
                                setNoMotionCount(0l);
                                LogHelper.logFormatted("PersonDownDetectionService","testing no movement detected");
                                DownloadWorker.PreAlarmWorkerHolder.getInstance().showPreAlarmDialog(DetectionEvent.ENUM_EVENT_PERSON_DOWN_INACTIVITY);
                            }
                        } else {
                            LogHelper.logFormatted("PersonDownDetectionService","noMotionCount reset to 0 ra :"+getResultantAcceleration(PersonDownDetectionService.this));
                            // A single reading outside the band restarts the inactivity count from
                            // zero.
                            setNoMotionCount(0);
                        }

                        break;
                    case Sensor.TYPE_MAGNETIC_FIELD:
                        LogHelper.logFormatted("PersonDownDetectionService","sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD ");
                        System.arraycopy(event.values, 0, getGeomagnetic(PersonDownDetectionService.this), 0, event.values.length);
                        break;
                }

            // This runs after every event of every type, so the tilt logic is checked at the
            // combined rate of both sensors. The two arrays are final fields, so only the
            // magnetometer check can fail.
            if ((getMagneticSensor(PersonDownDetectionService.this) != null) && (getGeomagnetic(PersonDownDetectionService.this) != null) && (getGravity(PersonDownDetectionService.this) != null)) {
                float[] R = new float[9];
                float[] I = new float[9];
                // When getRotationMatrix returns false, pitch keeps its previous value and that
                // old value is still passed to detectTiltAngleChange.
                if (SensorManager.getRotationMatrix(R, I, getGravity(PersonDownDetectionService.this), getGeomagnetic(PersonDownDetectionService.this))) {
                    // Convert to orientations
                    float[] orientation = new float[3];
                    SensorManager.getOrientation(R, orientation);
                    // orientation[1] is the pitch in radians, converted to degrees to match
                    // tiltThreshold.
                    setPitch(PersonDownDetectionService.this, (float) Math.toDegrees(orientation[1]));
                }
                detectTiltAngleChange(getPitch(PersonDownDetectionService.this));

            }
        }
    }

    public enum AngleState {
        NORMAL,
        TILT_DETECTED,
        MONITOR
    }

    /**
     * Both counters are zeroed on every call, but a thread is created only when none is held.
     */
    public void startDetection() {
        resetNoMotionCount();
        resetAngleAlertCount();
        if(detectionThread == null) {
            detectionThread =  new DetectionThread();
            detectionThread.start();
        }

    }

    public void detectTiltAngleChange(float pitch) {

        // The first call never triggers, because previousPitch starts at 0. Example: a pitch going
        // from 10 to 45 changes by 35, which is at least the default tiltThreshold of 30, so the
        // state moves from NORMAL to TILT_DETECTED with tiltPitch 45.
        LogHelper.logFormatted("PersonDownDetectionService", "detectTiltAngleChange previousPitch : " + previousPitch + " \n pitch : " + pitch + " \n State: " + state + "\n angleDetectPitch: " + tiltPitch + "\n lastPitchChangeTime: " + lastPitchChangeTime + "\n System.currentTimeMillis() : " + System.currentTimeMillis());
        // Check for significant change in tilt
        if (previousPitch != 0 && (Math.abs(previousPitch - pitch) >= tiltThreshold) && state == PersonDownDetectionService.AngleState.NORMAL) {
            // Tilt angle change detected
            LogHelper.logFormatted("PersonDownDetectionService", "Angle Alert State Changed To TILT_DETECTED");
            state = PersonDownDetectionService.AngleState.TILT_DETECTED;
            tiltPitch = pitch;
            lastPitchChangeTime = System.currentTimeMillis();
        }


        // Check for angle stability
        if (state == PersonDownDetectionService.AngleState.TILT_DETECTED) {
            // Example: a tilt seen at t=0 at 45°, with readings between 40° and 50° until t=2000
            // ms, moves to MONITOR. A 52° reading at t=1500 instead sets tiltPitch to 52 and
            // restarts the 2 s wait.
            if (Math.abs(pitch - tiltPitch) <= 5) {
                // Angle remains approximately constant
                if (System.currentTimeMillis() - lastPitchChangeTime >= angleStableTime) {
                    // Angle remained stable for at least angleStableTime
                    LogHelper.logFormatted("PersonDownDetectionService", "Angle Alert State Changed To MONITOR");
                    state = PersonDownDetectionService.AngleState.MONITOR;
                }
            } else {
                // Angle changed again, reset stability timer
                tiltPitch = pitch;
                lastPitchChangeTime = System.currentTimeMillis();

            }
        }

        if (state == PersonDownDetectionService.AngleState.MONITOR) {
            LogHelper.logFormatted("PersonDownDetectionService", "State.MONITOR");
            // Arms the five-second angle timer only if none is pending, so repeated calls while in
            // MONITOR do not restart it.
            checkForNoMovement(2);
            double ra = getResultantAcceleration(PersonDownDetectionService.this);
            // Movement outside the near-gravity band while in MONITOR drops back to NORMAL and
            // cancels the pending angle timer.
            if (ra < 110 && ra > 80) {
                LogHelper.logFormatted("PersonDownDetectionService", "mResultantAcceleration AA " + ra);

            } else {
                LogHelper.logFormatted("PersonDownDetectionService", "Angle Alert State reset to STATE_NORMAL " + ra);
                state = PersonDownDetectionService.AngleState.NORMAL;
                lastPitchChangeTime = 0;
                tiltPitch = 0;
                angleAlertTimer.cancel();
                angleAlertTimer = null;
            }
        }

        // Saved on every call, so the next jump is measured against the pitch just before it, not
        // against the pitch before the tilt.
        previousPitch = pitch;
    }
    /**
     * Type 1 arms the free-fall timer only in STATE_REST, and type 2 arms the angle timer only in
     * MONITOR; any other pairing does nothing. The null checks keep at most one timer of each kind
     * pending.
     */
    public final void checkForNoMovement(int type) {
        LogHelper.logFormatted("PersonDownDetectionService","checkForNoMovement..." + type);
        if(type == 1 && freeFallState == FreeFallState.STATE_REST) {
            if(noMovementTimer == null) {
                noMovementTimer = new CountDownTimer(noMovementTimeout, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        LogHelper.logFormatted("PersonDownDetectionService","noMovementForFreeFall onTick Called..." + millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        LogHelper.logFormatted("PersonDownDetectionService","noMovementForFreeFall onFinish Called...");
                        // The state is checked again at the end because it may have changed during
                        // the five seconds; if it left STATE_REST, nothing is raised.
                        if (freeFallState == FreeFallState.STATE_REST) {
                            LogHelper.logFormatted("PersonDownDetectionService","noMovementForFreeFall onFinish Called FreeFallState.STATE_REST...");
                            freeFallState = FreeFallState.STATE_NORMAL;
                            DownloadWorker.PreAlarmWorkerHolder.getInstance().showPreAlarmDialog(DetectionEvent.ENUM_EVENT_FREE_FALL);
                            setFreeFallDetected(PersonDownDetectionService.this,false);
                            // Clearing the reference lets a later type 1 call arm a new timer.
                            setNoMovementTimer(PersonDownDetectionService.this, null);
                        }
                    }
                };
                noMovementTimer.start();
            }
        } else if (type == 2 && state == PersonDownDetectionService.AngleState.MONITOR) {
            if(angleAlertTimer ==  null) {
                angleAlertTimer = new CountDownTimer(noMovementTimeout, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        LogHelper.logFormatted("PersonDownDetectionService","noMovementForAngleAlert onTick Called..." + millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        LogHelper.logFormatted("PersonDownDetectionService","noMovementForAngleAlert onFinish Called...");
                        // If detectTiltAngleChange has already moved the state out of MONITOR, the
                        // timer ends without an alert.
                        if (getState(PersonDownDetectionService.this) == PersonDownDetectionService.AngleState.MONITOR) {
                            DownloadWorker.PreAlarmWorkerHolder.getInstance().showPreAlarmDialog(DetectionEvent.ENUM_EVENT_ANGLE_ALERT);
                            setAngleAlertTimer(PersonDownDetectionService.this, null);
                            // Resetting to NORMAL, with the anchor time and pitch at 0, lets the
                            // next tilt start a fresh cycle.
                            setState(PersonDownDetectionService.this, PersonDownDetectionService.AngleState.NORMAL);
                            setLastPitchChangeTime(PersonDownDetectionService.this, 0);
                            setTiltPitch(PersonDownDetectionService.this, 0);
                            LogHelper.logFormatted("PersonDownDetectionService", "Angle Alert State Set to STATE_NORMAL ");
                        }
                    }
                };
                angleAlertTimer.start();
            }
        }
    }
    public class DetectionThread extends  Thread {
        public  void  requestCancel() {
            setCancelRequested(PersonDownDetectionService.this, true);
        }

        @Override
        public void run() {
            // Person-down mode is checked once when the thread starts; if it is off, run returns
            // at once and the counters never grow.
            if (SettingsManager.getInstance().isPersonDownModeEnabled()) {
                LogHelper.logFormatted("PersonDownDetectionService","PersonDownThread called isCancel "+!isCancelRequested(PersonDownDetectionService.this));
                while (!isCancelRequested(PersonDownDetectionService.this)) {
                    try {
                        // The one-second sleep sets the unit of both counters. Any exception, an
                        // interrupt included, is logged and the loop goes on until cancel is
                        // requested.
                        Thread.sleep(1000);
                        if (isNoMotionEnabled()) {
                              LogHelper.logFormatted("PersonDownDetectionService", "noMotionCount increment");
                            incrementNoMotionCount();
                        }

                        if(isAngleAlertEnabled()) {
                            incrementAngleAlertCount();
                        }
                        LogHelper.logFormatted("PersonDownDetectionService", "noMotionCount "+getNoMotionCount() +" angleAlertCount "+getAngleAlertCount());
                    } catch (Exception e) {
                        LogHelper.logFormatted("PersonDownDetectionService", "PersonDownThread "+e.getMessage());
                    }
                }
            }
        }
    }
}
