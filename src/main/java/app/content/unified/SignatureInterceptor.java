/*
 * Stamps every outgoing request with an X-sig header, computed by SignatureHasher from the Context
 * held by the interceptor.
 */
package app.content.unified;

import android.annotation.SuppressLint;
import android.content.Context;

import app.signature2.SignatureHasher;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@SuppressLint("PackageManagerGetSignatures")
public final class SignatureInterceptor implements Interceptor {

    public final Context context;

    static {
        new Companion(null);
    }

    public SignatureInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder newBuilder = chain.request().newBuilder();
        // header() replaces any X-sig value already on the request, and the hash is computed again
        // for each request rather than stored.
        newBuilder.header("X-sig", SignatureHasher.INSTANCE.getSignatureHash(this.context));
        return chain.proceed(newBuilder.build());
    }

    private static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
