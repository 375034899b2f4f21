/*
 * Checks whether a companion package, named by appending ".p.p" to this app's package name, is
 * installed and signed with one expected certificate. verifySignature fetches that package's
 * signatures from PackageManager and compares the first one, in its toCharsString hex form, with
 * the embedded constant. Any failure along the way yields false rather than an exception.
 */
package app.signature;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import kotlin.jvm.internal.Intrinsics;

public final class PackageSignatureChecker {

    public static final PackageSignatureChecker instance = new PackageSignatureChecker();

    // Compares the signing certificate of the "<package>.p.p" package with the expected certificate
    @SuppressLint("PackageManagerGetSignatures")
    public final boolean verifySignature(Context context) {
        // For an app named com.example.app, this looks up com.example.app.p.p.
        String packageName = context.getPackageName() + ".p.p";
        try {
            // GET_SIGNATURES fills PackageInfo.signatures; a package that is not installed throws
            // NameNotFoundException, which the catch below handles.
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            // Only the first signature is checked, by exact string match, so any other certificate
            // returns false.
            return Intrinsics.areEqual(signatures[0].toCharsString(), "3082033d30820225a0030201020204426c9e85300d06092a864886f70d01010b0500304e310b300906035504061302574f310b300906035504081302574f310b300906035504071302574f310b3009060355040a1302574f310b3009060355040b1302574f310b300906035504031302574f3020170d3139303331373134313730325a180f33303138303731383134313730325a304e310b300906035504061302574f310b300906035504081302574f310b300906035504071302574f310b3009060355040a1302574f310b3009060355040b1302574f310b300906035504031302574f30820122300d06092a864886f70d01010105000382010f003082010a028201010095915b696dcdf76cbb70a9b229a3aae05641a3302f2c6278e6789a1847fe3bd70a6ce85e8ee14d532a1e2e5ab04f6dd0bc7c1c10431f850453f0b6d4bb4b1fa1442a95b7134afbb71e5bd02ac1fe447669bb8b67958dd9553adf524c5851112a85da698e1f367debc69ad2cf91a338edaa2c600128a4124dde562dea1b578b19fc830c2e4f0687276944e4e0bf975efd4526cd8ccebd3a424d2a0480bc38d20d9a56ffa9304aa0df657647128be7cfb47cabc8eb5549aa0265f5a4c52d681290b491097162d83066d6054330108381877cc0f195532cd84b14de88e4d53e4386d40a5d411997d86ac52ac82ab6d4e15a09603503e6b1f9db818a99e5cfbbcd430203010001a321301f301d0603551d0e04160414c6f9481b787b74eccc7d85e79523e31ef8f11a1d300d06092a864886f70d01010b0500038201010033e20f742a8363d2e1902b9cc22c6898bf1f8e3db54cf468d9b6dd29310570628d050d92d459c56844fc182512cd2c2fd83c8058fe9798624cde42262c67a1ce8fa31375d89439d82ef7d176753e54cc98b54fb729ddb5c643ab13b0b56723bb7ea4284d532d126c47ac14d5482e3a787b7eff0e59fc4b6356baaeb5ca3ff6919262fd03de421e94393c45e40bb20d7ac54ed380bca5b2968224dfb775fe9fcbd6d1c5bf6e220cbb668ff4d722b59bb62f33ff626429f148fdc4ed11e2f042c66866372829559811d003c657140e1fb40feeb0ef41bc2a315881831bfb5c46f3c1d91bfda97c1730903c3d667439680b321b8eee1e4d0ad2759f258c2c72a3ad");
        } catch (Throwable unused) {
            // Every Throwable lands here, including an empty or null signatures array, so callers
            // only ever see true or false.
            return false;
        }
    }
}
