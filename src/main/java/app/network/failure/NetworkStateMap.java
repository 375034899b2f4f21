/*
 * Both int tables are indexed by enum ordinal and filled once, when the class loads. Ethernet maps
 * to 1 and Wi-Fi to 2; a no-network failure maps to 1 and a DNS failure to 2. Every other constant
 * stays 0.
 */
package app.network.failure;

import app.connectivity.ConnectionType;

// Ordinal lookup tables for switches over connection types and test results.
public final class NetworkStateMap {
    public static final int[] connectionTypes = new int[ConnectionType.values().length];
    public static final int[] testResults;

    static {
        connectionTypes[ConnectionType.ETHERNET.ordinal()] = 1;
        connectionTypes[ConnectionType.WIFI.ordinal()] = 2;
        testResults = new int[NetworkSpeedTester.TestResult.values().length];
        testResults[NetworkSpeedTester.TestResult.FAILURE_NO_NETWORK.ordinal()] = 1;
        testResults[NetworkSpeedTester.TestResult.FAILURE_DNS.ordinal()] = 2;
    }
}
