/*
 * Pairs a link's display name with its URL; both are set once in the constructor and only read
 * afterwards.
 */
package com.evrodex.studentenglishdictionary.l42987933279822;

public class MyApps {
    private String linkName;
    private String linkUrl;

    public MyApps(String linkName, String linkUrl) {
        this.linkName = linkName;
        this.linkUrl = linkUrl;
    }

    public String getLinkName() {
        return linkName;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
