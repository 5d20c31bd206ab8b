/*
 * Handler on HomeActivity for the update check. Message 0 reads the activity's updateInfo map and
 * shows a dialog with the new version's name and version number, its "explain" text, and Cancel
 * and Confirm buttons. Any other message is ignored.
 */
package com.jallerix.parentingradio.activity;

import android.os.Handler;
import android.os.Message;

import com.jallerix.parentingradio.R;
import com.jallerix.parentingradio.util.DialogHelper;

class HomeHandler extends Handler {
	final HomeActivity activity;
	HomeHandler(HomeActivity a) {
		this.activity = a;
	}
	@Override
	public void handleMessage(Message msg) {
		// message 0: a newer version is available, ask whether to download it
		if(msg.what ==0){
			String name = activity.updateInfo.getString("name");
			String remark = activity.updateInfo.getString("explain");
			String v = activity.updateInfo.getString("version");
			
			// The download address is the "url" entry joined directly with "filename", with no
			// separator added, so "url" must already end in one.
			final String downloadUrl = activity.updateInfo.getString("url")+activity.updateInfo.getString("filename");
			// Cancel is wired to CancelDialogListener, which only dismisses. Confirm is wired to
			// DownloadConfirmListener, which starts the APK download.
			DialogHelper.showDialog(activity, name+"   "+v, remark, activity.getResources().getString(R.string.common_string_cancel), activity.getResources().getString(R.string.common_string_confirm), false,new CancelDialogListener(this), new DownloadConfirmListener(this, downloadUrl));
		}
	}

}
