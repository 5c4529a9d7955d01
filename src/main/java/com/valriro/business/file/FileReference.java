/*
 * Holds one file location three ways, as a path string, a File and a Uri, all public and unset
 * until assigned.
 */
package com.valriro.business.file;

import android.net.Uri;

import java.io.File;

public class FileReference {
    public String path;
    public File file;
    public Uri uri;
}
