/*
 * Single-method interface that maps a string key to its resolved string.
 */
package service.api;

public interface StringResolver {
	String resolveString(String key);
}
