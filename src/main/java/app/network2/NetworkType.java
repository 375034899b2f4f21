/*
 * Kinds of network connection, with UNKNOWN distinct from NO_NETWORK.
 */
package app.network2;

public enum NetworkType
{
	NO_NETWORK, ETHERNET, WIFI, UNKNOWN
}
