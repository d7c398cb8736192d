/*
 * Describes one search condition as a low-to-high range, a single value stored as equal low and
 * high, or an unspecified match-anything marker. All constructors are private, so instances come
 * only from the static factories.
 */
package com.cytelin.v21.star.persistence;

/**
 * Generic wrapper for metadata search
 */
public class Criteria {
    private String low = null;
    private String high = null;

    private boolean specified = false;

    private Criteria(String low, String high, boolean specified) {
        this.low = low;
        this.high = high;
        this.specified = specified;

    }

    private Criteria(String low, String high) {
        this(low, high, true);
    }

    private Criteria() {
        this(null, null, false);
    }

    public final static Criteria between(String low, String high) {
        return new Criteria(low, high);
    }

    public final static Criteria matches(String value) {
        return new Criteria(value, value);
    }

    public final static Criteria any() {
        return new Criteria();
    }

    public final boolean isSpecified() {
        return specified;
    }

    /**
     * Equal bounds count as a single value, so between("5","5") acts like matches("5"). A null low
     * never counts as a range, even when high is set.
     */
    public final boolean isRange() {
        if (low == null)
            return false;
        return (!(low.equals(high)));
    }

    public final String low() {
        return low;
    }

    public final String high() {
        return high;
    }

    /**
     * Returns low, which for matches is the same string as high.
     */
    public final String value() {
        return low;
    }

    public String toString() {
        return "{low: " + low + "; high: " + high + "; specified: " + specified + "}";
    }

}
