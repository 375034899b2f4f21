/*
 * Small shared helpers: map writes that skip null values, SHA-1 hashing to a hex string, and
 * choosing the country code from either a saved preference or a resource. The methods are
 * independent; sha1 relies on toHex for its output and on sneakyThrow to let checked digest errors
 * escape.
 */
package app.net.response;

import app.R;
import android.content.Context;

import app.base2.FeatureFlagResources;
import app.prefs2.PrefsReader;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import kotlin.text.Charsets;

public final class MiscUtils {

	/**
	 * A key that is already present blocks the write even when its current value is null, because
	 * containsKey is used rather than get.
	 */
	public static final <K, V> void putIfAbsentNonNull(Map<K, V> sp, K key, V value) {
		if (value == null) return;
		if (sp.containsKey(key)) return;
		sp.put(key, value);
	}

	public static final <K, V> void putIfNonNull(Map<K, V> sp, K key, V value) {
		if (value != null) {
			sp.put(key, value);
		}
	}

	/**
	 * Modifies the given map in place through its entry iterator and returns that same map, so the
	 * map must support iterator removal.
	 */
	public static final <K, V> Map<K, V> removeNullValues(Map<K, V> sp) {
		Map<K, V> result = sp;
		for (Iterator<Map.Entry<K, V>> iterator = result
			.entrySet()
			.iterator(); iterator.hasNext(); ) {
			Map.Entry<K, V> entry = iterator.next();
			if (entry
				.getValue() == null) {
				iterator.remove();
			}
		}
		return sp;
	}

	/**
	 * Hashes the UTF-8 bytes of the text; the 20-byte digest becomes 40 lowercase hex characters.
	 */
	public static final String sha1(String text) {
		try {
			byte[] digest = MessageDigest
				.getInstance("SHA-1")
				.digest(text
					.getBytes(Charsets.UTF_8));
			return toHex(digest);
		} catch (Throwable throwable) {
			// Any checked exception from the digest call is rethrown as it is, with no wrapping.
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Each byte gives exactly two lowercase digits; Formatter adds 256 to a negative Byte, so
	 * {0x0a, -1} gives "0aff".
	 */
	public static final String toHex(byte[] bytes) {
		StringBuilder hex = new StringBuilder();
		for (byte nbyte : bytes) {
			Object[] formatArgs = {
				 new Byte(nbyte)
			};
			hex.append(String.format("%02x", Arrays.copyOf(formatArgs, formatArgs.length)));
		}
		return hex.toString();
	}

	/**
	 * When the country-selector flag resource is true, the code comes from the saved "countryCode"
	 * preference; otherwise it comes from the app's country_code string.
	 */
	public static final String getCountryCode(Context context, PrefsReader prefsReader) {
		int hasCountrySelector = FeatureFlagResources.has_country_selector;
		if (context
			.getResources()
			.getBoolean(hasCountrySelector)) {
			String code = prefsReader
				.getString("countryCode");
			return code;
		}
		int countryCode = R.string.country_code;
		return context
			.getString(countryCode);
	}

	// Rethrows the given throwable unchanged without declaring checked exceptions.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
