/*
 * Copies plain text to the system clipboard under the fixed label "label". It returns 1 after
 * setting the clip, and 0 when the context or the clipboard service is null.
 */
package com.valriro.business.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 复制xxx到剪切板的工具
 */
public class ClipboardUtils {
	/**
	 * 复制到剪切板
	 *
	 * @param context
	 * @param text
	 * @return 1 代表成功 0 代表系统服务为空
	 */
	public static int copyToClipboard(Context context, String text) {
		if (context == null) {
			return 0;
		}
		ClipboardManager myClipboard;
		myClipboard = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		if (myClipboard == null) {
			return 0;
		}
		ClipData myClip = ClipData.newPlainText("label", text);
		myClipboard.setPrimaryClip(myClip);
		return 1;
	}
}
