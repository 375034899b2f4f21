/*
 * Value-style credit that links a person to a role and an optional character name, with equality
 * and hashing over all three fields, any of which may be null.
 */
package app.guide.model;

import kotlin.jvm.internal.Intrinsics;

public final class Credit
{
  public final String characterName;
  public final String role;
  public final Person person;

  public Credit(String characterName, String role, Person person)
  {
    this.characterName = characterName;
    this.role = role;
    this.person = person;
  }

  public final String getCharacterName() { return characterName; }
  public final Person getPerson() { return person; }
  public final String getRole() { return role; }

  public String toString()
  {
    return "Credit(characterName=" + characterName + ", role=" + role + ", person=" + person + ")";
  }

  public int hashCode()
  {
    // A polynomial over the three fields with nulls as 0: hashes 2, 3 and 4 give 2*961 + 3*31 + 4
    // = 2019.
    return (characterName != null ? characterName.hashCode() : 0) * 31 * 31 + (role != null ? role.hashCode() : 0) * 31 + (person != null ? person.hashCode() : 0);
  }

  public boolean equals(Object object)
  {
    if (this == object)
      return true;

    if (!(object instanceof Credit))
      return false;

    Credit other = (Credit)object;
    return !(!Intrinsics.areEqual(characterName, other.characterName) || !Intrinsics.areEqual(role, other.role) || !Intrinsics.areEqual(person, other.person));
  }
}
