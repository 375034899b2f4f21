/*
 * Holds a base URL string and the list of FrequencyPage entries read from configuration JSON. As a
 * value object it compares and hashes both fields, with null parts counting as 0. The URL's hash
 * is multiplied by 31 before the pages hash is added.
 */
package app.frequency.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FrequencyConfig {

    public final String baseUrl;

    public final List<FrequencyPage> pages;

    /**
     * No checks run here; FrequencyConfigAdapter is what refuses JSON that lacks either field.
     */
    public FrequencyConfig(String baseUrl, List<FrequencyPage> pages) {
        this.baseUrl = baseUrl;
        this.pages = pages;
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }

    public final List<FrequencyPage> getPages() {
        return this.pages;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FrequencyConfig) {
                FrequencyConfig frequencyConfig = (FrequencyConfig) obj;
                if (Intrinsics.areEqual(this.baseUrl, frequencyConfig.baseUrl) && Intrinsics.areEqual(this.pages, frequencyConfig.pages)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.baseUrl;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        List<FrequencyPage> list = this.pages;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "FrequencyConfig(baseUrl=" + this.baseUrl + ", pages=" + this.pages + ")";
    }
}
