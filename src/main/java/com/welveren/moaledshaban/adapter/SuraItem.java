/*
 * Immutable pair of a sura's display name and the link that SuraAdapter opens when its row is
 * tapped.
 */
package com.welveren.moaledshaban.adapter;

/** A sura's name and the link that plays it. */
public class SuraItem {

    private final String name;
    private final String url;

    public SuraItem(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
