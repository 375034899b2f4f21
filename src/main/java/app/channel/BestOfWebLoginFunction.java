/*
 * Logs in to the frequency service for Best of Web. invoke takes the app settings config and the
 * Settings as a pair, reads the app name from the Best of Web section and the token from the web
 * settings, and returns the session request built by the repository's createRequest. Nothing is
 * stored here: the caller handles the FrequencySession that the future delivers.
 */
package app.channel;

import app.frequency.model.FrequencyLoginBody;
import app.frequency.model.FrequencySession;
import app.settings.model.AppsSettingsConfig;
import app.settings.model.FrequencySettings;
import app.settings.model.Settings;

import app.observable.ObservableFuture;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BestOfWebLoginFunction extends Lambda<ObservableFuture<FrequencySession>> implements Function1<Pair<AppsSettingsConfig, Settings>, ObservableFuture<FrequencySession>> {
  public final ChannelRepository service;

  @Override
  public final ObservableFuture<FrequencySession> invoke(Pair<AppsSettingsConfig, Settings> it) {
    final AppsSettingsConfig appsConfig = it.getFirst();
    final FrequencySettings bow = it.getSecond().getBestOfWeb();
    final String appName = (bow != null ? bow.getAppName() : null);

    // An empty app name counts as disabled, just like a missing one. The exception is thrown from
    // invoke itself, not carried in the returned ObservableFuture.
    if ((appsConfig.getWebSettings() == null) || (appName == null || appName.length() == 0)) {
      throw new IllegalStateException("Best of Web is not enabled");
    }

    // Only the web settings and the app name are checked above, so a null token goes into the
    // login body as it is.
    return service.createRequest(FrequencySession.class, service.getFrequencyService().login(new FrequencyLoginBody(appName, appsConfig.getWebSettings().getToken())), null, null);
  }

  public BestOfWebLoginFunction(ChannelRepository frequencyRepository) {
    super(1);
    this.service = frequencyRepository;
  }
}
