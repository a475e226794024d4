/*
 * Holds the group list and the lottery list used by the lottery-list and login replies.
 */
package com.pribevel.gpcapp.http.response;

import java.util.ArrayList;
import java.util.List;

public class LotteryListData {
    private List<LotteryGroup> groups;
    private List<Lottery> aqs;

   /**
    * Starts both lists empty rather than null, so a parser that uses this constructor leaves an
    * empty list for any key missing from the reply.
    */
   public LotteryListData(){
       groups = new ArrayList<>();
       aqs = new ArrayList<>();
   }


    /**
     * Stores the given lists as they are, without copying; null arguments stay null.
     */
    public LotteryListData(List<LotteryGroup> groups, List<Lottery> aqs) {
        this.groups = groups;
        this.aqs = aqs;
    }

    public List<LotteryGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<LotteryGroup> groups) {
        this.groups = groups;
    }

    public List<Lottery> getAqs() {
        return aqs;
    }

    public void setAqs(List<Lottery> aqs) {
        this.aqs = aqs;
    }
}
