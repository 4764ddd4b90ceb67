/*
 * Measures how large a face appears in the front-camera preview and passes the result to the
 * presenter as a distance calibration. onStart posts camera start-up to the main looper. The start
 * button runs a countdown on a Timer; at zero, beginCollection turns on sampling. Face tracker
 * callbacks then add face-area to preview-area ratios until detections span 3000 ms without a gap
 * over 1000 ms. The result panel appears, and a second press sends the trimmed mean to the
 * presenter and closes the screen. The flags, the sample list and the timestamps are shared by the
 * tracker callbacks and the main-thread methods.
 */
package com.veltedex.bluelightfilter.nightmode.ui.category;

import contract.CalibrationView;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;
import com.veltedex.bluelightfilter.nightmode.R;
import com.veltedex.bluelightfilter.nightmode.service.proximity.CameraSourcePreview;
import com.veltedex.bluelightfilter.nightmode.service.proximity.GraphicOverlay;
import com.veltedex.bluelightfilter.nightmode.service.proximity.RectGraphic;

import app.data.model.DeviceAccountInfo;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import app.util.DeviceHelper;

import app.nightmode.presenters.CalibrationPresenter;

/**
 * Implements CalibrationView so the attached presenter can call back into the screen;
 * showAccountInfo is left empty.
 */
public class ProximityCalibrationFragment extends BaseActivity implements CalibrationView {

    /**
     * Set by getComponent().inject in onCreate, attached there, and detached in releaseCamera.
     */
    @Inject
    CalibrationPresenter presenter;

    @BindView(R.id.root_layout)
    RelativeLayout mRootLayout;

    /**
     * Its preview size is the denominator of every recorded face ratio.
     */
    @BindView(R.id.preview)
    CameraSourcePreview mPreview;
    @BindView(R.id.faceOverlay)
    GraphicOverlay mGraphicOverlay;

    @BindView(R.id.text_face_detect_count)
    TextView mFaceDetectCount;
    @BindView(R.id.text_face_detect_percentage)
    TextView mFaceDetectPercentage;
    @BindView(R.id.text_face_detect_percentage_median)
    TextView mFaceDetectPercentageMedian;

    @BindView(R.id.start_button)
    Button mStartButton;
    @BindView(R.id.layout_data)
    LinearLayout mDataLayout;
    @BindView(R.id.layout_result)
    LinearLayout mResultLayout;
    @BindView(R.id.timer_layout)
    LinearLayout mTimerLayout;
    @BindView(R.id.timer_text)
    TextView mTimerText;

    @BindView(R.id.text_result)
    TextView mResultText;
    @BindView(R.id.hint_text)
    TextView mHintText;

    /**
     * Serializes building, stopping and releasing cameraSource and faceDetector between
     * startCameraSource and stopCamera.
     */
    private final Object lock = new Object();

    /**
     * Null means no camera is running, and startCamera uses that as its signal to build one.
     */
    private CameraSource cameraSource = null;

    /**
     * Runs on the main looper via updateTimerAsync, because the Timer thread cannot touch views.
     * At zero it hands over to beginCollection, which also cancels the timer.
     */
    private void updateTimerText()
    {
        try {
            mTimerText.setText("" + countdown);
            if(countdown == 0) beginCollection();
        }catch(Exception e){ e.printStackTrace(); }
    }

    /**
     * The boolean extra is read back in onCreate and defaults to false when absent.
     */
    public static Intent createIntent(Context context, boolean shouldEnableProtection)
    {
        final Intent intent = new Intent(context, ProximityCalibrationFragment.class).setPackage(context.getPackageName());
        intent.putExtra("ARG_SHOULD_ENABLE_PROTECTION", shouldEnableProtection);
        return intent;
    }

    private FaceDetector faceDetector;
    private int faceCount = 0;

    /**
     * Samples of the current stability window. resetStabilityWindow clears it, and the result is
     * computed from it.
     */
    private ArrayList<Float> recentPercentages = new ArrayList<Float>();
    /**
     * Gets every sample for the screen's lifetime; resetStabilityWindow does not clear it.
     */
    private ArrayList<Float> allPercentages = new ArrayList<Float>();

    /**
     * Ratio of face box area to preview area. Example: a 120x160 face in a 480x360 preview gives
     * 19200/172800 ≈ 0.111. The call returns at once unless collecting is true.
     */
    private void recordFaceRatio(Face face)
    {
        if(!collecting) return;

        if (face != null)
        {
            float w = face.getWidth();
            float h = face.getHeight();

            float wxh = w*h;

            Size size = mPreview != null ? mPreview.getPreviewSize() : null;

            // A 320x320 frame is assumed when the preview size is not yet known.
            float w0 = size != null ? size.getWidth() : 320;
            float h0 = size != null ? size.getHeight() : 320;

            float percentage = (wxh)/(w0*h0);

            if(presenter!=null)
                presenter.log("(PrxClb) | face | % = " + percentage + " | w = " + w0 + " | h =" + h0 + " | fw =" + w + " | fh =" + h + " | fac_dtc_cnt =" + faceCount);

            faceCount++;

            recentPercentages.add(percentage);
            allPercentages.add(percentage);

            // The first sample in a window marks the window's start.
            if(recentPercentages.size()==1)
                startTime = System.currentTimeMillis();

            // Updated on each sample; onFaceUpdate uses it for the window length and
            // checkFaceTimeout for the gap test.
            lastDetectTime = System.currentTimeMillis();
        }
    }

    private long lastDetectTime = 0l;
    private Timer detectTimer;
    /**
     * Written on the Timer thread by CalibrationTimerTask and read on the main looper.
     */
    private int countdown;

    private long startTime = 0l;

    /**
     * Does nothing while a camera source exists. onStop drops it, so the next onStart builds a new one.
     */
    private void startCamera()
    {
        try {
            if (cameraSource == null) startCameraSource();
        }catch(Exception e){
            e.printStackTrace();
            if(presenter!=null)
                presenter.log("(PrxClb) | startCamera 2 = " + e.toString());
        }
    }

    /**
     * Nulling the source lets the next startCamera build a fresh one. It runs on the main looper
     * through stopCameraAsync.
     */
    private void stopCamera()
    {
        synchronized (lock) {
            try {
                if (cameraSource != null) {
                    cameraSource.stop();
                    cameraSource = null;

                    if(presenter!=null)
                        presenter.log("(PrxClb) | mCameraSource.stop");
                }
            } catch (Exception e) {
                e.printStackTrace();
                if(presenter!=null)
                    presenter.log("(PrxClb) | stopCamera 2 = " + e.toString());
            }
        }
    }

    /**
     * True from beginCollection until finishCollection, and gates sampling.
     */
    private boolean collecting = false;
    /**
     * True from beginCollection until showResult, and gates drawing the face rectangle.
     */
    private boolean overlayActive = false;

    /**
     * Cancelling detectTimer stops further countdown ticks once zero is reached.
     */
    private void beginCollection(){
     try {
         if (detectTimer != null) {
             detectTimer.cancel();
             detectTimer = null;
         }
     }catch(Exception e){ e.printStackTrace();}

        collecting = true;
        overlayActive = true;

        mStartButton.setVisibility(View.GONE);
        mTimerLayout.setVisibility(View.GONE);

        mHintText.setText(getString(R.string.text_calibration_hint_2));
    }

    /**
     * True once the window spans at least 3000 ms. It decides which branch onStartClick takes.
     */
    private boolean stable = false;

    /**
     * Sampling stops at once. overlayActive stays true, so the rectangle keeps updating for the
     * second before showResult runs on the main looper.
     */
    private void finishCollection(){
        collecting = false;

        new Handler(Looper.getMainLooper()).postDelayed(this::showResult, 1000);
    }

    /**
     * Passes 0.3f and the window samples to DeviceHelper.getTrimmedMean. It relabels the start
     * button and shows it again, so the next press takes the stable branch of onStartClick.
     */
    private void showResult()
    {
        overlayActive = false;

        float trimmedMean = DeviceHelper.getTrimmedMean(0.3f, recentPercentages);

        mResultText.setText(String.format(getString(R.string.text_calibration_result), trimmedMean));
        mHintText.setText(getString(R.string.text_calibration_hint_3));

        mStartButton.setText(getString(R.string.button_done));
        mStartButton.setVisibility(View.VISIBLE);
        mResultLayout.setVisibility(View.VISIBLE);

        // Removes the face rectangles drawn during collection.
        mGraphicOverlay.clearItems();
    }

    /**
     * Restarts the stability window from the next sample. It is called when no face has been seen
     * for over a second.
     */
    private void resetStabilityWindow(){

        lastDetectTime = 0l;
        startTime = 0l;
        stable = false;
        recentPercentages.clear();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.fragment_proximity_calibration);
        // Injection must precede attachView, since the presenter field is filled here.
        getComponent().inject(this);
        ButterKnife.bind(this);

        final Intent intent = getIntent();
        boolean shouldEnableProtection = intent != null && intent.getBooleanExtra("ARG_SHOULD_ENABLE_PROTECTION", false);

        presenter.attachView(this);
        presenter.trackScreen(this, "ProximityCalibration");

        // The intent flag is handed to the presenter and not used by this class.
        presenter.setEnableProtection(shouldEnableProtection);
    }

    @Override
    public void showAccountInfo(DeviceAccountInfo deviceAccountInfo) {

    }

    @Override
    public void onDestroy() {
        // Detaches the presenter and then queues the camera stop, so the stop's log lines are
        // skipped once the presenter is null.
        releaseCamera();
        super.onDestroy();

    }

    private void releaseCamera(){
        if(presenter!=null)
            presenter.detach();

        stopCameraAsync();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Permission is checked inside, and nothing starts without the camera permission.
        startCameraAsync();
    }

    @Override
    public void onStop() {
        // The camera is left to other apps while this screen is hidden; onStart takes it again.
        stopCameraAsync();
        // The stop is only queued here and runs on a later pass of the main looper.
        super.onStop();
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        // Returns early when isClickAllowed is false.
        if (!isClickAllowed()) return;
        finish();
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly, without calling the superclass.
        finish();
    }

    /**
     * Returns silently without the camera permission. The face detector is built once and kept
     * across restarts, while the camera source is rebuilt on every start. The preview is started
     * before the camera itself.
     */
    @SuppressLint("MissingPermission")
    private void startCameraSource()
    {
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) return;

        synchronized (lock) {
            if (faceDetector == null) {
                faceDetector = new FaceDetector.Builder(this).setClassificationType(FaceDetector.ALL_CLASSIFICATIONS).build();
                // MultiProcessor gives each tracked face its own FaceTracker from the factory.
                faceDetector.setProcessor(new MultiProcessor.Builder<>(new FaceTrackerFactory()).build());
                // A detector that is not operational is only logged, and start-up continues.
                if (!faceDetector.isOperational()) {
                    if(presenter!=null)
                        presenter.log("(PrxClb) | initCameraSource Face tracker is not operational = ");
                }
            }

            // Any earlier source is stopped first, so only one source is held at a time.
            if (cameraSource != null) {

                try {
                    cameraSource.stop();
                    cameraSource = null;
                }catch(Exception e){
                    e.printStackTrace();
                    if(presenter!=null)
                        presenter.log("(PrxClb) | initCameraSource stop = " + e.toString());
                }
            }

            // Creates the camera source that feeds frames to the face detector.
            CameraSource.Builder builder = new CameraSource.Builder(this, faceDetector)
                    .setRequestedPreviewSize(480, 360)
                    .setFacing(CameraSource.CAMERA_FACING_FRONT)
                    .setRequestedFps(15.0f)
                    .setAutoFocusEnabled(true);

            cameraSource = builder.build();

            if(cameraSource != null) {
                try {
                    // The preview is sized to the root layout's current width and height.
                    mPreview.start(cameraSource, mGraphicOverlay, new Size(mRootLayout.getWidth(), mRootLayout.getHeight()));
                    try {
                        cameraSource.start();
                    }catch (Exception e1){
                        if(presenter!=null)
                            presenter.log("(PrxClb) | mCameraSource.start e1 = " + e1.toString());
                        e1.printStackTrace();
                    }
                } catch (Exception e) {
                    if(presenter!=null)
                        presenter.log("(PrxClb) | initCameraSource start e = " + e.toString());

                    // On a failed start, the source is released and nulled so that a later
                    // startCamera tries again.
                    try {
                        cameraSource.release();
                        cameraSource = null;
                    }catch(Exception e1){
                        e.printStackTrace();
                        if(presenter!=null)
                            presenter.log("(PrxClb) | Unable stop e = " + e1.toString());
                    }
                }
            }
        }
    }


    private void startCameraAsync(){
        // Same permission check as startCameraSource, done before anything is posted.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) return;
        try{
            // Posting defers the start to a later pass of the main looper.
            new Handler(Looper.getMainLooper()).post(this::startCamera);
        }catch(Exception e){
            e.printStackTrace();
            if(presenter!=null)
                presenter.log("(PrxClb) | startCamera 1 = " + e.toString());
        }
    }
    private void stopCameraAsync(){
        try{
            new Handler(Looper.getMainLooper()).post(this::stopCamera);
        }catch(Exception e){
            e.printStackTrace();
            if(presenter!=null)
                presenter.log("(PrxClb) | stopCamera 1 = " + e.toString());
        }
    }

    /**
     * While the window is not stable, this starts the countdown. After a result it stops the
     * camera, sends the trimmed mean of the window to the presenter and closes.
     */
    @OnClick(R.id.start_button)
    public void onStartClick()
    {
        if (!isClickAllowed()) return;

        if(stable) {
            stopCameraAsync();

            float trimmedMean = DeviceHelper.getTrimmedMean(0.3f, recentPercentages);

            presenter.calibrateDistance(trimmedMean);

            finish();

        } else {
            startCountdown();
        }
    }

    private void updateTimerAsync()
    {
        // Timer ticks come from a background thread, so the view update is posted to the main
        // looper.
        new Handler(Looper.getMainLooper()).post(this::updateTimerText);
    }

    public void startCountdown(){
        // A running countdown ignores further presses.
        if(detectTimer != null) return;

        // With the first tick at delay 0, the sequence is 4, then 3 at once, 2 at 1 s, 1 at 2 s
        // and 0 at 3 s, when collection starts.
        countdown = 4;

        mTimerLayout.setVisibility(View.VISIBLE);
        mStartButton.setVisibility(View.GONE);

        updateTimerAsync();

        detectTimer = new Timer();
        detectTimer.schedule(new CalibrationTimerTask(), 0, 1000);
    }

    //==============================================================================================
    // Detector
    //==============================================================================================

    /**
     * Face tracker for each detected individual. This maintains a face graphic within the app's
     * associated face overlay.
     */
    private class FaceTracker extends Tracker<Face> {
        /**
         * Created once per tracker and added to the overlay on each update while overlayActive.
         */
        private RectGraphic faceGraphic;
        private GraphicOverlay overlay;


        FaceTracker(GraphicOverlay overlay) {
            this.overlay = overlay;
            faceGraphic = new RectGraphic(overlay, ProximityCalibrationFragment.this);
        }


        /**
         * Runs a second after a face is lost. If no sample arrived in over 1000 ms, for example
         * the last at 5000 ms and the check at 6100 ms, the window restarts.
         */
        private void checkFaceTimeout(){

            if((System.currentTimeMillis() - lastDetectTime)>1000){  //-- if 1000 waiting time
                resetStabilityWindow();
            }
        }

        /**
         * Example: a first sample at 10000 ms and a later one at 13050 ms give 3050 ≥ 3000, so
         * stable becomes true and collection finishes. Trackers for several faces all feed the
         * same window.
         */
        private void onFaceUpdate(Face face)
        {
            //OverlayView用の処理
            if(collecting){

                recordFaceRatio(face);

                long duration = lastDetectTime -  startTime;

                //安定条件に達している判定
                if(duration >= 3000) stable = true;
                else stable = false;

                if(stable){
                    finishCollection(); //安定したら処理終了して結果panel表示
                }
            }

            if(overlayActive) {
                if (faceGraphic != null && overlay != null) overlay.addItem(faceGraphic);
                // The stable flag goes to the graphic along with the face bounds.
                if (faceGraphic != null) faceGraphic.updateBounds(
                        face.getPosition().x,
                        face.getPosition().y,
                        (int) face.getWidth(),
                        (int) face.getHeight(),
                         stable
                );
            }
        }

        private void onFaceLost(){

            if(overlayActive) {
                if (faceGraphic != null && overlay != null) overlay.removeItem(faceGraphic);
            }

            if(collecting) {
                // The timeout check is queued only while sampling, so lost faces after collection
                // ends change nothing.
                new Handler(Looper.getMainLooper()).postDelayed(this::checkFaceTimeout, 1000);
            }

        }

        /**
         * onNewItem and onUpdate both forward to onFaceUpdate. onMissing and onDone both forward to
         * onFaceLost.
         */
        @Override
        public void onNewItem(int faceId, Face face)
        {
            onFaceUpdate(face);
        }

        @Override
        public void onMissing(Detector.Detections<Face> detectionResults)
        {
            onFaceLost();
        }

        @Override
        public void onUpdate(Detector.Detections<Face> detectionResults, Face face)
        {
            onFaceUpdate(face);
        }

        @Override
        public void onDone() {
            onFaceLost();
        }
    }

    /**
     * Factory for creating a face tracker to be associated with a new face.  The multiprocessor
     * uses this factory to create face trackers as needed -- one for each individual.
     */
    private class FaceTrackerFactory implements MultiProcessor.Factory<Face> {

        @Override
        public Tracker<Face> create(Face face) {
            // Every tracker draws on the same overlay.
            return new FaceTracker(mGraphicOverlay);
        }
    }

    /**
     * Runs on the Timer's own thread. Math.max keeps countdown from going below zero.
     */
    class CalibrationTimerTask extends TimerTask {

        @Override
        public void run() {

            // Each tick lowers the count by one and posts the new value for display.
            countdown = Math.max(0, countdown-1);

            updateTimerAsync();
        }

    };

}
