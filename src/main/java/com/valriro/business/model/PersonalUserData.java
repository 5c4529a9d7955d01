/*
 * Profile data for one user: an avatar, a description, a username, an int follow flag and four
 * counters. The counters are strings, so they keep the form they arrive in and need parsing before
 * arithmetic. The class has only accessors, with no checks or derived values.
 */
package com.valriro.business.model;

public class PersonalUserData {

    private String avatar;
    private String description;
    /**
     * An int rather than a boolean, and 0 until set, so an absent value looks the same as a sent
     * 0.
     */
    private int is_fans;
    private String username;
    /**
     * be_fans_count and fans_count are separate fields; nothing here links or checks one against
     * the other.
     */
    private String be_fans_count;
    private String be_like_count;
    private String fans_count;
    private String topic_square_count;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIs_fans() {
        return is_fans;
    }

    public void setIs_fans(int is_fans) {
        this.is_fans = is_fans;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getBe_fans_count() {
        return be_fans_count;
    }

    public void setBe_fans_count(String be_fans_count) {
        this.be_fans_count = be_fans_count;
    }

    public String getBe_like_count() {
        return be_like_count;
    }

    public void setBe_like_count(String be_like_count) {
        this.be_like_count = be_like_count;
    }

    public String getFans_count() {
        return fans_count;
    }

    public void setFans_count(String fans_count) {
        this.fans_count = fans_count;
    }

    public String getTopic_square_count() {
        return topic_square_count;
    }

    public void setTopic_square_count(String topic_square_count) {
        this.topic_square_count = topic_square_count;
    }
}
