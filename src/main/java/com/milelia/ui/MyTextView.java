/*
 * A TextView that draws its text turned 45 degrees about its centre.
 */
package com.milelia.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文本视图
 */
public class MyTextView extends TextView {

	/**
	 * Only the attribute constructor exists, so the view is meant to be created from layout XML.
	 */
	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 逆时针旋转提示文字
		canvas.rotate(-45.0f, this.getMeasuredWidth() / 2,
				this.getMeasuredHeight() / 2);
		// Runs after the rotation so all of TextView's drawing uses the rotated canvas; a 200x100
		// view pivots at (100, 50).
		super.onDraw(canvas);

	}
}
