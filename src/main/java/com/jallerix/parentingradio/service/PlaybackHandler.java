/*
 * Turns two message codes from MusicService into broadcasts: 6 repeats progress updates while the
 * player plays, and 4 announces a song change.
 */
package com.jallerix.parentingradio.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
public class PlaybackHandler extends Handler {
	final MusicService service;

	public PlaybackHandler(MusicService service) {
		this.service = service;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 6:
			// Reposts itself every 500 ms while playing; once the player pauses or stops, the loop
			// ends until startPlayback or seekToProgress sends 6 again.
			if (service.mediaPlayer != null && service.mediaPlayer.isPlaying()) {
				// curProgress is per mille: a position of 30000 ms in a 120000 ms song gives 250.
				service.progressIntent.putExtra("curProgress",
						(service.mediaPlayer.getCurrentPosition() * 1000 / service.mediaPlayer
								.getDuration()));
				service.progressIntent.putExtra("totalTime",
						service.mediaPlayer.getDuration() / 1000);// 总的时间
				service.progressIntent.putExtra("curTime",
						service.mediaPlayer.getCurrentPosition() / 1000);// 当前播放的时间
				service.sendBroadcast(service.progressIntent);
				service.playbackHandler.sendEmptyMessageDelayed(6, 500);
			}
			break;
		case 4:
			service.sendBroadcast(new Intent("com.jallerix.action.music.service.NEXT"));
			break;
		default:
			break;
		}
	}

}
