/*
 * Holds the user's access and refresh tokens, user name, password, customer id and profile id in
 * memory and mirrors them to PrefsReader under fixed keys. A Credentials object is also kept, in
 * memory only. Every read or write of the mutable fields locks on the interned string "storage",
 * so getters, setProfile, refreshSession and reloadProfile see each other's updates as a whole.
 * The constructor loads everything through refreshSession, and setEnabled wipes the stored data
 * through reloadProfile before sending a logout event. Getter names do not map one to one onto
 * fields: getDeviceId returns userName and getLocale returns password.
 */
package app.content.unified;

import app.log.LogFacade;
import app.analytics.events.LoginEvents;
import app.prefs2.PrefsReader;
import app.prefs2.PrefsReader.Editor;
import app.net.response.MiscUtils;
import app.account.model.Credentials;
import app.account.model.Customer;
import app.account.model.WebSession;
import service.api.UserSession;
import app.search.SearchViewModel;

import dagger.Lazy;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AuthSessionStore implements UserSession {

    public String accessToken;
    public final Lazy<SearchViewModel> clientProvider;
    public String customerId;
    public Credentials currentSession;
    public String password;
    public final PrefsReader preferences;
    public String profileId;
    public String refreshToken;
    public final LoginEvents loginController;
    public String userName;

    static {
        new Companion(null);
    }

    public AuthSessionStore(PrefsReader prefsReader, LoginEvents loginController, Lazy<SearchViewModel> provider) {
        this.preferences = prefsReader;
        this.loginController = loginController;
        this.clientProvider = provider;
        // refreshSession reads this.preferences, so it must stay after the field assignments
        // above.
        refreshSession();
    }

    @Override
    public String getLocale() {
        String str;
        synchronized ("storage") {
            str = this.password;
        }
        return str;
    }

    @Override
    public String getCountry() {
        String str;
        synchronized ("storage") {
            str = this.customerId;
        }
        return str;
    }

    @Override
    public void setRegion(String str) {
        synchronized ("storage") {
            // Intrinsics.areEqual is null-safe, so setting the same value, including null twice,
            // skips the storage write.
            if (!Intrinsics.areEqual(this.profileId, str)) {
                this.profileId = str;
                Editor edit = this.preferences.edit();
                edit.putString("profileId", str);
                edit.commit();
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public void setEnabled(boolean z) {
        // Clearing comes first, so the logout event is sent only after the stored session has been
        // removed. true selects sendSystemLogout, false selects sendLogout.
        reloadProfile();
        if (z) {
            this.loginController.sendSystemLogout();
        } else {
            this.loginController.sendLogout();
        }
    }

    @Override
    public void setProfile(WebSession webSession) {
        synchronized ("storage") {
            // Values missing from the session keep what is already stored.
            String oespToken = webSession.getOespToken();
            if (oespToken == null) {
                oespToken = this.accessToken;
            }
            this.accessToken = oespToken;
            String refreshToken = webSession.getRefreshToken();
            if (refreshToken == null) {
                refreshToken = this.refreshToken;
            }
            this.refreshToken = refreshToken;
            String username = webSession.getUsername();
            if (username == null) {
                username = this.userName;
            }
            this.userName = username;
            Customer customer = webSession.getCustomer();
            String householdId;
            // householdId is taken only when the customer is present. For example, a session whose
            // customer has a null household id keeps the current customerId.
            if (customer == null || (householdId = customer.getHouseholdId()) == null) {
                householdId = this.customerId;
            }
            this.customerId = householdId;
            // All four merged values are written back, even unchanged ones, so storage matches the
            // fields after every call.
            Editor edit = this.preferences.edit();
            edit.putString("token", this.accessToken);
            edit.putString("refreshToken", this.refreshToken);
            edit.putString("userName", this.userName);
            edit.putString("customerId", this.customerId);
            edit.commit();
            if (this.userName != null) {
                // The user name goes through MiscUtils.sha1 before LogFacade.warn receives it.
                LogFacade.warn(MiscUtils.sha1(this.userName));
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public void setLicense(Credentials credentials) {
        synchronized ("storage") {
            // The Credentials are held in memory only and nothing is written to preferences, so
            // they do not survive a new instance.
            this.currentSession = credentials;
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public Credentials getLicense() {
        Credentials credentials;
        synchronized ("storage") {
            credentials = this.currentSession;
        }
        return credentials;
    }

    @Override
    public String getUserId() {
        String str;
        synchronized ("storage") {
            str = this.profileId;
        }
        return str;
    }

    @Override
    public void setSessionToken(String str) {
        synchronized ("storage") {
            // The value given here is stored in the password field and is read back by getLocale,
            // not by getSessionToken, which returns refreshToken.
            this.password = str;
            Editor edit = this.preferences.edit();
            edit.putString("password", this.password);
            edit.commit();
        }
    }

    @Override
    public String getSessionToken() {
        String str;
        synchronized ("storage") {
            str = this.refreshToken;
        }
        return str;
    }

    @Override
    public String getProfileName() {
        String str;
        synchronized ("storage") {
            str = this.accessToken;
        }
        return str;
    }

    @Override
    public String getDeviceId() {
        String str;
        synchronized ("storage") {
            str = this.userName;
        }
        return str;
    }

    @Override
    public void refreshSession() {
        synchronized ("storage") {
            // Six keys are reloaded; currentSession is left unchanged because it is never
            // persisted.
            this.accessToken = this.preferences.getString("token");
            this.refreshToken = this.preferences.getString("refreshToken");
            this.userName = this.preferences.getString("userName");
            this.password = this.preferences.getString("password");
            this.customerId = this.preferences.getString("customerId");
            this.profileId = this.preferences.getString("profileId");
            if (this.userName != null) {
                String str = this.userName;
                LogFacade.warn(str != null ? MiscUtils.sha1(str) : null);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public void reloadProfile() {
        // Search history is cleared before the lock is taken. dagger's Lazy creates the
        // SearchViewModel on the first get and reuses it afterwards.
        this.clientProvider.get().clearSearchHistory();
        synchronized ("storage") {
            Editor edit = this.preferences.edit();
            edit.remove("token");
            edit.remove("refreshToken");
            edit.remove("userName");
            edit.remove("password");
            edit.remove("customerId");
            edit.remove("profileId");
            edit.commit();
            this.password = null;
            this.profileId = null;
            this.customerId = null;
            this.refreshToken = null;
            this.accessToken = null;
            this.userName = null;
            // LogFacade.warn receives null here, matching the now cleared user name, where
            // setProfile and refreshSession pass a hash.
            LogFacade.warn(null);
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public void clearSession() {
        synchronized ("storage") {
            // Only the in-memory Credentials are dropped; the persisted tokens and user data stay.
            this.currentSession = null;
            Unit unit = Unit.INSTANCE;
        }
    }

    private static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
