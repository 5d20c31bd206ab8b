/*
 * Installs a process-wide uncaught-exception handler. On a crash it starts a thread that clears
 * notifications and shows a toast, then waits one second and ends the process. init must run
 * before any crash, because the toast thread reads the context it sets.
 */
package com.jallerix.parentingradio;

import android.content.Context;

import com.jallerix.parentingradio.util.Logger;

import java.util.Properties;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

  public static final String TAG = CrashHandler.class.getSimpleName();

  private Properties crashInfo = new Properties();

  private static CrashHandler instance;
  /**
   * Package-visible so ErrorToastThread can read it; it stays null until init runs.
   */
  Context context;

  private CrashHandler() {
  };

  public static CrashHandler getInstance() {
    if (instance == null)
      instance = new CrashHandler();
    return instance;
  }

  private boolean handleException(final Throwable ex) {
    if (ex != null) {
      new ErrorToastThread(this, ex).start();
    }
    return true;
  }

  private Thread.UncaughtExceptionHandler defaultHandler;

  public void init(final Context context) {
    this.context = context;
    defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(this);
  }

  @Override
  public void uncaughtException(final Thread thread, final Throwable ex) {
    if (!handleException(ex) && defaultHandler != null) {
      defaultHandler.uncaughtException(thread, ex);
    } else {
      try {
        // The one-second pause lets the toast thread show its message before the process is
        // killed. System.exit then follows killProcess.
        Thread.sleep(1000);

        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
      } catch (InterruptedException e) {
        Logger.logError(TAG, "Error : ", e);
      }
    }
  }
}
