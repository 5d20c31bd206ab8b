/*
 * A Gallery with no behaviour of its own; its constructors pass the arguments straight on, so it
 * can be built in code or inflated from layout XML.
 */
package com.jallerix.parentingradio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The home screen's scene carousel.
 */
@SuppressWarnings("deprecation")
public class ScenesGallery extends Gallery {

	public ScenesGallery(Context context) {
		super(context);
	}

	public ScenesGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScenesGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
