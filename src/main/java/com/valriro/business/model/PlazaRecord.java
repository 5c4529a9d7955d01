/*
 * One post entry with text content, an image reference, a topic square id, two date strings and a
 * display type. Fields are public and also mirrored by accessors, so either route reads or writes
 * the same values.
 */
package com.valriro.business.model;

public class PlazaRecord {

    public String content;
    public String image;
    public int topic_square_id;
    /**
     * Both friendlyDate and create_time_text are stored as given, and neither is computed from the
     * other here.
     */
    public String friendlyDate;
    public String create_time_text;
    /**
     * An int code that reads 0 until set. The values it may take are not defined in this class.
     */
    public int show_type;

    public int getTopic_square_id() {
        return topic_square_id;
    }

    public void setTopic_square_id(int topic_square_id) {
        this.topic_square_id = topic_square_id;
    }

    public String getCreate_time_text() {
        return create_time_text;
    }

    public void setCreate_time_text(String create_time_text) {
        this.create_time_text = create_time_text;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFriendlyDate() {
        return friendlyDate;
    }

    public void setFriendlyDate(String friendlyDate) {
        this.friendlyDate = friendlyDate;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }
}
