/*
 * Requests DRM license bytes for one session and turns license errors into exceptions.
 * fetchLicenseBytes makes a blocking request and either returns the body bytes or throws a
 * LicenseException built from the first entry of the JSON error list. fetch sits on top of it and
 * maps each known error code to a rethrow, a single retry after device registration, or a
 * ConcurrentStreamsException. The device id header is saved to preferences on every response that
 * carries it, successful or not.
 */
package app.drm.license;

import app.device.repository.DeviceRepository;
import app.prefs2.PrefsReader;
import app.log.LogFacade;

import com.ralrevex.horizongo.core.webservice.LicenseService;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

public final class DashLicenseFetcher implements LicenseFetcher {
   public final LicenseService service;
   /**
    * Fixed at construction and sent with every license request this fetcher makes.
    */
   public final String sessionId;
   public final Moshi moshi;
   public final DeviceRepository registrar;
   public final PrefsReader drmDeviceReporter;

   static {
      new DashLicenseFetcher.Companion((DefaultConstructorMarker)null);
   }

   public DashLicenseFetcher(LicenseService service, String sessionId, Moshi moshi, DeviceRepository registrar, PrefsReader drmDeviceReporter) {
      this.service = service;
      this.sessionId = sessionId;
      this.moshi = moshi;
      this.registrar = registrar;
      this.drmDeviceReporter = drmDeviceReporter;
   }

   /**
    * Runs the call synchronously through execute(), so the calling thread waits until the server
    * answers or the call fails.
    */
   public final byte[] fetchLicenseBytes(byte[] challenge, Token token, String licenseUrl) throws IOException, LicenseException {
      Response response = this.service.getLicense(RequestBody.create(MediaType.parse(""), challenge), token.getValue(), licenseUrl, this.sessionId, token.getType(), "*/*").execute();
      // Read before the status check, so an error response that carries this header still updates
      // drmDeviceId in preferences.
      String drmDeviceId = response.headers().get("x-drm-device-id");
      if(drmDeviceId != null) {
         PrefsReader.Editor editor = this.drmDeviceReporter.edit();
         editor.putString("drmDeviceId", drmDeviceId);
         editor.commit();
      }

      if(response.isSuccessful()) {
         ResponseBody body = (ResponseBody)response.body();
         if(body != null) {
            byte[] bytes = body.bytes();
            if(bytes != null) {
               return bytes;
            }
         }

         // Reached when the body or its bytes are null; a success without content is reported as a
         // plain IOException, not as a license error.
         throw new IOException("Failed to get dash license: license success but empty body was received");
      } else {
         ResponseBody errorBody = (ResponseBody)response.errorBody();
         String errorJson;
         if(errorBody != null) {
            errorJson = errorBody.string();
         } else {
            errorJson = null;
         }

         if(errorJson == null) {
            LogFacade.error(new IOException("Failed to get dash license: " + response.code() + " - " + response.message()));
            throw new IOException("Failed to get dash license (no error body)");
         } else {
            // The error body is parsed as a JSON array of LicenseErrorEntry; only the first
            // element is used and any later ones are ignored.
            List errors = (List)this.moshi.adapter(Types.newParameterizedType(List.class, LicenseErrorEntry.class)).fromJson(errorJson);
            LicenseErrorEntry error;
            if(errors != null) {
               error = (LicenseErrorEntry)kotlin.collections.CollectionsKt.firstOrNull(errors);
            } else {
               error = null;
            }

            // A null parse result or an empty array ends here, with the HTTP code and message
            // logged and an IOException thrown.
            if(error == null) {
               LogFacade.error(new IOException("Failed to get dash license: " + response.code() + " - " + response.message()));
               throw new IOException("Failed to get dash license (failed to parse license error)");
            } else {
               throw new LicenseException(error);
            }
         }
      }
   }

   /**
    * Maps the server's error code to what the caller sees. The two limit codes are rethrown
    * unchanged so the caller can tell them apart. Any exception from registration or from the
    * retry, including a second LicenseException, becomes a plain IOException. For example, code
    * concurrency throws ConcurrentStreamsException, which callers that catch IOException also
    * catch.
    */
   @Override
   public byte[] fetch(byte[] challenge, Token token, String licenseUrl) throws LicenseException, IOException {
      try {
         return this.fetchLicenseBytes(challenge, token, licenseUrl);
      } catch (LicenseException exception) {
         String code = exception.getResponse().getCode();
         switch(code) {
         case "deviceUnregisteredDeviceLimitReached":
            throw exception;
         case "deviceUnregistered":
            // Register the device and retry the license request once.
            try {
               // Waits at most 30000 ms for registration before the single retry.
               this.registrar.createDevice().await(30000L);
               return this.fetchLicenseBytes(challenge, token, licenseUrl);
            } catch (Exception registrationError) {
               throw new IOException("Failed to get dash license: device registration needed and failed");
            }
         case "deviceUnregisteredActionLimitReached":
            throw exception;
         case "concurrency":
            throw new ConcurrentStreamsException();
         default:
            break;
         }

         // Any code without a case reaches here and fails as an unchecked IllegalStateException,
         // with the original exception as its cause.
         throw new IllegalStateException("Unknown license code, not sure how to handle this: ", exception);
      }
   }

   private static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
