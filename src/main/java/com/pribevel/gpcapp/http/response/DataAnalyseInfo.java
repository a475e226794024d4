/*
 * Plain data holder with three code strings and a list of DataAnalyse entries; its code fields
 * share their names with the code fields at each level of DataAnalyseTypeInfo and its nested
 * classes. Getters and setters only read and write fields, with no checks.
 */
package com.pribevel.gpcapp.http.response;

import java.util.List;

public class DataAnalyseInfo {
    private String dataAnalyseTypeInfoCode;
    private String dataAnalyseTypeCode;
    private String dataAnalyseDescCode;
    private List<DataAnalyse> dataAnalyses;

    /**
     * Sets only the three codes; the dataAnalyses list stays null until setDataAnalyses is called,
     * so check for null before iterating.
     */
    public DataAnalyseInfo(String dataAnalyseTypeInfoCode, String dataAnalyseTypeCode, String dataAnalyseDescCode) {
        this.dataAnalyseTypeInfoCode = dataAnalyseTypeInfoCode;
        this.dataAnalyseTypeCode = dataAnalyseTypeCode;
        this.dataAnalyseDescCode = dataAnalyseDescCode;
    }

   /**
    * Leaves every field null until the setters fill it.
    */
   public DataAnalyseInfo() {
    }

    public String getDataAnalyseTypeInfoCode() {
        return dataAnalyseTypeInfoCode;
    }

    public void setDataAnalyseTypeInfoCode(String dataAnalyseTypeInfoCode) {
        this.dataAnalyseTypeInfoCode = dataAnalyseTypeInfoCode;
    }

    public String getDataAnalyseTypeCode() {
        return dataAnalyseTypeCode;
    }

    public void setDataAnalyseTypeCode(String dataAnalyseTypeCode) {
        this.dataAnalyseTypeCode = dataAnalyseTypeCode;
    }

    public String getDataAnalyseDescCode() {
        return dataAnalyseDescCode;
    }

    public void setDataAnalyseDescCode(String dataAnalyseDescCode) {
        this.dataAnalyseDescCode = dataAnalyseDescCode;
    }

    public List<DataAnalyse> getDataAnalyses() {
        return dataAnalyses;
    }

    public void setDataAnalyses(List<DataAnalyse> dataAnalyses) {
        this.dataAnalyses = dataAnalyses;
    }
}
