/*
 * Immutable pair of ints that only this package can create or read.
 */
package com.pribevel.gpc.kinds.common;

/**
 * 数值对
 */
public class NumberPoint {
    final int first;
    final int second;
    NumberPoint(int first, int second){
        this.first=first;
        this.second=second;
    }
}
