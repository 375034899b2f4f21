/*
 * Immutable holder for plain text rendered from HTML, read back by HtmlJsonAdapter through
 * getText.
 */
package app.json2;

import org.jetbrains.annotations.NotNull;

public final class HtmlText {

    @NotNull
    public final String text;

    @NotNull
    public final String getText() {
        return this.text;
    }

    public HtmlText(@NotNull String text) {
        super();
        this.text = text;
    }
}
