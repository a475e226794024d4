package com.pribevel.gpcapp.http.response;

/**
 * One number of an analysis and its value.
 */
public class DataAnalyse {
    private String number;
    private String value;
}
