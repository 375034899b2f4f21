/*
 * Table indexed by JsonReader.Token ordinal: STRING maps to 1, NUMBER to 2, and every other token
 * keeps the default 0.
 */
package app.json2;

import com.squareup.moshi.JsonReader;

public final class StringNumberTokenSwitchMap {
    public static final int[] $SwitchMap$com$squareup$moshi$JsonReader$Token = new int[JsonReader.Token.values().length];

    static {
        $SwitchMap$com$squareup$moshi$JsonReader$Token[JsonReader.Token.STRING.ordinal()] = 1;
        $SwitchMap$com$squareup$moshi$JsonReader$Token[JsonReader.Token.NUMBER.ordinal()] = 2;
    }
}
