/*
 * Summarizes cycle results for one type. It holds the info and type names and codes, a term span,
 * a win rate kept as text, and the maxRightCount and maxWrongCount totals. It also holds one
 * separate CarCircleDetailModel in yuceModel, a list of per-span detail rows, and per-term counts
 * as CarSubTermModel items. The span can be set term by term or from one "start-end" string
 * through setFromToTerm. Setters store the lists by reference, and the lists stay null until set.
 */
package com.pribevel.sdk.response;

import java.util.List;

public class CarCircleListModel {
    private String carTypeInfoName;
    private String carTypeInfoCode;
    private String carTypeName;
    private String carTypeCode;
    private String startTerm;
    private String endTerm;
    private String winRate;
    private int maxRightCount;
    private int maxWrongCount;

    private CarCircleDetailModel yuceModel;//预测
    /**
     * Each row is a CarCircleDetailModel with its own start and end term, kept separate from this
     * model's span.
     */
    private List<CarCircleDetailModel> cardetails;
    private List<CarSubTermModel> subtermlist;

    /**
     * Static so it can be created without an enclosing list model; each instance pairs a term
     * number with a right count.
     */
    public static class CarSubTermModel{
        /**
         * Declaring the two-argument constructor removes Java's implicit default one, so this
         * empty constructor keeps new CarSubTermModel() followed by setters possible.
         */
        public CarSubTermModel() {
        }

        /**
         * Sets both values at once, so new CarSubTermModel(5, 2) gives termno 5 and rightCount 2.
         */
        public CarSubTermModel(int termno, int rightCount) {
            this.termno = termno;
            this.rightCount = rightCount;
        }

        private int termno;
        private int rightCount;

        public int getTermno() {
            return termno;
        }

        public void setTermno(int termno) {
            this.termno = termno;
        }

        public int getRightCount() {
            return rightCount;
        }

        public void setRightCount(int rightCount) {
            this.rightCount = rightCount;
        }

        @Override
        public String toString() {
            return "CarSubTermModel{" +
                    "termno=" + termno +
                    ", rightCount=" + rightCount +
                    '}';
        }
    }

    public String getCarTypeInfoName() {
        return carTypeInfoName;
    }

    public void setCarTypeInfoName(String carTypeInfoName) {
        this.carTypeInfoName = carTypeInfoName;
    }

    public String getCarTypeInfoCode() {
        return carTypeInfoCode;
    }

    public void setCarTypeInfoCode(String carTypeInfoCode) {
        this.carTypeInfoCode = carTypeInfoCode;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public String getCarTypeCode() {
        return carTypeCode;
    }

    public void setCarTypeCode(String carTypeCode) {
        this.carTypeCode = carTypeCode;
    }

    public String getStartTerm() {
        return startTerm;
    }

    public void setStartTerm(String startTerm) {
        this.startTerm = startTerm;
    }

    public String getEndTerm() {
        return endTerm;
    }

    public void setEndTerm(String endTerm) {
        this.endTerm = endTerm;
    }

    public String getWinRate() {
        return winRate;
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }

    public int getMaxRightCount() {
        return maxRightCount;
    }

    public void setMaxRightCount(int maxRightCount) {
        this.maxRightCount = maxRightCount;
    }

    public int getMaxWrongCount() {
        return maxWrongCount;
    }

    public void setMaxWrongCount(int maxWrongCount) {
        this.maxWrongCount = maxWrongCount;
    }

    public CarCircleDetailModel getYuceModel() {
        return yuceModel;
    }

    /**
     * Returns this so the call can be chained, unlike the void setters around it.
     */
    public CarCircleListModel setYuceModel(CarCircleDetailModel yuceModel) {
        this.yuceModel = yuceModel;
        return this;
    }

    public List<CarCircleDetailModel> getCardetails() {
        return cardetails;
    }

    public void setCardetails(List<CarCircleDetailModel> cardetails) {
        this.cardetails = cardetails;
    }

    public List<CarSubTermModel> getSubtermlist() {
        return subtermlist;
    }

    public void setSubtermlist(List<CarSubTermModel> subtermlist) {
        this.subtermlist = subtermlist;
    }

    /**
     * Parses the same way as CarCircleDetailModel.setFromToTerm: "100-120" sets start 100 and end
     * 120, and text without "-" changes nothing. "100-" or a null term throws.
     */
    public void setFromToTerm(String term){
        if(term.contains("-")){
            String[] nums=term.split("-");
            setStartTerm(nums[0]);
            setEndTerm(nums[1]);
        }
    }

    /**
     * Nested objects and lists print through their own toString, so yuceModel, each detail row and
     * each sub-term appear in full; a null one prints as null.
     */
    @Override
    public String toString() {
        return "CarCircleListModel{" +
                "carTypeInfoName='" + carTypeInfoName + '\'' +
                ", carTypeInfoCode='" + carTypeInfoCode + '\'' +
                ", carTypeName='" + carTypeName + '\'' +
                ", carTypeCode='" + carTypeCode + '\'' +
                ", startTerm='" + startTerm + '\'' +
                ", endTerm='" + endTerm + '\'' +
                ", winRate='" + winRate + '\'' +
                ", maxRightCount=" + maxRightCount +
                ", maxWrongCount=" + maxWrongCount +
                ", yuceModel=" + yuceModel +
                ", cardetails=" + cardetails +
                ", subtermlist=" + subtermlist +
                '}';
    }
}
