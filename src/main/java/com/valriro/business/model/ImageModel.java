/*
 * Maps the upload reply's urls array onto a public list.
 */
package com.valriro.business.model;

import java.util.List;

/**
 * The reply of an upload: one URL per uploaded file, in order.
 */
public class ImageModel {
    public List<String> urls;
}
