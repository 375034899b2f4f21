package app.client.plugin;

/**
 * Extension point of the client; DefaultClientPlugin is the one the client creates when it
 * initializes.
 */
public interface ClientPlugin {
}
