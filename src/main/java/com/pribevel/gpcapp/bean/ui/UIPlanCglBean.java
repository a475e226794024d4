/*
 * Turns plan statistics into styled text. The setters store a win rate, the longest right and
 * wrong streaks and a list of sub-term results. The two getters wrap the values in red font tags
 * and convert them with Html.fromHtml, rebuilding the text from the current fields on every call.
 */
package com.pribevel.gpcapp.bean.ui;

import android.text.Html;

import com.pribevel.sdk.response.CarCircleListModel;

import java.util.List;

/**
 * 计划详情成功率
 */
public class UIPlanCglBean extends UIBaseBean {

    private String winRate;
    private int maxRightCount;
    private int maxWrongCount;
    private List<CarCircleListModel.CarSubTermModel> subtermlist;

    private CharSequence rightRateDesc;
    private CharSequence termRightDescn;

    public UIPlanCglBean() {
        super(CellType.TYPE_PLAN_CGL);
    }

    public UIPlanCglBean setWinRate(String winRate) {
        this.winRate = winRate;
        return this;
    }

    public UIPlanCglBean setMaxRightCount(int maxRightCount) {
        this.maxRightCount = maxRightCount;
        return this;
    }

    public UIPlanCglBean setMaxWrongCount(int maxWrongCount) {
        this.maxWrongCount = maxWrongCount;
        return this;
    }

    public UIPlanCglBean setSubtermlist(List<CarCircleListModel.CarSubTermModel> subtermlist) {
        this.subtermlist = subtermlist;
        return this;
    }

    /**
     * With winRate "80%" and streaks 5 and 3, this builds three labelled segments showing 80%, 5
     * and 3 in red, separated by two non-breaking spaces. An unset winRate prints as the text
     * null.
     */
    public CharSequence getRightRateDesc() {
        return Html.fromHtml(new StringBuffer()
                .append("准确率<font color=\"#ff0000\">" + winRate + "</font>&nbsp;&nbsp;")
                .append("最大连对<font color=\"#ff0000\">" + maxRightCount + "</font>&nbsp;&nbsp;")
                .append("最大连错<font color=\"#ff0000\">" + maxWrongCount + "</font>")
                .toString());
    }

    /**
     * Returns a plain empty string when no list was set. Otherwise it emits one segment per
     * sub-term, with its term number and right count in red, followed by four non-breaking spaces.
     */
    public CharSequence getTermRightDescn() {
        if(subtermlist == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (CarCircleListModel.CarSubTermModel s : subtermlist) {
            sb.append("第<font color=\"#ff0000\">" + s.getTermno() + "</font>期中<font color=\"#ff0000\">" + s.getRightCount() + "</font>次&nbsp;&nbsp;&nbsp;&nbsp;");
        }
       return Html.fromHtml(sb.toString());
    }

}
