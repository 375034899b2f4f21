/*
 * ClientPlugin implementation with no members, instantiated when AbstractClient loads.
 */
package app.client;

import app.client.plugin.ClientPlugin;

public class DefaultClientPlugin implements ClientPlugin {
}
