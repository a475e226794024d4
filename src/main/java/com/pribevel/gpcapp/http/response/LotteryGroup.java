package com.pribevel.gpcapp.http.response;

/**
 * A group of lotteries in the server's list; Lottery.lotteryGroupId names it.
 */
public class LotteryGroup {
    private long id;
    private String name;
    private int displayorder;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDisplayorder(int displayorder) {
        this.displayorder = displayorder;
    }
}
