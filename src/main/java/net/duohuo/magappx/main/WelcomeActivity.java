/*
 * Shows the launch screen: it picks one cached first-page ad at random and shows it as a local
 * video, an image or a third-party splash ad, counts down, then opens IndexTabActivity or the ad's
 * link. onCreate first checks for a splash-tag extra, which shows those ads directly and skips all
 * setup. Otherwise it registers an event listener and may show a privacy dialog. Only after
 * consent does it call init, which refreshes config, starts video prefetching and then opens the
 * guide page or calls countDown. countDown hands off to timeWork or fetchSplashAD, and exits
 * mostly go through onClick(closeV), which checks the page config and honours a link extra before
 * finishing. canJump, shared by onPause, onResume and onADDismissed, decides when a dismissed ad
 * moves on.
 */
package net.duohuo.magappx.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.player.IPlayer;
import com.aliyun.player.aliyunplayer.widget.AliyunVodPlayerView;
import com.aliyun.player.source.UrlSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.ads.splash.SplashADZoomOutListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.duohuo.core.ProxyTool;
import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Task;
import net.duohuo.core.thread.ThreadWorker;
import net.duohuo.core.util.AppUtil;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.LogUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magapp.chat.database.DbUtil;
import net.duohuo.magapp.chat.util.MsgLog;
import net.duohuo.magappx.API;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.UmengInitializer;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.VideoBean;
import net.duohuo.magappx.VideoDownloadService;
import net.duohuo.magappx.chat.util.OnClickUtil;
import net.duohuo.magappx.circle.clockin.comp.RemindComp;
import net.duohuo.magappx.common.base.LyeahActivity;
import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.dataview.model.PicAd;
import net.duohuo.magappx.common.model.FetchAdConfig;
import net.duohuo.magappx.common.model.TabConfig;
import net.duohuo.magappx.common.net.RequestInterceptor;
import net.duohuo.magappx.common.service.ConfigService;
import net.duohuo.magappx.common.util.AppPreference;
import net.duohuo.magappx.common.util.MonitorCenter;
import net.duohuo.magappx.common.util.SplashAdMananger;
import net.duohuo.magappx.common.util.UmengEventUtil;
import net.duohuo.magappx.common.view.dialog.PrivacyDialog;
import net.duohuo.magappx.common.view.popup.AdTagClosePopupWindow;
import net.duohuo.magappx.main.login.model.UserPreference;

import org.json.JSONObject;

public class WelcomeActivity extends LyeahActivity implements SplashADZoomOutListener {

	/**
	 * Background image: shows either the ad picture or the bundled welcome drawable, and clicks on
	 * it open the ad's link.
	 */
	@BindView(R.id.bg)
	@Nullable
	FrescoImageView imageBgV;

	/**
	 * Skip button. Its text shows the remaining seconds, and calling onClick with it is how timers
	 * and ad callbacks leave this screen.
	 */
	@BindView(R.id.close)
	@ClickAlpha
	TextView closeV;

	/**
	 * Hidden when the TabConfig build type is 2, visible otherwise.
	 */
	@BindView(R.id.test_icon)
	View testIconV;

	/**
	 * Read in init for its default user agent string.
	 */
	@BindView(R.id.webView)
	WebView webView;

	/**
	 * Plays a downloaded video ad; onDestroy sets it to null, which is why onClick checks it.
	 */
	@BindView(R.id.videoView)
	AliyunVodPlayerView videoView;

	/**
	 * Mute toggle, made visible only when setVideo starts a video.
	 */
	@BindView(R.id.voice)
	ImageView voiceV;

	@Inject
	AppPreference appPreference;

	/**
	 * Ad chosen by countDown. It stays null when the cache is empty, so clicks on the ad area then
	 * do nothing.
	 */
	PicAd picAd;

	@Inject
	ConfigService configService;
	UserPreference preference;
	@BindView(R.id.container)
	ViewGroup container;
	//记录上一个点击的view
	View preCloseV;
	/**
	 * Set only on the normal launch path and null on the splash-tag path, so onDestroy checks it
	 * before unregistering.
	 */
	private EventBus bus;

	/**
	 * Starts true to match the volume of 0 that setVideo applies.
	 */
	boolean isMute = true;

	/**
	 * True when launched with the splash-tag extra. Exits then finish or open the link directly
	 * instead of starting IndexTabActivity.
	 */
	boolean isSplash = false;

	private PrivacyDialog privacyDialog;

	public boolean canJump = false;//是否可以自动跳转

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.welcome_activity);
		// Fills the @Inject fields such as appPreference and configService, which init and
		// countDown use.
		ProxyTool.inject(this);
		ButterKnife.bind(this);
		IUtil.init(this);

		// The window draws under the status bar, so the voice button is pushed down by the status
		// bar height plus 10dp, with a 20dp right margin.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			int statusHeight = IUtil.getStatusHeight(); // 状态栏高度
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)voiceV.getLayoutParams();
			layoutParams.setMargins(0,statusHeight + IUtil.dip2px(this,10),IUtil.dip2px(this,20),0);
		}
		// On 5.0 and later the translucent flag set above is cleared again and replaced by a
		// layout-fullscreen flag and a transparent status bar color.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// android 5.0以上，全透明状态栏
			Window win = this.getWindow();
			win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			win.setStatusBarColor(Color.parseColor("#00000000"));
		}

		imageBgV.setImageResource(R.color.white);
		String yuansu = getIntent().getStringExtra(SplashAdMananger.INTENT_SPLASH_TAG);

		// Splash path: the extra is parsed as a PicAd list and shown at once, with no listener,
		// privacy check or init.
		if (!TextUtils.isEmpty(yuansu)) {//开屏广告
			isSplash = true;
			countDown(SafeJsonUtil.parseList(getIntent().getStringExtra(SplashAdMananger.INTENT_SPLASH_TAG),PicAd.class));
			return;
		}
		bus = Ioc.get(EventBus.class);
		// On an index_fragment event it replays the last click, so an exit that stopped at the
		// empty page-config check in onClick is retried.
		bus.registerListener("index_fragment", getClass().getSimpleName(), new OnEventListener() {
			public boolean doInUI(Event event) {
				if(preCloseV != null) {
					onClick(preCloseV);
				}
				return super.doInUI(event);
			}
		});

		if(TabConfig.getInstance() != null) {
			testIconV.setVisibility(TabConfig.getInstance().getBuild_type() == 2?View.GONE:View.VISIBLE);
		}

		AppUtil.createNotificationChannel();
		RemindComp.addAlarms(getApplicationContext());

		// init runs only after the user accepts. Acceptance first persists needShowPrivacy=false
		// and initialises analytics; declining finishes the activity.
		if (appPreference.needShowPrivacy) {
			privacyDialog = new PrivacyDialog(getActivity(), "用户协议及隐私政策", getResources().getString(R.string.privacy_tip),
					new DialogCallBack() {
						@Override
						public void onClick(int type) {
							if (type == DialogInterface.BUTTON_POSITIVE) {
								appPreference.needShowPrivacy = false;
								appPreference.commit();

								UmengInitializer.init(Ioc.getApplication());
								init();
								privacyDialog.dismiss();
							} else {
								finish();
								privacyDialog.dismiss();
							}
						}
					});
			privacyDialog.show();
		} else {
			init();
		}

	}

	public void init() {
		// Stores the WebView user agent for RequestInterceptor.
		RequestInterceptor.webviewAgent = webView.getSettings().getUserAgentString();

		Ioc.get(ConfigService.class).loadPage();
		Ioc.get(SiteConfig.class).refresh();

		DbUtil.getInstance().getDb();
		configService.loadCloudAdIds();

		// The cache is read before loadAd, so this launch shows ads stored earlier. The fresh
		// result is used only to prefetch videos.
		List<PicAd> picAdsCache = configService.listAdFromCache("first_page");
		configService.loadAd("first_page", new Task<List<PicAd>>() {
			@Override
			public void onResult(List<PicAd> picAdsNew) {
				// For each fresh ad with videos, it picks the variant for the screen ratio using
				// the full-screen table. For example, 2340/1080 ≈ 2.17 gives index 2, and it is
				// skipped if the ad has fewer videos. All chosen URLs go to VideoDownloadService
				// in one intent.
				List<String> videoList = new ArrayList<>();
				for (int i = 0; i < picAdsNew.size(); i++) {
					PicAd ad = picAdsNew.get(i);
					if (ad != null && ad.videos != null && ad.videos.size() > 0) {
						int picIndex = getPicIndex(true, (float) IUtil.getDisplayHeight() / IUtil.getDisplayWidth());
						if (picIndex < ad.videos.size()) {
							videoList.add(ad.videos.get(picIndex));
						}
					}
				}
				if (videoList.size() > 0) {
					String[] list = videoList.toArray(new String[] {});
					Intent intent = new Intent(getActivity(), VideoDownloadService.class);
					intent.putExtra("video", list);
					startService(intent);
				}
			}
		});

		appPreference.load();

		PushAgent mPushAgent = PushAgent.getInstance(this);
		// Adds the weather push tag when enabled; the callback ignores the result.
		if (appPreference.weatherPush) {
			mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
				@Override
				public void onMessage(final boolean isSuccess, final ITagManager.Result result) {

				}
			}, "weather");
		}

		// The guide is shown until hasShowGuide is set, and this activity finishes without a
		// countdown.
		if (TabConfig.getInstance().getShow_welcome()) {
			if (!appPreference.hasShowGuide) {//显示引导页
				startActivity(new Intent(WelcomeActivity.this, GuideActivity.class));
				finish();
			} else {//显示启动页
				countDown(picAdsCache);
			}
		} else {//不显示引导页
			countDown(picAdsCache);
		}

		IndexTabActivity.isShow = false;
	}

	/**
	 * A null or empty cache falls back to the default page with the skip button hidden.
	 */
	public void countDown(List<PicAd> cache) {//随机显示一个广告,广告已过期则显示默认的开机页
		if (cache != null && cache.size() > 0 ) {
			// Picks one ad uniformly; with 3 cached ads each has a one-in-three chance.
			int index = new Random().nextInt(cache.size());

			if (index > -1) {
				picAd = cache.get(index);

				if (picAd == null) {//广告为空,显示默认的开机页
					defaultAd(true);
					return;
				}

				AdTagClosePopupWindow.setAdTag(findViewById(R.id.ad_tag), picAd.showLabel, picAd.isCanclose, new AdTagClosePopupWindow.AdClosecallback() {
					@Override
					public void callback() {
					}
				});

				// Show style 2 means full screen. Other styles keep the welcome logo as the
				// backdrop behind the ad.
				boolean isFullScreen = picAd.getShowStyle() == 2;
				if (!isFullScreen) {
					findViewById(R.id.layout).setBackgroundResource(R.drawable.welcome_logo);
				}

				String ads_type = picAd.getCloud_ad_type();
				String adsId = configService.loadCloudAdIdByType(ads_type);

				// A cloud ad needs both a type and an ID configured for that type.
				boolean hasCloudAd = !TextUtils.isEmpty(ads_type) && !TextUtils.isEmpty(adsId);

				// When splash ads are allowed, the SDK takes over. The expiry check, event upload
				// and countdown below are skipped, and leaving happens through the
				// SplashADListener callbacks.
				if(FetchAdConfig.getInstance().canSplashAd() && hasCloudAd) {
					//拉取开屏广告
					fetchSplashAD(this, container, closeV, adsId, this, isFullScreen);
					return;
				} else {//没有开屏广告时，隐藏广告标签
					// The ad tag is hidden only when a cloud ad was configured but splash ads are
					// off.
					if(hasCloudAd) {
						findViewById(R.id.ad_tag).setVisibility(View.GONE);
					}
				}


				// 自定义广告上报
				UmengEventUtil.uploadEvent(true, getActivity(), picAd.um_evnet);
				// endTime is compared in seconds. An expired ad shows the default page with the
				// skip button.
				long nowTime = System.currentTimeMillis() / 1000;
				if (nowTime > cache.get(index).endTime) {
					defaultAd(true);
					return;
				}
				// A video ad plays only if its variant was already downloaded: the DhDB record
				// matching the remote path must exist and its file must still be present.
				// Otherwise the video view stays empty until the countdown ends.
				if (picAd.isVideAd()) {
					videoView.setVisibility(View.VISIBLE);
					imageBgV.setVisibility(View.GONE);
					int picIndex = getPicIndex(true, (float) IUtil.getDisplayHeight() / IUtil.getDisplayWidth());
					if (picIndex < picAd.videos.size()) {
						VideoBean video = Ioc.get(DhDB.class).queryFrist(VideoBean.class, "remotePath=?", picAd.videos.get(picIndex));
						if (video != null ) {
							File file = new File(video.localPath);
							if (file.exists()) {//本地存在
								setVideo(video.localPath);
							} else {//本地文件已被删除, 删除本地数据库记录
								Ioc.get(DhDB.class).delete(video);
							}
						}
					}
				} else {
					videoView.setVisibility(View.GONE);
					imageBgV.setVisibility(View.VISIBLE);
					// The 500 ms delay lets layout run, so the view's height/width ratio uses
					// measured sizes. A style above 1 uses the full-screen table; for a 1080x1920
					// view the ratio is 1.78, which gives index 1. If there are too few pictures,
					// the first one is used.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							float ratio = (float) imageBgV.getHeight() / imageBgV.getWidth();
							List<Pic> pics_temp = picAd.pics;
							int picIndex = getPicIndex(picAd.getShowStyle() > 1, ratio);
							if (pics_temp != null && pics_temp.size() > 0) {
								String url = API.fixUrl(pics_temp.size() > picIndex ? pics_temp.get(picIndex).getUrl() : pics_temp.get(0).getUrl());
								// Decoding is bounded to the display size.
								ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse((url)))
										.setResizeOptions(new ResizeOptions(IUtil.getDisplayWidth(), IUtil.getDisplayHeight(), 4000f))
										.build();
								PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
								controllerBuilder.setAutoPlayAnimations(true);
								controllerBuilder.setImageRequest(request);
								imageBgV.setController(controllerBuilder.build());
							}
						}
					}, 500);


				}
				// The countdown runs for the ad's own duration in seconds.
				timeWork(picAd.getDuration());
			} else {
				defaultAd(true);
			}
		} else {
			defaultAd(false);
		}
	}

	public void setVideo(String url) {
		if (url != null && !url.endsWith(".m3u8") && !url.endsWith(".mp4") && !url.endsWith(".flv")) {
			url.indexOf(".m3u8");
		}

		// Sets up a muted, auto-playing, aspect-fill player with no control bar or fullscreen
		// option, and reveals the voice button so the user can unmute.
		videoView.isHideNetChangeView = true;
		voiceV.setVisibility(View.VISIBLE);
		videoView.setControlBarCanShow(false);
		videoView.setisOpenFullS(false);
		videoView.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
		videoView.setAutoPlay(true);
		videoView.setCurrentVolume(0);
		UrlSource urlSource = new UrlSource();
		urlSource.setUri(url);
		videoView.setLocalSource(urlSource);
	}


	/**
	 * Shows the bundled welcome picture with a fixed 2-second countdown. When isCloseShow is false
	 * the skip button is hidden, but the timer still exits.
	 */
	public void defaultAd(boolean isCloseShow) {
		findViewById(R.id.layout).setBackgroundResource(R.drawable.welcome_logo);
		imageBgV.setVisibility(View.VISIBLE);
		imageBgV.loadView("", R.drawable.welcome_750x1370);
		closeV.setVisibility(isCloseShow ? View.VISIBLE : View.GONE);

		timeWork(2);

	}

	/**
	 * Counts down on a worker thread. Each second sends (remaining, 1) to the UI, so time 3 shows
	 * 3, 2 and 1. A UI callback of any other type calls onClick(closeV) unless the activity is
	 * finishing.
	 */
	public void timeWork(final int time) {
		ThreadWorker.execute(new net.duohuo.core.thread.Task(this) {

			@Override
			public void doInBackground() {
				super.doInBackground();
				for (int i = 0; i < time; i++) {
					transfer(time - i, 1);
					try {
						// An interrupted sleep is ignored, which only shortens that tick.
						Thread.sleep(1000);
					} catch (Exception e) {
					}
				}
			}

			@Override
			public void doInUI(Object in, Integer type) {
				super.doInUI(in, type);
				if (type == 1) {
					closeV.setText(in + "s跳过");
				} else {
					if (!isFinishing()) {
						onClick(closeV);
					}
				}

			}
		});

	}

	@OnClick({R.id.bg, R.id.close, R.id.videoView, R.id.ad})
	public void onClick(View v) {
		// Fast double clicks are dropped only for the background; skip, video and ad clicks still
		// go through.
		if (OnClickUtil.isFastDoubleClick()) {
			if (v.getId() == R.id.bg) {
				return;
			}
		}
		// The video stops before every path, including the one that only shows the retry dialog.
		if (videoView != null) {
			videoView.onStop();
		}
		// Remembered so the index_fragment listener can replay this click.
		preCloseV = v;
		// An empty page config blocks leaving. It reports an error and shows a dialog whose
		// negative button finishes; any other button only closes the dialog.
		MonitorCenter.enterConfig = configService.loadPage("index_fragment");
		if (TextUtils.isEmpty(MonitorCenter.enterConfig)) {
			try {
				MobclickAgent.reportError(this, new Exception("peizhi_loading_err"));
			} catch (Exception x) {
				MobclickAgent.reportError(this, new Exception("welcome_self_err"));
			}

			Ioc.get(IDialog.class).showDialog(this, "提示", "网络不太好...", "取消", "再试试", new DialogCallBack() {
				@Override
				public void onClick(int type) {
					if (type == DialogInterface.BUTTON_NEGATIVE) {
						finish();
					}

				}
			});
			return;
		}

		// A link extra takes priority over whichever view was clicked: IndexTabActivity opens with
		// it as toUrl. A ummessage JSON extra is reported as a message click, and parse failures
		// are ignored.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("link"))) {//有处理方式
			Intent intent = new Intent(this, IndexTabActivity.class);
			intent.putExtra("toUrl", getIntent().getStringExtra("link"));
			startActivity(intent);
			if (!TextUtils.isEmpty(getIntent().getStringExtra("ummessage"))) {
				try {
					UMessage msg = new UMessage(new JSONObject(getIntent().getStringExtra("ummessage")));
					UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
				} catch (Exception e) {
				}
			}

			finish();
			return;
		}
		// Ad-area views open picAd.link, through IndexTabActivity normally or directly through
		// UrlScheme on the splash path.
		switch (v.getId()) {
			case R.id.ad:
			case R.id.bg:
			case R.id.videoView:
				if (picAd != null) {
					// 自定义广告上报
					if (!isSplash) {
						UmengEventUtil.uploadEvent(false, getActivity(), picAd.um_evnet);
						Intent intent = new Intent(this, IndexTabActivity.class);
						intent.putExtra("toUrl", picAd.link);
						startActivity(intent);
					} else {
						UrlScheme.toUrl(getActivity(), picAd.link);
					}
					finish();
				}
				break;
			// Skip starts IndexTabActivity except on the splash path, where it only finishes.
			case R.id.close:
				if (!isSplash) {
					startActivity(new Intent(this, IndexTabActivity.class));
				}
				finish();
				break;
		}
	}

	/**
	 * Hides the local skip button while the SDK ad shows. The full-screen style uses the
	 * full-screen fetch, and either way the ad fills the container.
	 */
	private void fetchSplashAD(Activity activity, ViewGroup adContainer,
							   View skipContainer, String appId, SplashADListener listener, boolean isFullScreen) {
		skipContainer.setVisibility(View.GONE);
		SplashAD splashAD = new SplashAD(activity, appId, listener, 0);
		if (isFullScreen) {
			splashAD.fetchFullScreenAndShowIn(adContainer);
		} else {
			splashAD.fetchAndShowIn(adContainer);
		}
	}

	@OnClick(R.id.voice)
	public void onVoice(View v) {
		// Switches between volume 0 and 1 and swaps the icon to match.
		isMute = !isMute;
		voiceV.setImageResource(isMute ? R.drawable.openscreen_icon_mute : R.drawable.openscreen_icon_voice);
		videoView.setCurrentVolume(isMute ? 0 : 1);

	}

	@Override
	public void finish() {
		super.finish();
		// Applies the exit animation to every finish, including a declined privacy dialog.
		overridePendingTransition(R.anim.push_right_in, R.anim.alpha_out);//页面消失效果设置
	}

	/**canJump代表广告关闭之后是否会自动跳转*/
	@Override
	protected void onPause() {
		super.onPause();
		// Cleared so that after a pause only the second of onResume and onADDismissed performs the
		// skip.
		canJump = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Works as a handshake with onADDismissed. After a pause, whichever of resume or ad
		// dismissal comes first only sets the flag, and the second one clicks skip.
		if (canJump) {
			onClick(closeV);
		}
		canJump = true;
		MsgLog.log("welcomeActivity onResume");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// bus is null on the splash-tag path.
		if (bus != null) {
			bus.unregisterListener("index_fragment", getClass().getSimpleName());
		}
		if (privacyDialog != null && privacyDialog.isShowing()) {
			privacyDialog.dismiss();
		}
		videoView.onDestroy();
		videoView = null;
	}

	/**
	 * 广告展示消失回调
	 */
	@Override
	public void onADDismissed() {
		LogUtil.i("zmhzxy", "onADDismissed");
		// Without a pause, the first onResume has already set canJump, so dismissal exits at once.
		if (canJump) {
			onClick(closeV);
		}
		canJump = true;
	}

	/**
	 * 广告展示失败回调
	 *
	 * @param adError 错误
	 */
	@Override
	public void onNoAD(AdError adError) {
		// A failed splash ad leaves immediately.
		onClick(closeV);
	}

	/**
	 * 广告点击回调
	 */
	@Override
	public void onADClicked() {
		LogUtil.i("zmhzxy", "onADClicked");
	}

	/**
	 * 广告剩余时长回调
	 *
	 * @param l 剩余时间
	 */
	@Override
	public void onADTick(long l) {
		if (closeV != null) {
			// The remaining time arrives in milliseconds and is rounded to seconds; 4600 ms shows
			// 5.
			closeV.setText(String.format("点击跳过 %d", Math.round(l / 1000f)));
		}
	}

	/**
	 * 广告曝光回调
	 */
	@Override
	public void onADExposure() {

	}

	/**
	 * 广告加载完成回调
	 */
	@Override
	public void onADLoaded(long l) {

	}

	/**
	 * 广告展示回调
	 */
	@Override
	public void onADPresent() {

	}

	@Override
	public void onZoomOut() {

	}

	@Override
	public boolean isSupportZoomOut() {
		// Zoom-out is not supported, so the other zoom callbacks stay empty.
		return false;
	}

	@Override
	public void onZoomOutPlayFinish() {

	}

	/**
	 * Maps a height/width ratio to variant index 0, 1 or 2, with separate thresholds for
	 * full-screen and other styles. Boundary values take the lower index: full-screen 1.635 gives
	 * 0, and non-full-screen 1.5 gives 1.
	 */
	public static int getPicIndex(boolean isFullScreen, float screenRatio) {
		int picIndex = 0;
		if (isFullScreen) {
			if (screenRatio <= 1.635) {
				picIndex = 0;
			} else if (screenRatio <= 1.9675) {
				picIndex = 1;
			} else {
				picIndex = 2;
			}
		} else {
			if (screenRatio <= 1.290) {
				picIndex = 0;
			} else if (screenRatio <= 1.632) {
				picIndex = 1;
			} else {
				picIndex = 2;
			}
		}
		return picIndex;
	}
}
