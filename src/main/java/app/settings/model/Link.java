/*
 * Holds one possibly null URL string; equals and hashCode are inherited from Object, so two Links
 * compare by identity.
 */
package app.settings.model;

public class Link {

    public Link(String url) {
        this.url = url;
    }

    public final String getUrl() {
        return url;
    }

    public final String url;
}
