/*
 * Answers the DRM framework's key and provisioning requests over the network for the managers
 * MultiDrmSessionManager builds. A key request first obtains a token from the LicenseManager, then
 * lets the LicenseFetcher exchange the request bytes for a license at licenseUrl. A provisioning
 * request is a direct OkHttp POST. Each interface method delegates to a throwing helper and wraps
 * its checked failures in MediaDrmCallbackException, the one type the interface allows.
 */
package app.drm;

import app.drm.license.LicenseException;
import app.drm.license.LicenseFetcher;
import app.drm.license.LicenseManager;
import app.drm.license.Token;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.drm.MediaDrmCallbackException;
import com.google.android.exoplayer2.upstream.DataSpec;

import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import kotlin.text.Charsets;

public final class WidevineLicenseCallback implements MediaDrmCallback {

    public final OkHttpClient httpClient;
    public final String licenseUrl;
    public final LicenseManager tokenProvider;
    public final LicenseFetcher signer;

    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws MediaDrmCallbackException {
        try {
            // Only LicenseException and IOException are wrapped; an unchecked exception from the
            // helper passes through unchanged.
            return requestKey(uuid, request);
        } catch (LicenseException | IOException e) {
            throw callbackException(this.licenseUrl, e);
        }
    }

    public byte[] requestKey(UUID uuid, ExoMediaDrm.KeyRequest request) throws LicenseException, IOException {
        LicenseFetcher licenseFetcher = this.signer;
        byte[] licenseToken = request.getData();
        // A null token stops the request before any license call and surfaces as IOException,
        // which executeKeyRequest wraps like any other failure.
        Token token = this.tokenProvider.fetchLicense();
        if (token != null) {
            return licenseFetcher.fetch(licenseToken, token, this.licenseUrl);
        }
        throw new IOException("Failed to get token");
    }

    @Override
    public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest provisionRequest) throws MediaDrmCallbackException {
        try {
            return requestProvision(uuid, provisionRequest);
        } catch (IOException e) {
            // The wrapped failure carries the provisioning URL rather than licenseUrl.
            throw callbackException(provisionRequest.getDefaultUrl(), e);
        }
    }

    public byte[] requestProvision(UUID uuid, ExoMediaDrm.ProvisionRequest provisionRequest) throws IOException {
        Request.Builder builder = new Request.Builder();
        // The POST body is empty; the request data travels in the URL instead.
        builder.post(RequestBody.create(MediaType.parse(""), ""));
        String that = provisionRequest.getDefaultUrl();
        byte[] bytes = provisionRequest.getData();
        // The request bytes, read as UTF-8 text, follow "&signedRequest=" directly after the
        // default URL.
        builder.url(that + "&signedRequest=" + new String(bytes, Charsets.UTF_8));
        Request provisionClient = builder.build();
        // execute() blocks the calling thread until the response arrives.
        ResponseBody body = this.httpClient.newCall(provisionClient).execute().body();
        // A response without a body, or whose bytes come back null, ends in the same "Failed to
        // provision" IOException.
        if (body != null) {
            byte[] body2 = body.bytes();
            if (body2 != null) {
                return body2;
            }
        }
        throw new IOException("Failed to provision");
    }

    /**
     * The DRM session takes only MediaDrmCallbackException; the failure rides along as its cause.
     */
    private static MediaDrmCallbackException callbackException(String url, Exception cause) {
        // A null URL gives Uri.EMPTY; the exception records no response headers and zero bytes
        // loaded.
        Uri uri = url != null ? Uri.parse(url) : Uri.EMPTY;
        return new MediaDrmCallbackException(new DataSpec(uri), uri, Collections.emptyMap(), 0, cause);
    }

    public WidevineLicenseCallback(OkHttpClient httpClient, String licenseUrl, LicenseManager tokenProvider, LicenseFetcher signer) {
        this.httpClient = httpClient;
        this.licenseUrl = licenseUrl;
        this.tokenProvider = tokenProvider;
        this.signer = signer;
    }

}
