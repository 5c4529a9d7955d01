package com.valriro.business.support;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.support.annotation.StringRes;

import com.valriro.business.R;
import com.valriro.business.util.IntentLauncher;
import com.valriro.library.utils.LogUtils;

public class Navigator {

    public static void openMainPage(Context context) {
        Resources resources = context.getResources();
        String uriString = buildUrlWithQuery(resources, resources.getString(R.string.path_main_page), null);
        LogUtils.log(uriString);
        IntentLauncher.open(context, Uri.parse(uriString));
    }

    public static void openFlowSelect(Context context, int deviceId) {
        Resources resources = context.getResources();
        // For example, deviceId 7 gives the scheme, ://, the host, the flow-select path and then
        // ?deviceId=7.
        String uriString = buildUrlWithQuery(resources, resources.getString(R.string.path_flow_select), "deviceId=" + deviceId);
        LogUtils.log(uriString);
        IntentLauncher.open(context, Uri.parse(uriString));
    }

    /**
     * Opens any path resource with no query, and does not log the URI.
     */
    public static void openByStringRes(Context context, @StringRes int stringResId) {
        Resources resources = context.getResources();
        IntentLauncher.open(context, Uri.parse(buildUrl(resources, resources.getString(stringResId))));
    }

    public static void openFlowTopup(Context context, int deviceId) {
        Resources resources = context.getResources();
        String uriString = buildUrlWithQuery(resources, resources.getString(R.string.path_flow_topup), "deviceId=" + deviceId);
        LogUtils.log(uriString);
        IntentLauncher.open(context, Uri.parse(uriString));
    }

    private static String buildUrlWithQuery(Resources resources, String path, String query) {
        // Nothing is inserted between the host and the path, so the path resource must start with
        // its own slash. A null query adds nothing; any other query is appended after a ?.
        return resources.getString(R.string.scheme) + "://" + resources.getString(R.string.host) + path + (query == null ? "" : "?" + query);
    }

    /**
     * Gives the same result as buildUrlWithQuery with a null query.
     */
    private static String buildUrl(Resources resources, String path) {
        return resources.getString(R.string.scheme) + "://" + resources.getString(R.string.host) + path;
    }
}
