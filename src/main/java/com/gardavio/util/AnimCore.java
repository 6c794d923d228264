/*
 * Only the end callback does any work. Visibility is set before the animation starts, and hiding
 * with GONE at the end also removes the view from layout.
 */
package com.gardavio.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class AnimCore {
	/**
	 * Plays animRes on the view for the given time. The view is shown at the start, and with
	 * hideAtEnd it is gone once the animation ends.
	 */
	public static void anim(final View view, int animRes, final boolean hideAtEnd, long durationMillis) {
		Animation animation = AnimationUtils.loadAnimation(view.getContext(), animRes);
		// Overrides whatever duration the resource declares.
		animation.setDuration(durationMillis);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (hideAtEnd) {
					view.setVisibility(View.GONE);
				}
			}
		});
		// Made visible before starting, so a view left GONE by an earlier hideAtEnd run still
		// shows the new animation.
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animation);
	}
}
