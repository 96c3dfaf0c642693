/*
 * Null checks used by the compression utilities: each overload returns its argument unchanged, so
 * a check can sit inside an assignment, and throws NullPointerException when the argument is null.
 */
package com.calvivik.mydy.util.compression;

import java.util.Objects;

final class Preconditions {
    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     *
     * @param reference an object reference
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    static <T> T checkNotNull(T reference) {
        return Objects.requireNonNull(reference);
    }

    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     *
     * @param reference    an object reference
     * @param errorMessage the exception message to use if the check fails
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            // String.valueOf turns a null message into the text "null" instead of failing, so this
            // check only ever throws the intended exception.
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
