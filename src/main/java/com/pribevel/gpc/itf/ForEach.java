/*
 * Single-method callback taking one value of type T and returning nothing.
 */
package com.pribevel.gpc.itf;

public interface ForEach<T> {
    void apply(T t);
}
