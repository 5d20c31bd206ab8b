/*
 * Pauses the service while a call rings or is in progress and resumes it when the phone returns to
 * idle, sharing MusicService's paused flag.
 */
package com.jallerix.parentingradio.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class PhoneCallListener extends PhoneStateListener {
	final MusicService service;

	public PhoneCallListener(MusicService service) {
		this.service = service;
	}

	public void onCallStateChanged(int state, String incomingNumber) {
		super.onCallStateChanged(state, incomingNumber);
		switch (state) {
		case TelephonyManager.CALL_STATE_RINGING:
			service.pausePlayback();
			// paused is set after pausePlayback, so startPlayback leaves the player alone until
			// the call ends.
			service.paused = true;
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
			service.pausePlayback();
			service.paused = true;
			break;
		case TelephonyManager.CALL_STATE_IDLE:
			service.paused = false;
			try {
				service.startPlayback();
			} catch (Exception e) {
				service.playNextSong();
			}
			break;
		default:
			break;
		}
	}
}
