/*
 * One shared, stateless function that returns its list argument as is. CustomerProfilesFetch
 * passes it as the third argument to createRequest.
 */
package app.personalization2;

import app.personalization.PersonalizationProfile;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Passes the profile list through unchanged.
 */
public final class IdentityList extends Lambda implements Function1 {

    public static final IdentityList INSTANCE = new IdentityList();


    public IdentityList() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Only the List type is checked by this cast; element types are not checked.
        return identity((List<PersonalizationProfile>) obj);
    }

    public final List<PersonalizationProfile> identity(List<PersonalizationProfile> list) {
        return list;
    }
}
