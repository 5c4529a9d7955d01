package com.valriro.business.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AssetUtils {
    /*** asset path prefix */
    public static final String ASSET_PATH_PREFIX = "file:///android_asset/";
    /**
     * @param context
     * @return Map (与assets下的文件同名)
     */
    public static Map<String, String> listPngAssets(Context context) {
        String[] list = null;
        AssetManager assets = context.getAssets();
        try {
            // An empty path lists only the assets root, not subfolders, and the .png check below
            // is case-sensitive.
            list = assets.list("");
        } catch (IOException e) {
            e.printStackTrace();
        }

        Map<String, String> fileMap = new HashMap<>();
        for (int i = 0; i < list.length; i++) {
            String file = list[i];
            if (file.endsWith(".png")) {
                fileMap.put(file, file);
            }
        }
        return fileMap;
    }
}
