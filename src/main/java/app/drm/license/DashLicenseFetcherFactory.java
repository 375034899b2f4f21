/*
 * Holds the dependencies that all its license fetchers share and builds a DashLicenseFetcher for
 * each session id, so the session id is the only thing that differs between the fetchers it
 * creates.
 */
package app.drm.license;

import app.device.repository.DeviceRepository;
import app.prefs2.PrefsReader;

import com.ralrevex.horizongo.core.webservice.LicenseService;
import com.squareup.moshi.Moshi;

public final class DashLicenseFetcherFactory implements LicenseFetcherFactory {
   public final LicenseService service;
   public final Moshi moshi;
   public final DeviceRepository registrar;
   public final PrefsReader drmDeviceReporter;

   public DashLicenseFetcherFactory(LicenseService service, Moshi moshi, DeviceRepository registrar, PrefsReader drmDeviceReporter) {
      this.service = service;
      this.moshi = moshi;
      this.registrar = registrar;
      this.drmDeviceReporter = drmDeviceReporter;
   }

   /**
    * Each call returns a fresh fetcher and nothing is cached, so two calls with the same session
    * id give two separate instances.
    */
   @Override
   public LicenseFetcher create(String sessionId) {
      return new DashLicenseFetcher(this.service, sessionId, this.moshi, this.registrar, this.drmDeviceReporter);
   }
}
