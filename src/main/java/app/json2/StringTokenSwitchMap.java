/*
 * Array over JsonReader.Token ordinals marking STRING with 1, with all other entries left at 0.
 */
package app.json2;

import com.squareup.moshi.JsonReader;

public final class StringTokenSwitchMap {
    public static final int[] $SwitchMap$com$squareup$moshi$JsonReader$Token = new int[JsonReader.Token.values().length];

    static {
        $SwitchMap$com$squareup$moshi$JsonReader$Token[JsonReader.Token.STRING.ordinal()] = 1;
    }
}
