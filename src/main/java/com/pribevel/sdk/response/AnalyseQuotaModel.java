/*
 * Leaf of the analysis tree: a quota code and display name read from JSON. It is Serializable so
 * it can travel inside AnalyseGroupModel, and toString prints both fields.
 */
package com.pribevel.sdk.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnalyseQuotaModel implements Serializable {
    /**
     * Reads key dataAnalyseDescCode, the same key AnalyseDataModel maps to analyseQuota.
     */
    @SerializedName("dataAnalyseDescCode")
    private String analyseQuotaCode;
    @SerializedName("dataAnalyseDescName")
    private String analyseQuotaName;

    public String getAnalyseQuotaCode() {
        return analyseQuotaCode;
    }

    public void setAnalyseQuotaCode(String analyseQuotaCode) {
        this.analyseQuotaCode = analyseQuotaCode;
    }

    public String getAnalyseQuotaName() {
        return analyseQuotaName;
    }

    public void setAnalyseQuotaName(String analyseQuotaName) {
        this.analyseQuotaName = analyseQuotaName;
    }

    @Override
    public String toString() {
        return "AnalyseQuotaModel{" +
                "analyseQuotaCode='" + analyseQuotaCode + '\'' +
                ", analyseQuotaName='" + analyseQuotaName + '\'' +
                '}';
    }
}
