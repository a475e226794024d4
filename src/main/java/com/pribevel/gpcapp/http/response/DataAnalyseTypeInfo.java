/*
 * Describes a three-level tree: the outer class has a code, a name and a chart type plus a list of
 * DataAnalyseType, each DataAnalyseType has a code, a name and a list of DataAnalyseDesc, and each
 * DataAnalyseDesc is a code and name pair. The classes hold no logic beyond getters and setters,
 * and none declares a constructor, so every field, lists included, starts null.
 */
package com.pribevel.gpcapp.http.response;

import java.util.List;

public class DataAnalyseTypeInfo {
    private String dataAnalyseTypeInfoCode;
    private String dataAnalyseTypeInfoName;
    private String dataAnalyseChartType;

    /**
     * Null until set; nothing here creates an empty list, so an absent list reads as null rather
     * than empty.
     */
    private List<DataAnalyseType> dataAnalyseTypes;

    public String getDataAnalyseTypeInfoName() {
        return dataAnalyseTypeInfoName;
    }

    public void setDataAnalyseTypeInfoName(String dataAnalyseTypeInfoName) {
        this.dataAnalyseTypeInfoName = dataAnalyseTypeInfoName;
    }

    public String getDataAnalyseTypeInfoCode() {
        return dataAnalyseTypeInfoCode;
    }

    public void setDataAnalyseTypeInfoCode(String dataAnalyseTypeInfoCode) {
        this.dataAnalyseTypeInfoCode = dataAnalyseTypeInfoCode;
    }

    public String getDataAnalyseChartType() {
        return dataAnalyseChartType;
    }

    public void setDataAnalyseChartType(String dataAnalyseChartType) {
        this.dataAnalyseChartType = dataAnalyseChartType;
    }

    public List<DataAnalyseType> getDataAnalyseTypes() {
        return dataAnalyseTypes;
    }

    public void setDataAnalyseTypes(List<DataAnalyseType> dataAnalyseTypes) {
        this.dataAnalyseTypes = dataAnalyseTypes;
    }

    /**
     * Static nested, so instances can be created on their own without an enclosing
     * DataAnalyseTypeInfo.
     */
    public static class DataAnalyseType {
        private String dataAnalyseTypeCode;
        private String dataAnalyseTypeName;
        private List<DataAnalyseDesc> dataAnalyseDescs;

        public String getDataAnalyseTypeCode() {
            return dataAnalyseTypeCode;
        }

        public void setDataAnalyseTypeCode(String dataAnalyseTypeCode) {
            this.dataAnalyseTypeCode = dataAnalyseTypeCode;
        }

        public String getDataAnalyseTypeName() {
            return dataAnalyseTypeName;
        }

        public void setDataAnalyseTypeName(String dataAnalyseTypeName) {
            this.dataAnalyseTypeName = dataAnalyseTypeName;
        }

        public List<DataAnalyseDesc> getDataAnalyseDescs() {
            return dataAnalyseDescs;
        }

        public void setDataAnalyseDescs(List<DataAnalyseDesc> dataAnalyseDescs) {
            this.dataAnalyseDescs = dataAnalyseDescs;
        }

        /**
         * Leaf of the tree: only a code and a name, with no list of children.
         */
        public static class DataAnalyseDesc {
            private String dataAnalyseDescCode;
            private String dataAnalyseDescName;

            public String getDataAnalyseDescCode() {
                return dataAnalyseDescCode;
            }

            public void setDataAnalyseDescCode(String dataAnalyseDescCode) {
                this.dataAnalyseDescCode = dataAnalyseDescCode;
            }

            public String getDataAnalyseDescName() {
                return dataAnalyseDescName;
            }

            public void setDataAnalyseDescName(String dataAnalyseDescName) {
                this.dataAnalyseDescName = dataAnalyseDescName;
            }
        }
    }
}
