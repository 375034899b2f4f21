/*
 * Lookup array sized to every JsonReader.Token, where the STRING ordinal maps to 1 and all others
 * stay 0.
 */
package app.json2;

import com.squareup.moshi.JsonReader;

public final class ShortStringTokenSwitchMap {
    public static final int[] $SwitchMap$com$squareup$moshi$JsonReader$Token = new int[JsonReader.Token.values().length];

    static {
        $SwitchMap$com$squareup$moshi$JsonReader$Token[JsonReader.Token.STRING.ordinal()] = 1;
    }
}
