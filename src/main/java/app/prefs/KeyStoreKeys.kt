/*
 * Supplies the AES key SecurePreferences encrypts with, in one of two forms. Below API 23 a random
 * AES key is wrapped with an RSA key pair kept in the Android Keystore under the alias and stored
 * Base64 in a filesDir file of the same name. From API 23 the AES key lives in the keystore itself
 * under the alias. resolveKey still reads a leftover wrapped file once, deletes it and marks the
 * result as rotating so the caller can re-encrypt with the new key.
 */
package app.prefs

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.io.File
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Calendar
import java.util.GregorianCalendar
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

/**
 * Helper for Creating Keys, and using existing ones for aes encryption,
 * will also redirect through RSA if needed
 */
class KeyStoreKeys(private val context: Context, private val alias: String) {

    private fun loadKey(createKey: Boolean): SecretKey? {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        if (!keyStore.containsAlias(alias)) {
            // Create a new RSA key pair entry in the Android Keystore
            createRsaKeyPair()
        }
        // The alias must hold a private key entry here; the cast throws if it holds a secret key
        // entry instead.
        val privateKeyEntry = keyStore.getEntry(alias, null) as KeyStore.PrivateKeyEntry
        val inCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        val keyFile = File(context.filesDir, "$alias")
        context.filesDir.mkdirs()
        // An empty file reads as null and, when createKey is true, is overwritten with a newly
        // wrapped key.
        var key = if (keyFile.exists()) unwrapKey(keyFile, inCipher, privateKeyEntry) else null

        if (key == null) {
            if(!createKey) {
                return null
            }
            key = wrapKey(keyFile, inCipher, privateKeyEntry)
        }
        return key
    }

    /**
     * A readable wrapped file wins over any keystore AES key. On API 23+ it is deleted right after
     * reading, so the next call reaches createAesKey and isRotating is true only this once.
     */
    fun resolveKey(): EncryptionKey {
        val file = File(context.filesDir, "$alias")
        context.filesDir.mkdirs()
        if(file.exists()) {
            val key = loadKey(false)
            if(key != null) {
                if(Build.VERSION.SDK_INT >= 23) {
                    file.delete()
                }
                return EncryptionKey(
                    key,
                    Build.VERSION.SDK_INT >= 23
                )
            }
        }
        return if(Build.VERSION.SDK_INT >= 23) {
            createAesKey()
        } else {
            // loadKey(true) does not return null: it either unwraps the existing file or writes a
            // new one.
            EncryptionKey(
                loadKey(true)!!,
                false
            )
        }
    }

    @TargetApi(23)
    fun createAesKey(): EncryptionKey {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        val entry = keyStore.getEntry("$alias", null)
        if(entry is KeyStore.SecretKeyEntry) {
            val key = entry.secretKey
            return EncryptionKey(
                key,
                false
            )
        }

        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        generator.init(KeyGenParameterSpec.Builder(
            "$alias",
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        ).apply {
            setKeySize(256)
            setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            // Allows callers to supply their own IV, as SecurePreferences does with
            // IvParameterSpec; otherwise the keystore refuses caller IVs when encrypting.
            setRandomizedEncryptionRequired(false)
        }.build())
        return EncryptionKey(
            generator.generateKey(),
            false
        )
    }

    private fun unwrapKey(
        keyFile: File,
        inCipher: Cipher,
        privateKeyEntry: KeyStore.PrivateKeyEntry
    ): SecretKey? {
        inCipher.init(Cipher.UNWRAP_MODE, privateKeyEntry.privateKey)
        // These Base64 flags must match those wrapKey encodes with, or stored keys won't decode.
        return keyFile.readText().takeIf { it.isNotEmpty() }?.let {
            inCipher.unwrap(
                Base64.decode(it, Base64.NO_PADDING or Base64.NO_WRAP), "AES",
                Cipher.SECRET_KEY
            ) as SecretKey
        }
    }

    private fun createRsaKeyPair() {
        val start = GregorianCalendar()
        val end = GregorianCalendar()
        // The certificate is valid from now for 100 years.
        end.add(Calendar.YEAR, 100)
        val spec = KeyPairGeneratorSpec.Builder(context).run {
            setAlias(alias)
            val principal = X500Principal("CN=$alias")
            setSubject(principal)
            setSerialNumber(BigInteger.ONE)
            setStartDate(start.time)
            setEndDate(end.time)
            build()
        }

        val kpGen =
            KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
        kpGen.initialize(spec)
        // The generated pair is stored in the keystore under the alias, which is why the returned
        // pair is not kept.
        kpGen.generateKeyPair()
        // Throw away...
    }

    private fun wrapKey(
        keyFile: File,
        inCipher: Cipher,
        privateKeyEntry: KeyStore.PrivateKeyEntry
    ): SecretKey {
        // 32 random bytes make a 256-bit AES key; it is wrapped with the certificate's public key
        // so only the keystore's private key can unwrap it, and the plain key is returned for
        // immediate use.
        val key = SecretKeySpec(ByteArray(32).apply {
            SecureRandom().nextBytes(this)
        }, "AES")
        inCipher.init(Cipher.WRAP_MODE, privateKeyEntry.certificate.publicKey)
        val wrappedKey = inCipher.wrap(key)
        keyFile.writeText(
            Base64.encodeToString(wrappedKey, Base64.NO_PADDING or Base64.NO_WRAP)
        )
        return key
    }

    companion object

}
