/*
 * Lists which payment options are turned on through the three use flags, plus the account and name
 * strings that go with the Zfb option. Every setter returns this for chaining.
 */
package com.pribevel.gpcapp.http.response;

public class PayConfigData {

    /**
     * Boolean fields default to false, so a flag that is never set reads as false, and the Zfb
     * account and name stay null until set.
     */
    private boolean useZfb;
    private String zfbaccount;
    private String zfbname;
    private boolean useWeixin;
    private boolean useOffline;

    public String getZfbaccount() {
        return zfbaccount;
    }

    public PayConfigData setZfbaccount(String zfbaccount) {
        this.zfbaccount = zfbaccount;
        return this;
    }

    public String getZfbname() {
        return zfbname;
    }

    public PayConfigData setZfbname(String zfbname) {
        this.zfbname = zfbname;
        return this;
    }

    public boolean isUseZfb() {
        return useZfb;
    }

    public PayConfigData setUseZfb(boolean useZfb) {
        this.useZfb = useZfb;
        return this;
    }

    public boolean isUseOffline() {
        return useOffline;
    }

    public PayConfigData setUseOffline(boolean useOffline) {
        this.useOffline = useOffline;
        return this;
    }

    public boolean isUseWeixin() {
        return useWeixin;
    }

    public PayConfigData setUseWeixin(boolean useWeixin) {
        this.useWeixin = useWeixin;
        return this;
    }
}
