/*
 * Table indexed by JsonReader.Token ordinal, holding 1 for STRING and the default 0 for every
 * other token.
 */
package app.json2;

import com.squareup.moshi.JsonReader;

public final class PlainStringTokenSwitchMap {
    public static final int[] $SwitchMap$com$squareup$moshi$JsonReader$Token = new int[JsonReader.Token.values().length];

    static {
        $SwitchMap$com$squareup$moshi$JsonReader$Token[JsonReader.Token.STRING.ordinal()] = 1;
    }
}
