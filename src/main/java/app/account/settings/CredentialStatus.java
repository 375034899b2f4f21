/*
 * Holds the lock state of four credentials (profile PIN, adult PIN, parental PIN and password) as
 * one immutable value, each slot a LockStatus that may be null. CredentialStatusJsonAdapter builds
 * it from JSON and reads it back through the getters. Equality, hashing and toString all take the
 * fields in the same order: profilePin, adultPin, parentalPin, password.
 */
package app.account.settings;

import kotlin.jvm.internal.Intrinsics;

public final class CredentialStatus {
    public final LockStatus adultPin;
    public final LockStatus parentalPin;
    public final LockStatus password;
    public final LockStatus profilePin;

    /**
     * The parameter order differs from the field declaration order. All four parameters share one
     * type, so the compiler cannot catch swapped arguments. Callers such as the JSON adapter must
     * pass profilePin first and password last.
     */
    public CredentialStatus(LockStatus profilePin, LockStatus adultPin, LockStatus parentalPin, LockStatus password) {
        this.profilePin = profilePin;
        this.adultPin = adultPin;
        this.parentalPin = parentalPin;
        this.password = password;
    }

    /*-************************************************
    	Getters
    **************************************************/

    public final LockStatus getAdultPin() {
        return this.adultPin;
    }

    public final LockStatus getParentalPin() {
        return this.parentalPin;
    }

    public final LockStatus getPassword() {
        return this.password;
    }

    public final LockStatus getProfilePin() {
        return this.profilePin;
    }

    /*-************************************************
    	Equals
    **************************************************/

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CredentialStatus) {
                CredentialStatus credentialStatus = (CredentialStatus) other;
                // Intrinsics.areEqual treats two nulls as equal, so an object with all four slots
                // null equals any other such object.
                if (Intrinsics.areEqual(this.profilePin, credentialStatus.profilePin) && Intrinsics.areEqual(this.adultPin, credentialStatus.adultPin) && Intrinsics.areEqual(this.parentalPin, credentialStatus.parentalPin) && Intrinsics.areEqual(this.password, credentialStatus.password)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /*-************************************************
    	Hash code
    **************************************************/

    public int hashCode() {
        // Folds the four field hashes as ((p*31 + a)*31 + r)*31 + w, where a null field counts as
        // 0. Example: with only profilePin set, having hash h, the result is h*29791. When all
        // fields are null the result is 0. Overflow wraps silently in int arithmetic.
        int profilePinHash;
        int adultPinHash;
        int parentalPinHash;
        LockStatus profilePin = this.profilePin;
        int passwordHash = 0;
        if (profilePin != null) {
            profilePinHash = profilePin.hashCode();
        } else {
            profilePinHash = 0;
        }
        int afterProfilePin = profilePinHash * 31;
        LockStatus adultPin = this.adultPin;
        if (adultPin != null) {
            adultPinHash = adultPin.hashCode();
        } else {
            adultPinHash = 0;
        }
        int afterAdultPin = (afterProfilePin + adultPinHash) * 31;
        LockStatus parentalPin = this.parentalPin;
        if (parentalPin != null) {
            parentalPinHash = parentalPin.hashCode();
        } else {
            parentalPinHash = 0;
        }
        int afterParentalPin = (afterAdultPin + parentalPinHash) * 31;
        LockStatus password = this.password;
        if (password != null) {
            passwordHash = password.hashCode();
        }
        return afterParentalPin + passwordHash;
    }

    /*-************************************************
    	To string
    **************************************************/

    public String toString() {
        // Nested LockStatus values print through their own toString, and a null slot prints as
        // "null".
        return "CredentialStatus(profilePin=" + this.profilePin + ", adultPin=" + this.adultPin + ", parentalPin=" + this.parentalPin + ", password=" + this.password + ")";
    }
}
