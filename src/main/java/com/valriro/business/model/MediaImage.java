/*
 * A serializable record of one stored image: a nullable Long id, an int image id, a url, a device
 * id, a place, a title and a time string. Equality depends on id and url together. Fields are
 * public as well as exposed through accessors, so changing id or url changes the object's
 * identity, even after it has been put into a hash-based collection.
 */
package com.valriro.business.model;

import android.support.annotation.Nullable;

import java.io.Serializable;

public class MediaImage implements Serializable {

    /**
     * Fixed at 12, so serialized instances are matched by this value rather than a computed one.
     * Changing it makes earlier serialized data fail to load.
     */
    private static final long serialVersionUID = 12L;
    public Long id;
    public int imageId;
    public String url;
    public int deviceId;
    public String address;
    public String title;
    public String addTimeDate;


    public MediaImage(Long id, int imageId, String url, int deviceId,
            String address, String title, String addTimeDate) {
        this.id = id;
        this.imageId = imageId;
        this.url = url;
        this.deviceId = deviceId;
        this.address = address;
        this.title = title;
        this.addTimeDate = addTimeDate;
    }

    public MediaImage() {
    }


    public Long getId() {
        return this.id;
    }


    public void setId(Long id) {
        this.id = id;
    }


    public int getImageId() {
        return this.imageId;
    }


    public void setImageId(int imageId) {
        this.imageId = imageId;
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
        // When either key is null, it falls back to identity hashing. This agrees with equals,
        // where such an object equals only itself. Otherwise the hashes are added: id 5 hashes to
        // 5, so the result is 5 plus the url's String hash, and int overflow wraps silently.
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
        if (!(obj instanceof MediaImage)) {
            return false;
        }
        // The identity check comes before the null-key test, so an image with a null id or url
        // still equals itself.
        if (obj == this) {
            return true;
        }
        MediaImage mediaImage = (MediaImage) obj;
        // A null key on either side makes the two unequal, even when both ids are null, so such
        // images never match one another.
        if (this.id == null || mediaImage.id == null
                || this.url == null || mediaImage.url == null) {
            return false;
        }
        return this.id.equals(mediaImage.id) && this.url.equals(mediaImage.url);
    }
}
