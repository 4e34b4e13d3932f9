/*
 * Holds a link's button label and its page address; LensDetailActivity shows the name and opens
 * the address.
 */
package com.fennotia;

/**
 * A named link to one page about a lens: a review or a rental offer.
 */
public class LensLink {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
