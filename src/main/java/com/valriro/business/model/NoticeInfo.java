/*
 * Wraps the notice list a reply carries. Both the outer type and each entry are Serializable, so
 * the whole list can travel in an Intent or Bundle.
 */
package com.valriro.business.model;

import java.io.Serializable;
import java.util.List;

public class NoticeInfo implements Serializable {

    private List<BulletinsInfo> bulletins;

    public List<BulletinsInfo> getBulletins() {
        return bulletins;
    }

    public static class BulletinsInfo implements Serializable {
        private int id;
        private String title;
        private String content;
        private String create_time;
        /**
         * Whether the signed-in account has opened this notice.
         */
        private boolean is_read;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public boolean isIs_read() {
            return is_read;
        }

        /**
         * The only setter, so the read flag is the one field the app can change locally.
         */
        public void setIs_read(boolean is_read) {
            this.is_read = is_read;
        }
    }
}
