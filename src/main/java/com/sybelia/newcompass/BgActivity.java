/*
 * Shows a list of background choices, a header with a back button and an optional recommend
 * button, and an ad area, and takes back the image picked for a custom background. onCreate wires
 * the header, then builds a reward video ad whose listeners read the rewardVideoAD field when
 * clicked, and on API 23 and up runs an agreement dialog or a camera permission prompt. A
 * permission request goes out through checkAndRequestPermission2 with code 1024 and is checked in
 * onRequestPermissionsResult. A picked image comes back under REQUEST_CODE: its path is stored
 * through SPUtils, LoanFragment.bgInt is set to 1, the list is refreshed and the activity finishes
 * with result "1".
 */
package com.sybelia.newcompass;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.AnalyticsConfig;
import com.valsanor.Header;
import com.valsanor.MyBackDialog;
import com.valsanor.MyXieyiDialog;
import com.valsanor.gdt.YYUtils;
import com.valsanor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BgActivity extends Activity {

    /**
     * Request code that onActivityResult matches before it reads the picked image list. It is
     * public so the code that opens the picker can use the same value.
     */
    public static final int REQUEST_CODE = 17;
    Handler mHandler = new Handler();
    Header mHeader;
    ListView mListView;
    BgAdapter mBgAdapter;
    private String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bg);
        mHeader = (Header) findViewById(R.id.header);
        mHeader.setBackground(R.color.tab_text_on);
        mListView = (ListView) findViewById(R.id.listView);
        mListView.setHeaderDividersEnabled(false);
        mBgAdapter = new BgAdapter(this);
        mListView.setAdapter(mBgAdapter);
        // Null, the empty string and the literal "null" (in any case) are all treated as no title,
        // so the header falls back to the bg_color string.
        if (title != null && !title.equalsIgnoreCase("") && !title.equalsIgnoreCase("null")) {
            mHeader.mTvTitle.setText(title);
        } else {
            mHeader.mTvTitle.setText(R.string.bg_color);
        }
        mHeader.mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHeader.mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The show call depends on the check at click time, not on the value it had when
                // onCreate ran.
                String isLoad = SevenUtils.isload(BgActivity.this);
                if (isLoad.equalsIgnoreCase("1")) {
                    rewardVideoAD.showAD();
                }
            }
        });
        // When isload returns "1", the button is made visible and given a new listener, which
        // replaces the one set just above.
        String isLoad = SevenUtils.isload(BgActivity.this);
        if (isLoad.equalsIgnoreCase("1")) {
            mHeader.mBtnRight.setVisibility(View.VISIBLE);
            mHeader.mBtnRight.setText(R.string.recommend);
            mHeader.mBtnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String isLoad = SevenUtils.isload(BgActivity.this);
                    if (isLoad.equalsIgnoreCase("1")) {
                        rewardVideoAD.showAD();
                    }

                }
            });
        }

        SevenUtils.showPicOrWorld(this, (ViewGroup) findViewById(R.id.viewAd));

        // Only onADClose does any work: it loads a new ad so that the next showAD call has one
        // ready. The click listeners reach this object through the field assigned here.
        rewardVideoAD = new RewardVideoAD(this, YYUtils.RewardVideo, new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                }

                @Override
                public void onVideoCached() {
                }

                @Override
                public void onADShow() {
                }

                @Override
                public void onADExpose() {
                }

                @Override
                public void onReward(Map<String, Object> map) {
                }

                @Override
                public void onADClick() {
                }

                @Override
                public void onVideoComplete() {
                }

                @Override
                public void onADClose() {
                    rewardVideoAD.loadAD();
                }

                @Override
                public void onError(AdError adError) {
                }
            });
        // The first load uses the same "1" check that gates showing the button.
        if (SevenUtils.isload(this).equalsIgnoreCase("1")) {
            rewardVideoAD.loadAD();
        }



        // checkSelfPermission and requestPermissions exist only from API 23, so the agreement and
        // permission flow runs only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String key = "291";
            final MyXieyiDialog myXieyiDialog = CommonUtils.getMyXieyiDialog(this,key, false);
            boolean isXieyi = com.valsanor.utils.SPUtils.getXieyi(this);
            // If the agreement is not yet saved as accepted, OK saves true and then requests the
            // camera; Cancel saves false and requests nothing. If it is already accepted and the
            // camera permission is missing, an explanation dialog is shown, and its OK button
            // starts the request.
            if (!isXieyi) {
                if (myXieyiDialog != null && myXieyiDialog.mTvOK != null) {
                    myXieyiDialog.mTvOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            com.valsanor.utils.SPUtils.saveXieyi(BgActivity.this, true);
                            checkAndRequestPermission2();
                            myXieyiDialog.dismiss();
                        }
                    });
                }
                if (myXieyiDialog != null && myXieyiDialog.mTvCancel != null) {
                    myXieyiDialog.mTvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            com.valsanor.utils.SPUtils.saveXieyi(BgActivity.this, false);
                            myXieyiDialog.dismiss();
                        }
                    });
                }
                // With cancelable off, back presses and taps outside the dialog do not close it,
                // so only its buttons can.
                myXieyiDialog.setCancelable(false);
            } else {
                if (checkCallingOrSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    final MyBackDialog myBackDialog2 = SevenUtils.showPre(this, "手机实景需要相机权限, 选择手机实景后会调用相机的前置摄像头，从而把图像显示在屏幕上。", "申请权限");
                    myBackDialog2.mTvOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkAndRequestPermission2();
                            myBackDialog2.cancel();
                        }
                    });
                }
            }
        }
        // When the analytics channel equals the literal compared here and the SevenUtils show
        // check returns false, the recommend button is hidden. This overrides the visibility set
        // earlier in onCreate.
        String channel = AnalyticsConfig.getChannel(this);
        if (channel.equalsIgnoreCase("huawei") && !SevenUtils.isHuaweiShow(this)) {
            mHeader.mBtnRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    private RewardVideoAD rewardVideoAD;


    /**
     * 检查权限并请求必要的权限
     */

    private void checkAndRequestPermission2() {
        // Collects only the permissions still missing. The camera is the only one checked, so the
        // list holds zero or one entry.
        List<String> lackedPermission = new ArrayList<String>();

        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.CAMERA);
        }



        if (lackedPermission.size() == 0) {
        } else {
            // 请求所缺少的权限
            String[] requestPermissions = new String[lackedPermission.size()];

            lackedPermission.toArray(requestPermissions);
            // Code 1024 is the value that onRequestPermissionsResult expects.
            requestPermissions(requestPermissions, 1024);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A different request code, as well as any denial, leads to the explanatory message.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
        } else {
            // 如果用户没有授权，那么应该说明意义
            SevenUtils.showPermissions(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的\"相机权限\"。以便使用\"手机实景\"功能");
        }
    }

    /**
     * Returns true for an empty array, such as the one delivered when a request is interrupted,
     * because there is no denial in it to find.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // 如果存在拒绝权限，返回false
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && data != null) {
            ArrayList<String> mImagePaths = data.getStringArrayListExtra("select_result");
            // Only the first selected path is used.
            String url = mImagePaths.get(0);
            if (url != null) {
                SPUtils.setImageUrl(this, url);
            }
            // This checks the stored URL, not the one just received. A path saved by an earlier
            // pick therefore still applies the custom background when the new entry is null.
            if (SPUtils.getImageUrl(this) != null) {
                // Index 1 is the row that BgAdapter fills with the custom image, so selecting it
                // marks that row as checked.
                LoanFragment.bgInt = 1;
                SPUtils.setBg(this, 1);
                mBgAdapter.notifyDataSetChanged();
                Toast.makeText(this, "成功设置自定义背景图", Toast.LENGTH_SHORT).show();
                Intent result = new Intent();
                result.putExtra("result", "1");
                setResult(RESULT_OK, result);
                finish();
            }
        }
    }
}
