/*
 * Gives test code in-memory keys under the "AndroidKeyStore" names. Store keeps every entry in one
 * static map shared by all KeyStore instances. AesGenerator and RsaGenerator each take an Android
 * spec read by reflection, generate with a named JDK provider, and put the result into that map
 * under the spec's alias before returning it. An RSA pair is stored with a one-certificate chain
 * that RsaGenerator assembles as DER bytes and parses through the JDK's X.509 factory. A generator
 * must be initialised with its spec before it generates, and generating again for an alias
 * replaces that alias's entry.
 */
package app.host;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.AlgorithmParameterSpec;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

/**
 * Stands in for Android's keystore, the device's "AndroidKeyStore" provider, which Robolectric does not offer. It offers
 * what app.prefs.KeyStoreKeys and SecurePreferences ask for: KeyStore "AndroidKeyStore", KeyGenerator "AES" (from a
 * KeyGenParameterSpec) and KeyPairGenerator "RSA" (from a KeyPairGeneratorSpec, with a self-signed certificate). The
 * keys are held in memory for the life of the JVM; the JDK's providers do the cryptography. The JVM installs it from
 * src/test/resources/android-keystore.security (surefire's argLine), so it is there before Robolectric creates the
 * Application. It is loaded by the system class loader while the specs come from the sandbox's, so it reads them
 * through their public getters.
 */
public final class AndroidKeyStoreProvider extends Provider {

   /** The entries by alias, in the order they were made. */
   private static final Map<String, Held> ENTRIES = Collections.synchronizedMap(new LinkedHashMap<>());

   /**
    * The JCA looks services up by these "Type.Algorithm" keys and instantiates the named classes
    * reflectively, so each nested class must stay public static with a no-argument constructor.
    */
   public AndroidKeyStoreProvider() {
      super("AndroidKeyStore", "1.0", "Android's keystore, held in memory");
      put("KeyStore.AndroidKeyStore", Store.class.getName());
      put("KeyGenerator.AES", AesGenerator.class.getName());
      put("KeyPairGenerator.RSA", RsaGenerator.class.getName());
   }

   /**
    * Pairs an entry with the moment it was stored, so putting an alias again resets its creation
    * date.
    */
   private static final class Held {
      final KeyStore.Entry entry;
      final Date created = new Date();

      Held(KeyStore.Entry entry) {
         this.entry = entry;
      }
   }

   /** Reads a getter of an android.security spec, whose class the sandbox loaded. */
   private static Object read(AlgorithmParameterSpec spec, String getter) throws InvalidAlgorithmParameterException {
      // getMethod finds only public methods; a missing getter or one that throws
      // (InvocationTargetException) both surface as InvalidAlgorithmParameterException, the
      // checked type the init methods declare.
      try {
         return spec.getClass().getMethod(getter).invoke(spec);
      } catch (ReflectiveOperationException e) {
         throw new InvalidAlgorithmParameterException(spec.getClass().getName() + " has no " + getter + "()", e);
      }
   }

   /**
    * Holds no state of its own: every KeyStore built on it reads and writes the static ENTRIES, so
    * entries made through one instance are visible to all.
    */
   public static final class Store extends KeyStoreSpi {

      @Override
      public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
         Held held = ENTRIES.get(alias);
         return held == null ? null : held.entry;
      }

      @Override
      public Key engineGetKey(String alias, char[] password) {
         KeyStore.Entry entry = engineGetEntry(alias, null);
         if (entry instanceof KeyStore.SecretKeyEntry) {
            return ((KeyStore.SecretKeyEntry) entry).getSecretKey();
         }
         // Trusted-certificate entries have no key, so they fall through to null here.
         return entry instanceof KeyStore.PrivateKeyEntry ? ((KeyStore.PrivateKeyEntry) entry).getPrivateKey() : null;
      }

      @Override
      public Certificate[] engineGetCertificateChain(String alias) {
         KeyStore.Entry entry = engineGetEntry(alias, null);
         return entry instanceof KeyStore.PrivateKeyEntry ? ((KeyStore.PrivateKeyEntry) entry).getCertificateChain() : null;
      }

      @Override
      public Certificate engineGetCertificate(String alias) {
         KeyStore.Entry entry = engineGetEntry(alias, null);
         if (entry instanceof KeyStore.TrustedCertificateEntry) {
            return ((KeyStore.TrustedCertificateEntry) entry).getTrustedCertificate();
         }
         return entry instanceof KeyStore.PrivateKeyEntry ? ((KeyStore.PrivateKeyEntry) entry).getCertificate() : null;
      }

      @Override
      public Date engineGetCreationDate(String alias) {
         Held held = ENTRIES.get(alias);
         // Returns a copy so a caller changing the Date cannot alter the stored creation time.
         return held == null ? null : new Date(held.created.getTime());
      }

      @Override
      public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
         // The chain is dropped for secret keys and kept only with a private key; any other Key
         // type is refused.
         if (key instanceof SecretKey) {
            ENTRIES.put(alias, new Held(new KeyStore.SecretKeyEntry((SecretKey) key)));
         } else if (key instanceof PrivateKey) {
            ENTRIES.put(alias, new Held(new KeyStore.PrivateKeyEntry((PrivateKey) key, chain)));
         } else {
            throw new KeyStoreException("Unsupported key: " + key);
         }
      }

      @Override
      public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
         throw new KeyStoreException("Operation not supported because key encoding is unknown");
      }

      @Override
      public void engineSetCertificateEntry(String alias, Certificate cert) {
         // Replaces whatever entry the alias held, key entries included.
         ENTRIES.put(alias, new Held(new KeyStore.TrustedCertificateEntry(cert)));
      }

      @Override
      public void engineDeleteEntry(String alias) {
         ENTRIES.remove(alias);
      }

      @Override
      public Enumeration<String> engineAliases() {
         // A synchronized map still needs its lock held while its key set is iterated; copying the
         // keys into an array makes the enumeration a snapshot that later puts and removes cannot
         // disturb.
         synchronized (ENTRIES) {
            return Collections.enumeration(Arrays.asList(ENTRIES.keySet().toArray(new String[0])));
         }
      }

      @Override
      public boolean engineContainsAlias(String alias) {
         return ENTRIES.containsKey(alias);
      }

      @Override
      public int engineSize() {
         return ENTRIES.size();
      }

      @Override
      public boolean engineIsKeyEntry(String alias) {
         KeyStore.Entry entry = engineGetEntry(alias, null);
         return entry instanceof KeyStore.SecretKeyEntry || entry instanceof KeyStore.PrivateKeyEntry;
      }

      @Override
      public boolean engineIsCertificateEntry(String alias) {
         return engineGetEntry(alias, null) instanceof KeyStore.TrustedCertificateEntry;
      }

      @Override
      public String engineGetCertificateAlias(Certificate cert) {
         // Scans in map order, so when several entries carry an equal certificate the
         // earliest-made alias wins; replacing an existing alias keeps its original place in a
         // LinkedHashMap.
         for (Enumeration<String> e = engineAliases(); e.hasMoreElements(); ) {
            String alias = e.nextElement();
            if (cert.equals(engineGetCertificate(alias))) {
               return alias;
            }
         }
         return null;
      }

      @Override
      public void engineStore(OutputStream stream, char[] password) {
         throw new UnsupportedOperationException("Can not serialize AndroidKeyStore to OutputStream");
      }

      @Override
      public void engineLoad(InputStream stream, char[] password) {
         // Only load(null) is accepted: the entries already live in ENTRIES, so there is nothing
         // to read.
         if (stream != null) {
            throw new IllegalArgumentException("InputStream not supported");
         }
      }
   }

   /** AES keys from a KeyGenParameterSpec: its alias and key size (128 bits when unset). */
   public static final class AesGenerator extends KeyGeneratorSpi {
      private String alias;
      private int size;
      private SecureRandom random;

      @Override
      protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) throws InvalidAlgorithmParameterException {
         // The spec class comes from another class loader, so it is matched by name rather than by
         // instanceof.
         if (spec == null || !spec.getClass().getName().equals("android.security.keystore.KeyGenParameterSpec")) {
            throw new InvalidAlgorithmParameterException("Cannot initialize without a KeyGenParameterSpec parameter");
         }
         alias = (String) read(spec, "getKeystoreAlias");
         int bits = (Integer) read(spec, "getKeySize");
         // getKeySize gives -1 when the spec set no size; then a 128-bit key is made, while a spec
         // size of 256 passes through as 256.
         size = bits == -1 ? 128 : bits;
         this.random = random;
      }

      @Override
      protected void engineInit(SecureRandom random) {
         throw new IllegalStateException("Cannot initialize without a KeyGenParameterSpec parameter");
      }

      /**
       * Like the other bare init, this throws, so a key is only ever made with an alias from a
       * spec to store it under.
       */
      @Override
      protected void engineInit(int keySize, SecureRandom random) {
         throw new UnsupportedOperationException("Cannot initialize without a KeyGenParameterSpec parameter");
      }

      @Override
      protected SecretKey engineGenerateKey() {
         // alias stays null until engineInit with a spec has run.
         if (alias == null) {
            throw new IllegalStateException("Not initialized");
         }
         try {
            // Naming SunJCE keeps the lookup off this provider's own AesGenerator, wherever this
            // provider ranks, since that one rejects init(size, random).
            KeyGenerator generator = KeyGenerator.getInstance("AES", "SunJCE");
            generator.init(size, random);
            // The key bytes are copied into a SecretKeySpec, and that object is both stored and
            // returned.
            SecretKey key = new SecretKeySpec(generator.generateKey().getEncoded(), "AES");
            ENTRIES.put(alias, new Held(new KeyStore.SecretKeyEntry(key)));
            return key;
         } catch (GeneralSecurityException e) {
            // engineGenerateKey cannot throw checked exceptions, so provider failures are rethrown
            // unchecked.
            throw new IllegalStateException(e);
         }
      }
   }

   /** RSA key pairs from a KeyPairGeneratorSpec, kept with a certificate made from its subject, serial and dates. */
   public static final class RsaGenerator extends KeyPairGeneratorSpi {
      private String alias;
      private int size;
      private X500Principal subject;
      private BigInteger serial;
      private Date start;
      private Date end;
      private SecureRandom random;

      @Override
      public void initialize(AlgorithmParameterSpec spec, SecureRandom random) throws InvalidAlgorithmParameterException {
         if (spec == null || !spec.getClass().getName().equals("android.security.KeyPairGeneratorSpec")) {
            throw new InvalidAlgorithmParameterException("Unsupported params class: " + spec);
         }
         alias = (String) read(spec, "getKeystoreAlias");
         int bits = (Integer) read(spec, "getKeySize");
         // Same -1 convention as for AES, defaulting here to 2048 bits.
         size = bits == -1 ? 2048 : bits;
         subject = (X500Principal) read(spec, "getSubjectDN");
         serial = (BigInteger) read(spec, "getSerialNumber");
         start = (Date) read(spec, "getStartDate");
         end = (Date) read(spec, "getEndDate");
         this.random = random;
      }

      @Override
      public void initialize(int keysize, SecureRandom random) {
         throw new IllegalArgumentException("android.security.KeyPairGeneratorSpec required");
      }

      @Override
      public KeyPair generateKeyPair() {
         if (alias == null) {
            throw new IllegalStateException("Not initialized");
         }
         try {
            // Asking SunRsaSign by name avoids landing on this provider's RsaGenerator, whose
            // initialize(int, random) throws.
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
            generator.initialize(size, random);
            KeyPair pair = generator.generateKeyPair();
            // The pair is stored before it is returned, with a chain holding only its self-signed
            // certificate; a repeat call for the same alias overwrites the earlier pair.
            ENTRIES.put(alias, new Held(new KeyStore.PrivateKeyEntry(pair.getPrivate(), new Certificate[] {certificate(pair)})));
            return pair;
         } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
         }
      }

      /** A version 1 X.509 certificate of the public key, signed by its own private key. */
      private Certificate certificate(KeyPair pair) throws GeneralSecurityException {
         // sha256WithRSAEncryption (1.2.840.113549.1.1.11), no parameters
         byte[] algorithm = der(0x30, der(0x06, new byte[] {0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 1, 1, 0x0b}),
               new byte[] {0x05, 0});
         // Issuer and subject are the same name because the certificate signs itself.
         byte[] name = subject.getEncoded();
         // The fields go in X.509 order: serial, signature algorithm, issuer, validity (start then
         // end), subject, and the public key's own X.509 encoding; leaving out the version field
         // makes the certificate version 1.
         byte[] tbs = der(0x30, der(0x02, serial.toByteArray()), algorithm, name, der(0x30, time(start), time(end)), name,
               pair.getPublic().getEncoded());
         Signature signer = Signature.getInstance("SHA256withRSA", "SunRsaSign");
         signer.initSign(pair.getPrivate());
         signer.update(tbs);
         byte[] signature = signer.sign();
         // A DER bit string begins with a count of unused bits; the signature fills whole bytes,
         // so that leading byte stays 0.
         byte[] bits = new byte[signature.length + 1];
         System.arraycopy(signature, 0, bits, 1, signature.length);
         byte[] encoded = der(0x30, tbs, algorithm, der(0x03, bits));
         // Parsing the assembled bytes yields a real Certificate object for the chain and fails
         // with an exception if the encoding is malformed.
         return CertificateFactory.getInstance("X.509", "SUN").generateCertificate(new ByteArrayInputStream(encoded));
      }

      /** UTCTime up to 2049, GeneralizedTime from 2050 on, as X.509 asks. */
      private static byte[] time(Date date) {
         Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
         utc.setTime(date);
         // The year is taken in UTC, the zone the encoded time is written in.
         boolean utcTime = utc.get(Calendar.YEAR) < 2050;
         SimpleDateFormat format = new SimpleDateFormat(utcTime ? "yyMMddHHmmss'Z'" : "yyyyMMddHHmmss'Z'");
         // Without this the formatter would use the JVM's zone and shift the digits away from the
         // 'Z' they claim.
         format.setTimeZone(utc.getTimeZone());
         return der(utcTime ? 0x17 : 0x18, format.format(date).getBytes(StandardCharsets.US_ASCII));
      }

      /**
       * Concatenates the parts as the content, then writes the tag, the length and the content.
       */
      private static byte[] der(int tag, byte[]... parts) {
         ByteArrayOutputStream content = new ByteArrayOutputStream();
         for (byte[] part : parts) {
            content.writeBytes(part);
         }
         ByteArrayOutputStream out = new ByteArrayOutputStream();
         out.write(tag);
         int length = content.size();
         // Lengths below 128 fit in one byte; for example 100 content bytes give the length byte
         // 100.
         if (length < 0x80) {
            out.write(length);
         } else {
            // Long form: for a length of 300 (9 significant bits) count is (9 + 7) / 8 = 2, so
            // 0x82 is written, then 0x01 and 0x2C; a length of 200 gives 0x81 then 0xC8.
            int count = (32 - Integer.numberOfLeadingZeros(length) + 7) / 8;
            out.write(0x80 | count);
            for (int i = count - 1; i >= 0; i--) {
               // write(int) keeps only the low 8 bits, so each shift emits one byte of the length,
               // most significant first.
               out.write(length >>> (8 * i));
            }
         }
         out.writeBytes(content.toByteArray());
         return out.toByteArray();
      }
   }
}
