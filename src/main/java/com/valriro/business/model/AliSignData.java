/*
 * Carries one sign data string, reachable both as a public field and through its getter and
 * setter.
 */
package com.valriro.business.model;

public class AliSignData {

    public String signData;

    public String getSignData() {
        return signData;
    }

    public void setSignData(String signData) {
        this.signData = signData;
    }
}
