package com.ralrevex.horizongo.core.webservice.microservice.personalization;

import app.personalization.CreateVirtualProfileRequestBody;
import app.personalization.PersonalizationColor;
import app.personalization.PersonalizationCustomer;
import app.personalization.PersonalizationGenre;
import app.personalization.PersonalizationProfile;
import app.personalization.PersonalizationProfileIdResponse;

import i.x;

import java.util.List;

import n.b.a_2;
import n.b.e_2;
import n.b.i_2;
import n.b.l_2;
import n.b.m_2;
import n.b.p;
import n.b.q;
import n.b_2;

public interface PersonalizationService {

    @e_2("v2/commons/availableGenres")
    @i_2("xx-microservice-xx: 1")
    b_2<List<PersonalizationGenre>> getAvailableGenres(@q("language") String language);

    @e_2("v2/commons/availableColours")
    @i_2("xx-microservice-xx: 1")
    b_2<List<PersonalizationColor>> getAvailableColors(@q("country") String country);

    @e_2("v1/customer/{customerId}")
    @i_2("xx-microservice-xx: 1")
    b_2<PersonalizationCustomer> getCustomer(@p("customerId") String customerId);

    /**
     * Create and update send the same body type. Create returns the new profile's id, and update
     * returns a b_2<x>.
     */
    @i_2("xx-microservice-xx: 1")
    @l_2("v1/customer/{customerId}/profiles")
    b_2<PersonalizationProfileIdResponse> createProfile(@p("customerId") String customerId,
                                                        @a_2 CreateVirtualProfileRequestBody body);

    @m_2("v1/customer/{customerId}/profiles/{profileId}")
    @i_2("xx-microservice-xx: 1")
    b_2<x> updateProfile(@p("customerId") String customerId,
                         @p("profileId") String profileId,
                         @a_2 CreateVirtualProfileRequestBody body);

    /**
     * This takes the fully qualified annotation name because b_2 is already imported as the return
     * type.
     */
    @n.b.b_2("v1/customer/{customerId}/profiles/{profileId}")
    @i_2("xx-microservice-xx: 1")
    b_2<x> deleteProfile(@p("customerId") String customerId,
                         @p("profileId") String profileId);

    /**
     * This lists every profile under the customer. The other profile calls address one profile by
     * id.
     */
    @e_2("v1/customer/{customerId}/profiles")
    @i_2("xx-microservice-xx: 1")
    b_2<List<PersonalizationProfile>> getCustomerProfiles(@p("customerId") String customerId);
}
