/*
 * Takes a single screenshot through the media projection API. init asks the user for permission
 * from an Activity. The caller gets the answer in onActivityResult and passes code and data to
 * start, here through CaptureScreenService. start mirrors the screen into an ImageReader, turns
 * the first frame into a Bitmap, detaches the listener and posts the bitmap to the callback on the
 * main thread. stop then releases the display, the reader and the projection, in that order.
 */
package com.sybelia.newcompass.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import java.nio.ByteBuffer;

/**
 * 截屏：向系统申请录屏(请求码1000)，取一帧交回主线程，然后停止
 */
public class ScreenCaptureManager {
    /**
     * The caller compares requestCode in onActivityResult with this value to recognize the capture
     * grant.
     */
    public static final int REQUEST_CODE = 1000;
    /**
     * Process-wide singleton, so state set by init in the Activity is still there when the service
     * calls start.
     */
    private static ScreenCaptureManager instance;

    private Context mContext;
    private MediaProjectionManager mProjectionManager;
    private MediaProjection mMediaProjection;
    private VirtualDisplay mVirtualDisplay;
    private ImageReader mImageReader;
    private ScreenCaptureCallback mCallback;
    /**
     * Main-thread handler: image callbacks run on it, and the bitmap is delivered through it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized ScreenCaptureManager getInstance() {
        if (instance == null) {
            instance = new ScreenCaptureManager();
        }
        return instance;
    }

    public void init(Activity activity) {
        // The application context is kept so the singleton does not hold on to the Activity after
        // it ends.
        mContext = activity.getApplicationContext();
        mProjectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        activity.startActivityForResult(mProjectionManager.createScreenCaptureIntent(), REQUEST_CODE);
    }

    public void setScreenCaptureCallback(ScreenCaptureCallback callback) {
        mCallback = callback;
    }

    public void start(int resultCode, Intent data) {
        // Does nothing if init has not run, because the projection manager is only obtained there.
        if (mProjectionManager == null) {
            return;
        }
        mMediaProjection = mProjectionManager.getMediaProjection(resultCode, data);
        if (mMediaProjection == null) {
            return;
        }
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        final int width = dm.widthPixels;
        final int height = dm.heightPixels;
        // maxImages of 2 lets acquireLatestImage drop an older frame and keep the newest.
        mImageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
        mImageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                Image image = reader.acquireLatestImage();
                if (image == null) {
                    return;
                }
                Image.Plane plane = image.getPlanes()[0];
                ByteBuffer buffer = plane.getBuffer();
                // Rows can be wider than the screen because rowStride includes padding bytes.
                // Example: width 1080, pixelStride 4 and rowStride 4352 give rowPadding 4352 -
                // 4320 = 32 bytes.
                int rowPadding = plane.getRowStride() - plane.getPixelStride() * width;
                // The bitmap is widened by rowPadding / pixelStride pixels (32 / 4 = 8, so 1088
                // wide), so copyPixelsFromBuffer reads the padded rows in step.
                Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / plane.getPixelStride(), height, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(buffer);
                // Closed right after the copy so the reader can reuse its buffer.
                image.close();
                // Crops the padding off, leaving exactly width by height pixels.
                final Bitmap frame = Bitmap.createBitmap(bitmap, 0, 0, width, height);
                // Detaching after the first frame makes the capture one-shot; the virtual display
                // keeps running until stop.
                reader.setOnImageAvailableListener(null, null);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null) {
                            mCallback.onBitmap(frame);
                        }
                    }
                });
            }
        }, mHandler);
        // Created last so no frame arrives before the listener is in place. It mirrors the screen
        // at full size and density onto the reader's surface.
        mVirtualDisplay = mMediaProjection.createVirtualDisplay("screen_capture", width, height, dm.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mImageReader.getSurface(), null, null);
    }

    /**
     * Each field is checked and then set to null, so a repeated call does nothing more. start must
     * run again before a new capture.
     */
    public void stop() {
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }
        if (mMediaProjection != null) {
            mMediaProjection.stop();
            mMediaProjection = null;
        }
    }

    public interface ScreenCaptureCallback {
        void onBitmap(Bitmap bitmap);
    }
}
