/*
 * Runs on its own thread during a crash: it cancels all notifications, shows the exception message
 * in a long toast and logs the throwable.
 */
package com.jallerix.parentingradio;

import android.os.Looper;
import android.widget.Toast;

import com.jallerix.parentingradio.util.Logger;
import com.jallerix.parentingradio.util.NotificationHelper;

class ErrorToastThread extends Thread {

  final CrashHandler crashHandler;
  private final Throwable throwable;

  ErrorToastThread(final CrashHandler crashHandler, final Throwable throwable) {
    this.crashHandler = crashHandler;
    this.throwable = throwable;
  }

  @Override
  public void run() {
    // A Toast needs a Looper on the calling thread. loop() then keeps this thread processing its
    // queue until the process is killed.
    Looper.prepare();
    NotificationHelper.getInstance(crashHandler.context).cancelAll();

    Toast.makeText(crashHandler.context, "程序出现了错误" + throwable.getMessage(), Toast.LENGTH_LONG).show();
    Logger.logError("tag", throwable.getLocalizedMessage(), throwable);
    Looper.loop();
  }
}
