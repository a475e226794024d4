package com.pribevel.util;

/**
 * Joins values with a delimiter, as java.util.StringJoiner does.
 */
public class StringJoiner {

    private final java.util.StringJoiner joiner;

    public StringJoiner(CharSequence delimiter) {
        this.joiner = new java.util.StringJoiner(delimiter);
    }

    public StringJoiner add(CharSequence value) {
        joiner.add(value);
        return this;
    }

    @Override
    public String toString() {
        return joiner.toString();
    }
}
