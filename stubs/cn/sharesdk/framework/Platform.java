// Stand-in for ShareSDK: a share reports an error on the main thread (the target app is not here).
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike ShareSDK, which sends the share on to the platform, this never calls onComplete or
     * onCancel.
     */
    public void share(ShareParams params) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onError(this, ACTION_SHARE, new IllegalStateException(name + " is not installed")));
        }
    }

    public static class ShareParams {
        public int shareType;
        public String title, text, titleUrl, url, site, imagePath, imageUrl;

        public void setTitle(String s) {
            title = s;
        }

        public void setText(String s) {
            text = s;
        }

        public void setTitleUrl(String s) {
            titleUrl = s;
        }

        public void setUrl(String s) {
            url = s;
        }

        public void setSite(String s) {
            site = s;
        }

        public void setImagePath(String s) {
            imagePath = s;
        }

        public void setImageUrl(String s) {
            imageUrl = s;
        }

        public void setShareType(int t) {
            shareType = t;
        }
    }
}
