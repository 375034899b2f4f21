package app.drm;

import app.drm.license.LicenseException;
import app.drm.license.LicenseFetcher;
import app.drm.license.LicenseManager;
import app.drm.license.Token;

import c.g.b.a.d.t;
import c.g.b.a.d.x;

import java.io.IOException;
import java.util.UUID;

import k.G;
import k.J;
import k.M;
import k.P;
import k.T;

import kotlin.text.Charsets;

/**
 * Runs key and provisioning requests for the DRM managers over httpClient.
 */
public final class WidevineLicenseCallback implements x {

    public final J httpClient;
    public final String licenseUrl;
    public final LicenseManager tokenProvider;
    public final LicenseFetcher signer;

    @Override
    public byte[] a(UUID uuid, t.a_2 request) throws LicenseException, IOException {
        LicenseFetcher licenseFetcher = this.signer;
        byte[] licenseToken = request.a();
        // A token is fetched for every license request. A null token fails the request with
        // IOException before anything is sent.
        Token token = this.tokenProvider.fetchLicense();
        if (token != null) {
            return licenseFetcher.fetch(licenseToken, token, this.licenseUrl);
        }
        throw new IOException("Failed to get token");
    }

    @Override
    public byte[] a(UUID uuid, t.c_2 provisionRequest) throws IOException {
        M.a_2 builder = new M.a_2();
        builder.a(P.a(G.b(""), ""));
        String that = provisionRequest.b();
        byte[] bytes = provisionRequest.a();
        // The provisioning data is decoded as UTF-8 and appended to the request's default URL as
        // the signedRequest parameter.
        builder.b(that + "&signedRequest=" + new String(bytes, Charsets.UTF_8));
        M provisionClient = builder.a();
        T body = this.httpClient.a(provisionClient).c().a();
        // A missing response body and missing body bytes both end in the same "Failed to
        // provision" IOException.
        if (body != null) {
            byte[] body2 = body.b();
            if (body2 != null) {
                return body2;
            }
        }
        throw new IOException("Failed to provision");
    }

    public WidevineLicenseCallback(J httpClient, String licenseUrl, LicenseManager tokenProvider, LicenseFetcher signer) {
        this.httpClient = httpClient;
        this.licenseUrl = licenseUrl;
        this.tokenProvider = tokenProvider;
        this.signer = signer;
    }

}
