/*
 * Base activity for the app's screens. It locks the screen to portrait, reports pause and resume
 * to the analytics helper, and plays resource-based transition animations whenever an activity is
 * started or finished. Background work starts through runTask or runTaskWithFlag, which both end
 * in startNamedThread; that method passes only the numeric task id to a new ActivityMessageThread,
 * as the thread's name.
 */
package com.jallerix.parentingradio.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.analytics.agent.AnalyticsHelp;

import net.tsz.afinal.FinalActivity;

/**
 * Activity基类
 */
public class BaseActivity extends FinalActivity {

  /**
   * 消息处理句柄
   */
  Handler handler = new ActivityMessageHandler(this);

  /**
   * 执行任务
   * 
   * @param action
   *          任务标识
   */
  protected void runTask(int action) {
    // Same as runTaskWithFlag with status 0.
    startNamedThread(action, 0, false, null);
  }

  /**
   * 启动任务
   * 
   * @param action
   *          任务标识
   * @param dataStatus
   *          未使用
   */
  protected void runTaskWithFlag(int action, int dataStatus) {
    startNamedThread(action, dataStatus, false, null);
  }

  /**
   * 启动任务线程,线程名为任务标识
   * 
   * @param action
   *          任务标识
   * @param dataStatus
   *          未使用
   * @param reloadFlag
   *          未使用
   * @param cancelListener
   *          未使用
   */
  protected void startNamedThread(int action, int dataStatus, boolean reloadFlag, DialogInterface.OnCancelListener cancelListener) {
    // The thread is built from this activity alone; dataStatus, reloadFlag and cancelListener are
    // not read here.
    Thread thread = new ActivityMessageThread(this);
    // The task id reaches the thread only as its name: action 5 gives the name "5".
    thread.setName(action + "");
    thread.start();
  }

  /**
   * 获取状态码,始终返回 0
   * 
   * @param dataStatus
   *          数据状态
   * @return 0
   */
  protected int getStatusCode(int dataStatus) {

    return 0;
  }

  /**
   * 处理任务的状态码: 这里只加锁, 子类随后按状态码更新界面
   * 
   * @param dataStatus
   *          数据状态
   */
  protected void handleState(int dataStatus) {
    synchronized (this) {
    }
  }

  @Override
  public void finish() {
    super.finish();
    // Called after super.finish() so these animation resources replace the default closing
    // transition.
    overridePendingTransition(2130968580, 2130968586);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Each subclass is held in portrait, whatever the device orientation.
    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  /**
   * 按键事件处理,监听返回键.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key goes through this class's finish(), so it gets the custom transition; returning
    // true consumes the key.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finish();
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Pause and resume reports come in pairs, one per lifecycle callback, so each visible period
    // is tracked.
    AnalyticsHelp.onPauseActivity(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    AnalyticsHelp.onResumeActivity(this);
  }

  @Override
  public void startActivity(Intent intent) {
    super.startActivity(intent);
    // Every startActivity call from a subclass gets the same enter animation pair.
    overridePendingTransition(2130968584, 2130968580);
  }

}
