/*
 * Implements OkHttp's CookieJar over two sets of IdentifiableCookie. cookies holds every live
 * cookie the jar can return, and persistentCookies is the part of it that is mirrored into the
 * preferences under the key "cookies". Both CookieJar methods first call loadStoredCookies, which
 * reads the preferences once per instance. Each method calls persistCookies only when the
 * persisted set changed. Locks are taken in the order cookies, then persistentCookies.
 */
package app.cookies;

import app.prefs2.PrefsReader;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Cookie;
import okhttp3.CookieJar;

import kotlin.text.StringsKt;

/**
 * Cookie jar that keeps cookies in memory and stores persistent cookies, access tokens and claims tokens in the preferences.
 */
public final class PersistentCookieJar implements CookieJar {
    /**
     * Set on the first loadStoredCookies call, before reading and even when nothing is stored, so
     * the preferences are read at most once per instance.
     */
    public boolean loaded;
    public final PrefsReader preferences;
    public final Set<IdentifiableCookie> cookies;
    /**
     * Kept as a subset of cookies. It is the only set that persistCookies writes out.
     */
    public final Set<IdentifiableCookie> persistentCookies;

    public PersistentCookieJar(PrefsReader preferences) {
        this.preferences = preferences;
        cookies = new HashSet<>();
        persistentCookies = new HashSet<>();
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> newCookies) {
        loadStoredCookies();

        Set<IdentifiableCookie> tempCookies = new HashSet<>();
        for (Cookie cookie : newCookies) {
            tempCookies.add(new IdentifiableCookie(cookie));
        }
        synchronized (cookies) {
            // Equality ignores value and expiry, so addAll alone would keep the old entry.
            // Removing first lets a new value or expiry replace it. An incoming cookie that has
            // already expired therefore just deletes the stored one.
            cookies.removeAll(tempCookies);

            // Add the new cookies that have not expired.
            Set<IdentifiableCookie> setTemp = new HashSet<>();
            for (IdentifiableCookie cookie : tempCookies) {
                if (!cookie.isExpired()) {
                    setTemp.add(cookie);
                }
            }
            cookies.addAll(setTemp);

            boolean indicator;
            synchronized (persistentCookies) {
                // Becomes true when any incoming cookie replaced a persisted one. That forces a
                // rewrite even if the replacement is not persisted again.
                indicator = persistentCookies.removeAll(tempCookies);
            }

            for (IdentifiableCookie cookie : tempCookies) {
                boolean isAccessToken = StringsKt.equals(cookie.getCookie().name(), "accesstoken", true);
                boolean isClaimsToken = StringsKt.equals(cookie.getCookie().name(), "claimstoken", true);

                // A cookie is persisted only when it is not expired and either persistent() is true or name()
                // (stored as name by fromCookie) equals accesstoken or claimstoken, ignoring case.
                if (!cookie.getCookie().persistent() && !isAccessToken && !isClaimsToken || cookie.isExpired())
                    continue;

                synchronized (persistentCookies) {
                    persistentCookies.add(cookie);
                }
                indicator = true;
            }

            // The preferences are rewritten only when the persisted set changed.
            if (indicator) {
                persistCookies();
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Copies persistentCookies into a list of SerializableCookie and writes the whole list under
     * "cookies", replacing what was stored. The copy is taken and its lock released before cookies
     * is locked, so this method never holds both locks in reverse order.
     */
    public final void persistCookies() {
        List<SerializableCookie> serializableCookies;
        synchronized (persistentCookies) {
            Iterable<IdentifiableCookie> iterableWithCookies = persistentCookies;
            serializableCookies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterableWithCookies, 10));
            for (IdentifiableCookie cookie : iterableWithCookies) {
                serializableCookies.add(SerializableCookie.Companion.fromCookie(cookie.getCookie()));
            }
        }
        synchronized (cookies) {
            // Holding the cookies monitor means two persistCookies calls never commit at the same
            // time.
            PrefsReader.Editor editor = preferences.edit();
            editor.put("cookies", new SerializedCookiesList(serializableCookies), SerializedCookiesList.class);
            editor.commit();
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // Expired cookies are pruned as a side effect. The returned list holds only live cookies
        // passing getCookie().matches(url).
        loadStoredCookies();


        List<Cookie> filtered = new ArrayList<>();
        synchronized (cookies) {
            boolean indicator = false;
            // An explicit iterator is used because removing from a HashSet inside a for-each loop
            // throws ConcurrentModificationException.
            for (Iterator<IdentifiableCookie> iterator = cookies.iterator(); iterator.hasNext(); ) {
                IdentifiableCookie cookie = iterator.next();
                if (cookie.isExpired()) {
                    iterator.remove();
                    synchronized (persistentCookies) {
                        // Keeps persistentCookies a subset of cookies. The flag then makes
                        // persistCookies drop the expired entry from the stored list as well.
                        persistentCookies.remove(cookie);
                    }
                    indicator = true;
                } else if (cookie.getCookie().matches(url)) {
                    filtered.add(cookie.getCookie());
                }
            }

            if (indicator) {
                persistCookies();
            }
            Unit unit = Unit.INSTANCE;
        }
        return filtered;
    }

    /**
     * Merges the stored list into both sets on first use. Stored cookies that toCookie rejects as
     * expired come back null and are skipped. If no list is stored, the method returns with both
     * sets untouched.
     */
    public final void loadStoredCookies() {
        synchronized (cookies) {
            if (!loaded) {
                loaded = true;
                SerializedCookiesList cookiesList = preferences.get("cookies", SerializedCookiesList.class);
                if (cookiesList == null) return;
                synchronized (persistentCookies) {
                    Iterable<SerializableCookie> iterableWithCookies = cookiesList.getCookies();
                    Collection<IdentifiableCookie> destination = persistentCookies;
                    for (SerializableCookie cookieToAdd : iterableWithCookies) {
                        Cookie cookie = (Cookie) cookieToAdd.toCookie();
                        IdentifiableCookie identifiableCookie = (IdentifiableCookie) (cookie != null ? new IdentifiableCookie(cookie) : null);
                        if (identifiableCookie != null) {
                            destination.add(identifiableCookie);
                        }
                    }

                    // Persisted cookies are also live, so they are copied into cookies for
                    // loadForRequest to match.
                    cookies.addAll(persistentCookies);
                }
            }
        }
    }
}
