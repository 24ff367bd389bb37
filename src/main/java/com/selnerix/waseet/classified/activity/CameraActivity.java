/*
 * Runs a full-screen camera screen that shows a live preview on a SurfaceView, takes JPEG photos
 * up to a limit passed in the launching intent, saves each one under a folder on external storage
 * and hands the saved images back to the caller. The SurfaceHolder callbacks drive the camera's
 * lifetime: surfaceCreated opens it and reads its supported sizes, surfaceChanged picks preview
 * and picture sizes, resizes the parent layout and starts the preview, and surfaceDestroyed
 * releases it. A capture tap sets the JPEG rotation and calls takePicture, and the JPEG callback
 * passes the bytes to SaveImageTask. That task writes the file on a background thread, appends it
 * to the images list, and then updates the counter and thumbnail on the UI thread. The same images
 * list is sent to the preview screen, replaced by what that screen returns, and finally returned
 * to the caller.
 */
package com.selnerix.waseet.classified.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.uimodel.Image;
import com.selnerix.waseet.classified.utilities.Utils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CameraActivity extends Activity implements SurfaceHolder.Callback {
    /**
     * Request code used to start CameraPreviewActivity; onActivityResult only acts on results
     * carrying this code together with RESULT_OK.
     */
    public static int CAMERA_INTENT_REQ = 1178;
    TextView Counter, Done;
    Camera camera;
    SurfaceHolder surfaceHolder;
    SurfaceView surfaceView;
    ImageButton capture, switchCamera, flash;
    RelativeLayout parent;
    ImageView SmallPreview;
    RelativeLayout imagePreview;
    /**
     * Photos saved in this session, in capture order; onActivityResult swaps in a new list object
     * rather than editing this one.
     */
    ArrayList<Image> images;

    /**
     * In adjustSurfaceLayoutSize, FitToParent takes the smaller of the two scale factors so the
     * whole preview fits, while NoBlank takes the larger so no empty space is left.
     */
    public enum LayoutMode {FitToParent, NoBlank}

    /**
     * When set, this is called at the end of every doSurfaceChanged pass that does not return
     * early.
     */
    PreviewReadyCallback mPreviewReadyCallback = null;
    /**
     * done is written by the background save and read in onPostExecute to decide whether the
     * counter and thumbnail advance.
     */
    boolean previewing = false, done = false;
    /**
     * True between a layout resize and the next pass; while it is true, doSurfaceChanged skips
     * size selection and goes straight to configuring and starting the camera.
     */
    boolean mSurfaceConfiguring = false;
    boolean swtichable = true;
    /**
     * CameraID is passed straight to Camera.open and toggled between 0 and 1, with 0 treated as
     * the rear camera for rotation and flash. flashMode is the next state in setCameraFlash's
     * cycle, not the mode currently set.
     */
    int Limit, CameraID = 0, ImagesCounter = 0, flashMode = 0;
    /**
     * Both lists are re-read each time a camera is opened; the preview list also shrinks when a
     * size fails to start.
     */
    List<Camera.Size> mPreviewSizeList;
    List<Camera.Size> mPictureSizeList;
    Camera.Size mPreviewSize,mPictureSize;
    CameraActivity.LayoutMode mLayoutMode;
    /**
     * The depth counter lets a nested doSurfaceChanged run past a resize. mCenterPosX is not
     * reassigned in this class, so its value of -1 keeps the margin branch in
     * adjustSurfaceLayoutSize off.
     */
    int mSurfaceChangedCallDepth = 0, mCenterPosX = -1, mCenterPosY;
    /**
     * FOLDER_NAME is filled in onCreate; LastImage holds the absolute path of the most recently
     * saved file.
     */
    String FOLDER_NAME = "", LastImage = "";
    boolean Foucus = true;

    public interface PreviewReadyCallback {
        void onPreviewReady();
    }

    /**
     * Only the JPEG callback below does any work; the shutter and raw hooks are empty.
     */
    Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
        public void onShutter() {
        }
    };

    Camera.PictureCallback rawCallback = new Camera.PictureCallback() {
        public void onPictureTaken(byte[] data, Camera camera) {

        }
    };


    Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {
        public void onPictureTaken(byte[] data, Camera camera) {
            // The write runs off the UI thread. The preview stops after takePicture, so resetCam
            // restarts it at once rather than waiting for the save.
            new SaveImageTask().execute(data);
            resetCam();
        }
    };

    private Camera.AutoFocusCallback mAutoFocusTakePictureCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {}
    };
    /**
     * Maps a touch point in surface pixels to the camera's focus space, which runs from -1000 to
     * 1000 on each axis, and returns a square 100 units wide. For example, x = 540 on a width of
     * 1080 maps to 0, clamp turns that into -50, and the Rect spans -50 to 50.
     */
    private Rect calculateFocusArea(float x, float y) {
        int left = clamp(Float.valueOf((x / surfaceView.getWidth()) * 2000 - 1000).intValue(), 100);
        int top = clamp(Float.valueOf((y / surfaceView.getHeight()) * 2000 - 1000).intValue(), 100);
        return new Rect(left, top, left + 100, top + 100);
    }
    /**
     * Moves the coordinate back by half the area size. When the area would cross ±1000, it is
     * pinned instead: 300 becomes 250, while -990 gives 990 + 50 > 1000 and so becomes -950.
     */
    private int clamp(int touchCoordinateInCameraReper, int focusAreaSize) {
        int result;

        if (Math.abs(touchCoordinateInCameraReper)+focusAreaSize/2>1000){
            if (touchCoordinateInCameraReper>0){
                result = 1000 - focusAreaSize/2;
            } else {
                result = -1000 + focusAreaSize/2;
            }
        } else{
            result = touchCoordinateInCameraReper - focusAreaSize/2;
        }
        return result;
    }

    /**
     * Puts the images into the result before the default back handling, so leaving with Back
     * returns the photos the same way Done does.
     */
    @Override
    public void onBackPressed() {
        startIntentWithResult();
        super.onBackPressed();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Subfolder of the external storage root that SaveImageTask writes into.
        FOLDER_NAME = "/" + getString(R.string.app_name);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestFeature has to come before setContentView, which is why it is called here rather
        // than later.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_camera);
        // Defaults to 12 photos when the caller passes no "Limit" extra.
        Limit = getIntent().getIntExtra("Limit", 12);
        getWindow().setFormat(PixelFormat.UNKNOWN);
        surfaceView = (SurfaceView) findViewById(R.id.camerapreview);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // Push buffers are what older Android versions require for a camera preview surface.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        capture = (ImageButton) findViewById(R.id.Button01);
        switchCamera = (ImageButton) findViewById(R.id.switch_camera);
        flash = (ImageButton) findViewById(R.id.flash);
        parent = (RelativeLayout) findViewById(R.id.Parent);
        Counter = (TextView) findViewById(R.id.counter);
        SmallPreview = (ImageView) findViewById(R.id.preview_image);
        Done = (TextView) findViewById(R.id.tv_camera_done);
        imagePreview = (RelativeLayout) findViewById(R.id.RV_contaner);
        images = new ArrayList<>();
        // The thumbnail and Done stay hidden until a photo has been saved or images are returned
        // from the preview screen.
        imagePreview.setVisibility(View.INVISIBLE);
        Done.setVisibility(View.INVISIBLE);
        imagePreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CameraActivity.this, CameraPreviewActivity.class);
                intent.putParcelableArrayListExtra("ImageList", images);
                startActivityForResult(intent, CAMERA_INTENT_REQ);
                // Only the cycle index is reset, so the next flash tap selects auto; the camera's
                // current flash mode is left as it is.
                flashMode = 0;
            }
        });
        getWindowManager().getDefaultDisplay();
        capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons stay disabled until SaveImageTask.onPostExecute re-enables them
                // once the save ends, so only one picture is in flight at a time.
                capture.setClickable(false);
                switchCamera.setClickable(false);
                Foucus = false;
                // ImagesCounter counts successful saves, or the size of the list returned by the
                // preview screen.
                if (ImagesCounter < Limit) {
                    // Rotation is set for each shot because the display rotation may have changed
                    // since the last one. The rear and front cameras map rotation differently.
                    Camera.Parameters params = camera.getParameters();
                    params.setJpegQuality(100);
                    if (CameraID == 0)
                        params.setRotation(get_orintation());
                    else
                        params.setRotation(front_get_orintation());
                    camera.setParameters(params);

                    try {
                        camera.takePicture(shutterCallback, rawCallback, jpegCallback);
                    } catch (Exception e) {
                        capture.setClickable(true);
                        switchCamera.setClickable(true);
                    }
                } else {
                    // At the limit no picture is taken and only a toast is shown.
                    Utils.ToastCreator(CameraActivity.this, getResources().getString(R.string.camera_limit));
                    capture.setClickable(true);
                }
            }
        });

        // True when any front-facing camera exists; if none does, the switch button is hidden.
        boolean mbCameraFront = getFrontCameraId();

        if (!mbCameraFront) {
            switchCamera.setVisibility(View.INVISIBLE);
        }
        Done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startIntentWithResult();
            }
        });

        switchCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchCamera.setClickable(false);

                if (camera == null) {
                    return;
                }
                // The open camera has to be released before the other one can be opened, because
                // Camera.open fails on a camera that is still held.
                camera.stopPreview();

                camera.release();
                camera = null;
                //swap the id of the camera to be used
                if (CameraID == 0) {
                    flash.setVisibility(View.INVISIBLE);
                    switchCamera.setImageResource(R.drawable.ic_camera_rear_24px);
                    CameraID = 1;
                } else {
                    switchCamera.setImageResource(R.drawable.ic_camera_front_24px);
                    CameraID = 0;
                    flash.setVisibility(View.VISIBLE);
                }
                mLayoutMode = LayoutMode.FitToParent;

                camera = Camera.open(CameraID);
                Camera.Parameters parameters = camera.getParameters();
                // The new camera has its own size lists, so they are re-read before any sizes are
                // chosen.
                mPreviewSizeList = parameters.getSupportedPreviewSizes();
                mPictureSizeList = parameters.getSupportedPictureSizes();
                try {
                    camera.setPreviewDisplay(surfaceHolder);
                } catch (IOException e) {
                    camera.release();
                    camera = null;
                }

                //now, recreate the camera preview
                mSurfaceChangedCallDepth++;
                doSurfaceChanged(surfaceView.getWidth(), surfaceView.getMeasuredHeight());
                mSurfaceChangedCallDepth--;
                System.gc();
                // The buttons are re-enabled after 200 ms, which gives the new preview time to
                // start before another switch or capture.
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                capture.setClickable(true);
                                switchCamera.setClickable(true);
                            }
                        },
                        200);
            }
        });
        flash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap moves to the next flash mode in the cycle.
                setCameraFlash(flashMode);
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are forwarded to the AppsFlyer analytics SDK.
        AppsFlyerLib.onActivityPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppsFlyerLib.onActivityResume(this);
    }
    /**
     * Runs in two passes. The first pass picks sizes and resizes the parent layout; if the layout
     * changed and this is not a nested call, it returns and relies on the resize to produce
     * another surfaceChanged. In that second pass mSurfaceConfiguring is true, so it applies the
     * parameters and starts the preview. If startPreview fails, the size is dropped and the method
     * retries until a size works or the list runs out.
     */
    private void doSurfaceChanged(int width, int height) {
        // The preview must be stopped before its size is changed.
        camera.stopPreview();

        Camera.Parameters parameters = camera.getParameters();

        boolean portrait = isPortrait();

        if (!mSurfaceConfiguring) {
            Camera.Size previewSize = determinePreviewSize(portrait, width, height);
            Camera.Size pictureSize = determinePictureSize(previewSize);

            mPreviewSize = previewSize;
            mPictureSize = pictureSize;
            mSurfaceConfiguring = adjustSurfaceLayoutSize(previewSize, portrait, width, height);
            // Continue executing this method if this method is called recursively.
            if (mSurfaceConfiguring && (mSurfaceChangedCallDepth <= 1)) {
                return;
            }
        }

        configureCameraParameters(parameters, portrait);
        mSurfaceConfiguring = false;
        try {
            camera.startPreview();
        } catch (Exception e) {
            // The failing size is removed so the retry picks the next closest aspect ratio. The
            // retry's depth is above 1, so it will not return early after a resize.
            mPreviewSizeList.remove(mPreviewSize);
            mPreviewSize = null;

            if (mPreviewSizeList.size() > 0) {
                surfaceChanged(null, 0, width, height);
            }
        }

        if (mPreviewReadyCallback != null) {
            mPreviewReadyCallback.onPreviewReady();
        }
    }
    /**
     * Camera sizes are given in landscape terms, so in portrait they are swapped. For example, a
     * 1920x1080 preview becomes 1080 wide by 1920 tall. With 1080x1800 available, the scales are
     * 0.9375 and 1.0; FitToParent keeps 0.9375, giving 1012x1800. Returns true only when the
     * layout was changed.
     */
    protected boolean adjustSurfaceLayoutSize(Camera.Size previewSize, boolean portrait, int availableWidth, int availableHeight) {
        final float tPreviewHeight;
        final float tPreviewWidth;
        if (portrait) {
            tPreviewHeight = previewSize.width;
            tPreviewWidth = previewSize.height;
        } else {
            tPreviewHeight = previewSize.height;
            tPreviewWidth = previewSize.width;
        }

        // Determine New Height and Width
        // FitToParent takes the smaller scale, NoBlank the larger one
        float scaleFactor = availableHeight / tPreviewHeight;
        final float widthScaleFactor = availableWidth / tPreviewWidth;
        if (mLayoutMode == LayoutMode.FitToParent ? !(scaleFactor < widthScaleFactor) : scaleFactor < widthScaleFactor) {
            scaleFactor = widthScaleFactor;
        }
        final int tNewHeight = (int) (tPreviewHeight * scaleFactor);
        final int tNewWidth = (int) (tPreviewWidth * scaleFactor);

        // Set new Height and Width
        boolean isChanged = false;
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parent.getLayoutParams();
        // Once the layout already has the target size, this is false, which is what lets the
        // second pass proceed.
        if ((tNewHeight != parent.getHeight()) || (tNewWidth != parent.getWidth())) {
            layoutParams.height = tNewHeight;
            layoutParams.width = tNewWidth;

            if (mCenterPosX >= 0) {
                layoutParams.topMargin = mCenterPosY - (tNewHeight / 2);
                layoutParams.leftMargin = mCenterPosX - (tNewWidth / 2);
            }

            parent.setLayoutParams(layoutParams);
            isChanged = true;
        }
        return isChanged;
    }
    protected void configureCameraParameters(Camera.Parameters cameraParams, boolean portrait) {
        int angle;
        Display display = getWindowManager().getDefaultDisplay();
        // Converts the display rotation into the angle passed to setDisplayOrientation. The same
        // mapping is used whichever camera is open.
        switch (display.getRotation()) {
            case Surface.ROTATION_0: // This is display orientation
                angle = 90;
                break;
            case Surface.ROTATION_90:
                angle = 0;
                break;
            case Surface.ROTATION_180:
                angle = 270;
                break;
            case Surface.ROTATION_270:
                angle = 180;
                break;
            default:
                angle = 90;
                break;
        }

        camera.setDisplayOrientation(angle);
        // mPreviewSize and mPictureSize must be non-null here, so this must run only after the
        // size selection in doSurfaceChanged.
        cameraParams.setPreviewSize(mPreviewSize.width, mPreviewSize.height);
        cameraParams.setPictureSize(mPictureSize.width, mPictureSize.height);
        cameraParams.setJpegQuality(100);
        camera.setParameters(cameraParams);
    }

    /**
     * Returns an exact width-and-height match when there is one; otherwise it returns the size
     * with the closest aspect ratio, keeping the first on ties. For a 1920x1080 preview (1.778),
     * 3840x2160 wins over 4000x3000 (1.333). Returns null if the list is empty.
     */
    protected Camera.Size determinePictureSize(Camera.Size previewSize) {
        Camera.Size retSize = null;
        for (Camera.Size size : mPictureSizeList) {
            if (size.equals(previewSize)) {
                return size;
            }
        }

        float previewAspectRatio = (float) previewSize.width / previewSize.height;
        float diff = Float.MAX_VALUE;
        for (Camera.Size size : mPictureSizeList) {
            float aspectRatio = (float) size.width / size.height;
            if (Math.abs(aspectRatio - previewAspectRatio) < diff) {
                diff = Math.abs(aspectRatio - previewAspectRatio);
                retSize = size;
            }
        }
        return retSize;
    }

    /**
     * Chooses by aspect ratio alone, ignoring resolution, and keeps the first on ties. For a
     * portrait request of 1080x1800, the target is 1800/1080 = 1.667; 1920x1080 (diff 0.111) beats
     * 1280x960 (diff 0.333).
     */
    protected Camera.Size determinePreviewSize(boolean portrait, int reqWidth, int reqHeight) {
        // Meaning of width and height is switched for preview when portrait,
        // while it is the same as user's view for surface and metrics.
        int reqPreviewWidth; // requested width in terms of camera hardware
        int reqPreviewHeight; // requested height in terms of camera hardware
        if (portrait) {
            reqPreviewWidth = reqHeight;
            reqPreviewHeight = reqWidth;
        } else {
            reqPreviewWidth = reqWidth;
            reqPreviewHeight = reqHeight;
        }

        float previewAspectRatio = (float) reqPreviewWidth / reqPreviewHeight;
        float diff = Float.MAX_VALUE;
        Camera.Size retSize = null;
        for (Camera.Size size : mPreviewSizeList) {
            float aspectRatio = (float) size.width / size.height;
            if (Math.abs(aspectRatio - previewAspectRatio) < diff) {
                diff = Math.abs(aspectRatio - previewAspectRatio);
                retSize = size;
            }
        }
        return retSize;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Reopens whichever camera CameraID last selected, so a camera switch carries over when
        // the surface is recreated.
        camera = Camera.open(CameraID);
        mLayoutMode = LayoutMode.FitToParent;
        Camera.Parameters parameters = camera.getParameters();
        mPreviewSizeList = parameters.getSupportedPreviewSizes();
        mPictureSizeList = parameters.getSupportedPictureSizes();
        try {
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException exception) {
            camera.release();
            camera = null;
        }
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The depth is raised only for the length of this call, which marks it as the outer call
        // inside doSurfaceChanged.
        mSurfaceChangedCallDepth++;
        doSurfaceChanged(width, height);
        mSurfaceChangedCallDepth--;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releasing here frees the camera before surfaceCreated opens it again.
        camera.stopPreview();
        camera.release();
        camera = null;
        previewing = false;
    }

    /**
     * Restarts the preview after a capture so the next shot can be taken.
     */
    private void resetCam() {
        camera.startPreview();
        if (null != camera) {
            try {
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
                previewing = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves one JPEG per run. The done, LastImage and images fields are written on the background
     * thread and read in onPostExecute on the UI thread.
     */
    private class SaveImageTask extends AsyncTask<byte[], Void, Void> {
        @Override
        protected Void doInBackground(byte[]... data) {
            done = false;
            try {
                try {
                    File sdCard = Environment.getExternalStorageDirectory();
                    File dir = new File(sdCard.getAbsolutePath() + FOLDER_NAME);
                    dir.mkdirs();
                    // The file is named after the current milliseconds; Locale.US keeps the digits
                    // ASCII.
                    String filename = String.format(Locale.US,
                            "%d.jpeg", System.currentTimeMillis());
                    File outFile = new File(dir, filename);
                    FileOutputStream outStream = new FileOutputStream(outFile);
                    outStream.write(data[0]);
                    outStream.flush();
                    outStream.close();
                    // Asks the media scanner to index the new file so it shows up in the gallery.
                    MediaScannerConnection.scanFile(getApplicationContext(), new String[]{outFile.getPath()}, new String[]{"image/jpeg"}, null);
                    // done is set only after the write completed without an IOException.
                    done = true;
                    LastImage = outFile.getAbsolutePath();
                    addImageToList(filename, LastImage);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            } catch (Throwable th) {
                throw th;
            }
        }

        @Override
        protected void onPostExecute(Void voids) {
            // The buttons come back either way; the counter and thumbnail are only updated when
            // the save succeeded.
            capture.setClickable(true);
            switchCamera.setClickable(true);
            Foucus=true;
            if (done) {
                ImagesCounter++;
                Counter.setText("" + ImagesCounter);
                // The thumbnail and Done button are only shown for a non-trivial stored path.
                if (LastImage.length() > 5) {
                    if (ImagesCounter > 0) {
                        imagePreview.setVisibility(View.VISIBLE);
                        Done.setVisibility(View.VISIBLE);
                    }
                    SmallPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Get_Images();
                }
            }
            super.onPostExecute(voids);
        }
    }

    /**
     * Cycles the flash through auto, on and off: mode 0 sets auto and stores 1, 1 sets on and
     * stores 2, and 2 sets off and stores 0.
     */
    public void setCameraFlash(int mode) {
        Camera.Parameters params = camera.getParameters();
        switch (mode) {
            case 0:
                flash.setImageResource(R.drawable.ic_flash_auto_24px);
                params.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                flashMode = 1;
                break;
            case 1:
                flash.setImageResource(R.drawable.ic_flash_on_24px);
                params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                flashMode = 2;
                break;
            case 2:
                params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                flash.setImageResource(R.drawable.ic_flash_off_24px);
                flashMode = 0;
                break;
            default:
                flash.setImageResource(R.drawable.ic_flash_on_24px);
                params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                flashMode = 0;
                break;
        }
        camera.setParameters(params);
    }

    public boolean isPortrait() {
        // This is based on the resource configuration, not on the display rotation.
        return (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * Rotation in degrees handed to setRotation for rear-camera JPEGs; ROTATION_0 gives 90.
     */
    public int get_orintation() {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        int orintation = 90;
        switch (rotation) {
            case Surface.ROTATION_0:
                orintation = 90;
                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_180:
                orintation = 270;
                break;
            case Surface.ROTATION_270:
                orintation = 0;
                break;
            default:
                orintation = 90;
        }
        return orintation;
    }

    /**
     * Front-camera counterpart of get_orintation: ROTATION_0 through ROTATION_180 give 270, and
     * ROTATION_270 gives 0.
     */
    public int front_get_orintation() {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        int orintation = 90;
        switch (rotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_90:
            case Surface.ROTATION_180:
                orintation = 270;
                break;
            case Surface.ROTATION_270:
                orintation = 0;
                break;
            default:
                orintation = 90;
        }

        return orintation;
    }

    /**
     * Checks every camera id and returns true if any of them faces front; it does not return an
     * id.
     */
    private boolean getFrontCameraId() {
        int ch = Camera.getNumberOfCameras();
        Camera.CameraInfo ci = new Camera.CameraInfo();
        boolean result = false;
        for (int i = 0; i < ch; i++) {
            Camera.getCameraInfo(i, ci);
            if (ci.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) result = true;

        }
        return result;
    }

    public void Get_Images() {
        // Glide loads the file at LastImage into the thumbnail view.
        Glide.with(this).load(LastImage).into(SmallPreview);
    }

    /**
     * Copies the list into a new ArrayList, sets it as the RESULT_OK result and finishes the
     * activity.
     */
    public void startIntentWithResult() {
        Intent intent = new Intent();
        ArrayList<Image> images2send = new ArrayList<>();
        images2send.addAll(images);
        intent.putParcelableArrayListExtra("ImageList", images2send);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void addImageToList(String filename, String localPath) {
        // 10L and false are passed as they are to the Image constructor.
        Image image = new Image(10L, filename, localPath, false);
        images.add(image);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode==CAMERA_INTENT_REQ&&resultCode==RESULT_OK){
            images= data.getParcelableArrayListExtra("ImageList");
            ImagesCounter=images.size();
            Counter.setText(""+ImagesCounter+"");
            if (ImagesCounter==0){
                Counter.setText("");
                imagePreview.setVisibility(View.INVISIBLE);
                Done.setVisibility(View.INVISIBLE);
            }
            else{
                SmallPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(this).load(images.get(ImagesCounter-1).path).into(SmallPreview);
            }
        }
    }
}
