/*
 * Carries one snapshot of web view metrics as four named groups: string properties, plus times,
 * counts and levels each mapped by name to a Sample of value, count and unit.
 */
package com.amazon.android.webkit;

import java.util.Map;

public class AmazonWebViewMetrics {

    public final Map<String, String> properties;
    public final Map<String, Sample> times;
    public final Map<String, Sample> counts;
    public final Map<String, Sample> levels;

    /**
     * The argument order, counts first, differs from the field order; each map is stored by
     * reference, not copied, and may be null since nothing is checked.
     */
    public AmazonWebViewMetrics(Map<String, Sample> counts, Map<String, String> properties,
                                Map<String, Sample> times, Map<String, Sample> levels) {
        this.times = times;
        this.properties = properties;
        this.counts = counts;
        this.levels = levels;
    }

    public Map<String, Sample> getTimes() {
        return times;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public Map<String, Sample> getCounts() {
        return counts;
    }

    public Map<String, Sample> getLevels() {
        return levels;
    }

    /**
     * A metric value together with its sample count and unit.
     */
    public static class Sample {

        /**
         * All three fields are final and set only in the constructor, so a Sample never changes
         * after creation.
         */
        public final double value;
        public final int count;
        public final String unit;

        public Sample(double value, int count, String unit) {
            this.value = value;
            this.count = count;
            this.unit = unit;
        }

        public int getCount() {
            return count;
        }

        public String getUnit() {
            return unit;
        }

        public double getValue() {
            return value;
        }

    }
}
