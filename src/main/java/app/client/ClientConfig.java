/*
 * Concrete client whose DefaultBuilder returns a new ClientConfig on every build, plus a helper
 * that derives ClientInfo from the running application.
 */
package app.client;

import android.app.Application;
import android.os.Build;

import androidx.annotation.NonNull;

public final class ClientConfig extends AbstractClient implements AbstractClient.ConfigProvider {

  public static ClientInfo buildClientInfo(Application application) {
    // The device id is manufacturer and product joined by one space, e.g. "M" and "P" give "M P".
    return new ClientInfo(application.getPackageName(),
        android.os.Build.MANUFACTURER + " " + Build.PRODUCT);
  }

  public static class DefaultBuilder extends ConfigBuilder<ClientConfig> {
    @NonNull
    @Override
    public ClientConfig build() {
      return new ClientConfig();
    }
  }

  public void init(@NonNull Application app) {

  }
}
