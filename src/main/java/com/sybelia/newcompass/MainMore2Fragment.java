/*
 * Builds a screen of feature buttons that open WebActivity modes or other activities, and locks
 * some features behind a share, a store rating or a reward video when SevenUtils.isload returns
 * "1". Unlock state is kept as SPUtils flags. The fields num and isSuo remember which feature the
 * user was trying to open, so that onResume, the share callbacks and the reward-video callbacks
 * can write the matching flag. Each of those paths then calls initLockImg to hide lock badges.
 * onCreateView must run first, because it wires the views, the share board, the reward video and
 * the full-screen ad request that onResume uses on every fourth resume.
 */
package com.sybelia.newcompass;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.sybelia.newcompass.dialog.VipOrAdDialog;
import com.sybelia.newcompass.dialog.XiuXingDialog;
import com.sybelia.newcompass.question.QuestionActivity;
import com.sybelia.newcompass.web.BaguajinActivity;
import com.sybelia.newcompass.web.JiShenActivity;
import com.sybelia.newcompass.web.LupanActivity;
import com.sybelia.newcompass.web.QingmingActivity;
import com.sybelia.newcompass.web.WebActivity;
import com.sybelia.newcompass.web.XuankongActivity;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.valsanor.dialog.FbDialog;
import com.valsanor.dialog.FbTucaoDialog;
import com.valsanor.gdt.YYUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Extends BaseFragment and keeps all its state per instance. A recreated fragment starts again
 * with num, isSuo and adNum at zero, while the SPUtils unlock flags persist across instances and
 * sessions.
 */
public class MainMore2Fragment extends BaseFragment {

    /**
     * Log tag used by the full-screen video callbacks in onResume; the share error log uses its
     * own tag.
     */
    String TAG= "MainMore2Fragment";

    /**
     * Row containers looked up in initView. Of these, only viewKnowage (hidden) and viewYushi
     * (shown) have their visibility changed in this class.
     */
    RelativeLayout viewLuopan;
    RelativeLayout viewFarm;
    RelativeLayout viewRaise;

    RelativeLayout viewShuxiangrisheng;
    RelativeLayout viewShuxianghehun;
    RelativeLayout viewShengchenbazi;
    RelativeLayout viewXingmingjiexi;
    RelativeLayout viewShuzimima;
    RelativeLayout viewShengrihua;
    RelativeLayout viewShouhushen;
    RelativeLayout viewTaluopai;
    RelativeLayout viewJuecexitong;



    RelativeLayout viewZhuxiang;
    RelativeLayout viewCeshuan;
    RelativeLayout viewKnowage;
    RelativeLayout viewXuankong;
    RelativeLayout viewJishen;
    RelativeLayout viewJianzhu;
    RelativeLayout viewXuanwu;
    RelativeLayout viewKaiyu;
    RelativeLayout viewZhouyi;
    RelativeLayout viewYushi;
    RelativeLayout viewBaguajin;
    RelativeLayout viewRilizhuanhuan;
    RelativeLayout viewQinqijisuanqi;

    /**
     * Tap targets, each given a click listener in initView that either opens its feature directly
     * or passes through a share, rating or reward gate.
     */
    ImageButton btnLuopan;
    ImageButton btnFarm;
    ImageButton btnRaise;
    ImageButton btnYushi;

    ImageButton btnShuxiangrensheng;
    ImageButton btnShuxianghehun;
    ImageButton btnShengchen;
    ImageButton btnXingmingjiexi;
    ImageButton btnShuzi;
    ImageButton btnShengrihua;
    ImageButton btnShouhushen;
    ImageButton btnTaro;
    ImageButton btnJuece;

    ImageButton btnZhuxiang;
    ImageButton btnCeshuan;
    ImageButton btnKnowage;
    ImageButton btnXuankong;
    ImageButton btnJishen;
    ImageButton btnJianzhu;
    ImageButton btnXuanwu;
    ImageButton btnZhangweng;
    ImageButton btnQingming;
    ImageButton btnChenggu;
    ImageButton btnLike;
    ImageButton btnYuce;
    ImageButton btnMagic;
    ImageButton btnLove;
    ImageButton btnDreamland;
    ImageButton btnName;
    ImageButton btnKaiyu;
    ImageButton btnBeforeLove;
    ImageButton btnZhouyi;
    ImageButton btnForecast;
    ImageButton btnBaguajin;
    ImageButton btnShengpin;

    ImageButton btnBaiduMap;
    ImageButton btnQuestion;
    ImageButton btnRilizhuannhuan;
    ImageButton btnqiqijisuanqi;

    /**
     * Row groups hidden as a block in initView when SevenUtils.isHuaweiShow returns false.
     * llFreeRow1 is looked up but never hidden.
     */
    LinearLayout llUnlockRow1;
    LinearLayout llFreeRow1;
    LinearLayout llUnlockRow2;
    LinearLayout llUnlockRow3;
    LinearLayout llFreeRow2;
    LinearLayout llUnlockRow4;
    LinearLayout llFreeRow3;
    LinearLayout llFreeRow4;
    LinearLayout llFreeRow5;
    LinearLayout llFreeRow6;
    LinearLayout llFreeRow7;
    LinearLayout llLockTv;

    /**
     * Lock badges drawn over gated buttons. initLockImg only ever sets them to GONE, so nothing in
     * this class makes a badge visible again after it is hidden.
     */
    ImageView imgLockFarm;
    ImageView imgLockRaise;
    ImageView imgLockYushi;
    ImageView imgLockZhuxiang;
    ImageView imgLockZhangweng;
    ImageView imgLockLike;
    ImageView imgLockLove;
    ImageView imgLockDreamland;
    ImageView imgLockName;
    ImageView imgLockKaiyu;
    ImageView imgLockBeforeLove;
    ImageView imgLockZhouyi;
    ImageView imgLockBaguajing;

    /**
     * Share board opened when a share-gated feature is still locked. It is built once in
     * onCreateView and reused on every locked tap.
     */
    ShareAction mShareAction;

    /**
     * Pending share unlock code, set by the gated buttons while ads are enabled: 2 farm, 3 yushi,
     * 4 name, 5 kaiyu. onResume writes the matching SPUtils flag whenever num holds one of these
     * codes. num is never reset, so every later resume writes the same flag again.
     */
    int num=0;

    /**
     * Full-screen video request, built once in onCreateView and reused by each onResume that
     * qualifies for an ad.
     */
    AdSlot adSlot;
    /**
     * Last loaded full-screen ad. It only receives logging callbacks; the ad is shown from
     * onFullScreenVideoCached instead.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    private TTAdNative mTTAdNative;
    /**
     * Counts resumes of this instance. An ad is requested when adNum%4==3; since the counter is
     * incremented first, that happens on the 3rd, 7th and 11th resume.
     */
    int adNum;

    /**
     * Reward video created in onCreateView. Its onVideoComplete, onADClose and onError callbacks
     * turn the code in isSuo into a saved unlock flag.
     */
    private RewardVideoAD rewardVideoAD;
    /**
     * Set to true by onVideoCached and to false by onError. When it is true, a locked tap shows
     * the video at once instead of loading it.
     */
    private boolean videoCached;

    /**
     * Code of the reward-gated feature that the reward video callbacks unlock: 1 raise, 2
     * zhixiang, 3 zhangweng, 4 zhouyi (also used by forecast), 5 love, 6 like, 7 zhougong, 8
     * before-love. The baguajin rating button writes 9, and onResume reads 9 as the baguajin
     * unlock. Starts at 0, no feature, so the preload's callbacks unlock nothing.
     */
    int isSuo=0;

    /**
     * Created once in initView. showVipAndAd replaces its listener on every locked tap.
     */
    VipOrAdDialog mVipOrAdDialog;

    /**
     * True only while a tap is waiting for a video it had to load, so that onVideoCached shows the
     * video as soon as it arrives; onADExpose clears it. The preload in onCreateView leaves it
     * false, so a preloaded video is cached but not shown.
     */
    private boolean videoIsNewLoad = false;


    /**
     * Inflates the layout without a parent and runs initView. It then fills the two ad containers,
     * builds the share board, counts this creation in SPUtils, sets up the reward video and builds
     * the full-screen ad slot. Everything that onResume and the click handlers dereference is
     * assigned here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view=inflater.inflate(R.layout.activity_main_more2, null);

        initView(view);

        // SevenUtils fills the two ad containers of the layout; what appears in them is decided
        // there.
        SevenUtils.showPicOrWorld(getActivity(), (ViewGroup) view.findViewById(R.id.adView));
        SevenUtils.showPicXiaohua(getActivity(), (ViewGroup) view.findViewById(R.id.adView2));


        // A single listener instance receives the results of every share started from the board,
        // so num at result time decides which flag gets written.
        CustomShareListener mShareListener = new CustomShareListener(getActivity());
        // The board offers four targets. Picking one builds the web card below and shares it to
        // that platform alone.
        mShareAction =  new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

                        UMWeb web = new UMWeb("http://compass-share.example/ceshi/share");
                        web.setTitle("分享好用的应用");//标题
                        web.setThumb(new UMImage(getActivity(), R.mipmap.ic_launcher));  //缩略图
                        web.setDescription("科技与传统罗盘的结合，切合实景环境，为你实地分析风水，招财转运趋吉避凶，全面提升运气！");//描述

                        // A fresh ShareAction is built for each pick, carrying the chosen platform
                        // and the shared listener, whose onResult and onCancel may write the farm
                        // or yushi unlock.
                        new ShareAction(getActivity()).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(mShareListener)
                                .share();

                    }
                });

        // Number of view creations, kept in SPUtils. The old value is read first and stored plus
        // one, and the check below uses that new value.
        int putuoshan =  SPUtils.getPutuoshan(getActivity());
        SPUtils.setPutuoshan(getActivity(),putuoshan+1);

        // Shows XiuXingDialog when the new count is 1, 5, 9 and so on (count mod 4 equals 1), and
        // only when both SevenUtils checks pass. For example, a stored 4 becomes 5, 5%4 is 1, and
        // the dialog shows.
        if(SevenUtils.isHuaweiShow(getActivity()) && SevenUtils.isload(getActivity()).equalsIgnoreCase("1") && (putuoshan+1)%4==1){
            new XiuXingDialog(getActivity()).show();
        }

        //激励视频
        rewardVideoAD = new RewardVideoAD(getActivity(), YYUtils.RewardVideo, new RewardVideoADListener() {
            @Override
            public void onADLoad() {

            }

            // Marks the video as ready. If a tap asked for it (videoIsNewLoad), it is shown right
            // away; otherwise it waits in cache for the next locked tap.
            @Override
            public void onVideoCached() {
                videoCached = true;
                if (videoIsNewLoad) {
                    rewardVideoAD.showAD();
                }


            }

            @Override
            public void onADShow() {

            }

            // Clearing the flag here stops onVideoCached and onADClose from treating later loads
            // as tap-requested.
            @Override
            public void onADExpose() {
                videoIsNewLoad = false;

            }

            @Override
            public void onReward(Map<String, Object> map) {

            }

            @Override
            public void onADClick() {

            }

            // Writes the unlock flag selected by isSuo (codes 1 to 8; 0 and 9 write nothing here),
            // then refreshes the badges. onADClose and onError run the same chain, so one viewing
            // can write the same true flag more than once.
            @Override
            public void onVideoComplete() {
                if(isSuo==1) {
                    SPUtils.setIsSuoOpenRaise(getActivity(), true);
                }
                else if(isSuo==2) {
                    SPUtils.setIsSuoOpenZhixiang(getActivity(), true);
                }else if(isSuo==3) {
                    SPUtils.setIsSuoOpenZhangweng(getActivity(), true);
                }else if(isSuo==4) {
                    SPUtils.setIsSuoOpenZhouyi(getActivity(), true);
                }else if(isSuo==5) {
                    SPUtils.setIsSuoOpenLove(getActivity(), true);
                }else if(isSuo==7) {
                    SPUtils.setIsSuoOpenZhougong(getActivity(), true);
                }else if(isSuo==6) {
                    SPUtils.setIsSuoOpenLike(getActivity(), true);
                }else if(isSuo==8) {
                    SPUtils.setIsSuoOpenBeforeLove(getActivity(), true);
                }
                initLockImg();

            }

            // If the flag is still set at close, meaning no expose callback cleared it, a new load
            // starts. After that, the same isSuo unlock chain runs.
            @Override
            public void onADClose() {
                if(videoIsNewLoad){
                    rewardVideoAD.loadAD();

                }
                if(isSuo==1) {
                    SPUtils.setIsSuoOpenRaise(getActivity(), true);
                }
                else if(isSuo==2) {
                    SPUtils.setIsSuoOpenZhixiang(getActivity(), true);
                }else if(isSuo==3) {
                    SPUtils.setIsSuoOpenZhangweng(getActivity(), true);
                }else if(isSuo==4) {
                    SPUtils.setIsSuoOpenZhouyi(getActivity(), true);
                }else if(isSuo==5) {
                    SPUtils.setIsSuoOpenLove(getActivity(), true);
                }else if(isSuo==7) {
                    SPUtils.setIsSuoOpenZhougong(getActivity(), true);
                }else if(isSuo==6) {
                    SPUtils.setIsSuoOpenLike(getActivity(), true);
                }else if(isSuo==8) {
                    SPUtils.setIsSuoOpenBeforeLove(getActivity(), true);
                }
                initLockImg();


            }

            // Drops the cached state so the next locked tap loads again. It then runs the same
            // isSuo unlock chain as onVideoComplete, so a failed load also writes the pending
            // feature's flag.
            @Override
            public void onError(AdError adError) {

                videoCached = false;

                if(isSuo==1) {
                    SPUtils.setIsSuoOpenRaise(getActivity(), true);
                }
                else if(isSuo==2) {
                    SPUtils.setIsSuoOpenZhixiang(getActivity(), true);
                }else if(isSuo==3) {
                    SPUtils.setIsSuoOpenZhangweng(getActivity(), true);
                }else if(isSuo==4) {
                    SPUtils.setIsSuoOpenZhouyi(getActivity(), true);
                }else if(isSuo==5) {
                    SPUtils.setIsSuoOpenLove(getActivity(), true);
                }else if(isSuo==7) {
                    SPUtils.setIsSuoOpenZhougong(getActivity(), true);
                }else if(isSuo==6) {
                    SPUtils.setIsSuoOpenLike(getActivity(), true);
                }else if(isSuo==8) {
                    SPUtils.setIsSuoOpenBeforeLove(getActivity(), true);
                }
                initLockImg();


            }
        });

        // Preloads only when ads are enabled. Because videoIsNewLoad is false here, the cached
        // video is kept rather than shown.
        if(SevenUtils.isload(getActivity()).equalsIgnoreCase("1")) {
            videoIsNewLoad = false;
            rewardVideoAD.loadAD();
        }


        //step1:创建TTAdNative对象
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(getActivity());

        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
         adSlot = new AdSlot.Builder()
                .setCodeId(com.valsanor.csj.YYUtils.InterteristalPosID2)
                .setExpressViewAcceptedSize(500,500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();




        return view;
    }

    /**
     * Looks up every view and applies the store-dependent row hiding. It then attaches the button
     * listeners and ends with initLockImg, so the badges match flags saved in earlier sessions.
     */
    private  void  initView(View view){

        // The dialog is built before any listener that calls showVipAndAd is attached, so a locked
        // tap never finds it null.
        mVipOrAdDialog= new VipOrAdDialog(getActivity());
        viewLuopan=(RelativeLayout)view.findViewById(R.id.viewLuopan);
        viewFarm=(RelativeLayout)view.findViewById(R.id.viewFarm);
        viewRaise=(RelativeLayout)view.findViewById(R.id.viewRaise);
        viewYushi=(RelativeLayout)view.findViewById(R.id.viewYushi);
        viewZhuxiang=(RelativeLayout)view.findViewById(R.id.viewZhuxiang);
        viewCeshuan=(RelativeLayout)view.findViewById(R.id.viewCeshuan);
        viewKnowage=(RelativeLayout)view.findViewById(R.id.viewKnowage);
        viewXuankong=(RelativeLayout)view.findViewById(R.id.viewXuankong);
        viewJishen=(RelativeLayout)view.findViewById(R.id.viewJishen);
        viewJianzhu=(RelativeLayout)view.findViewById(R.id.viewJianzhu);
        viewXuanwu=(RelativeLayout)view.findViewById(R.id.viewXuanwu);
        viewKaiyu=(RelativeLayout)view.findViewById(R.id.viewKaiyu);
        viewZhouyi=(RelativeLayout)view.findViewById(R.id.viewZhouyi);
        viewBaguajin=(RelativeLayout)view.findViewById(R.id.viewBaguajin);
        viewRilizhuanhuan=(RelativeLayout)view.findViewById(R.id.viewRilizhuanhuan);
        viewQinqijisuanqi=(RelativeLayout)view.findViewById(R.id.viewQinqijisuanqi);
        viewShuxiangrisheng=(RelativeLayout)view.findViewById(R.id.viewShuxiangrisheng);
        viewShuxianghehun=(RelativeLayout)view.findViewById(R.id.viewShuxianghehun);
        viewShengchenbazi=(RelativeLayout)view.findViewById(R.id.viewShengchenbazi);
        viewXingmingjiexi=(RelativeLayout)view.findViewById(R.id.viewXingmingjiexi);
        viewShuzimima=(RelativeLayout)view.findViewById(R.id.viewShuzimima);
        viewShengrihua=(RelativeLayout)view.findViewById(R.id.viewShengrihua);
        viewShouhushen=(RelativeLayout)view.findViewById(R.id.viewShouhushen);
        viewTaluopai=(RelativeLayout)view.findViewById(R.id.viewTaluopai);
        viewJuecexitong=(RelativeLayout)view.findViewById(R.id.viewJuecexitong);
        btnLuopan=(ImageButton)view.findViewById(R.id.btnLuopan);
        btnFarm=(ImageButton)view.findViewById(R.id.btnFarm);
        btnRaise=(ImageButton)view.findViewById(R.id.btnRaise);
        btnYushi=(ImageButton)view.findViewById(R.id.btnYushi);
        btnZhuxiang=(ImageButton)view.findViewById(R.id.btnZhuxiang);
        btnCeshuan=(ImageButton)view.findViewById(R.id.btnCeshuan);
        btnKnowage=(ImageButton)view.findViewById(R.id.btnKnowage);
        btnXuankong=(ImageButton)view.findViewById(R.id.btnXuankong);
        btnJishen=(ImageButton)view.findViewById(R.id.btnJishen);
        btnJianzhu=(ImageButton)view.findViewById(R.id.btnJianzhu);
        btnXuanwu=(ImageButton)view.findViewById(R.id.btnXuanwu);
        btnZhangweng=(ImageButton)view.findViewById(R.id.btnZhangweng);
        btnQingming=(ImageButton)view.findViewById(R.id.btnQingming);
        btnChenggu=(ImageButton)view.findViewById(R.id.btnChenggu);
        btnLike=(ImageButton)view.findViewById(R.id.btnLike);
        btnYuce=(ImageButton)view.findViewById(R.id.btnYuce);
        btnMagic=(ImageButton)view.findViewById(R.id.btnMagic);
        btnLove=(ImageButton)view.findViewById(R.id.btnLove);
        btnDreamland=(ImageButton)view.findViewById(R.id.btnDreamland);
        btnName=(ImageButton)view.findViewById(R.id.btnName);
        btnKaiyu=(ImageButton)view.findViewById(R.id.btnKaiyu);
        btnBeforeLove=(ImageButton)view.findViewById(R.id.btnBeforeLove);
        btnZhouyi=(ImageButton)view.findViewById(R.id.btnZhouyi);
        btnForecast=(ImageButton)view.findViewById(R.id.btnForecast);
        btnBaguajin=(ImageButton)view.findViewById(R.id.btnBaguajin);
        btnShengpin=(ImageButton)view.findViewById(R.id.btnShengpin);
        btnBaiduMap=(ImageButton)view.findViewById(R.id.btnMap);
        btnQuestion=(ImageButton)view.findViewById(R.id.btnQuestion);
        btnRilizhuannhuan=(ImageButton)view.findViewById(R.id.btnRilizhuanhuan);
        btnqiqijisuanqi=(ImageButton)view.findViewById(R.id.btnQinqijisuanqi);
        btnShuxiangrensheng=(ImageButton)view.findViewById(R.id.btnShuxiangrensheng);
        btnShuxianghehun=(ImageButton)view.findViewById(R.id.btnShuxianghehun);
        btnShengchen=(ImageButton)view.findViewById(R.id.btnShenchenbazi);
        btnXingmingjiexi=(ImageButton)view.findViewById(R.id.btnXingmingjiexi);
        btnShuzi=(ImageButton)view.findViewById(R.id.btnShuzimima);
        btnShengrihua=(ImageButton)view.findViewById(R.id.btnShengrihua);
        btnShouhushen=(ImageButton)view.findViewById(R.id.btnShouhushen);
        btnTaro=(ImageButton)view.findViewById(R.id.btnTaluopai);
        btnJuece=(ImageButton)view.findViewById(R.id.btnjuecexitong);

        imgLockFarm=(ImageView)view.findViewById(R.id.imgLockFarm);
        imgLockRaise=(ImageView)view.findViewById(R.id.imgLockRaise);
        imgLockYushi=(ImageView)view.findViewById(R.id.imgLockYushi);
        imgLockZhuxiang=(ImageView)view.findViewById(R.id.imgLockZhuxiang);
        imgLockZhangweng=(ImageView)view.findViewById(R.id.imgLockZhangweng);
        imgLockLike=(ImageView)view.findViewById(R.id.imgLockLike);
        imgLockLove=(ImageView)view.findViewById(R.id.imgLockLove);
        imgLockDreamland=(ImageView)view.findViewById(R.id.imgLockDreamland);
        imgLockName=(ImageView)view.findViewById(R.id.imgLockName);
        imgLockKaiyu=(ImageView)view.findViewById(R.id.imgLockKaiyu);
        imgLockBeforeLove=(ImageView)view.findViewById(R.id.imgLockBeforeLove);
        imgLockZhouyi=(ImageView)view.findViewById(R.id.imgLockZhouyi);
        imgLockBaguajing=(ImageView)view.findViewById(R.id.imgLockBaguajing);

        llFreeRow2=(LinearLayout)view.findViewById(R.id.llFreeRow2);
        llFreeRow3=(LinearLayout)view.findViewById(R.id.llFreeRow3);
        llFreeRow4=(LinearLayout)view.findViewById(R.id.llFreeRow4);
        llFreeRow5=(LinearLayout)view.findViewById(R.id.llFreeRow5);
        llFreeRow6=(LinearLayout)view.findViewById(R.id.llFreeRow6);
        llFreeRow7=(LinearLayout)view.findViewById(R.id.llFreeRow7);

        llFreeRow1=(LinearLayout)view.findViewById(R.id.llFreeRow1);

        llUnlockRow1=(LinearLayout)view.findViewById(R.id.llUnlockRow1);
        llUnlockRow2=(LinearLayout)view.findViewById(R.id.llUnlockRow2);
        llUnlockRow3=(LinearLayout)view.findViewById(R.id.llUnlockRow3);
        llUnlockRow4=(LinearLayout)view.findViewById(R.id.llUnlockRow4);

        llLockTv=(LinearLayout)view.findViewById(R.id.llLockTv);

        AnalyticsConfig.getChannel(getActivity());

        // When isHuaweiShow is false, the knowledge row, the lock caption and every row group
        // except llFreeRow1 are removed. viewYushi is then shown if the SPUtils yunshi flag is
        // true.
        if(!SevenUtils.isHuaweiShow(getActivity())) {//华为应用市场不显示
            viewKnowage.setVisibility(View.GONE);

            llFreeRow2.setVisibility(View.GONE);
            llFreeRow3.setVisibility(View.GONE);
            llFreeRow4.setVisibility(View.GONE);
            llFreeRow5.setVisibility(View.GONE);
            llFreeRow6.setVisibility(View.GONE);
            llFreeRow7.setVisibility(View.GONE);

            llUnlockRow1.setVisibility(View.GONE);
            llUnlockRow2.setVisibility(View.GONE);
            llUnlockRow3.setVisibility(View.GONE);
            llUnlockRow4.setVisibility(View.GONE);

            llLockTv.setVisibility(View.GONE);

            if(SPUtils.getYunshi(getActivity())){
                viewYushi.setVisibility(View.VISIBLE);
            }
        }


        // Ungated buttons open WebActivity with a mode value and log a MobclickAgent event. Only
        // the mode and the event name differ between them.
        btnRilizhuannhuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startWebActivity(WebActivity.CALENDAR_TRANSFORM);
                MobclickAgent.onEvent(getActivity(), "main_btn_more_rilizhuanhuan");
            }
        });

        btnqiqijisuanqi.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebActivity(WebActivity.REALATIVE_CACULATOR);
                MobclickAgent.onEvent(getActivity(), "main_btn_more_reativecaculator");
            }
        }));

        btnShuxiangrensheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebActivity(WebActivity.SHUXIANGRENSHENG);
                MobclickAgent.onEvent(getActivity(), "main_btn_more_shuxiangrensheng");
            }
        });

        btnShuxianghehun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raw numbers 36 to 43 are passed as the mode here and in the next seven listeners
                // rather than constants; WebActivity interprets them.
                startWebActivity(36);
                MobclickAgent.onEvent(getActivity(), "main_btn_more_shuxianghehun");
            }
        });
        btnShengchen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebActivity(37);
                MobclickAgent.onEvent(getActivity(), "main_btn_more_shengchenbazi");
            }
        });
        btnXingmingjiexi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebActivity(38);
                MobclickAgent.onEvent(getActivity(), "main_btn_more_xingmingjiexi");
            }
        });
        btnShuzi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebActivity(39);
                MobclickAgent.onEvent(getActivity(), "main_btn_more_shuzimima");
            }
        });
        btnShengrihua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebActivity(40);
                MobclickAgent.onEvent(getActivity(), "main_btn_more_shengrihua");
            }
        });
        btnShouhushen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebActivity(41);
                MobclickAgent.onEvent(getActivity(), "main_btn_more_shouhushen");
            }
        });
        btnTaro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebActivity(42);
                MobclickAgent.onEvent(getActivity(), "main_btn_more_taro");
            }
        });
        btnJuece.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebActivity(43);
                MobclickAgent.onEvent(getActivity(), "main_btn_more_juece");
            }
        });



        // Native screens are started directly with an Intent instead of going through
        // startWebActivity.
        btnLuopan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LupanActivity.class);
                startActivity(intent);
                MobclickAgent.onEvent(getActivity(), "main_btn_more_luopan");
            }
        });
        btnFarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Share gate: with ads enabled, num becomes 2 even when the feature is already
                // unlocked. The page then opens if the share flag is set; otherwise a toast
                // appears and the share board opens. With ads disabled the page opens directly.
                // Returning to onResume after the board writes the farm flag.
                if (SevenUtils.isload(getActivity()).equalsIgnoreCase("1")) {
                    num = 2;
                    if (SPUtils.getShare(getActivity())) {
                        startWebActivity(WebActivity.FARM);
                    } else {
                        Toast.makeText(getActivity(), "分享应用可以开锁幸运农场", Toast.LENGTH_SHORT).show();
                        mShareAction.open();
                    }
                } else {
                    startWebActivity(WebActivity.FARM);
                }

                MobclickAgent.onEvent(getActivity(), "main_btn_more_farm");
            }
        });
        btnRaise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否是分享进来的,一种情况是激励视频看完了，另一种情况是已经开会员了
                MobclickAgent.onEvent(getActivity(), "main_btn_more_raise");

                // Reward gate with code 1. showVipAndAd opens the page at once if the saved raise
                // flag is true, and otherwise offers the VIP-or-video dialog.
                showVipAndAd(SPUtils.getIsSuoOpenRaise(getActivity()),1,WebActivity.RAISE);
            }
        });
        btnYushi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same share gate as the farm button, using num 3 and the yushi flag.
                if (SevenUtils.isload(getActivity()).equalsIgnoreCase("1")) {
                    num=3;
                    if (SPUtils.getShareIsOpen2(getActivity())) {
                        startWebActivity(WebActivity.YUSHI);
                    } else {
                        Toast.makeText(getActivity(), "分享应用可以开锁2021年运势", Toast.LENGTH_SHORT).show();
                        mShareAction.open();
                    }
                }else{
                    startWebActivity(WebActivity.YUSHI);
                }

                MobclickAgent.onEvent(getActivity(), "main_btn_more_xuanwushan");

            }
        });
        btnZhuxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "main_btn_more_zhixiang");

                // Reward gate with code 2 and the zhixiang flag.
                showVipAndAd(SPUtils.getIsSuoOpenZhixiang(getActivity()),2,WebActivity.ZHIXIANG);

            }
        });
        btnZhangweng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                MobclickAgent.onEvent(getActivity(), "main_btn_more_zhangweng");
                // Reward gate with code 3 and the zhangweng flag.
                showVipAndAd(SPUtils.getIsSuoOpenZhangweng(getActivity()),3,WebActivity.ZHANGWENG);
            }
        });
        btnCeshuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebActivity(WebActivity.CE_SHUAN);
                MobclickAgent.onEvent(getActivity(), "main_btn_more_ceshuan");
            }
        });
        btnKnowage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebActivity(WebActivity.FENG_SHUI);
                MobclickAgent.onEvent(getActivity(), "main_btn_more_fengshui");
            }
        });
        btnXuankong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "main_btn_more_xuankong");
                startActivity(new Intent(getActivity(), XuankongActivity.class));
            }
        });
        // JiShenActivity shows one of two screens chosen by the ACTION_TYPE extra; this button and
        // the jianzhu button differ only in that value.
        btnJishen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), JiShenActivity.class);
                intent.putExtra(JiShenActivity.ACTION_TYPE, JiShenActivity.TYPE_JISHEN);
                startActivity(intent);
                MobclickAgent.onEvent(getActivity(), "main_btn_more_jishen");
            }
        });
       btnJianzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), JiShenActivity.class);
                intent.putExtra(JiShenActivity.ACTION_TYPE, JiShenActivity.TYPE_JIANZHU);
                startActivity(intent);
                MobclickAgent.onEvent(getActivity(), "main_btn_more_jianzhu");
            }
        });
        btnXuanwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebActivity(WebActivity.XU_YUAN);
                MobclickAgent.onEvent(getActivity(), "main_btn_more_xuyuan");
            }
        });
        btnQingming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), QingmingActivity.class);
                startActivity(intent);
                MobclickAgent.onEvent(getActivity(), "main_btn_more_qingming");
            }
        });
        btnChenggu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebActivity(WebActivity.CHENGGU);
                MobclickAgent.onEvent(getActivity(), "main_btn_more_chenggu");
            }
        });
        btnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reward gate with code 6 and the like flag.
                showVipAndAd(SPUtils.getIsSuoOpenLike(getActivity()),6,WebActivity.LIKE);

                MobclickAgent.onEvent(getActivity(), "main_btn_more_like");
            }
        });
        btnYuce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebActivity(WebActivity.YUCE);
                MobclickAgent.onEvent(getActivity(), "main_btn_more_yuce");
            }
        });
        btnMagic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebActivity(WebActivity.MAGIC);
                MobclickAgent.onEvent(getActivity(), "main_btn_more_magic");
            }
        });
        btnLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(getActivity(), "main_btn_more_love");
                // Reward gate with code 5 and the love flag.
                showVipAndAd(SPUtils.getIsSuoOpenLove(getActivity()),5,WebActivity.LOVE);

            }
        });
        btnDreamland.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "main_btn_more_dreamland");
                // Reward gate with code 7, read against the zhougong flag.
                showVipAndAd(SPUtils.getIsSuoOpenZhougong(getActivity()),7,WebActivity.DREAM);
            }
        });
        btnName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Share gate with num 4 and the baijiaxing flag. Only onResume saves this flag,
                // because the share listener handles num 2 and 3 alone.
                if (SevenUtils.isload(getActivity()).equalsIgnoreCase("1")) {
                    num=4;
                    if (SPUtils.getShareBaijiaxing(getActivity())) {
                        startWebActivity(WebActivity.NAME);
                    } else {
                        Toast.makeText(getActivity(), "分享应用可以开锁百家姓取名", Toast.LENGTH_SHORT).show();
                        mShareAction.open();
                    }
                }else{
                    startWebActivity(WebActivity.NAME);
                }

                MobclickAgent.onEvent(getActivity(), "main_btn_more_baijiaxing");
            }
        });
        btnKaiyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Share gate with num 5 and the kaiyu flag; as with num 4, onResume is what saves
                // it.
                if (SevenUtils.isload(getActivity()).equalsIgnoreCase("1")) {
                    num=5;
                    if (SPUtils.getShareKaiyu(getActivity())) {
                        startWebActivity(WebActivity.KAIYU);
                    } else {
                        Toast.makeText(getActivity(), "分享应用可以开锁开运圣卡", Toast.LENGTH_SHORT).show();
                        mShareAction.open();
                    }
                }else{
                    startWebActivity(WebActivity.KAIYU);
                }

                MobclickAgent.onEvent(getActivity(), "main_btn_more_kaiyu");
            }
        });
        btnBeforeLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(getActivity(), "main_btn_more_before_love");

                // Reward gate with code 8 and the before-love flag.
                showVipAndAd(SPUtils.getIsSuoOpenBeforeLove(getActivity()),8,WebActivity.BEFORE_LOVE);
            }
        });

        btnZhouyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "main_btn_more_zhouyi");

                // Zhouyi and forecast both use code 4 and the zhouyi flag, so unlocking either one
                // unlocks both.
                showVipAndAd(SPUtils.getIsSuoOpenZhouyi(getActivity()),4,WebActivity.ZHOU_YI);
            }
        });
        btnForecast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "main_btn_more_forecast");

                showVipAndAd(SPUtils.getIsSuoOpenZhouyi(getActivity()),4,WebActivity.FORECAST);

            }
        });

        // Gated by a rating dialog rather than by share or video. BaguajinActivity opens once the
        // baguajing flag is set.
        btnBaguajin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(getActivity(), "main_btn_more_baguajin");
                if(SPUtils.getIsSuoOpenBaguajing(getActivity())) {
                    Intent intent = new Intent(getActivity(), BaguajinActivity.class);
                    startActivity(intent);
                }
                else{

                    final FbDialog mFbDialog = new FbDialog(getActivity());
                    mFbDialog.show();
                    mFbDialog.mTvTitle.setText("到应用市场好评开锁");

                    mFbDialog.mBtnHaoping.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // isSuo is set to 9 before the star check, so the next onResume writes
                            // the baguajin unlock whichever branch runs below.
                            isSuo=9;
                            mFbDialog.dismiss();
                            // startNum is the star count chosen in FbDialog. With 0 the user is
                            // asked to rate first, with 5 the store listing opens, and any other
                            // value opens FbTucaoDialog.
                            if(mFbDialog.startNum==0){
                                Toast.makeText(getActivity(), "请先打分" , Toast.LENGTH_SHORT).show();
                            }else if(mFbDialog.startNum==5){
                                // The market scheme points the viewer at this package's store
                                // page. NEW_TASK is added to the intent before it is started.
                                Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                                Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent1);
                            }else{
                                new FbTucaoDialog(getActivity()).show();
                            }
                        }
                    });

                }
            }
        });
        btnShengpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebActivity(WebActivity.SHENPING);
                MobclickAgent.onEvent(getActivity(), "main_btn_more_shengpin");
            }
        });

        btnBaiduMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BaiduAcitivity.class);
                startActivity(intent);
                MobclickAgent.onEvent(getActivity(), "main_btn_more_map");
            }
        });

        btnQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), QuestionActivity.class);
                startActivity(intent);
                MobclickAgent.onEvent(getActivity(), "main_btn_question");
            }
        });

        // Runs after the listeners are set, so the badges reflect flags saved in earlier sessions.
        initLockImg();
    }

    /**
     * Hides each lock badge whose SPUtils flag is true. The block at the end then hides eight
     * badges unconditionally. As a result, only the farm, yushi, name, kaiyu and baguajing badges
     * actually depend on saved flags, and none is ever made visible here.
     */
    public void initLockImg(){
        if(SPUtils.getIsSuoOpenRaise(getActivity())){
            imgLockRaise.setVisibility(View.GONE);
        }
        if(SPUtils.getShare(getActivity())){
            imgLockFarm.setVisibility(View.GONE);
        }

        if(SPUtils.getShareIsOpen2(getActivity())){
            imgLockYushi.setVisibility(View.GONE);
        }

        if(SPUtils.getIsSuoOpenZhixiang(getActivity())){
            imgLockZhuxiang.setVisibility(View.GONE);
        }

        if(SPUtils.getIsSuoOpenZhangweng(getActivity())){
            imgLockZhangweng.setVisibility(View.GONE);
        }

        if(SPUtils.getShareBaijiaxing(getActivity())){
            imgLockName.setVisibility(View.GONE);
        }

        if(SPUtils.getShareKaiyu(getActivity())){
            imgLockKaiyu.setVisibility(View.GONE);
        }

        if(SPUtils.getIsSuoOpenZhouyi(getActivity())){
            imgLockZhouyi.setVisibility(View.GONE);
        }

        if(SPUtils.getIsSuoOpenLove(getActivity())){
            imgLockLove.setVisibility(View.GONE);
        }
        if(SPUtils.getIsSuoOpenZhougong(getActivity())){
            imgLockDreamland.setVisibility(View.GONE);
        }
        if(SPUtils.getIsSuoOpenLike(getActivity())){
            imgLockLike.setVisibility(View.GONE);
        }
        if(SPUtils.getIsSuoOpenBeforeLove(getActivity())){
            imgLockBeforeLove.setVisibility(View.GONE);
        }

        if(SPUtils.getIsSuoOpenBaguajing(getActivity())){
            imgLockBaguajing.setVisibility(View.GONE);
        }

        //以下功能的锁图标始终隐藏
        imgLockLove.setVisibility(View.GONE);
        imgLockLike.setVisibility(View.GONE);
        imgLockDreamland.setVisibility(View.GONE);
        imgLockZhuxiang.setVisibility(View.GONE);
        imgLockRaise.setVisibility(View.GONE);
        imgLockZhangweng.setVisibility(View.GONE);
        imgLockBeforeLove.setVisibility(View.GONE);
        imgLockZhouyi.setVisibility(View.GONE);
    }


    /**
     * Completes pending share and rating unlocks, refreshes the badges, and may request a
     * full-screen ad. Returning from the share board, the store or a dialog is what records those
     * unlocks; whether the share or rating actually happened is not checked.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Any share code in num writes its flag here, including codes 4 and 5, which the share
        // listener ignores.
        if(num==2){
            SPUtils.saveShare(getActivity(), true);
        }else if(num==3){
            SPUtils.setShareIsOpen2(getActivity(), true);
        }else if(num==4) {
            SPUtils.setShareBaijiaxing(getActivity(), true);
        }else if(num==5) {
            SPUtils.saveShareKaiyu(getActivity(), true);
        }
        // Only code 9 is handled here; codes 1 to 8 are written by the reward-video callbacks.
        if(isSuo==9){
            SPUtils.setIsSuoOpenBaguajing(getActivity(), true);
        }
            initLockImg();

        //广告
        adNum++;
        // adNum has just been incremented, so resumes 3, 7, 11 and so on pass the test (for
        // example 7%4 is 3). An ad is requested only if ads are also enabled.
        if(adNum%4==3 && SevenUtils.isload(getActivity()).equalsIgnoreCase("1")){

            // mTTAdNative and adSlot come from onCreateView, so this code relies on onCreateView
            // having run for this instance before onResume.
            mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {@Override
            public void onError(int code, String message) {
            }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    // The loaded ad only gets callbacks that log to TAG; it is shown later in
                    // onFullScreenVideoCached.
                    mttFullVideoAd = ad;
                    mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            Log.d(TAG, "Callback --> FullVideoAd show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.d(TAG, "Callback --> FullVideoAd bar click");
                        }

                        @Override
                        public void onAdClose() {
                            Log.d(TAG, "Callback --> FullVideoAd close");
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d(TAG, "Callback --> FullVideoAd complete");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.d(TAG, "Callback --> FullVideoAd skipped");
                        }
                    });
                }

                @Override
                public void onFullScreenVideoCached() {
                }

                // Shows the ad as soon as its video is cached, using the GAME_GIFT_BONUS scene and
                // no scene description.
                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                    Log.e(TAG, "Callback --> onFullScreenVideoCached");
                    ad.showFullScreenVideoAd(getActivity(), TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                }
            });
        }
    }

   /**
    * isSuoAd is the saved unlock flag, isSuoNum the reward code to store in isSuo, and actiontype
    * the WebActivity mode. With ads disabled the gate is skipped and the page opens. With ads
    * enabled, a locked feature shows VipOrAdDialog and an unlocked one opens its page. Both paths
    * post to the UI thread through getActivity().
    */
   public void showVipAndAd(final boolean isSuoAd,final int isSuoNum,final int actiontype){
        if(SevenUtils.isload(getActivity()).equalsIgnoreCase("1")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isSuoAd) {  //尚未开锁，弹出会员或看视频开锁对话框
                        // The listener is replaced on every locked tap, so the video request made
                        // from the dialog serves whichever code isSuo holds.
                        mVipOrAdDialog.setOnMyListener(new VipOrAdDialog.OnMyListener() {
                            @Override
                            public void onVideo() {

                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A cached video shows at once. Otherwise loadAD starts,
                                        // and videoIsNewLoad makes onVideoCached show the video on
                                        // arrival.
                                        if (videoCached) {
                                            rewardVideoAD.showAD();
                                        } else {
                                            rewardVideoAD.loadAD();
                                            videoIsNewLoad = true;
                                        }


                                    }
                                });

                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        mVipOrAdDialog.show();
                        mVipOrAdDialog.showAd();
                        // isSuo is set after the dialog opens. The video callbacks fire later, so
                        // they see this code. A cancel leaves isSuo as it is, so a later video
                        // callback would still unlock this feature.
                        isSuo = isSuoNum;

                    } else {
                        startWebActivity(actiontype);

                    }
                }
            });
       }else{
           getActivity().runOnUiThread(new Runnable() {
               @Override
               public void run() {
                   startWebActivity(actiontype);

               }
           });
       }
    }


    /**
     * Shared entry point to WebActivity. actionType travels as the ACTION_TYPE extra, and
     * WebActivity decides what page it stands for.
     */
    public void startWebActivity(int actionType){
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra(WebActivity.ACTION_TYPE, actionType);
        startActivity(intent);
    }


    /**
     * Receives the outcome of every share started from the board. It reads the outer fragment's
     * num and calls getActivity() directly.
     */
    private class CustomShareListener implements UMShareListener {

        private WeakReference<MainMore2Fragment> mActivity;

        private CustomShareListener(FragmentActivity activity) {
            mActivity = new WeakReference(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            // Favorites get their own toast and write no unlock.
            if(platform.name().equals("WEIXIN_FAVORITE")){
                Toast.makeText(getActivity(),platform + " 收藏成功啦",Toast.LENGTH_SHORT).show();
            }else{
                // For platforms outside this list, a success toast appears, and num 2 or 3 writes
                // the farm or yushi flag. num 4 and 5 are left to onResume.
                if(platform != SHARE_MEDIA.SMS && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST

                        && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE){

                    Toast.makeText(getActivity(),platform + " 分享成功啦",Toast.LENGTH_SHORT).show();

                    if(num==2){
                        SPUtils.saveShare(getActivity(), true);
                    }else if(num==3){
                        SPUtils.setShareIsOpen2(getActivity(), true);
                    }
                }
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            // For platforms outside the same list, shows a failure toast and logs the throwable's
            // message when one is given. No flag changes here.
            if(platform != SHARE_MEDIA.SMS && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE){

                Toast.makeText(getActivity(),platform + " 分享失败啦",Toast.LENGTH_SHORT).show();
                if(t!=null){
                    Log.d("throw","throw:"+t.getMessage());
                }
            }

        }

        /**
         * Cancelling the share also writes the farm or yushi flag for num 2 or 3, the same as a
         * successful result.
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if(num==2){
                SPUtils.saveShare(getActivity(), true);
            }else if(num==3){
                SPUtils.setShareIsOpen2(getActivity(), true);
            }
        }
    }

}
