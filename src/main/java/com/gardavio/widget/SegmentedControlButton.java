/*
 * A RadioButton with only the inflation constructor, so layouts can name it. It adds no behaviour
 * of its own.
 */
package com.gardavio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * One segment of the keyboard's segment bar.
 */
public class SegmentedControlButton extends RadioButton {
	public SegmentedControlButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
