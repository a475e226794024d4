/*
 * Builds a string by joining copies of the given text end to end.
 */
package com.pribevel.common.utils;

public class TextUtil {

    /**
     * text times over; "" for no times.
     */
    public static String repeat(String text, int times) {
        StringBuilder builder = new StringBuilder();
        // Zero or a negative count skips the loop: "ab" with 3 gives "ababab", with -1 gives "".
        for (int i = 0; i < times; i++) {
            builder.append(text);
        }
        return builder.toString();
    }
}
