/*
 * A serializable record of one stored video that parallels the image model: a nullable Long id, an
 * int video id, a url, a device id, a place, a title and a time string. Two videos are equal only
 * when both have a non-null id and url and both pairs match. Because the fields are public and
 * settable, changing id or url after insertion moves the object's hash bucket in any HashSet or
 * HashMap holding it.
 */
package com.valriro.business.model;

import android.support.annotation.Nullable;

import java.io.Serializable;

public class MediaVideo implements Serializable {

    /**
     * Pinned at 12 so serialized videos are matched by this value instead of one computed from the
     * class shape. Altering it breaks loading of data written earlier.
     */
    private static final long serialVersionUID = 12L;
    public Long id;
    public int videoId;
    public String url;
    public int deviceId;
    public String address;
    public String title;
    public String addTimeDate;


    public MediaVideo(Long id, int videoId, String url, int deviceId,
                      String address, String title, String addTimeDate) {
        this.id = id;
        this.videoId = videoId;
        this.url = url;
        this.deviceId = deviceId;
        this.address = address;
        this.title = title;
        this.addTimeDate = addTimeDate;
    }

    public MediaVideo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddTimeDate() {
        return this.addTimeDate;
    }

    public void setAddTimeDate(String addTimeDate) {
        this.addTimeDate = addTimeDate;
    }

    @Override
    public int hashCode() {
        // With a null id or url, it returns the identity hash, in line with equals treating such
        // objects as equal only to themselves. Otherwise the hashes are summed, for example Long 7
        // hashes to 7 and is added to the url's hash with wrapping int arithmetic.
        if (id == null || url == null) {
            return super.hashCode();
        }
        return id.hashCode() + url.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof MediaVideo)) {
            return false;
        }
        // Placed before the key checks, so a video with null keys is still equal to itself.
        if (obj == this) {
            return true;
        }
        MediaVideo mediaVideo = (MediaVideo) obj;
        // Any missing key on either side returns false, so two videos both lacking an id are never
        // equal.
        if (this.id == null || mediaVideo.id == null
                || this.url == null || mediaVideo.url == null) {
            return false;
        }
        return this.id.equals(mediaVideo.id) && this.url.equals(mediaVideo.url);
    }
}
