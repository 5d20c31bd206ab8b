/*
 * Toggles whether the current song is a favorite. The button's selected state stands for "is a
 * favorite": a selected button removes the song from FavoriteRepository, and an unselected one
 * adds it. The current song is read from the shared ParentingRadioApplication.songList and
 * songIndex. Adding also slides sceneCoverView toward the scene icon as visual feedback. Both
 * paths end by refreshing the activity's favorite icon.
 */
package com.jallerix.parentingradio.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.jallerix.parentingradio.ParentingRadioApplication;
import com.jallerix.parentingradio.R;
import com.jallerix.parentingradio.data.FavoriteRepository;
import com.jallerix.parentingradio.util.ToastUtils;

class FavoriteClickListener implements View.OnClickListener
{

    FavoriteClickListener(HomeActivity a)
    {
        super();
        activity = a;
    }

    public void onClick(View v)
    {
        if (v.isSelected())
        {
            // Without a loaded list and a valid index there is no song to unmark, so the click
            // does nothing.
            if (ParentingRadioApplication.songList != null && ParentingRadioApplication.songList.size() > 0 && ParentingRadioApplication.songIndex > -1)
            {
                FavoriteRepository.removeFavorite(activity, ParentingRadioApplication.songList.get(ParentingRadioApplication.songIndex).getId());
                ToastUtils.showToast(activity.getBaseContext(), R.string.common_string_del_favorite);
                v.setSelected(false);
                activity.updateFavoriteIcon();
            }
        } else
        if (ParentingRadioApplication.songList != null && ParentingRadioApplication.songList.size() > 0 && ParentingRadioApplication.songIndex > -1)
        {
            FavoriteRepository.addFavorite(activity, ParentingRadioApplication.songList.get(ParentingRadioApplication.songIndex).getId());
            v.setSelected(true);
            // The offsets come from the dimension strings, so "40.0dip" becomes a 40-unit shift,
            // moved over 1000 ms. setFillAfter leaves the cover at the end point instead of
            // snapping it back.
            AnimationSet animationSet = new AnimationSet(true);
            // dimension strings look like "40.0dip"; keep only the integer part
            float x1 = Integer.parseInt(activity.getResources().getString(R.dimen.home_scene_icon_x).replaceAll(".0dip", ""));
            float y1 = Integer.parseInt(activity.getResources().getString(R.dimen.home_scene_icon_y).replaceAll(".0dip", ""));
            Animation animation = new TranslateAnimation(0, x1, 0, y1);
            animation.setDuration(1000L);
            animation.setFillAfter(true);
            animationSet.addAnimation(animation);
            // The cover must be visible before the animation starts, or the movement would not
            // show.
            activity.sceneCoverView.setVisibility(View.VISIBLE);
            activity.sceneCoverView.startAnimation(animationSet);
            // FavoriteAnimationListener receives this listener, so it can reach the activity when
            // the animation ends.
            animation.setAnimationListener(new FavoriteAnimationListener(this));
            ToastUtils.showToast(activity.getBaseContext(), R.string.common_string_add_favorite_hint);
            activity.updateFavoriteIcon();
        }
    }

    final HomeActivity activity;
}
