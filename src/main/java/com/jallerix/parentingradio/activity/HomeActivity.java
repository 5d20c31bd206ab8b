/*
 * Main player screen. A gallery of scenes, built from the stage in
 * ParentingRadioApplication.pregnancy and the locale's country code, decides which songs loadSongs
 * puts into the shared ParentingRadioApplication.songList. Scene index 0 means the favorites list,
 * and that list is forced whenever the network is unavailable. playNextSong, playPreviousSong and
 * playCurrentSong don't play audio here; they start MusicService with a numeric "state" extra, and
 * songIndex and playState are shared with other code through ParentingRadioApplication. For the
 * cover, loadSongs sets coverUrl and calls runTask(1), getStatusCode(1) decodes the image into
 * coverBitmap and returns 1 or 2, and handleState shows the cover for state 1 or the default art
 * for state 2.
 */
package com.jallerix.parentingradio.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jallerix.parentingradio.ParentingRadioApplication;
import com.jallerix.parentingradio.R;
import com.jallerix.parentingradio.adapter.SceneAdapter;
import com.jallerix.parentingradio.data.FavoriteRepository;
import com.jallerix.parentingradio.data.SceneRepository;
import com.jallerix.parentingradio.data.SongRepository;
import com.jallerix.parentingradio.model.Scene;
import com.jallerix.parentingradio.model.Song;
import com.jallerix.parentingradio.service.MusicService;
import com.jallerix.parentingradio.util.AppInfo;
import com.jallerix.parentingradio.util.BitmapUtils;
import com.jallerix.parentingradio.util.DialogHelper;
import com.jallerix.parentingradio.util.HttpUtils;
import com.jallerix.parentingradio.util.NetworkChecker;
import com.jallerix.parentingradio.util.NotificationHelper;
import com.jallerix.parentingradio.util.PrefsStore;
import com.jallerix.parentingradio.util.TimeUtils;
import com.jallerix.parentingradio.view.ScenesGallery;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

@SuppressLint("HandlerLeak")
public class HomeActivity extends BaseActivity {
	/*-----------------View元素---------------------*/
	ScenesGallery sceneGallery;// 场景图片轮播
	private ListView songListView; // 歌曲列表

	private ImageButton motherShareButton; // 妈咪分享
	private ImageButton nextSceneButton; // 下一个场景
	private ImageButton backButton;// 上一个场景
	Button stageButton; // 孕期选择

	private ImageButton favoriteIcon; // 猜你喜欢图标
	private ImageButton timerButton;// 睡眠定时
	/*-----------------底部控件---------------------*/
	private ImageButton prevButton;// 上一曲
	ImageButton playButton;// 播放,暂停
	private ImageButton nextButton;// 下一曲
	SeekBar volumeSeekBar; // 调节音量

	private Button shareButton; // 分享
	private LinearLayout favoriteLayout; // 默认Sence布局
	private LinearLayout sceneLayout; // 添加至播放列表布局

	TextView timerText; // 弹出菜单标题
	String timerValue;
	private View timerMenuView; // 睡眠定时弹出的动作菜单

	private TextView songTitleText; // 歌曲名称
	private RelativeLayout rootLayout;// 整个页面的背景
	private LinearLayout topLayout; // 场景头部布局
	private Button favoriteButton; // 喜爱
	private Button stageButtonOne; // 孕期按钮一
	private Button stageButtonTwo; // 孕期按钮二
	private Button stageButtonThree; // 孕期按钮三
	private TextView timeText; // 歌曲当前时间
	TextView durationText; // 歌曲播放时长
	SeekBar progressBar; // 歌曲播放进度条
	TextView hintText;
	private ImageView coverImage; // 歌曲封面
	ImageView sceneCoverView; // 分享中要用的图片
	ProgressBar loadingBar;
	/*-----------------弹出式菜单---------------------*/
	PopupWindow volumePopup; // 调节音量弹出的菜单
	private Button timerStartButton; // 开始
	private ImageButton timerPlusButton;
	private ImageButton timerMinusButton;

	PopupWindow timerPopup; // 睡眠定时弹出的动作菜单
	private View stageMenuView; // 孕期菜单
	PopupWindow stagePopup;

	/*-----------------UI Handler---------------------*/
	private Handler uiHandler = new HomeHandler(HomeActivity.this);

	/*-----------------其它变量定义---------------------*/
	int sceneIndex = 1;
	private int screenWidth; // 手机屏幕的宽度
	/**
	 * Stays null until onCreate or reloadScenes fills it; loadSongs indexes it with sceneIndex, so
	 * sceneIndex must be within its size for any non-favorites load.
	 */
	List<Scene> sceneList = null;
	SceneAdapter sceneAdapter; // 底部场景列表适配器
	private SongListAdapter songAdapter; // 歌曲列表适配器
	private PlaybackStateReceiver musicReceiver; // 播放状态接收器
	private IntentFilter musicFilter; // 播放状态接收器广播Filter
	SleepTimer sleepTimer = null; // 睡眠时间设置
	int lastVolume = 0; // 记录最后的音量
	boolean volumeDragging = false; // 正在拖动音量条
	private LayoutInflater inflater;
	/**
	 * Written by getStatusCode(1) and read by handleState(1); if a later download throws before
	 * decoding, it still holds the previous cover.
	 */
	private Bitmap coverBitmap;
	/**
	 * Parsed update response from checkUpdate; a non-null value is what makes checkUpdate send
	 * message 0 to uiHandler.
	 */
	JSONObject updateInfo;
	String downloadUrl;
	private String coverUrl;
	/**
	 * Locale country, for example US, set in onCreate and passed to SceneRepository and
	 * SceneAdapter on every scene load.
	 */
	private String countryCode = null; // 地区编号

	/*-----------------音量变化监听器---------------------*/
	private BroadcastReceiver volumeReceiver = new VolumeChangeReceiver(this);
	AudioManager audioManager;
	private View.OnClickListener timerOptionListener = new TimerOptionClickListener(
			this);

	/*-----------------音量变化进度条监听器---------------------*/
	private SeekBar.OnSeekBarChangeListener seekListener = new VolumeSeekListener(
			this);

	/*-----------------按钮控制---------------------*/
	private View.OnClickListener stageOptionListener = new StageOptionClickListener(
			this);

	/**
	 * Saves the current screen as a JPEG via saveScreenshot and offers it through the system
	 * chooser with ACTION_SEND; the chooser title comes from the passed activity.
	 */
	void shareCover(Activity from) {
		// Without a saved screenshot there is nothing to share.
		String screenshot = saveScreenshot();
		if (screenshot == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(screenshot)));
		intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.sj));
		intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.sj_text));
		startActivity(Intent.createChooser(intent, from.getTitle()));
	}

	/**
	 * Builds a fresh stage popup on each call and drops it below parent, shifted horizontally by
	 * the configured offset. The three buttons share stageOptionListener, and the tags 1, 2 and 3
	 * set here are how that listener can tell them apart.
	 */
	void showStageMenu(View parent) {
		stageMenuView = inflater.inflate(R.layout.layout_sharedialog, null);
		stageButtonOne = (Button) stageMenuView.findViewById(R.id.share_dialog_btn_one);
		stageButtonTwo = (Button) stageMenuView.findViewById(R.id.share_dialog_btn_two);
		stageButtonThree = (Button) stageMenuView.findViewById(R.id.share_dialog_btn_three);

		stageButtonOne.setOnClickListener(stageOptionListener);
		stageButtonOne.setTag(1);

		stageButtonTwo.setOnClickListener(stageOptionListener);
		stageButtonTwo.setTag(2);

		stageButtonThree.setOnClickListener(stageOptionListener);
		stageButtonThree.setTag(3);

		stagePopup = new PopupWindow(stageMenuView,
				(int) getResources().getDimension(R.dimen.share_dialog_width),
				(int) getResources().getDimension(R.dimen.share_dialog_height));

		stagePopup.setFocusable(true);
		stagePopup.setOutsideTouchable(true);
		// A background drawable, together with focus and outside touch, is what lets a tap outside
		// the popup close it; the timer and volume popups repeat the same setup.
		stagePopup.setBackgroundDrawable(new BitmapDrawable());
		stagePopup.showAsDropDown(parent,
				(int) getResources().getDimension(R.dimen.share_dialog_x_offset),
				0);
	}

	/**
	 * Runs DownloadRunnable on a new thread so the download stays off the UI thread; nothing here
	 * waits for it or keeps the thread.
	 */
	void downloadApk(String downUrl) {
		Thread dt = new Thread(new DownloadRunnable(this, downUrl));
		dt.start();
	}

	/**
	 * Rebuilds the sleep-timer popup each call; minus, plus and start are tagged 1, 2 and 3 for
	 * the shared timerOptionListener, and timerText is the title view that listener can update.
	 * Note the ids: minus is menu_third_button, plus is menu_first_button and start is
	 * menu_cancel.
	 */
	void showTimerMenu(View currentView) {
		timerMenuView = inflater.inflate(R.layout.layout_scenedialog, null);

		timerMinusButton = (ImageButton) timerMenuView
				.findViewById(R.id.menu_third_button);
		timerPlusButton = (ImageButton) timerMenuView
				.findViewById(R.id.menu_first_button);

		timerText = (TextView)timerMenuView.findViewById(R.id.menu_title);
		timerStartButton = (Button) timerMenuView.findViewById(R.id.menu_cancel);
		timerStartButton.setOnClickListener(timerOptionListener);
		timerStartButton.setTag(3);
		timerMinusButton.setOnClickListener(timerOptionListener);
		timerMinusButton.setTag(1);

		timerPlusButton.setOnClickListener(timerOptionListener);
		timerPlusButton.setTag(2);

		timerPopup = new PopupWindow(timerMenuView,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		timerPopup.setFocusable(true);
		timerPopup.setOutsideTouchable(true);
		timerPopup.setBackgroundDrawable(new BitmapDrawable());
		// Vertical offset is two thirds of the header height less 26 pixels, multiplied before the
		// integer division: a 300 px header gives 300*2/3 - 26 = 174. If topLayout has not been
		// laid out yet, its height is 0 and the offset is -26.
		timerPopup.showAsDropDown(currentView, 0, topLayout.getHeight() * 2
				/ 3 - 26);
	}

	/**
	 * Creates a new SeekBar each time, scaled to the music stream: with a stream maximum of 15 and
	 * current volume 7 the bar shows 7 of 15. The volumeSeekBar field is replaced, so only the
	 * latest bar is reachable through it.
	 */
	void showVolumeMenu(View parent) {
		volumeSeekBar = new SeekBar(this);
		volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		volumeSeekBar.setOnSeekBarChangeListener(seekListener);
		volumeSeekBar.setBackgroundColor(Color.WHITE);

		volumePopup = new PopupWindow(volumeSeekBar,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		volumePopup.setFocusable(true);
		volumePopup.setOutsideTouchable(true);
		volumePopup.setBackgroundDrawable(new BitmapDrawable());
		volumePopup.showAsDropDown(parent, 0, 0);
	}

	/**
	 * Hands the file at path to the package installer by viewing it with the Android
	 * package-archive MIME type.
	 */
	void installApk(String path) {
		File apkfile = new File(path);
		Intent i = new Intent();
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.setAction(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(apkfile),
				"application/vnd.android.package-archive");
		startActivity(i);
	}

	/**
	 * Pairs day artwork with dark gray title text and night artwork with white text; it runs from
	 * onCreate and from every onResume, so the look follows the clock whenever the screen returns.
	 */
	private void updateBackground() {
		// 根据时间更改背景色
		if (TimeUtils.isDaytime()) {
			rootLayout.setBackgroundResource(R.drawable.bg_page_home_daytime);
			songTitleText.setTextColor(getResources().getColor(R.color.dark_gray));
		} else {
			rootLayout.setBackgroundResource(R.drawable.bg_page_home_night);
			songTitleText.setTextColor(getResources().getColor(R.color.white));
		}
	}

	/**
	 * Shows the dotted icon when favorites hold at least one song; an empty list of size 0 keeps
	 * the plain icon.
	 */
	final void updateFavoriteIcon() {
		// 更新猜你喜欢图标
		int songSize = FavoriteRepository.getFavorites(getApplicationContext())
				.size();
		if (songSize <= 0) {
			favoriteIcon.setImageResource(R.drawable.ic_home_guess);
		} else {
			favoriteIcon.setImageResource(R.drawable.ic_home_guess_dot);
		}
	}

	/**
	 * Raises the sleep timer by 5, capped at 60: 20 gives 25, 55 gives 60, and 58 gives 60 rather
	 * than 63.
	 */
	final int addTimerStep(int step) {
		int result = step + 5;
		return (result < 60) ? result : 60;
	}

	/**
	 * Offline, it forces the favorites list, loads it and grays the stage button with a gray
	 * arrow. Online, it reselects the gallery at sceneIndex, reloads that scene's songs and
	 * restores black text and the normal arrow. Either way the scene adapter is refreshed. It runs
	 * from onCreate, onPause and onResume.
	 */
	private void updateTabState() {
		if (!NetworkChecker.isNetworkAvailable(getApplicationContext())) {
			// Resetting the field, not just the gallery, keeps later loadSongs(sceneIndex) calls,
			// such as the one in onResume, on the favorites list.
			sceneIndex = 0;
			// 场景切换到默认收藏列表
			sceneGallery.setSelection(0);

			loadSongs(0);
			stageButton.setTextColor(Color.GRAY);

			Drawable bottomDrawable = getResources().getDrawable(
					R.drawable.ic_common_arrow_right_updown_gray);
			// setCompoundDrawables draws with the drawable's own bounds, so they must be set first
			// or the arrow has no size.
			bottomDrawable.setBounds(0, 0, bottomDrawable.getMinimumWidth(),
					bottomDrawable.getMinimumHeight());
			stageButton.setCompoundDrawables(null, null, bottomDrawable,
					null);

			// 更新图片的显示
			sceneAdapter.notifyDataSetChanged();

		} else {
			sceneGallery.setSelection(sceneIndex);
			loadSongs(sceneIndex);

			stageButton.setTextColor(Color.BLACK);

			Drawable bottomDrawable = getResources().getDrawable(
					R.drawable.ic_common_arrow_right_updown);
			bottomDrawable.setBounds(0, 0, bottomDrawable.getMinimumWidth(),
					bottomDrawable.getMinimumHeight());
			stageButton.setCompoundDrawables(null, null, bottomDrawable,
					null);
			// 更新图片的显示
			sceneAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Lowers the timer by 5 and leaves 0 at 0: 10 gives 5, and 5 gives 0.
	 */
	final int subtractTimerStep(int step) {
		return (step == 0) ? 0 : step - 5;
	}

	/**
	 * Captures the window's decor view from its drawing cache and writes it as a quality-90 JPEG
	 * named after the current song, under parentingradio/images on external storage. Returns the
	 * path, or null when storage is not mounted or any step throws, for example when songList is
	 * null or songIndex is out of range. Sharing the same song again overwrites the same file.
	 */
	private String saveScreenshot() {
		WindowManager wm = getWindowManager();
		Display display = wm.getDefaultDisplay();

		int w = display.getWidth();
		int h = display.getHeight();

		Bitmap Bmp = Bitmap.createBitmap(w, h, Config.ARGB_8888);
		View view = this.getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		Bmp = view.getDrawingCache();
		String path = getSdcardDirectory();
		if (path == null) {
			return null;
		}
		String dir = path + "/parentingradio/images";
		String fileName = null;
		try {
			File d = new File(dir);
			Song s = ParentingRadioApplication.songList.get(ParentingRadioApplication.songIndex);
			fileName = dir + "/" + s.getSongname() + ".jpg";
			File f = new File(fileName);
			if (!d.exists()) {
				d.mkdirs();
			}
			if (!f.exists()) {
				f.createNewFile();
			}
			// try-with-resources closes the stream even when compress or flush throws; the catch
			// below then clears fileName so the caller gets null.
			try (FileOutputStream out = new FileOutputStream(f)) {
				Bmp.compress(CompressFormat.JPEG, 90, out);
				out.flush();
			}
		} catch (Exception e) {
			e.printStackTrace();
			fileName = null;
		}
		return fileName;
	}

	/**
	 * Returns the external storage root as a string only when its state is MEDIA_MOUNTED; any
	 * other state, such as a read-only mount, gives null.
	 */
	private String getSdcardDirectory() {
		String status = Environment.getExternalStorageState();

		File file = null;
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			file = Environment.getExternalStorageDirectory();
		}

		return (file == null) ? null : file.toString();
	}

	/**
	 * Type 0 swaps in the favorites layout and list. Any other value shows the scene layout and
	 * loads the songs of sceneList at the field sceneIndex, not at type, so callers must update
	 * sceneIndex first. Only the scene branch clamps songIndex, starts the cover download and
	 * refreshes the title, favorite state and click listeners.
	 */
	final void loadSongs(int type) {
		// 判断是浏览喜爱列表还是场景列表
		if (type == 0) {
			favoriteLayout.setVisibility(View.VISIBLE);
			sceneLayout.setVisibility(View.GONE);
			ParentingRadioApplication.songList = FavoriteRepository
					.getFavorites(HomeActivity.this);
			// 重新加载数据
			if (ParentingRadioApplication.songList != null) {
				// A null favorites result leaves the current adapter and list view as they were.
				songAdapter = new SongListAdapter(HomeActivity.this,
						getApplicationContext(),
						ParentingRadioApplication.songList);
				songListView.setAdapter(songAdapter);
				songAdapter.notifyDataSetChanged();
			}
		} else {
			String sceneId = sceneList.get(sceneIndex).getId();

			ParentingRadioApplication.songList = SongRepository
					.getSongsByScene(getApplicationContext(), sceneId);
			favoriteLayout.setVisibility(View.GONE);
			sceneLayout.setVisibility(View.VISIBLE);

			// An empty scene leaves the title, cover, favorite button and listeners showing the
			// previous song.
			if (ParentingRadioApplication.songList.size() > 0) {
				// 索引小于零时，索引置零
				if (ParentingRadioApplication.songIndex < 0) {
					ParentingRadioApplication.songIndex = 0;
				}
				// 索引大于数据的总条数时，索引滞为数据的最大条数
				if (ParentingRadioApplication.songIndex > ParentingRadioApplication.songList.size() - 1) {
					// Example: with 3 songs, a songIndex of 7 becomes 2, and a songIndex of -1
					// becomes 0 in the check above.
					ParentingRadioApplication.songIndex = ParentingRadioApplication.songList.size() - 1;
				}
				// 重新加载
				Song song = ParentingRadioApplication.songList.get(ParentingRadioApplication.songIndex);
				// coverUrl must be set before runTask(1), because getStatusCode(1) opens whatever
				// coverUrl holds at that moment.
				coverUrl = song.getCover();
				runTask(1);

				songTitleText.setText(song.getSongname());// 更新歌名

				if (FavoriteRepository.isFavorite(
						HomeActivity.this,
						ParentingRadioApplication.songList.get(
								ParentingRadioApplication.songIndex).getId())) {
					favoriteButton.setSelected(true); //如果已经是收藏
				} else {
					favoriteButton.setSelected(false); //如果不是收藏
				}

				// New listener objects are attached on each scene load, each replacing the
				// previous one on its button.
				shareButton.setOnClickListener(new ShareClickListener(this));
				favoriteButton.setOnClickListener(new FavoriteClickListener(this));
			}
		}
	}

	/**
	 * Asks the update service only if more than 12 hours (43,200,000 ms) have passed since the
	 * stored time, and stores the new time once the request returns without throwing, even if the
	 * body is null. When the body parses to an object, it is kept in updateInfo and message 0 goes
	 * to uiHandler so the UI reacts on the handler's thread. Any network or parsing exception is
	 * printed and ignored.
	 */
	final void checkUpdate() {
		String response = null;
		try {
			long lastUpdateTime = PrefsStore.getUpdateTime(getApplicationContext()); 
			boolean shouldCheckUpdate = (System.currentTimeMillis() - lastUpdateTime) > 1000 * 60 * 60 * 12;

			if (shouldCheckUpdate) {
				response = HttpUtils
					.doGet(String.format("http://api.parentingradio.example/update_info?channel=general&system=android&type=2&verify=YOUR_VERIFY_KEY&version=%s", AppInfo.getVersionName(getApplicationContext())));
				PrefsStore.setUpdateTime(getBaseContext(), System.currentTimeMillis());
			}

			if (response != null) {
				updateInfo = JSON.parseObject(response);
				if (updateInfo != null) {
					uiHandler.sendEmptyMessage(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Switches the button to the pause icon at once, before the service acts, and sends state 4 to
	 * MusicService; playPreviousSong and playCurrentSong differ only in sending 5 and 8.
	 */
	public void playNextSong() {
		// 改变播放按钮
		playButton.setImageResource(R.drawable.ic_common_pause);
		Intent pauseIntent = new Intent(getApplicationContext(),
				MusicService.class);
		pauseIntent.putExtra("state", 4);
		startService(pauseIntent);
	}

	// 更新时间进度、总时间、进度条
	public void updateNowPlaying(String totaltime, String playtime, int progress) {
		// Public entry for pushing the playback position; the time strings are shown as given, and
		// progress is set on the progress SeekBar's current scale.
		timeText.setText(playtime + "");
		durationText.setText(totaltime + "");
		progressBar.setProgress(progress);
	}

	/**
	 * Type 1 downloads and decodes the cover at coverUrl. It returns 1 when coverBitmap holds a
	 * decoded image, and 2 when the stream is null, the image can't be decoded or an exception
	 * occurs. Other types fall back to BaseActivity.
	 */
	@Override
	protected int getStatusCode(int type) {
		int statusCode = 1;
		if (type == 1) {
			try {
				InputStream stream = HttpUtils.openStream(coverUrl);
				if (stream == null) {
					statusCode = 2;
				} else {
					coverBitmap = BitmapFactory.decodeStream(stream);
					stream.close();
					if (coverBitmap == null) {
						statusCode = 2;
					}
				}
			} catch (Exception e) {
				statusCode = 2;
				e.printStackTrace();
			}
		} else {
			statusCode = super.getStatusCode(type);
		}

		return statusCode;
	}

	public void playPreviousSong() {
		// 改变播放按钮
		playButton.setImageResource(R.drawable.ic_common_pause);
		Intent playIntent = new Intent(getApplicationContext(),
				MusicService.class);
		playIntent.putExtra("state", 5);
		startService(playIntent);
	}

	public void playCurrentSong() {
		// 改变播放按钮
		playButton.setImageResource(R.drawable.ic_common_pause);
		Intent stopIntent = new Intent(getApplicationContext(),
				MusicService.class);
		stopIntent.putExtra("state", 8);
		startService(stopIntent);
	}

	/**
	 * State 1 shows coverBitmap after BitmapUtils.processBitmap, substituting the default song art
	 * when nothing was decoded; state 2 shows the default art directly. Other states get only the
	 * base handling.
	 */
	@Override
	protected void handleState(int state) {
		super.handleState(state);
		if (state == 1) {
			if (coverBitmap == null) {
				coverBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.ic_fragment_song_bg);
			}

			coverImage.setImageBitmap(BitmapUtils.processBitmap(coverBitmap));
		} else if (state == 2) {
			coverImage.setImageResource(R.drawable.ic_fragment_song_bg);
		}
	}

	/**
	 * Reloads scenes for the current stage and country and rebuilds the adapter. The parameter
	 * shadows the sceneIndex field, so only the gallery selection moves; the field and the song
	 * list stay unchanged.
	 */
	public void reloadScenes(int sceneIndex) {
		sceneList = SceneRepository.getScenes(
				getApplicationContext(),
				ParentingRadioApplication.pregnancy, countryCode);
		sceneAdapter = new SceneAdapter(this, sceneList, screenWidth, countryCode);
		sceneGallery.setAdapter(sceneAdapter);
		sceneGallery.setSelection(sceneIndex);
	}

	/**
	 * Formats seconds as zero-padded mm:ss: 125 gives 02:05, and 600 gives 10:00. Minutes are not
	 * wrapped into hours, so 3700 gives 61:40.
	 */
	public String formatTime(int seconds) {
		StringBuffer sb = new StringBuffer();
		int minute = seconds / 60;
		int second = seconds % 60;
		if (minute < 10) {
			sb.append("0" + minute + ":");
		} else {
			sb.append(minute + ":");
		}

		if (second < 10) {
			sb.append("0" + second);
		} else {
			sb.append(second);
		}

		return sb.toString();
	}

	/*-----------------主流程---------------------*/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		inflater = this.getLayoutInflater();
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;

		musicReceiver = new PlaybackStateReceiver(this);

		stageButton = (Button) findViewById(R.id.scene_btn);
		backButton = (ImageButton) findViewById(R.id.btnBackScene);
		nextSceneButton = (ImageButton) findViewById(R.id.btnNextScene);
		sceneGallery = (ScenesGallery) findViewById(R.id.gallery);
		songListView = (ListView) findViewById(R.id.song_list);
		songTitleText = (TextView) findViewById(R.id.song_name);
		favoriteButton = (Button) findViewById(R.id.favourite_song);
		coverImage = (ImageView) findViewById(R.id.scene_image);
		loadingBar = (ProgressBar) findViewById(R.id.loading_bar);
		rootLayout = (RelativeLayout) findViewById(R.id.home_relativelayout);
		timerButton = (ImageButton) findViewById(R.id.mode);
		topLayout = (LinearLayout) findViewById(R.id.top_layout);
		hintText = (TextView) findViewById(R.id.hint); //提醒文字
		favoriteIcon = (ImageButton) findViewById(R.id.medalBtn);// 猜你喜欢图标
		favoriteLayout = (LinearLayout) findViewById(R.id.favorite);
		sceneLayout = (LinearLayout) findViewById(R.id.scene);
		// 底部操作按钮
		prevButton = (ImageButton) findViewById(R.id.btnPrev);// 上一首
		playButton = (ImageButton) findViewById(R.id.btnPlay);// 播放
		nextButton = (ImageButton) findViewById(R.id.btnNext);// 下一首
		timeText = (TextView) findViewById(R.id.cur_time);// 当前播放时间
		durationText = (TextView) findViewById(R.id.total_time);// 总播放时间
		progressBar = (SeekBar) findViewById(R.id.play_progress);// 当前播放进度
		shareButton = (Button) findViewById(R.id.open_scene);// 分享
		motherShareButton = (ImageButton) findViewById(R.id.scene_button);// 妈咪分享
		sceneCoverView = (ImageView) findViewById(R.id.scene_imagecover);
		//获取国家代码
		countryCode = getResources().getConfiguration().locale.getCountry();
		// Stages 1, 2 and 3 each pick the button label and scene list; for any other stage neither
		// is set here, and countryCode must already be set because each load passes it on.
		if (ParentingRadioApplication.pregnancy == 1) {
			stageButton.setText(R.string.home_scene_family);
			sceneList = SceneRepository.getScenes(getApplicationContext(), 1, countryCode);
		} else if (ParentingRadioApplication.pregnancy == 2) {
			stageButton.setText(R.string.home_scene_sleep);
			sceneList = SceneRepository.getScenes(getApplicationContext(), 2, countryCode);
		} else if (ParentingRadioApplication.pregnancy == 3) {
			stageButton.setText(R.string.home_scene_calm);
			sceneList = SceneRepository.getScenes(getApplicationContext(), 3, countryCode);
		}
		sceneAdapter = new SceneAdapter(this, sceneList, screenWidth, countryCode);
		sceneGallery.setAdapter(sceneAdapter);
		sceneAdapter.notifyDataSetChanged();

		motherShareButton.setOnClickListener(new MotherShareClickListener(this));

		updateBackground();
		updateFavoriteIcon();

		// Needs sceneList from above, since when online it loads songs for the current sceneIndex;
		// it runs before any gallery listener is attached.
		updateTabState();

		progressBar.setOnSeekBarChangeListener(new ProgressSeekBarListener(this));
		sceneGallery.setOnItemClickListener(new HomeItemClickListener(this));
		sceneGallery
				.setOnItemSelectedListener(new HomeItemSelectedListener(this));
		nextSceneButton.setOnClickListener(new NextClickListener(this));
		backButton.setOnClickListener(new PrevClickListener(this));
		stageButton.setOnClickListener(new StageMenuClickListener(this));
		timerButton.setOnClickListener(new TimerMenuClickListener(this));
		favoriteIcon.setOnClickListener(new ShowFavoritesClickListener(this));

		prevButton.setOnClickListener(new PreviousSongClickListener(this));
		playButton.setOnClickListener(new PlayPauseClickListener(this));
		nextButton.setOnClickListener(new NextSongClickListener(this));
		findViewById(R.id.play_volume).setOnClickListener(new VolumeClickListener(this));

		// Online, the last saved scene index is restored into the field and the gallery; offline,
		// the gallery goes to 0, matching the favorites list updateTabState already chose.
		if (NetworkChecker.isNetworkAvailable(getApplicationContext())) {
			// 刚刚进入，取出最后播放场景的索引值
			sceneIndex = PrefsStore
					.getScene(getApplicationContext());
			reloadScenes(sceneIndex);
		} else {
			reloadScenes(0);
		}

		// 设置广播过滤器
		musicFilter = new IntentFilter();
		// The filter is only built here; onResume registers the music receiver with it and onPause
		// removes it, so playback broadcasts reach this screen only while it is in the foreground.
		musicFilter
				.addAction("com.jallerix.action.music.service.STOP");
		musicFilter
				.addAction("com.jallerix.action.music.service.PAUSE");
		musicFilter
				.addAction("com.jallerix.action.music.service.NEXT");
		musicFilter
				.addAction("com.jallerix.action.music.service.BUFFER_UPDATE");
		musicFilter
				.addAction("com.jallerix.action.music.service.PROGRESS_CHANGE");
		musicFilter
				.addAction("com.jallerix.action.music.service.PREPARE");
		musicFilter
				.addAction("com.jallerix.action.music.service.PREPARE_FINISH");
		// 设置广播过滤器，监听音量变化
		IntentFilter iFilter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
		// Unlike the music receiver, the volume receiver stays registered from onCreate until
		// onDestroy.
		registerReceiver(volumeReceiver, iFilter);

		// 更新
		UpdateCheckRunnable updateRunnable = new UpdateCheckRunnable(this);
		// Starting UpdateCheckRunnable on its own thread keeps onCreate from blocking on it.
		Thread updateThread = new Thread(updateRunnable);
		updateThread.start();
	}

	@Override
	protected void onDestroy() {
		// Leaving this screen stops MusicService and cancels all notifications; an unregister
		// error is swallowed so those steps still run.
		stopService(new Intent(getApplicationContext(), MusicService.class));
		//去掉音量监听
		try{
			unregisterReceiver(volumeReceiver);
		}catch(Exception e){
			
		}
		
		
		NotificationHelper notificationHelper = NotificationHelper
				.getInstance(getApplicationContext());
		notificationHelper.cancelAll();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back shows an exit confirmation instead of finishing; returning true consumes the key so
		// the default back handling never runs, and the dialog's listeners decide what happens
		// next.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DialogHelper.showDialog(HomeActivity.this, "", getResources()
					.getString(R.string.exit_confirm), getResources()
					.getString(R.string.exit_no), getResources().getString(
					R.string.exit_yes), false, new ExitCancelListener(this),
					new ExitConfirmListener(this));

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			unregisterReceiver(musicReceiver);
		} catch (Exception e) {
			// 防止应用未注册程序就退出
		}

		updateTabState();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Pairs with the unregister in onPause; musicFilter already exists because onCreate always
		// runs before the first onResume.
		registerReceiver(musicReceiver, musicFilter);

		// A playState of 1 shows the pause icon; any other value shows the play icon.
		if (ParentingRadioApplication.playState == 1) {
			playButton.setImageResource(R.drawable.ic_common_pause);
		} else {
			playButton.setImageResource(R.drawable.ic_common_play);
		}

		// Reloads songs for the remembered sceneIndex; updateTabState, called just below, may
		// switch to favorites if the network is gone.
		loadSongs(sceneIndex);

		updateBackground();
		updateTabState();
	}
}
