/*
 * Builds one hash string from the app's signing certificates and caches it in a static field for
 * the life of the process. Under a lock, the first call reads the certificates from the package
 * manager, turns each into its character form, joins them with ", " and hashes the result with
 * MiscUtils.sha1. Later calls return the cached string.
 */
package app.signature2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import app.net.response.MiscUtils;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class SignatureHasher {

    public static final SignatureHasher INSTANCE = new SignatureHasher();
    public static final Object lock = new Object();
    public static String cachedSignature = null;

    public final String getSignatureHash(Context context) {
        try {
            String cachedSignature;
            // Holding the lock over the whole computation means concurrent first callers compute
            // only once; if the lookup throws, nothing is cached and the next call retries.
            synchronized (lock) {
                cachedSignature = SignatureHasher.cachedSignature;
                if (cachedSignature == null) {
                    Signature[] signatures;
                    // From API 28 the full signing certificate history is read; earlier versions
                    // use the older signatures field.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES)
                                .signingInfo.getSigningCertificateHistory();
                    } else {
                        //noinspection deprecation
                        signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
                    }

                    List<String> signatureStrings = new ArrayList<>(signatures.length);
                    for (Signature signature : signatures) {
                        signatureStrings.add(signature.toCharsString());
                    }

                    // A limit of -1 means no truncation, so every certificate is included.
                    cachedSignature = MiscUtils.sha1(CollectionsKt.joinToString(signatureStrings, ", ", "", "", -1, "...", null));
                    SignatureHasher.cachedSignature = cachedSignature;
                }
            }
            return cachedSignature;
        } catch (PackageManager.NameNotFoundException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows the exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
