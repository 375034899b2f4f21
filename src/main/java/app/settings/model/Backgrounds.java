/*
 * Holds four background strings: a default one and three for login states. Each maps to a JSON key
 * of the same name, except the default one. Equality compares all four with null-safe checks, and
 * hashCode combines them in the same field order with the usual multiply-by-31 scheme.
 */
package app.settings.model;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class Backgrounds {

    public final String getLogin() {
        return this.login;
    }

    public final String getLoginBlocked() {
        return this.loginBlocked;
    }

    public final String getLoginError() {
        return this.loginError;
    }

    public final String getDefaultBackground() {
        return this.defaultBackground;
    }

    @Override
    public String toString() {
        return "Backgrounds(defaultBackground=" + this.defaultBackground + ", login=" + this.login + ", loginError=" + this.loginError + ", loginBlocked=" + this.loginBlocked + ")";
    }

    @Override
    public int hashCode() {
        String default2 = this.defaultBackground;
        // Each earlier result is multiplied by 31 before the next field is added. Example: with
        // only defaultBackground set and hash h, the result is h times 29791 (31 cubed), wrapping
        // on int overflow; all four null give 0.
        int result = (default2 != null ? default2.hashCode() : 0) * 31;
        String login2 = this.login;
        result = (result + (login2 != null ? login2.hashCode() : 0)) * 31;
        String loginError2 = this.loginError;
        result = (result + (loginError2 != null ? loginError2.hashCode() : 0)) * 31;
        String loginBlocked2 = this.loginBlocked;
        result = result + (loginBlocked2 != null ? loginBlocked2.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof Backgrounds) {
                Backgrounds that = (Backgrounds) o;
                if (Intrinsics.areEqual(this.defaultBackground, that.defaultBackground) && Intrinsics.areEqual(this.login, that.login) && Intrinsics.areEqual(this.loginError, that.loginError) && Intrinsics.areEqual(this.loginBlocked, that.loginBlocked)) return true;
                else return false;
            }
            else return false;
        }
        else return true;
    }

    /**
     * The JSON key is default, which is a reserved word in Java, so the field carries a longer
     * name.
     */
    @Json(name = "default")
    public final String defaultBackground;

    public final String login;

    public final String loginError;

    public final String loginBlocked;

    public Backgrounds(@Json(name = "default") final String defaultBackground, final String login, final String loginError, final String loginBlocked) {
        this.defaultBackground = defaultBackground;
        this.login = login;
        this.loginError = loginError;
        this.loginBlocked = loginBlocked;
    }
}
