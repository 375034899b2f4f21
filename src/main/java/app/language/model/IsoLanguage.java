/*
 * Immutable value type for one language entry. It holds three code strings, seven strings keyed
 * en, fr, es, it, de, pt and ca, and nativeLanguage. IsoLanguageAdapter builds it from JSON, and
 * it compares, hashes and prints by all eleven fields.
 */
package app.language.model;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IsoLanguage {
   public final String iso6391;
   public final String iso6392b;
   public final String iso6392t;
   public final String en;
   public final String fr;
   public final String es;
   public final String it;
   public final String de;
   public final String pt;
   public final String ca;
   /**
    * Read from the JSON key native; it is the only field IsoLanguageAdapter lets be missing or
    * null.
    */
   public final String nativeLanguage;

   static {
      new IsoLanguage.ConstructorMarker((DefaultConstructorMarker)null);
   }

   public IsoLanguage(String iso6391, String iso6392b, String iso6392t, String en, String fr, String es, String it, String de, String pt, String ca, @Json(name = "native") String nativeLanguage) {
      this.iso6391 = iso6391;
      this.iso6392b = iso6392b;
      this.iso6392t = iso6392t;
      this.en = en;
      this.fr = fr;
      this.es = es;
      this.it = it;
      this.de = de;
      this.pt = pt;
      this.ca = ca;
      this.nativeLanguage = nativeLanguage;
   }

   public final String getCa() {
      return this.ca;
   }

   public final String getDe() {
      return this.de;
   }

   public final String getEn() {
      return this.en;
   }

   public final String getEs() {
      return this.es;
   }

   public final String getFr() {
      return this.fr;
   }

   public final String getIso6391() {
      return this.iso6391;
   }

   public final String getIso6392b() {
      return this.iso6392b;
   }

   public final String getIso6392t() {
      return this.iso6392t;
   }

   public final String getIt() {
      return this.it;
   }

   public final String getNativeLanguage() {
      return this.nativeLanguage;
   }

   public final String getPt() {
      return this.pt;
   }

   /**
    * Equal only when all eleven fields match by null-safe equality, checked in declaration order;
    * the first mismatch makes it false.
    */
   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof IsoLanguage) {
            IsoLanguage language = (IsoLanguage)other;
            if(!Intrinsics.areEqual(this.iso6391, language.iso6391) || !Intrinsics.areEqual(this.iso6392b, language.iso6392b) || !Intrinsics.areEqual(this.iso6392t, language.iso6392t) || !Intrinsics.areEqual(this.en, language.en) || !Intrinsics.areEqual(this.fr, language.fr) || !Intrinsics.areEqual(this.es, language.es) || !Intrinsics.areEqual(this.it, language.it) || !Intrinsics.areEqual(this.de, language.de) || !Intrinsics.areEqual(this.pt, language.pt) || !Intrinsics.areEqual(this.ca, language.ca) || !Intrinsics.areEqual(this.nativeLanguage, language.nativeLanguage)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   /**
    * Multiplier-31 chain over the eleven fields in declaration order, with null counting as 0.
    * Example: if only iso6391 is set and hashes to h, the result is h times 31 to the tenth power,
    * in int arithmetic that may wrap. Fields that are equal under equals give equal results.
    */
   @Override
   public int hashCode() {
      String value = this.iso6391;
      int result = (value != null ? value.hashCode() : 0) * 31;
      value = this.iso6392b;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.iso6392t;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.en;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.fr;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.es;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.it;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.de;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.pt;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.ca;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.nativeLanguage;
      return result + (value != null ? value.hashCode() : 0);
   }

   /**
    * Labels the code fields by their JSON keys, such as iso_639_1, and the class as ISOLanguage,
    * while nativeLanguage keeps its field name.
    */
   @Override
   public String toString() {
      return "ISOLanguage(iso_639_1=" + this.iso6391 + ", iso_639_2b=" + this.iso6392b + ", iso_639_2t=" + this.iso6392t + ", en=" + this.en + ", fr=" + this.fr + ", es=" + this.es + ", it=" + this.it + ", de=" + this.de + ", pt=" + this.pt + ", ca=" + this.ca + ", nativeLanguage=" + this.nativeLanguage + ")";
   }

   public static final class ConstructorMarker {
      public ConstructorMarker() {
      }

      public ConstructorMarker(DefaultConstructorMarker marker) {
         this();
      }
   }
}
