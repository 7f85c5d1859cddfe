/*
 * Hosts a compass web page in a WebView and connects it to native code: the page receives the
 * device heading through setluopan calls, asks for content unlocks through the "android"
 * JavaScript bridge, and is told to run finishAd once a reward video completes, the user is a VIP,
 * or ads are off. The orientation listener is registered in onResume and removed in onPause.
 * isLock, toggled from the page through startLuopan and stopLuopan, decides whether readings are
 * pushed. videoCached and videoIsNewLoad are shared between the ad listener and the bridge, which
 * uses them to decide whether to show a cached video at once or to load one and show it when
 * caching finishes.
 */
package com.sybelia.newcompass.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.lafonapps.alipaycommon.base.AliPayCommonConfig;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.sybelia.newcompass.R;
import com.sybelia.newcompass.SevenUtils;
import com.sybelia.newcompass.dialog.VipOrAdDialog;
import com.umeng.analytics.AnalyticsConfig;
import com.valsanor.Header;
import com.valsanor.gdt.YYUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

public class XuankongActivity extends Activity {
	
    public static String ACTION_TYPE = "WebActivity";

    WebView mWebView;

    Header mHeader;
    private SensorManager sensorManager;
    private Sensor sensor;
    /**
     * Last heading sent to the page, so repeated identical readings do not cause another
     * JavaScript call.
     */
    private float mPredegree = 0;
    private SensorEventListener listener;
    private RewardVideoAD rewardVideoAD;
	/**
	 * True from onVideoCached until the video is exposed or an error arrives; lets the bridge show
	 * the video at once instead of loading it first.
	 */
	private boolean videoCached;
	/**
	 * Set only when the user asked for a video that was not yet cached, so onVideoCached shows it
	 * as soon as it arrives; the startup preload leaves it false so the video is only cached.
	 */
	private boolean videoIsNewLoad = false;

	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
      	
        mWebView = (WebView) findViewById(R.id.myWebView);
        mHeader = (Header) findViewById(R.id.header);
        CharSequence appname = getText(R.string.app_name);
        mHeader.mTvTitle.setText(appname);
          
        // JavaScript must be on for the page to call the bridge and for setluopan and finishAd to
        // run.
        mWebView.getSettings().setJavaScriptEnabled(true);	
          mWebView.getSettings().setSupportZoom(true); 
           mWebView.getSettings().setBuiltInZoomControls(false);
          mWebView.getSettings().setUseWideViewPort(true);
          mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
          mWebView.getSettings().setLoadWithOverviewMode(true);
          mWebView.getSettings().setDomStorageEnabled(true);
          // 1024*1024*8 caps the app cache at 8 MiB, stored under the app's cache directory.
          mWebView.getSettings().setAppCacheMaxSize(1024*1024*8);
          String appCachePath =getApplicationContext().getCacheDir().getAbsolutePath();
          mWebView.getSettings().setAppCachePath(appCachePath);
          mWebView.getSettings().setAllowFileAccess(true);
          mWebView.getSettings().setAppCacheEnabled(true);
          mWebView.setWebViewClient( new WebViewClient(){
          	@Override
              public boolean shouldOverrideUrlLoading(WebView view, String url) {
                  Uri uri = Uri.parse(url);
                  if ("https".equals(uri.getScheme()) && "compass-web.example".equals(uri.getHost())) {
                      return super.shouldOverrideUrlLoading(view, url);
                  }
                  try {
                      startActivity(new Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE));
                  } catch (ActivityNotFoundException e) {
                  }
                  return true;
              }
          	@Override
          	  public void onPageFinished(WebView view, String url) {
          	   super.onPageFinished(view, url); 
          	  // The page title replaces the app name set in onCreate, so the header follows the
          	  // current page.
          	  String title = view.getTitle();
          	  mHeader.mTvTitle.setText(title);
          	 }
          });
         
          mWebView.setWebChromeClient(new WebChromeClient() {
              @Override
              public boolean onCreateWindow(WebView view, boolean isDialog,boolean isUserGesture, Message resultMsg) {
                     WebView newWebView = new WebView(XuankongActivity.this);
                     view.addView(newWebView);
                   ((WebView.WebViewTransport) resultMsg.obj).setWebView(newWebView);
                  resultMsg.sendToTarget();
                  newWebView.setWebViewClient(new WebViewClient() {
                      @Override
                      public boolean shouldOverrideUrlLoading(WebView view, String url) {
                          if(!url.contains("index2.html")){
                                 view.loadUrl(url);
                             }
                          return true;
                      }
                  });
                    return true;
               }
           });
          

          mWebView.addJavascriptInterface(new WebViewJsInterface(XuankongActivity.this), "android"); //添加js交互接口类，并起别名 android
           mWebView.getSettings().setAllowFileAccess(true);  
          // File access stays on, but pages loaded from file URLs may not read other files or
          // cross-origin content.
          mWebView.getSettings().setAllowFileAccessFromFileURLs(false);  
          mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
  		mWebView.loadUrl("https://compass-web.example/ceshi/xuankong/index.html");
  		mHeader.mBtnLeft.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// Mirrors onKeyDown: step back through history with the cache mode set to
			// LOAD_NO_CACHE, and close the activity only when there is no history.
			if(mWebView.canGoBack()){
				mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);	
				mWebView.goBack();
			}else{
				finish();	
			}
			
		}
	});
  		
  		rewardVideoAD = new RewardVideoAD(this, YYUtils.RewardVideo, new RewardVideoADListener() {
  			@Override
  			public void onVideoCached() {
  				videoCached = true;
  				// Only a user-requested load shows the video straight away; otherwise the video
  				// just waits in the cache.
  				if(videoIsNewLoad){
  					rewardVideoAD.showAD();	
  				}
  			}

			@Override
			public void onReward(Map<String, Object> map) {
				
			}

			@Override
			public void onADShow() {
				
			}
				
				@Override
				public void onADLoad() {
					
				}
				
				@Override
				public void onADExpose() {
					// An exposed video is used up, so both flags reset and the next request has to
					// load again.
					videoIsNewLoad = false;
					videoCached = false;
					
				}
				
				@Override
				public void onADClose() {
					// onADExpose has already cleared videoIsNewLoad, so this reload runs only when
					// the ad closes without having been exposed.
					if(videoIsNewLoad){
						rewardVideoAD.loadAD();	
					}
				}
				
				@Override
				public void onADClick() {
					
				}
				
				@Override
				public void onVideoComplete() {
					// evaluateJavascript does not exist before KitKat, so older devices run the
					// call as a javascript: URL; on newer ones the callback shows the unlock toast
					// after the page has run finishAd.
					if(Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT){
           	 		mWebView.loadUrl("javascript:finishAd()");
           	 		}else{
           	 		mWebView.evaluateJavascript("javascript:finishAd()",new ValueCallback<String>() {
           	 			@Override
           	 			public void onReceiveValue(String value) {
           	 				Toast.makeText(XuankongActivity.this, "成功解锁!!!", Toast.LENGTH_SHORT).show();
           	 			}
           	 		});		
           	 		}
				}
				
				@Override
				public void onError(AdError adError) {
					videoCached =false;
				}
			
			});
  		// When SevenUtils.isload returns "1", a video is preloaded with videoIsNewLoad false, so
  		// it is cached but not shown.
  		if(SevenUtils.isload(this).equalsIgnoreCase("1")){
  		  videoIsNewLoad = false;
  		  rewardVideoAD.loadAD();	
  		}

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		listener = new SensorEventListener() {

			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {

			}

			@Override
			public void onSensorChanged(SensorEvent event) {
				// While stopLuopan has set isLock, readings are dropped and the page's dial stays
				// still until startLuopan clears it.
				if(isLock) return;

				// values[0] of an orientation event is the azimuth in degrees; it is negated
				// before sending, so an azimuth of 90 becomes setluopan('-90.0').
				float x = event.values[SensorManager.DATA_X];

				Float degree =-x;
				Log.i("mydegree","mydegree="+degree);
				// The comparison is exact, so any change at all, however small, is sent to the
				// page.
				if(mPredegree!=degree){
					mPredegree=degree;
					// 把方位角传给页面上的罗盘
					if(Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT){
           	 		mWebView.loadUrl("javascript:setluopan('"+degree+"')");
           	 		}else{
           	 		mWebView.evaluateJavascript("javascript:setluopan('"+degree+"')",new ValueCallback<String>() {
           	 			@Override
           	 			public void onReceiveValue(String result) {
           	 			}	
           	 		});
           	 		}
				}

			}
		};


	}


	@Override
	protected void onResume() {
        AliPayCommonConfig.sharedCommonConfig.getProductIsValid(this);
		// The listener is active only while the activity is in the foreground, at game rate;
		// onPause unregisters it.
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_GAME);
		super.onResume();
	}

	@Override
	protected void onPause() {
		sensorManager.unregisterListener(listener);
		super.onPause();
	}

	 public class WebViewJsInterface {
	        private static final String TAG = "WebViewJsInterface";

	        private WeakReference<Context> weakReference;

	        public WebViewJsInterface(Context context) {
	            weakReference = new WeakReference<Context>(context);
	        }
	        @JavascriptInterface
	        public String showAd() {
	        	String brand = android.os.Build.BRAND;
	        	// There are three outcomes. With ads off, finishAd runs at once. For a VIP,
	        	// finishAd runs with the member toast. Otherwise a dialog offers a reward video.
	        	if(SevenUtils.isload(XuankongActivity.this).equalsIgnoreCase("1")){
		        	runOnUiThread(new Runnable() {
		        		public void run() {
		        			if(!SevenUtils.isVip(XuankongActivity.this)){
				        		final VipOrAdDialog vipOrAdDialog=SevenUtils.showSuo(XuankongActivity.this);
				        		vipOrAdDialog.setOnMyListener(new VipOrAdDialog.OnMyListener() {
				        			@Override
				        			public void onVideo() {
				        				
				        				runOnUiThread(new Runnable() {
				        					@Override
				        					public void run() {
				        						// A cached video is shown now; if none is cached, a
				        						// load starts and videoIsNewLoad makes onVideoCached
				        						// show the video. The dialog closes in both cases.
				        						if(videoCached){
				        							rewardVideoAD.showAD();		
				        						}else{
				        							rewardVideoAD.loadAD();	
				        							videoIsNewLoad = true;
				        						}
				        						vipOrAdDialog.dismiss();
				        						}
				        						});
				        			}
				        			@Override
				        			public void onCancel() {
				        			}
				        		});
		        			}else{
		        			if(Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT){
	           	 		mWebView.loadUrl("javascript:finishAd()");
	           	 		}else{
	           	 		mWebView.evaluateJavascript("javascript:finishAd()",new ValueCallback<String>() {
	           	 			@Override
	           	 			public void onReceiveValue(String value) {
	           	 					Toast.makeText(XuankongActivity.this, "会员免费解锁!!!", Toast.LENGTH_SHORT).show();
	           	 			}
	           	 		});		
	           	 		}
		        			}
		        		}
		        		});
	        	}else{
		        	runOnUiThread(new Runnable() {
		        		public void run() {	
		        			if(Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT){
	           	 		mWebView.loadUrl("javascript:finishAd()");
	           	 		}else{
	           	 		mWebView.evaluateJavascript("javascript:finishAd()",new ValueCallback<String>() {
	           	 			@Override
	           	 			public void onReceiveValue(String result) {	
	           	 			}
	           	 		});		
	           	 		}
		        		}
		        	});
	        	}
	        	// Build.BRAND is returned on every branch, before the posted UI work has run.
	        	return brand;
	        }
	        @JavascriptInterface
	        public String startLuopan() {
	        	String brand = android.os.Build.BRAND;
	        	isLock =false;
	    	return brand;
	        	
	        }
	        @JavascriptInterface
	        public String stopLuopan() {
	        	String brand = android.os.Build.BRAND;
	        	isLock =true;
	    	return brand;
	        	
	        }
	        @JavascriptInterface
	        public String getChannel() {
	    	return AnalyticsConfig.getChannel(XuankongActivity.this);
	        }
	    }
	/**
	 * Starts false, so headings reach the page until it calls stopLuopan.
	 */
	private boolean isLock=false;
		@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back first walks WebView history; the default behaviour, which closes the activity, runs
		// only when there is no page to go back to.
		if ( keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()){
			mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			mWebView.goBack();// 返回前一个页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}	
}
