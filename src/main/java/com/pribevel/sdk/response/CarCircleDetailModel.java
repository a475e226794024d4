/*
 * Holds one row of a cycle result: the start and end term of a span, a rightTerm, two number
 * strings carNum and cars, a rightNo count and two flags. Besides the plain setters it has
 * string-based aliases. setFromToTerm splits a span string, setRightNumber parses the count, and
 * setYuceCars and setRightCars write carNum and cars.
 */
package com.pribevel.sdk.response;

public class CarCircleDetailModel {
    private String startTerm;
    private String endTerm;
    private String rightTerm;
    private String carNum;
    private String cars;
    private int rightNo;
    private boolean isRight;
    private boolean compile;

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

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getCars() {
        return cars;
    }

    public void setCars(String cars) {
        this.cars = cars;
    }


    public int getRightNo() {
        return rightNo;
    }

    public void setRightNo(int rightNo) {
        this.rightNo = rightNo;
    }

    public boolean isRight() {
        return isRight;
    }

    public void setRight(boolean right) {
        isRight = right;
    }

    public boolean isCompile() {
        return compile;
    }

    public CarCircleDetailModel setCompile(boolean compile) {
        this.compile = compile;
        return this;
    }

    public String getRightTerm() {
        return rightTerm;
    }

    public CarCircleDetailModel setRightTerm(String rightTerm) {
        this.rightTerm = rightTerm;
        return this;
    }

    /**
     * Rejoins the two terms with "-"; a term that was never set appears as the text null, as in
     * "null-null".
     */
    public String getFromToTerm(){
        return  getStartTerm()+"-"+getEndTerm();
    }

    /**
     * Splits on "-", so "100-120" sets start 100 and end 120. Text without "-" changes nothing,
     * and parts after a second "-" are ignored. "100-" throws ArrayIndexOutOfBoundsException
     * because split drops the trailing empty part, and a null term throws NullPointerException.
     */
    public void setFromToTerm(String term){
        if(term.contains("-")){
            String[] nums=term.split("-");
            setStartTerm(nums[0]);
            setEndTerm(nums[1]);
        }
    }

    /**
     * Writes carNum, not cars; setRightCars is the alias that writes cars.
     */
    public void setYuceCars(String cars){
        setCarNum(cars);
    }

    /**
     * Parses a decimal string, so "3" gives rightNo 3. Non-numeric, empty or null text throws
     * NumberFormatException and leaves rightNo unchanged.
     */
    public void setRightNumber(String number){
        setRightNo(Integer.valueOf(number));
    }

    public void setRightCars(String cars){
        setCars(cars);
    }

    @Override
    public String toString() {
        return "CarCircleDetailModel{" +
                "startTerm='" + startTerm + '\'' +
                ", endTerm='" + endTerm + '\'' +
                ", rightTerm='" + rightTerm + '\'' +
                ", carNum='" + carNum + '\'' +
                ", cars='" + cars + '\'' +
                ", rightNo=" + rightNo +
                ", isRight=" + isRight +
                ", compile=" + compile +
                '}';
    }
}
