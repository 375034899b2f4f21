/*
 * Holds string preferences in an in-memory map and persists them to SharedPreferences with every
 * name and value AES/CBC encrypted. The constructor resolves a key through KeyStoreKeys, decrypts
 * all stored entries into the cache, and re-encrypts at once if the key is rotating. Getters and
 * putters touch only the cache under its lock; puts and removes set dirty, and nothing reaches
 * disk until clear schedules writeEncrypted on a single background thread or writeEncrypted is
 * called directly. Each write replaces the whole file with the cache, so entries that failed to
 * decrypt at load vanish on the next write.
 */
package app.prefs

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.util.Base64
import app.log.log
import app.net.response.MiscUtils
import app.observable.Markers
import com.elrodor.architecture.arch.ConcreteMutableObservableFuture
import java.io.File
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

/**
 * Simple SecurePrefs using good old SharedPreferences
 */
class SecurePreferences(application: Context, keyAlias: String, name: String) : PreferenceStore {

    private val prefs = application.getSharedPreferences(name, Context.MODE_PRIVATE)
    /**
     * Insertion-ordered, and the lock object for every access to the cache and to dirty.
     */
    private val cache = linkedMapOf<String, String>()

    private var dirty = false
    val key: SecretKey

    init {
        val resolved = KeyStoreKeys(application, MiscUtils.sha1(keyAlias)).resolveKey()

        loadEncrypted(resolved.key)

        // The second resolveKey returns the keystore AES key because the first call deleted the
        // wrapped key file; the values just loaded with the old key are rewritten under it.
        key = if (resolved.isRotating) {
            val second = KeyStoreKeys(application, MiscUtils.sha1(keyAlias)).resolveKey()
            // Force re-encryption of the loaded values with the new key
            dirty = true
            writeEncrypted(second.key)
            second.key
        } else {
            resolved.key
        }
    }

    override fun contains(key: String): Boolean = synchronized(cache) {
        return cache.containsKey(key)
    }

    override fun getString(key: String, defValue: String?): String? = synchronized(cache) {
        return cache[key] ?: defValue
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean = synchronized(cache) {
        // Any stored text other than "true", ignoring case, reads as false.
        return cache[key]?.toBoolean() ?: defValue
    }

    override fun putBoolean(key: String, value: Boolean): PreferenceStore = synchronized(cache) {
        dirty = true
        cache[key] = value.toString()
        this
    }

    override fun getInt(key: String, defValue: Int): Int = synchronized(cache) {
        // Throws NumberFormatException when the entry holds non-numeric text, such as a value
        // written by putString; getLong behaves the same.
        return cache[key]?.toInt() ?: defValue
    }

    override fun putInt(key: String, value: Int): PreferenceStore = synchronized(cache) {
        dirty = true
        cache[key] = value.toString()
        this
    }

    override fun getLong(key: String, defValue: Long): Long = synchronized(cache) {
        return cache[key]?.toLong() ?: defValue
    }

    override fun putLong(key: String, value: Long): PreferenceStore = synchronized(cache) {
        dirty = true
        cache[key] = value.toString()
        this
    }

    override fun putString(key: String, value: String): PreferenceStore = synchronized(cache) {
        dirty = true
        cache[key] = value
        this
    }

    override fun remove(key: String): PreferenceStore = synchronized(cache) {
        dirty = true
        cache.remove(key)
        this
    }

    /**
     * Entries stay in the cache; this only flushes earlier put and remove calls to disk.
     */
    override fun clear() {
        // Persists the cached values in the background
        scheduleWrite()
    }

    /**
     * A single thread, so background writes never overlap. It is initialised after the init block,
     * so init must call writeEncrypted directly rather than scheduleWrite.
     */
    private val executor = Executors.newSingleThreadExecutor(PrefsThreadFactory.instance)

    private fun scheduleWrite() {
        val fut = ConcreteMutableObservableFuture<Unit>()
        executor.execute {
            try {
                writeEncrypted(key)
                fut.onResult(Unit)
            } catch (t: Throwable) {
                fut.onError(t)
            }
        }
        // Failures are only logged; the caller of clear is not informed.
        fut.onError {
            it.log("ERROR saving settings")
        }.observe(Markers.first)
    }

    /**
     * Extremely inefficient way to write, use [scheduleWrite] to make it less inefficient,
     * this will also erase unused and leftover prefs
     */
    @SuppressLint("ApplySharedPref")
    fun writeEncrypted(key: SecretKey) {
        val isDirty = synchronized(cache) {
            dirty
        }
        if (!isDirty) {
            return // No need to commit
        }
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        synchronized(cache) {
            // The file is cleared and rebuilt because every name gets a fresh random IV, so the
            // same preference gets a different stored name on each write and could not be
            // overwritten in place.
            val edit = prefs.edit().clear()
            val random = SecureRandom()
            val iv = ByteArray(16)
            // Reset under the lock before encrypting, so a put made after this write releases the
            // lock marks the store dirty again for the next one.
            dirty = false
            cache.forEach { (entryKey, value) ->
                random.nextBytes(iv)
                cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
                // Both name and value are stored as Base64(ciphertext).Base64(iv); standard Base64
                // has no '.', so loadEncrypted can split on it.
                val newKey = "${Base64.encodeToString(cipher.doFinal(entryKey.toByteArray().passThrough()), Base64.NO_PADDING or Base64.NO_WRAP)}" +
                        ".${Base64.encodeToString(cipher.iv, Base64.NO_PADDING or Base64.NO_WRAP)}"

                random.nextBytes(iv)
                cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
                val newValue = "${Base64.encodeToString(cipher.doFinal(value.toByteArray().passThrough()), Base64.NO_PADDING or Base64.NO_WRAP)}" +
                        ".${Base64.encodeToString(cipher.iv, Base64.NO_PADDING or Base64.NO_WRAP)}"

                edit.putString(newKey, newValue)
            }
            // commit blocks until written; through scheduleWrite this runs on the executor thread.
            edit.commit()
        }
    }

    /**
     * Called only from init, before the object can be shared, so it fills the cache without taking
     * the lock.
     */
    private fun loadEncrypted(key: SecretKey) {
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        prefs.all.forEach { (entryKey, value) ->
            try {
                val keyArgs = entryKey.split(".")
                val args = value.toString().split(".")
                val k = Base64.decode(keyArgs[0], Base64.NO_PADDING or Base64.NO_WRAP)
                cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(Base64.decode(keyArgs[1], Base64.NO_PADDING or Base64.NO_WRAP)))
                val decryptedKey = cipher.doFinal(k)
                cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(Base64.decode(args[1], Base64.NO_PADDING or Base64.NO_WRAP)))
                val decryptedValue = cipher.doFinal(Base64.decode(args[0], Base64.NO_PADDING or Base64.NO_WRAP))
                cache[String(decryptedKey, 0, ByteArrayUtilsKt.getLastNonZeroIndex(decryptedKey))] =
                        String(decryptedValue, 0, ByteArrayUtilsKt.getLastNonZeroIndex(decryptedValue))
            } catch (t: Throwable) {
                // An entry with the wrong layout or encrypted under another key is logged and
                // skipped, never cached.
                t.log()
            }
        }
    }

    /**
     * Hook on the plain bytes before encryption, returns them unchanged
     */
    private fun ByteArray.passThrough(): ByteArray = this

    companion object {

        /**
         * Deletes the keystore entry and wrapped key file for the alias hashed the same way the
         * constructor does; keystore failures are swallowed and the SharedPreferences file is left
         * untouched.
         */
        fun deleteKeys(application: Application, keyAlias: String) {
            val sha1 = MiscUtils.sha1(keyAlias)
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            kotlin.runCatching { keyStore.deleteEntry(sha1) }
            kotlin.runCatching { keyStore.deleteEntry("${sha1}") }
            File(application.filesDir, sha1).delete()
        }

    }
}
