/*
 * Holds the display values for one cell of type TYPE_PLAN_CONTENT: five text fields and two
 * boolean flags. The constructor passes that type to UIBaseBean, so the cell type is set when the
 * bean is created. Every setter returns this, so a cell can be filled in one chained expression,
 * and toString lists all seven fields for logging.
 */
package com.pribevel.gpcapp.bean.ui;

public class UIPlanContentBean extends UIBaseBean{

    private String fromToTerm;

    private String yuceCars;

    private String rightNumber;

    private String rightTerm;

    private String rightCars;

    /**
     * right and compile default to false until their setters run; no code here derives either flag
     * from the string fields.
     */
    private boolean right;

    private boolean compile;

    /**
     * This class has no setter for the cell type, so the value chosen here is the only one it
     * passes up.
     */
    public UIPlanContentBean() {
        super(CellType.TYPE_PLAN_CONTENT);
    }

    public String getFromToTerm() {
        return fromToTerm;
    }

    public UIPlanContentBean setFromToTerm(String fromToTerm) {
        this.fromToTerm = fromToTerm;
        return this;
    }

    public String getYuceCars() {
        return yuceCars;
    }

    public UIPlanContentBean setYuceCars(String yuceCars) {
        this.yuceCars = yuceCars;
        return this;
    }

    public String getRightNumber() {
        return rightNumber;
    }

    public UIPlanContentBean setRightNumber(String rightNumber) {
        this.rightNumber = rightNumber;
        return this;
    }

    public String getRightTerm() {
        return rightTerm;
    }

    public UIPlanContentBean setRightTerm(String rightTerm) {
        this.rightTerm = rightTerm;
        return this;
    }

    public String getRightCars() {
        return rightCars;
    }

    public UIPlanContentBean setRightCars(String rightCars) {
        this.rightCars = rightCars;
        return this;
    }

    public boolean isRight() {
        return right;
    }

    public UIPlanContentBean setRight(boolean right) {
        this.right = right;
        return this;
    }

    public boolean isCompile() {
        return compile;
    }

    public UIPlanContentBean setCompile(boolean compile) {
        this.compile = compile;
        return this;
    }

    @Override
    public String toString() {
        // String fields that were never set print as 'null' inside the quotes, for example
        // rightCars='null', because the null reference is concatenated between the quote
        // characters.
        return "UIPlanContentBean{" +
                "fromToTerm='" + fromToTerm + '\'' +
                ", yuceCars='" + yuceCars + '\'' +
                ", rightNumber='" + rightNumber + '\'' +
                ", rightTerm='" + rightTerm + '\'' +
                ", rightCars='" + rightCars + '\'' +
                ", right=" + right +
                ", compile=" + compile +
                '}';
    }

}
