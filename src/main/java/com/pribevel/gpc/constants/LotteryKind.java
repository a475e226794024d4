/*
 * Maps each lottery code string to a kind with a display name and a support flag, falling back to
 * UNKNOWN for codes it does not list.
 */
package com.pribevel.gpc.constants;

public enum LotteryKind {

    PK10("1000", "北京赛车PK10", true),

    CQSSC("2000", "重庆时时彩", true),
    TJSSC("2001", "天津时时彩", true),

    GD11X5("3000", "广东11选5", true),
    JX11X5("3001", "江西11选5", true),
    JS11X5("3002", "江苏11选5", false),
    SH11X5("3003", "上海11选5", false),
    SD11X5("3004", "山东11选5", false),

    GDKL10("4000", "广东快乐十分", true),

    UNKNOWN("99999999", "未知彩种", false),;

    private final String lotteryCode;
    private final String lotteryName;
    private final boolean support;

    LotteryKind(String lotteryCode, String lotteryName, boolean support) {
        this.lotteryCode = lotteryCode;
        this.lotteryName = lotteryName;
        this.support = support;
    }

    /**
     * Linear scan over values() using lotteryCode.equals, so a null code throws
     * NullPointerException. "3002" returns JS11X5, and an unlisted code such as "5000" returns
     * UNKNOWN, as does "99999999".
     */
    public static LotteryKind byLotteryCode(String lotteryCode) {
        for (LotteryKind kind : LotteryKind.values()) {
            if (lotteryCode.equals(kind.lotteryCode)) {
                return kind;
            }
        }
        return UNKNOWN;
    }

    public String getLotteryCode() {
        return lotteryCode;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public boolean isSupport() {
        return support;
    }

    /**
     * Leaves out the support flag.
     */
    @Override
    public String toString() {
        return "LotteryKind{" +
                "lotteryCode='" + lotteryCode + '\'' +
                ", lotteryName='" + lotteryName + '\'' +
                '}';
    }
}
