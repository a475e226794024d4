/*
 * Holds one drawn result: the numbers and special numbers as strings, the term number, and a short
 * and a full time string. Instances order by full time, so a list of them can be sorted with
 * Collections.sort.
 */
package com.pribevel.sdk.response;

import android.support.annotation.NonNull;

public class BallModel implements Comparable<BallModel> {
    /**
     * cars starts null but specialcars starts as an empty string, so specialcars can be read
     * without a null check until a caller sets it to null.
     */
    private String cars,specialcars="";
    private String termnumber;
    private String time;
    private String fulltime;

    public String getCars() {
        return cars;
    }

    public void setCars(String cars) {
        this.cars = cars;
    }

    public String getTermnumber() {
        return termnumber;
    }

    public void setTermnumber(String termnumber) {
        this.termnumber = termnumber;
    }


    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFulltime() {
        return fulltime;
    }

    public void setFulltime(String fulltime) {
        this.fulltime = fulltime;
    }

    public String getSpecialcars() {
        return specialcars;
    }

    public BallModel setSpecialcars(String specialcars) {
        this.specialcars = specialcars;
        return this;
    }

    @Override
    public String toString() {
        return "BallModel{" +
                "cars='" + cars + '\'' +
                ", specialcars='" + specialcars + '\'' +
                ", termnumber='" + termnumber + '\'' +
                ", time='" + time + '\'' +
                ", fulltime='" + fulltime + '\'' +
                '}';
    }

    /**
     * Compares fulltime as plain strings, which follows time order only when every value uses one
     * fixed-width format: "9:05" sorts after "10:00" because '9' > '1'. A null fulltime on either
     * side throws NullPointerException.
     */
    @Override
    public int compareTo(@NonNull BallModel ballModel) {
        return this.fulltime.compareTo(ballModel.fulltime);
    }
}
