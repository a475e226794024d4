/*
 * Describes one lottery entry with its code, name, drawnumberList text, group id, display order
 * and other attributes. Equality and hashing use only code, so two Lottery objects with the same
 * code count as the same in sets and maps even if every other field differs. HttpManager sends the
 * cached one's code as currentcpcode.
 */
package com.pribevel.gpcapp.http.response;

public class Lottery {
    private String code;
    private String name;
    private String drawnumberList;
    private boolean published;
    private long lotteryGroupId;
    private int displayorder;
    private int kaijiangNumberCount;
    private String zixunRootUrl;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDrawnumberList() {
        return drawnumberList;
    }

    public void setDrawnumberList(String drawnumberList) {
        this.drawnumberList = drawnumberList;
    }

    public boolean isPublished() {
        return published;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public long getLotteryGroupId() {
        return lotteryGroupId;
    }

    public void setLotteryGroupId(long lotteryGroupId) {
        this.lotteryGroupId = lotteryGroupId;
    }

    public int getDisplayorder() {
        return displayorder;
    }

    public void setDisplayorder(int displayorder) {
        this.displayorder = displayorder;
    }

    public int getKaijiangNumberCount() {
        return kaijiangNumberCount;
    }

    /**
     * Returns this for chaining, unlike the void setters above.
     */
    public Lottery setKaijiangNumberCount(int kaijiangNumberCount) {
        this.kaijiangNumberCount = kaijiangNumberCount;
        return this;
    }

    public String getZixunRootUrl() {
        return zixunRootUrl;
    }

    public Lottery setZixunRootUrl(String zixunRootUrl) {
        this.zixunRootUrl = zixunRootUrl;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Lottery lottery = (Lottery) o;

        // Compares code only and assumes it is non-null: a Lottery whose code is null throws
        // NullPointerException here and in hashCode.
        if (!code.equals(lottery.code)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Must stay consistent with equals, so a field added to the comparison there has to be
        // added here too.
        return code.hashCode();
    }
}
