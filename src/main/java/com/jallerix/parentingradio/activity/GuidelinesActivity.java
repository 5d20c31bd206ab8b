/*
 * Two-page guide screen held in a ViewFlipper and paged by horizontal flings. Touches on the
 * flipper and on the activity both go into one GestureDetector, which calls back into onFling.
 * onFling compares the finger's horizontal travel with MIN_MOVE, reads the current child's numeric
 * tag to refuse moving past the first or last page, then flips with a pair of slide animations.
 * The currentPage counter moves with each flip and chooses which indicator image is highlighted.
 * The title images follow the locale's country.
 */
package com.jallerix.parentingradio.activity;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.jallerix.parentingradio.R;

import java.util.ArrayList;
import java.util.List;

public class GuidelinesActivity extends BaseActivity implements
		GestureDetector.OnGestureListener,
		View.OnTouchListener {

	/**
	 * Minimum horizontal travel, in the pixel units of MotionEvent.getX, before a fling turns the
	 * page.
	 */
	private final static int MIN_MOVE = 80;

	private ViewFlipper flipper;

	private ImageView titleImage;
	private ImageView subtitleImage;
	private GestureDetector gestureDetector;

	private List<ImageView> indicators;
	/**
	 * One-based page number; it must stay between 1 and indicators.size() because updateIndicators
	 * reads index currentPage - 1.
	 */
	private int currentPage = 1;

	/**
	 * Resets every indicator to the plain image, then highlights one: currentPage 2 highlights
	 * index 1, the second indicator.
	 */
	private void updateIndicators() {
		int size = indicators.size();
		for (int i = 0; i < size; i++) {
			indicators.get(i)
					.setImageResource(2130837642);

		}
		indicators.get(currentPage - 1)
				.setImageResource(2130837641);
	}

	/**
	 * Each slide builder makes a new 200 ms accelerating TranslateAnimation whose X values are
	 * fractions of the parent's width; here the page starts one full width to the right (1.0) and
	 * ends in place (0.0).
	 */
	protected Animation slideInFromRight() {
		Animation inFromRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromRight.setDuration(200);
		inFromRight.setInterpolator(new AccelerateInterpolator());
		return inFromRight;
	}

	protected Animation slideOutToLeft() {
		Animation outtoLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoLeft.setDuration(200);
		outtoLeft.setInterpolator(new AccelerateInterpolator());
		return outtoLeft;
	}

	/**
	 * Going back pairs this with slideOutToRight, just as going forward pairs slideInFromRight
	 * with slideOutToLeft.
	 */
	protected Animation slideInFromLeft() {
		Animation inFromLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,-1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromLeft.setDuration(200);
		inFromLeft.setInterpolator(new AccelerateInterpolator());
		return inFromLeft;
	}

	protected Animation slideOutToRight() {
		Animation outToRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		outToRight.setDuration(200);
		outToRight.setInterpolator(new AccelerateInterpolator());
		return outToRight;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903040);

		flipper = (ViewFlipper) findViewById(R.id.flipper);

		titleImage = (ImageView) findViewById(R.id.title_img);
		subtitleImage = (ImageView) findViewById(R.id.title_img2);

		// Only a locale country that trims to exactly "US" gets the first pair of title images.
		if (getResources().getConfiguration().locale.getCountry().trim().equals("US")) {
			titleImage.setImageResource(2130837508);
			subtitleImage.setImageResource(2130837664);
		} else {
			titleImage.setImageResource(2130837507);
			subtitleImage.setImageResource(2130837663);
		}

		flipper.setOnTouchListener(this);
		// The activity is both the context and the listener, so flings land in onFling below.
		gestureDetector = new GestureDetector(this);

		// List order must match page order, since page n highlights element n - 1.
		indicators = new ArrayList<>();
		indicators.add(findViewById(R.id.indicator_1));
		indicators.add(findViewById(R.id.indicator_2));
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
						   float velocityY) {
		int maxPage = 2;
		// Each flipper child needs a tag whose string form is an integer, or parseInt throws
		// NumberFormatException.
		int currentScreen = Integer.parseInt(flipper.getCurrentView().getTag()
				.toString());
		// e1 is where the finger went down and e2 where it lifted; moving from x 300 to x 150
		// gives 150 > 80, a leftward swipe that shows the next page.
		if (e1.getX() - e2.getX() > MIN_MOVE) {
			// No next page on the last page, so the fling is left unhandled.
			if (currentScreen == maxPage) {
				return false;
			}
			currentPage++;
			flipper.setInAnimation(slideInFromRight());
			flipper.setOutAnimation(slideOutToLeft());
			flipper.showNext();
			updateIndicators();
			// A new continue listener is set on the flipper after each forward flip.
			flipper.setOnClickListener(new GuidelinesContinueListener(this));
		} else if (e2.getX() - e1.getX() > MIN_MOVE) {
			if (currentScreen == 1) {
				return false;
			}
			currentPage--;
			flipper.setInAnimation(slideInFromLeft());
			flipper.setOutAnimation(slideOutToRight());
			flipper.showPrevious();
			updateIndicators();
		}

		// Also true when neither direction passed MIN_MOVE.
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
							float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that reach the activity go to the same detector as those on the flipper.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

}
