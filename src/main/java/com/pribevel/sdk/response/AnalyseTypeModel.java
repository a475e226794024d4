/*
 * Top of the analysis tree read from JSON through Gson. It holds a type's name, code and chart
 * type string, plus the list of groups under it, and each group lists its own quotas. Gson fills
 * the fields directly by their annotated keys, so renaming accessors does not affect parsing.
 */
package com.pribevel.sdk.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AnalyseTypeModel implements Serializable{
    @SerializedName("dataAnalyseTypeInfoName")
    private String analyseTypeName;
    @SerializedName("dataAnalyseTypeInfoCode")
    private String analyseTypeCode;
    @SerializedName("dataAnalyseChartType")
    private String dataAnalyseChartType;

    /**
     * Named after its JSON key dataAnalyseTypes but holds AnalyseGroupModel items. The getter
     * calls them groups while the setter keeps the key's word, so search for both names when
     * tracing uses.
     */
    @SerializedName("dataAnalyseTypes")
    private List<AnalyseGroupModel> dataAnalyseTypes;

    public String getAnalyseTypeName() {
        return analyseTypeName;
    }

    public void setAnalyseTypeName(String analyseTypeName) {
        this.analyseTypeName = analyseTypeName;
    }

    public String getAnalyseTypeCode() {
        return analyseTypeCode;
    }

    public void setAnalyseTypeCode(String analyseTypeCode) {
        this.analyseTypeCode = analyseTypeCode;
    }

    public String getDataAnalyseChartType() {
        return dataAnalyseChartType;
    }

    public void setDataAnalyseChartType(String dataAnalyseChartType) {
        this.dataAnalyseChartType = dataAnalyseChartType;
    }

    public List<AnalyseGroupModel> getDataAnalyseGroups() {
        return dataAnalyseTypes;
    }

    public void setDataAnalyseTypes(List<AnalyseGroupModel> dataAnalyseTypes) {
        this.dataAnalyseTypes = dataAnalyseTypes;
    }

    @Override
    public String toString() {
        return "AnalyseTypeModel{" +
                "analyseTypeName='" + analyseTypeName + '\'' +
                ", analyseTypeCode='" + analyseTypeCode + '\'' +
                ", dataAnalyseChartType='" + dataAnalyseChartType + '\'' +
                ", dataAnalyseTypes=" + dataAnalyseTypes +
                '}';
    }
}
