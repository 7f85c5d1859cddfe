/*
 * Runs a camera preview tied to the surface's life: surfaceCreated opens the selected camera and
 * starts it, and surfaceDestroyed stops and releases it. mSurfaceReady records whether a surface
 * exists. setCameraId uses it to swap cameras live by stopping and restarting, or else just stores
 * the id for the next surfaceCreated.
 */
package com.valsanor.tfboysplaycamera.camera.preview;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 相机实时预览，setCameraId(1) 为前置摄像头
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "CameraSurfaceView";
    private Camera mCamera;
    private int mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private boolean mSurfaceReady;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setCameraId(int cameraId) {
        if (mCameraId == cameraId) {
            return;
        }
        mCameraId = cameraId;
        if (mSurfaceReady) {
            stopPreview();
            startPreview();
        }
    }

    private void startPreview() {
        try {
            mCamera = Camera.open(mCameraId);
            // The rotation is fixed at 90 degrees. surfaceChanged is empty, so size or format
            // changes never touch the preview.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(getHolder());
            mCamera.startPreview();
        } catch (Exception e) {
            Log.e(TAG, "camera " + mCameraId + " not available", e);
            // Releases whatever was opened, so mCamera is back to null and a later stopPreview
            // does nothing.
            stopPreview();
        }
    }

    private void stopPreview() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        stopPreview();
    }
}
