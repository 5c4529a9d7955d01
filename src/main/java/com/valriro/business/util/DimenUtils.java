package com.valriro.business.util;

import android.content.Context;

public class DimenUtils {

	/**
	 * dimens -> px
	 * 单位：px
	 * dimenRes:在values/dimens.xml中
	 */
	public static int getDimensionPx(Context context, int dimenRes) {
		// dimenRes must be a dimen resource id. The value is rounded to whole pixels.
		return context.getResources().getDimensionPixelSize(dimenRes);
	}
}
