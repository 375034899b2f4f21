/*
 * Turns a stream URI into an https URI that carries the current license token, adding a device
 * profile parameter when needed. buildSignedUri asks the LicenseManager for a token once per call.
 * With no token it only switches the scheme and keeps the query as it is. With a token it rebuilds
 * the query, drops both token parameter names, and appends the one that matches the token type. It
 * then adds a device parameter from AppConfig unless the source URI already had one, and the two
 * flags set at construction decide which profile is used, if any.
 */
package app.drm.resolve;

import android.net.Uri;

import app.config.AppConfig;
import app.drm.license.LicenseManager;
import app.drm.license.Token;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Set;

public final class SignedUriBuilder {

    public final AppConfig deviceConfig;

    /**
     * When this is true and useKeyDevice is false, URIs that lack a device parameter get none.
     */
    public final boolean skipDefaultDevice;

    /**
     * Takes precedence over skipDefaultDevice and selects the replay profile instead of the VOD
     * one.
     */
    public final boolean useKeyDevice;

    public SignedUriBuilder(AppConfig deviceConfig, boolean skipDefaultDevice, boolean useKeyDevice) {
        this.deviceConfig = deviceConfig;
        this.skipDefaultDevice = skipDefaultDevice;
        this.useKeyDevice = useKeyDevice;
    }

    // Rebuilds the URI over https, replacing any existing token parameter with the current license token
    public final Uri buildSignedUri(Uri uri, LicenseManager licenseManager) {

        Token token = licenseManager.fetchLicense();
        if (token != null) {

            // clearQuery empties the query so the loop below re-adds only the wanted parameters;
            // host, path and fragment are kept.
            Uri.Builder builder = uri.buildUpon().scheme("https").clearQuery();
            boolean setDevice = false;
            Set<String> parameterNames = uri.getQueryParameterNames();
            for (String name: parameterNames) {

                if (Intrinsics.areEqual(name,"device")) {

                    setDevice = true;
                }

                // Both token names are dropped whatever the new token's type, so a stale token of
                // either kind never stays next to the new one.
                if (!Intrinsics.areEqual(name,"vxttoken") && !Intrinsics.areEqual(name,"__gda__")) {

                    // getQueryParameters returns every value for a key, so repeated keys such as
                    // a=1&a=2 are kept in order.
                    Iterator<String> values = uri.getQueryParameters(name).iterator();
                    while (values.hasNext()) {

                        builder.appendQueryParameter(name, values.next());
                    }
                }
            }

            // A type of "akamai" yields __gda__=value; any other type, including null, yields
            // vxttoken=value.
            if (Intrinsics.areEqual(token.getType(),"akamai")) {

                builder.appendQueryParameter("__gda__", token.getValue());
            } else {

                builder.appendQueryParameter("vxttoken", token.getValue());
            }

            if (!setDevice) {

                if (this.useKeyDevice) {

                    builder.appendQueryParameter("device", this.deviceConfig.getReplayDeviceProfile());
                } else if (!this.skipDefaultDevice) {

                    builder.appendQueryParameter("device", this.deviceConfig.getVodDeviceProfile());
                }
            }

            return builder.build();
        } else {

            return uri.buildUpon().scheme("https").build();
        }
    }
}
