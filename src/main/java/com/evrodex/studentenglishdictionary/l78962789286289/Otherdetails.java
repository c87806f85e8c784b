/*
 * Immutable record of three strings: a name, an id and a link, set once in the constructor.
 */
package com.evrodex.studentenglishdictionary.l78962789286289;

public class Otherdetails {
    private String name;
    private String id;
    private String link;

    public Otherdetails(String name, String id, String link) {
        this.name = name;
        this.id = id;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }
}
