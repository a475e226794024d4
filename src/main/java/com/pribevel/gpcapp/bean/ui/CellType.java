/*
 * Defines the kinds of list cell a UI bean can be, giving each constant an integer code and a
 * description. Bean constructors pass a constant to UIBaseBean, and byCellType maps a stored code
 * back to its constant.
 */
package com.pribevel.gpcapp.bean.ui;

public enum CellType {
    TYPE_IMAGE_TITLE(1, "比如me中有image,有title的类型")
    , TYPE_BUTTON(2, "按钮类型")
    , TYPE_HOME_BUTTON_LIST(3, "图片按钮类型,比如首页购买授权")
    , TYPE_BALL(4, "球列表类型,比如历史记录")
    , TYPE_VIP_LIST(5, "授权列表")
    , TYPE_TEXT(6, "纯文本类型")
    , TYPE_HOME_TOP_DSQ(7, "首页顶部")
    , TYPE_HOME_CGL(8, "首页显示成功率")
    , TYPE_CARTYPE_SELECT(9, "pk10类型选择")
    , TYPE_PLAN_TOP_DSQ(10, "计划详情顶部")
    , TYPE_PLAN_CONTENT(11, "计划详情内容item")
    , TYPE_PLAN_CGL(12, "计划详情中部成功率一栏")
    , TYPE_PAY(13, "支付类型")
    , TYPE_ZIXUN(14, "资讯类型")
    , TYPE_CHOOSE_LOTTERY(15, "彩种类型，如选择彩种")
    , TYPE_PLAN_CONTENT_YC(16, "计划详情预测内容item")
    , TYPE_NOCONTENT_TIP(17, "无内容的提示")
    , TYPE_IMAGE_BUTTON(18, "无内容的提示")
    ;

    /**
     * Codes run from 1 to 18 with no repeats, so a lookup matches at most one constant.
     */
    int cellType;
    String desc;

    CellType(int cellType, String desc) {
        this.cellType = cellType;
        this.desc = desc;
    }

    public int getCellType() {
        return cellType;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Scans the constants in declaration order and returns the first one whose code matches, so 9
     * gives TYPE_CARTYPE_SELECT. A code outside 1 to 18, such as 0, returns null, and callers must
     * check for it.
     */
    public static CellType byCellType(int cellType) {
        for (CellType x : CellType.values()) {
            if(x.getCellType() == cellType) {
                return x;
            }
        }
        return null;
    }
}
