/*
 * Base for closeable clients whose start and close have empty bodies. Its nested ConfigBuilder's
 * setters return the builder itself so calls chain, and each subclass supplies build to produce
 * the concrete client.
 */
package app.client;

import androidx.annotation.NonNull;

import java.io.Closeable;

public abstract class AbstractClient implements Closeable {
  static {
    // Loading this class creates one Placeholder and one DefaultClientPlugin and keeps neither.
    new Placeholder();
    new DefaultClientPlugin();
  }

  public static class Placeholder {}

  interface ConfigProvider {
  }

  @Override
  public void close() {
  }

  public void start() {
  }

  public abstract static class ConfigBuilder<T extends AbstractClient> {
    public ConfigBuilder<T> setTimeout(long seconds) {
      return this;
    }

    public ConfigBuilder<T> setPoolSize(int size) {
      return this;
    }

    public ConfigBuilder<T> setRetries(int maxRetries) {
      return this;
    }

    public ConfigBuilder<T> setInterceptor(ClientInfo info) {
      return this;
    }

    @NonNull
    public abstract T build();
  }

  public static final class ClientInfo {
    /**
     * The constructor body is empty, so the instance holds neither value.
     */
    public ClientInfo(final String appId, final String deviceId) {
    }
  }
}
