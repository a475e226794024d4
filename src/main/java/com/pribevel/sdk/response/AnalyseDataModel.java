/*
 * Receives one analysis data set from JSON through Gson. Each @SerializedName binds a payload key
 * to a field with a different name, so the annotation string must match the payload, not the field
 * name. The three code keys are the same ones the type, group and quota models read for their own
 * codes. The nested list carries the set's number and value pairs as strings.
 */
package com.pribevel.sdk.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnalyseDataModel {
    @SerializedName("dataAnalyseTypeInfoCode")
    private String analyseType;
    @SerializedName("dataAnalyseTypeCode")
    private String analyseGroup;
    @SerializedName("dataAnalyseDescCode")
    private String analyseQuota;

    /**
     * Stays null when the payload lacks this key, because Gson sets only the fields it finds, so
     * check it before iterating.
     */
    @SerializedName("dataAnalyses")
    private List<AnalyseDataDetail> datas;

    public String getAnalyseType() {
        return analyseType;
    }

    public void setAnalyseType(String analyseType) {
        this.analyseType = analyseType;
    }

    public String getAnalyseGroup() {
        return analyseGroup;
    }

    public void setAnalyseGroup(String analyseGroup) {
        this.analyseGroup = analyseGroup;
    }

    public String getAnalyseQuota() {
        return analyseQuota;
    }

    public void setAnalyseQuota(String analyseQuota) {
        this.analyseQuota = analyseQuota;
    }

    public List<AnalyseDataDetail> getDatas() {
        return datas;
    }

    public void setDatas(List<AnalyseDataDetail> datas) {
        this.datas = datas;
    }

    /**
     * Static so Gson can create elements without an enclosing AnalyseDataModel instance.
     */
    public static class AnalyseDataDetail {
        private String number;
        private String value;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
