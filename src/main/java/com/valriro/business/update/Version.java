/*
 * Holds fields named after the update reply's keys. isForce turns the enforce flag into a boolean.
 */
package com.valriro.business.update;

import java.io.Serializable;

/**
 * The newest app version the server offers. Serializable so it can travel to the download
 * service in an Intent.
 */
public class Version implements Serializable {

    public int version_code;
    public String version_name;
    public String packagesize;
    public String content;
    public String downloadurl;
    /**
     * 1 when the update must be installed.
     */
    public int enforce;

    public boolean isForce() {
        // Only exactly 1 forces the update; 0, 2 or any other value reads as optional.
        return enforce == 1;
    }
}
