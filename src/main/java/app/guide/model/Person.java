/*
 * Holds one person record (id, full name, debut year, birthplace, biography and a list of Image
 * entries) in final fields set once by the constructor. equals and hashCode combine all six
 * fields, so two persons match only when their image lists are equal element by element through
 * Image.equals. Every field may be null here; only PersonAdapter requires id.
 */
package app.guide.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Person {

  /**
   * Keeps the images list by reference, so later changes to the caller's list show through
   * getImages and affect equals and hashCode.
   */
  public Person(
      String id,
      String fullName,
      String yearOfDebut,
      String placeOfBirth,
      String biography,
      List<Image> images) {

    this.id = id;
    this.fullName = fullName;
    this.yearOfDebut = yearOfDebut;
    this.placeOfBirth = placeOfBirth;
    this.biography = biography;
    this.images = images;
  }

  public final String getBiography() {
    return this.biography;
  }

  public final String getFullName() {
    return this.fullName;
  }

  public final String getId() {
    return this.id;
  }

  public final List<Image> getImages() {
    return this.images;
  }

  public final String getPlaceOfBirth() {
    return this.placeOfBirth;
  }

  public final String getYearOfDebut() {
    return this.yearOfDebut;
  }

  public final String id;
  public final String fullName;
  public final String yearOfDebut;
  public final String placeOfBirth;

  public final String biography;
  public final List<Image> images;
  @Override
  public boolean equals(Object other) {
    // The same reference returns true at once and a non-Person returns false. Otherwise all six
    // fields must match, with nulls equal to nulls.
    if (this != other) {
      if (other instanceof Person) {
        Person person = (Person)other;
        if (!Intrinsics.areEqual(this.id, person.id) || !Intrinsics.areEqual(this.fullName, person.fullName) || !Intrinsics.areEqual(this.yearOfDebut, person.yearOfDebut) || !Intrinsics.areEqual(this.placeOfBirth, person.placeOfBirth) || !Intrinsics.areEqual(this.biography, person.biography) || !Intrinsics.areEqual(this.images, person.images)) {
          return false;
        }
      } else {
        return false;
      }
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Folds the six fields as (((((a*31+b)*31+c)*31+d)*31+e)*31+f) with null counting as 0. For
    // example, only id "x" set gives 120 times 31^5 (28629151), which is 3435498120 and wraps to
    // -859469176.
    String text = this.id;
    int idHash;
    if (text != null) {
      idHash = text.hashCode();
    } else {
      idHash = 0;
    }

    int result = idHash * 31;
    text = this.fullName;
    int fullNameHash;
    if (text != null) {
      fullNameHash = text.hashCode();
    } else {
      fullNameHash = 0;
    }

    result = (result + fullNameHash) * 31;
    text = this.yearOfDebut;
    int yearOfDebutHash;
    if (text != null) {
      yearOfDebutHash = text.hashCode();
    } else {
      yearOfDebutHash = 0;
    }

    result = (result + yearOfDebutHash) * 31;
    text = this.placeOfBirth;
    int placeOfBirthHash;
    if (text != null) {
      placeOfBirthHash = text.hashCode();
    } else {
      placeOfBirthHash = 0;
    }

    result = (result + placeOfBirthHash) * 31;
    text = this.biography;
    int biographyHash;
    if (text != null) {
      biographyHash = text.hashCode();
    } else {
      biographyHash = 0;
    }

    result = (result + biographyHash) * 31;
    List<Image> images = this.images;
    int imagesHash;
    if (images != null) {
      imagesHash = images.hashCode();
    } else {
      imagesHash = 0;
    }

    return result + imagesHash;
  }

  @Override
  public String toString() {
    // The images part prints through List.toString, which calls Image.toString for each element.
    return "Person(id=" + this.id + ", fullName=" + this.fullName + ", yearOfDebut=" + this.yearOfDebut + ", placeOfBirth=" + this.placeOfBirth + ", biography=" + this.biography + ", images=" + this.images + ")";
  }
}
