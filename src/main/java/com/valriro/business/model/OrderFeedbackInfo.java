/*
 * Holds plain fields named after the reply's JSON keys, read only through getters. Nothing in the
 * app sets them.
 */
package com.valriro.business.model;

import java.util.List;

/**
 * An order's saved feedback (content, image_json) or, as the reply of an upload, the uploaded
 * files' URLs (urls).
 */
public class OrderFeedbackInfo {

    private String content;
    private List<String> image_json;
    private List<String> urls;

    public String getContent() {
        return content;
    }

    public List<String> getImage_json() {
        return image_json;
    }

    public List<String> getUrls() {
        return urls;
    }
}
