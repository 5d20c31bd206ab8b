/*
 * Ends the favourite animation by clearing it from the activity's flying cover and hiding that
 * view; start and repeat do nothing, so only the end changes the view.
 */
package com.jallerix.parentingradio.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the flying cover again once it has reached the favourites icon.
 */
class FavoriteAnimationListener implements Animation.AnimationListener
{
	final FavoriteClickListener listener;

	FavoriteAnimationListener(FavoriteClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		// The finished animation is detached from the view before the view is hidden.
		listener.activity.sceneCoverView.clearAnimation();
		listener.activity.sceneCoverView.setVisibility(View.GONE);
	}
}
