/*
 * Describes one entry in a grouped choice list, tagged CellType.TYPE_CHOOSE_LOTTERY. It carries a
 * group id and name, an entry code and name, and a selected flag. The setters return this, so a
 * bean can be filled in one chain, and toString lists all five fields.
 */
package com.pribevel.gpcapp.bean.ui;

/**
 * 选择彩种
 */
public class UIChooseLotteryBean extends UIBaseBean {
    /**
     * Defaults to 0 when never set, so a group id of 0 cannot be told apart from an unset one.
     */
    private long groupId;
    private String groupName;
    private String lotteryCode;
    private String lotteryName;
    /**
     * Each bean holds its own flag, and nothing here clears the flag on other beans, so keeping a
     * single selection must happen wherever these beans are updated.
     */
    private boolean selected;

    public UIChooseLotteryBean() {
        super(CellType.TYPE_CHOOSE_LOTTERY);
    }

    public long getGroupId() {
        return groupId;
    }

    public UIChooseLotteryBean setGroupId(long groupId) {
        this.groupId = groupId;
        return this;
    }

    public String getGroupName() {
        return groupName;
    }

    public UIChooseLotteryBean setGroupName(String groupName) {
        this.groupName = groupName;
        return this;
    }

    public String getLotteryCode() {
        return lotteryCode;
    }

    public UIChooseLotteryBean setLotteryCode(String lotteryCode) {
        this.lotteryCode = lotteryCode;
        return this;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public UIChooseLotteryBean setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
        return this;
    }

    public boolean isSelected() {
        return selected;
    }

    public UIChooseLotteryBean setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    @Override
    public String toString() {
        return "UIChooseLotteryBean{" +
                "groupId=" + groupId +
                ", groupName='" + groupName + '\'' +
                ", lotteryCode='" + lotteryCode + '\'' +
                ", lotteryName='" + lotteryName + '\'' +
                ", selected=" + selected +
                '}';
    }
}
