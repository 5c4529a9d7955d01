package com.valriro.business.util;

import android.content.Context;

public class DimenUtils {

	/**
	 * dimens -> px
	 * 单位：px
	 * type:在values/dimens.xml中
	 */
	public static int getDimensionPx(Context context, int type) {
		// type must be a dimen resource id. The value is rounded to whole pixels.
		return context.getResources().getDimensionPixelSize(type);
	}
}
