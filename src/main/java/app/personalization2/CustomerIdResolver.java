/*
 * Turns a web session into an id and passes it to the fallback of the owning PersonalizationFlow.
 * The id is the household id of the session's customer. If there is no customer or no household
 * id, the country from app preferences is used instead. If both are missing, the result is a
 * failed future with an IllegalStateException.
 */
package app.personalization2;

import app.account.model.Customer;
import app.account.model.WebSession;
import app.observable.ObservableFuture;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Resolves the customer id using session data.
 */
public final class CustomerIdResolver extends Lambda implements Function1 {
    public final PersonalizationFlow flow;

    public CustomerIdResolver(PersonalizationFlow flow) {
        super(1);
        this.flow = flow;
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((WebSession) obj);
    }

    public final ObservableFuture invoke(WebSession session) {
        String customerId = null;
        Customer customer = session.getCustomer();
        if (customer != null) {
            customerId = customer.getHouseholdId();
        }
        // Example: a session with no customer and a stored country sends that country value on to
        // fallback.
        if (customerId == null) customerId = PersonalizationRepository.getAppPreferences(flow.repository).getCountry();
        if (customerId == null) return ObservableFuture.Companion.error(new IllegalStateException("No customer id found"));
        // Whatever future fallback returns for the id becomes the result of this step.
        return (ObservableFuture) flow.fallback.invoke(customerId);
    }
}
