/*
 * The request payload for creating a virtual profile: a name, a colour string, a list of favourite
 * channel strings and a PersonalizationOptions value. CreateVirtualProfileRequestBodyAdapter
 * writes it out key by key. Its equals, hashCode and toString compare and print all four fields in
 * the order name, colour, favoriteChannels, options.
 */
package app.personalization;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CreateVirtualProfileRequestBody {
    public final String colour;
    public final List<String> favoriteChannels;
    public final PersonalizationOptions options;
    public final String name;

    public CreateVirtualProfileRequestBody(String name, String colour, List<String> favoriteChannels, PersonalizationOptions options) {
        this.name = name;
        this.colour = colour;
        // The list is kept as the reference passed in. A caller that changes the list afterwards
        // also changes this body's equality and hash.
        this.favoriteChannels = favoriteChannels;
        this.options = options;
    }

    public final String getColour() {
        return this.colour;
    }

    public final List<String> getFavoriteChannels() {
        return this.favoriteChannels;
    }

    public final String getName() {
        return this.name;
    }

    public final PersonalizationOptions getOptions() {
        return this.options;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Every field is compared with the null-safe Intrinsics.areEqual, so matching nulls
            // count as equal.
            if (!(obj instanceof CreateVirtualProfileRequestBody) || !Intrinsics.areEqual(this.name, ((CreateVirtualProfileRequestBody) obj).name) || !Intrinsics.areEqual(this.colour, ((CreateVirtualProfileRequestBody) obj).colour) || !Intrinsics.areEqual(this.favoriteChannels, ((CreateVirtualProfileRequestBody) obj).favoriteChannels) || !Intrinsics.areEqual(this.options, ((CreateVirtualProfileRequestBody) obj).options)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int optionsHash = 0;
        String name = this.name;
        // The same multiply-by-31 fold as the other value types. All fields null gives 0. A name
        // of "a" alone gives 97*31*31*31 = 2889727.
        int hashCode = (name != null ? name.hashCode() : 0) * 31;
        String colour = this.colour;
        int hashCode2 = (hashCode + (colour != null ? colour.hashCode() : 0)) * 31;
        List<String> list = this.favoriteChannels;
        int result = (hashCode2 + (list != null ? list.hashCode() : 0)) * 31;
        PersonalizationOptions personalizationOptions = this.options;
        if (personalizationOptions != null) {
            optionsHash = personalizationOptions.hashCode();
        }
        return result + optionsHash;
    }

    @Override
    public String toString() {
        return "CreateVirtualProfileRequestBody(name=" + this.name + ", colour=" + this.colour + ", favoriteChannels=" + this.favoriteChannels + ", options=" + this.options + ")";
    }
}
