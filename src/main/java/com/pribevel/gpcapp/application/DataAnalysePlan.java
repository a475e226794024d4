/*
 * Holds four strings that describe one saved analyse plan. Its setters return the plan itself, so
 * a plan can be built in one chained expression.
 */
package com.pribevel.gpcapp.application;

/**
 * The group and quota chosen for one analyse type, saved per lottery by CacheUtil.
 */
public class DataAnalysePlan {

    /**
     * When DataAnalyseChartFragment builds a default plan, this holds the analyse type code.
     */
    private String dataAnalyseTypeInfoCode;
    /**
     * In that default plan this holds the first group's code, which the fragment sends as the
     * group for the data request.
     */
    private String dataAnalyseTypeCode;
    /**
     * In that default plan this holds the first quota's code, which the fragment sends as the
     * quota for the data request.
     */
    private String dataAnalyseDescCode;
    /**
     * Shown after the type name, for example "Hot - Top 5".
     */
    private String name;

    /**
     * Leaves every field null, for code that fills the plan through the setters.
     */
    public DataAnalysePlan() {
    }

    public DataAnalysePlan(String dataAnalyseTypeInfoCode, String dataAnalyseTypeCode, String dataAnalyseDescCode, String name) {
        this.dataAnalyseTypeInfoCode = dataAnalyseTypeInfoCode;
        this.dataAnalyseTypeCode = dataAnalyseTypeCode;
        this.dataAnalyseDescCode = dataAnalyseDescCode;
        this.name = name;
    }

    public String getDataAnalyseTypeInfoCode() {
        return dataAnalyseTypeInfoCode;
    }

    public DataAnalysePlan setDataAnalyseTypeInfoCode(String dataAnalyseTypeInfoCode) {
        this.dataAnalyseTypeInfoCode = dataAnalyseTypeInfoCode;
        return this;
    }

    public String getDataAnalyseTypeCode() {
        return dataAnalyseTypeCode;
    }

    public DataAnalysePlan setDataAnalyseTypeCode(String dataAnalyseTypeCode) {
        this.dataAnalyseTypeCode = dataAnalyseTypeCode;
        return this;
    }

    public String getDataAnalyseDescCode() {
        return dataAnalyseDescCode;
    }

    public DataAnalysePlan setDataAnalyseDescCode(String dataAnalyseDescCode) {
        this.dataAnalyseDescCode = dataAnalyseDescCode;
        return this;
    }

    public String getName() {
        return name;
    }

    public DataAnalysePlan setName(String name) {
        this.name = name;
        return this;
    }
}
