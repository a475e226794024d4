/*
 * Linear searches over a list, driven by a caller-supplied predicate: the first match, all
 * matches, or whether any element matches.
 */
package com.pribevel.gpcapp.utils;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {
    @FunctionalInterface
    public interface Filter<T> {
        boolean isTheOne(T e);
    }

    /**
     * Returns null both when nothing matches and when the matching element is itself null.
     */
    public static <T> T find(List<T> list, Filter<T> filter) {
        for (T e : list) {
            if (filter.isTheOne(e)) {
                return e;
            }
        }
        return null;
    }

    /**
     * Keeps the original order and any duplicates, and returns a new list that is empty when
     * nothing matches.
     */
    public static <T> List<T> findAll(List<T> list, Filter<T> filter) {
        List<T> result = new ArrayList<>();
        for (T e : list) {
            if (filter.isTheOne(e)) {
                result.add(e);
            }
        }
        return result;
    }

    public static <T> boolean contains(List<T> list, Filter<T> filter) {
        for (T e : list) {
            if (filter.isTheOne(e)) {
                return true;
            }
        }
        return false;
    }

}
