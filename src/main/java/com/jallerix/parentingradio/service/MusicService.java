/*
 * Runs background playback of the shared song list as a started Android service, driven by integer
 * commands in the state extra of each start intent. Commands move
 * ParentingRadioApplication.songIndex and playState, pick a cached file or the remote URL for the
 * chosen song, and prepare the MediaPlayer asynchronously; onPrepared then starts playback and the
 * notification. PlaybackHandler broadcasts progress every 500 ms while playing, and other
 * broadcasts report prepare, pause, stop, next and buffer changes. PhoneCallListener and
 * ScreenReceiver share the paused flag and playState with this class.
 */
package com.jallerix.parentingradio.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnVideoSizeChangedListener;
import android.os.Environment;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.jallerix.parentingradio.ParentingRadioApplication;
import com.jallerix.parentingradio.R;
import com.jallerix.parentingradio.activity.HomeActivity;
import com.jallerix.parentingradio.model.Song;
import com.jallerix.parentingradio.util.FileNames;
import com.jallerix.parentingradio.util.Logger;
import com.jallerix.parentingradio.util.NetworkChecker;
import com.jallerix.parentingradio.util.NotificationHelper;
import com.jallerix.parentingradio.util.ToastUtils;

import java.io.File;

/**
 * Plays songList from ParentingRadioApplication, starting at songIndex. playState records the
 * last action: 1 is start, 2 pause, 4 next, 5 previous and 0 reset. Commands arrive as the "state"
 * extra.
 */
public class MusicService extends Service implements OnBufferingUpdateListener,
		OnCompletionListener, OnErrorListener, OnPreparedListener,
		OnVideoSizeChangedListener {
	private ScreenReceiver screenReceiver;
	private PhoneCallListener phoneCallListener;
	MediaPlayer mediaPlayer = null;
	PlaybackHandler playbackHandler = null;
	Intent progressIntent = null;
	private Intent bufferIntent = null;
	/**
	 * Set by PhoneCallListener during a call; while true, startPlayback and seekToProgress leave
	 * the player alone.
	 */
	boolean paused = false;
	/**
	 * Becomes true at 100 percent buffered and silences further buffer broadcasts until
	 * prepareSource or resetPlayer clears it.
	 */
	private boolean bufferingComplete = false;

	/**
	 * Returns the local copy of the song if it is already cached, otherwise
	 * the remote URL (and starts a background download when allowed).
	 */
	private String resolveSongPath(String url) {
		File file = Environment.getExternalStorageDirectory();
		// Example: a URL ending in /a/b.mp3 yields /b after the substring and replace, keeping the
		// leading slash, and that text is passed to FileNames.toFileName for the cache name.
		String name = url.substring(url.lastIndexOf("/"));
		name = name.replace(".mp3", "");
		name = FileNames.toFileName(name);
		file = new File(file, "tiantiantaijiao/" + name + ".mp3");
		String filePath = url;
		// A cached file must be larger than 10240 bytes to be used; a smaller one counts as
		// incomplete, is deleted and fetched again.
		if (file.exists() && file.length() > 1024 * 10)
			filePath = file.getAbsolutePath();
		else {
			if (file.exists())
				file.delete();
			// The download runs on its own thread, so this call still returns the remote URL and
			// the song streams meanwhile.
			if (NetworkChecker.isDownloadAllowed(getApplicationContext()))
				new Thread(new SongDownloader(this, url)).start();
		}
		Log.i("syso", "filePath = " + filePath);
		return filePath;
	}

	private void resetPlayer() {
		// Does nothing until onCreate has built the player; otherwise clears paused so a call-time
		// pause no longer blocks the next start.
		if (mediaPlayer != null) {
			ParentingRadioApplication.playState = 0;
			paused = false;
			bufferingComplete = false;
			mediaPlayer.reset();
		}
	}

	private void seekToProgress(int progress) {
		try {
			if (mediaPlayer != null && !paused) {
				// progress is per mille of the duration: with 200000 ms and progress 250 the seek
				// lands at 50000 ms. Any failure here skips to the next song.
				mediaPlayer.seekTo(mediaPlayer.getDuration() * progress / 1000);
				ParentingRadioApplication.playState = 1;
				mediaPlayer.start();
				// Removing pending 6 messages first keeps one 500 ms progress loop instead of
				// several stacked ones.
				playbackHandler.removeMessages(6);
				playbackHandler.sendEmptyMessage(6);
			}
		} catch (Exception e) {
			playNextSong();
		}
	}

	final void startPlayback() {
		// playState becomes 1 even when paused blocks the start.
		ParentingRadioApplication.playState = 1;
		if (mediaPlayer != null && !paused) {
			mediaPlayer.start();
			playbackHandler.removeMessages(6);
			playbackHandler.sendEmptyMessage(6);
		}
		try {
			// The notification reads songList at songIndex. A missing list or an out-of-range
			// index is swallowed and only loses the notification.
			NotificationHelper.getInstance(getApplicationContext())
					.showSimpleNotification(
							Integer.valueOf(R.string.fetal_education_music),
							Integer.valueOf(R.drawable.ic_launcher),
							getResources().getString(
									R.string.fetal_education_music),
							getResources().getString(R.string.now_playing)
									+ (ParentingRadioApplication.songList
											.get(ParentingRadioApplication.songIndex))
											.getSongname(),
							HomeActivity.class);
		} catch (Exception e) {
		}
	}

	private void prepareSource(String path) {
		Logger.logDebug(MusicService.class.getSimpleName(), "prepare:" + path);
		sendBroadcast(new Intent("com.jallerix.action.music.service.PREPARE"));
		try {
			// Reset returns the player to the idle state that setDataSource requires; prepareAsync
			// returns at once and playback begins in onPrepared.
			mediaPlayer.reset();
			bufferingComplete = false;
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepareAsync();
			// playState reads 1 from here, although sound only starts once onPrepared runs.
			ParentingRadioApplication.playState = 1;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			onError(mediaPlayer, -1, -1);
		} catch (IllegalStateException e) {
			e.printStackTrace();
			onError(mediaPlayer, -1, -1);
		} catch (Exception e) {
			e.printStackTrace();
			onError(mediaPlayer, -1, -1);
			playNextSong();
		}
	}

	final void pausePlayback() {
		ParentingRadioApplication.playState = 2;
		// Dropping pending 6 messages stops the progress broadcasts; the player is paused only if
		// it is actually playing.
		playbackHandler.removeMessages(6);
		NotificationHelper.getInstance(getApplicationContext())
				.cancelNotification(
						Integer.valueOf(R.string.fetal_education_music));
		if ((mediaPlayer != null) && (mediaPlayer.isPlaying()))
			mediaPlayer.pause();
		sendBroadcast(new Intent("com.jallerix.action.music.service.PAUSE"));
		NotificationHelper.getInstance(getApplicationContext()).cancelAll();
	}

	/**
	 * Replays the song at songIndex without advancing it; message 4 makes PlaybackHandler
	 * broadcast NEXT before preparation starts.
	 */
	private void playCurrentSong() {
		if ((ParentingRadioApplication.songList != null)
				&& (ParentingRadioApplication.songList.size() > 0)) {
			playbackHandler.sendEmptyMessage(4);
			ParentingRadioApplication.playState = 4;
			// Clamps songIndex into 0..size-1 before reading the list.
			if (ParentingRadioApplication.songIndex > (ParentingRadioApplication.songList
					.size() - 1))
				ParentingRadioApplication.songIndex = (ParentingRadioApplication.songList
						.size() - 1);
			else if (ParentingRadioApplication.songIndex < 0)
				ParentingRadioApplication.songIndex = 0;
			String filePath = resolveSongPath("http://www.parentingradio.example"
					+ (ParentingRadioApplication.songList
							.get(ParentingRadioApplication.songIndex))
							.getSong());
			prepareSource(filePath);
		}
	}

	final void playNextSong() {
		if ((ParentingRadioApplication.songList != null)
				&& (ParentingRadioApplication.songList.size() > 0)) {
			playbackHandler.sendEmptyMessage(4);
			ParentingRadioApplication.playState = 4;
			// Wraps around: with three songs, index 2 becomes 0 and any lower index increases by
			// one.
			if (ParentingRadioApplication.songIndex < (ParentingRadioApplication.songList
					.size() - 1))
				++ParentingRadioApplication.songIndex;
			else
				ParentingRadioApplication.songIndex = 0;
			String filePath = resolveSongPath("http://www.parentingradio.example"
					+ (ParentingRadioApplication.songList
							.get(ParentingRadioApplication.songIndex))
							.getSong());
			prepareSource(filePath);
		}
	}

	private void playPreviousSong() {
		if ((ParentingRadioApplication.songList != null)
				&& (ParentingRadioApplication.songList.size() > 0)) {
			playbackHandler.sendEmptyMessage(4);
			ParentingRadioApplication.playState = 5;
			// Wraps the other way: index 0 becomes size-1, so with three songs it becomes 2.
			if (ParentingRadioApplication.songIndex > 0)
				--ParentingRadioApplication.songIndex;
			else
				ParentingRadioApplication.songIndex = (ParentingRadioApplication.songList
						.size() - 1);
			String filePath = resolveSongPath("http://www.parentingradio.example"
					+ (ParentingRadioApplication.songList
							.get(ParentingRadioApplication.songIndex))
							.getSong());
			prepareSource(filePath);
		}
	}

	public IBinder onBind(Intent arg0) {
		return null;
	}

	public void onBufferingUpdate(MediaPlayer mPlayer, int bufProgress) {
		if (bufferIntent != null && !bufferingComplete) {
			// Scales percent to the per-mille range of curProgress, e.g. 45 becomes 450. Updates
			// stop after 100 until the next song is prepared.
			bufferIntent.putExtra("bufProgress", bufProgress * 10);
			sendBroadcast(bufferIntent);
		}

		if (bufProgress == 100) {
			bufferingComplete = true;
		}
	}

	/**
	 * Both branches advance one song with wrap-around: with a network the index moves here and
	 * playCurrentSong plays it; without one, playNextSong moves it and a music_error toast is
	 * shown.
	 */
	public void onCompletion(MediaPlayer mPlayer) {
		Logger.logDebug(MusicService.class.getSimpleName(), "onCompletion");
		if (NetworkChecker.isNetworkAvailable(getApplicationContext())) {
			if ((ParentingRadioApplication.songList != null)
					&& (ParentingRadioApplication.songList.size() > 0)
					&& (ParentingRadioApplication.songIndex < (ParentingRadioApplication.songList
							.size() - 1)))
				++ParentingRadioApplication.songIndex;
			else
				ParentingRadioApplication.songIndex = 0;
			playCurrentSong();
		} else {
			playNextSong();
			ToastUtils.showToast(getBaseContext(), R.string.music_error);
		}
	}

	public void onCreate() {
		super.onCreate();
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		mediaPlayer = new MediaPlayer();

		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnVideoSizeChangedListener(this);

		playbackHandler = new PlaybackHandler(this);
		progressIntent = new Intent("com.jallerix.action.music.service.PROGRESS_CHANGE");
		bufferIntent = new Intent("com.jallerix.action.music.service.BUFFER_UPDATE");

		screenReceiver = new ScreenReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(screenReceiver, filter);

		// Registers PhoneCallListener for call-state changes; onDestroy unregisters it with
		// LISTEN_NONE.
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		phoneCallListener = new PhoneCallListener(this);
		telephonyManager.listen(phoneCallListener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	public void onDestroy() {
		super.onDestroy();
		Logger.logDebug(MusicService.class.getSimpleName(), "onDestroy");
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneCallListener, PhoneStateListener.LISTEN_NONE);
		NotificationHelper.getInstance(getApplicationContext())
				.cancelNotification(
						Integer.valueOf(R.string.fetal_education_music));
		try {
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.reset();
				mediaPlayer.release();
			}
			mediaPlayer = null;

			if (playbackHandler != null) {
				playbackHandler.removeMessages(1);
				playbackHandler = null;
			}

			unregisterReceiver(screenReceiver);
		} catch (Exception e) {
		}
	}

	/**
	 * Returning false makes MediaPlayer call onCompletion after an error it reports, which moves
	 * on to the next song; direct calls from prepareSource do not trigger that.
	 */
	public boolean onError(MediaPlayer mPlayer, int what, int extra) {
		Logger.logDebug(MusicService.class.getSimpleName(), "onError:" + what
				+ "," + extra);
		try {
			resetPlayer();
		} catch (Exception e) {
			e.printStackTrace();
		}
		sendBroadcast(new Intent("com.jallerix.action.music.service.STOP"));
		return false;
	}

	public void onPrepared(MediaPlayer mPlayer) {
		sendBroadcast(new Intent("com.jallerix.action.music.service.PREPARE_FINISH"));
		startPlayback();
	}

	public int onStartCommand(Intent intent, int flag, int startId) {
		// A missing state extra reads as 0 and only resets; a null intent, as on a sticky restart,
		// throws here, leaves -1 and matches no case.
		int state = -1;
		try {
			state = intent.getIntExtra("state", 0);
		} catch (Exception e) {
			state = -1;
		}
		switch (state) {
		// Commands 4, 5 and 8 reset first, so prepareSource starts from a cleared player and
		// paused no longer blocks playback.
		case 4:
			resetPlayer();
			playNextSong();
			break;
		case 5:
			resetPlayer();
			playPreviousSong();
			break;
		case 0:
			resetPlayer();
			break;
		case 1:
			startPlayback();
			break;
		case 2:
			pausePlayback();
			break;
		case 8:
			resetPlayer();
			playCurrentSong();
			break;
		case 6:
			int m = intent.getIntExtra("progress", 0);
			seekToProgress(m);
			break;
		case 20:
			// Posts a message with what 20 to the handler, to run ten seconds later.
			Message msg = new Message();
			msg.what = 20;
			playbackHandler.sendMessageDelayed(msg, 10000L);
		}
		// Asks Android to recreate the service after it is killed; such restarts arrive with a
		// null intent, handled by the -1 path above.
		return START_STICKY;
	}

	public void onVideoSizeChanged(MediaPlayer mPlayer, int arg1, int arg2) {
	}
}
