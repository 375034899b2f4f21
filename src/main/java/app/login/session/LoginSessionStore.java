/*
 * Keeps saved logins and usernames that have logged in successfully in preferences. Saved logins
 * live under loginCredentials as one SavedLoginCredentials set; getSessionsForUser filters it to
 * the current country code, and saveSession adds an entry built from a web session. Usernames live
 * as a plain list under knownSuccessfulUsernames. getStoredSessions and hasKnownSuccessfulUsername
 * log a failed read and remove the key, so a bad stored value gives an empty result instead of an
 * exception.
 */
package app.login.session;

import android.content.Context;

import app.account.model.Customer;
import app.account.model.LoginCredentials;
import app.account.model.SavedLoginCredentials;
import app.account.model.WebSession;
import app.log.LogFacade;
import app.net.response.MiscUtils;
import app.prefs2.PrefsReader;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class LoginSessionStore {
	public final Context context;
	public final PrefsReader preferences;

	/**
	 * Returns an empty set both when nothing is stored and when the stored object has no items.
	 */
	public final Set<LoginCredentials> getStoredSessions() {
		Set<LoginCredentials> sessions;
		try {
			SavedLoginCredentials saved = (SavedLoginCredentials) this.preferences.get("loginCredentials",
					SavedLoginCredentials.class);
			if (saved != null) {
				sessions = saved.getItems();
				if (sessions != null) {
					return sessions;
				}
			}
			sessions = SetsKt.emptySet();
		} catch (Throwable error) {
			// unreadable stored credentials are dropped
			LogFacade.error(error);
			// Removing the key means the next call finds no value instead of failing the same way
			// again.
			PrefsReader.Editor editor = this.preferences.edit();
			editor.remove("loginCredentials");
			editor.commit();
			sessions = SetsKt.emptySet();
		}

		return sessions;
	}


	/**
	 * Compares each stored login's country with the current country code. A missing code becomes
	 * the empty string, so it then matches only logins saved with an empty country, which
	 * saveSession writes in that same case.
	 */
	public final Collection<LoginCredentials> getSessionsForUser() {
		String country = MiscUtils.getCountryCode(this.context, this.preferences);
		if (country == null) {
			country = "";
		}

		Collection<LoginCredentials> matching = new ArrayList<>();
		for (LoginCredentials credentials : this.getStoredSessions()) {
			if (Intrinsics.areEqual(credentials.getCountry(), country)) {
				matching.add(credentials);
			}
		}

		return matching;
	}

	/**
	 * Returns false both when no list is stored and when reading it throws.
	 */
	public final boolean hasKnownSuccessfulUsername(String username) {
		boolean known;
		try {
			List usernames = (List) this.preferences.get("knownSuccessfulUsernames", List.class);
			known = (usernames == null ? CollectionsKt.emptyList() : usernames).contains(username);
		} catch (Throwable error) {
			LogFacade.error(error);
			PrefsReader.Editor editor = this.preferences.edit();
			editor.remove("knownSuccessfulUsernames");
			editor.commit();
			known = false;
		}

		return known;
	}

	/**
	 * Appends without checking for duplicates, so adding the same name twice stores it twice.
	 * toMutableList builds a new list, so the object returned by get is not changed in place.
	 */
	public final void addKnownSuccessfulUsername(String username) {
		List stored = (List) this.preferences.get("knownSuccessfulUsernames", List.class);
		List usernames = CollectionsKt.toMutableList(
				stored == null ? (Collection) CollectionsKt.emptyList() : (Collection) stored);
		usernames.add(username);
		PrefsReader.Editor editor = this.preferences.edit();
		editor.put("knownSuccessfulUsernames", usernames, List.class);
		editor.commit();
	}

	/**
	 * Builds the display name as given name, a space, then family name, each only when present.
	 * Given name X and family name Y gives "X Y"; only a given name gives "X " with a trailing
	 * space. Nothing is written when the username is null or the name is empty, for example with
	 * no customer.
	 */
	public final void saveSession(WebSession session) {
		Set<LoginCredentials> knownSessions = this.getStoredSessions();
		String username = session.getUsername();
		StringBuilder fullName = new StringBuilder();
		Customer customer = session.getCustomer();
		if (customer != null) {
			String givenName = customer.getGivenName();
			if (givenName != null) {
				fullName.append(givenName);
				fullName.append(' ');
			}
		}

		customer = session.getCustomer();
		if (customer != null) {
			String familyName = customer.getFamilyName();
			if (familyName != null) {
				fullName.append(familyName);
			}
		}

		String name = fullName.toString();
		if (username != null && name.length() != 0) {
			String countryCode = MiscUtils.getCountryCode(this.context, this.preferences);
			String country = countryCode == null ? "" : countryCode;

			LoginCredentials loginCredentials = new LoginCredentials(username, name, country);
			PrefsReader.Editor editor = this.preferences.edit();
			// SetsKt.plus returns a new set, so a login equal to one already stored leaves the set
			// as it was. The whole set then replaces the stored value.
			editor.put("loginCredentials",
					new SavedLoginCredentials(SetsKt.plus(knownSessions, loginCredentials)),
					SavedLoginCredentials.class);
			editor.commit();
		}

	}

	public LoginSessionStore(Context context, PrefsReader preferences) {
		this.context = context;
		this.preferences = preferences;
	}
}
