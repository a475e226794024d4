/*
 * Holds one analysis group read from JSON: its code, its display name and the quotas under it.
 * AnalyseTypeModel lists these groups, and each group lists AnalyseQuotaModel items, which forms a
 * type, group and quota tree. The class and its element type are Serializable, so the tree can go
 * through Java serialization if the list instance is serializable too.
 */
package com.pribevel.sdk.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import java.util.List;

public class AnalyseGroupModel implements Serializable {
    /**
     * Key dataAnalyseTypeCode is the same key AnalyseDataModel maps to analyseGroup, so both
     * fields hold values of that key.
     */
    @SerializedName("dataAnalyseTypeCode")
    private String analyseGroupCode;
    @SerializedName("dataAnalyseTypeName")
    private String analyseGroupName;

    @SerializedName("dataAnalyseDescs")
    private List<AnalyseQuotaModel> analyseQuotas;

    public String getAnalyseGroupCode() {
        return analyseGroupCode;
    }

    public void setAnalyseGroupCode(String analyseGroupCode) {
        this.analyseGroupCode = analyseGroupCode;
    }

    public String getAnalyseGroupName() {
        return analyseGroupName;
    }

    public void setAnalyseGroupName(String analyseGroupName) {
        this.analyseGroupName = analyseGroupName;
    }

    public List<AnalyseQuotaModel> getAnalyseQuotas() {
        return analyseQuotas;
    }

    public void setAnalyseQuotas(List<AnalyseQuotaModel> analyseQuotas) {
        this.analyseQuotas = analyseQuotas;
    }

    @Override
    public String toString() {
        return "AnalyseGroupModel{" +
                "analyseGroupCode='" + analyseGroupCode + '\'' +
                ", analyseGroupName='" + analyseGroupName + '\'' +
                ", analyseQuotas=" + analyseQuotas +
                '}';
    }
}
