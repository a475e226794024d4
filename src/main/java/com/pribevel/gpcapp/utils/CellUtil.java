/*
 * Declares an empty utility class with no fields or methods.
 */
package com.pribevel.gpcapp.utils;

public class CellUtil {}
