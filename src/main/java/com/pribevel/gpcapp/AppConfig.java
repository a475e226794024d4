/*
 * Compile-time string constants for channel, market and a main code.
 */
package com.pribevel.gpcapp;

public class AppConfig {

    //渠道
    public final static String devicechannel = "channel01";
    //市场
    public final static String appmarket ="baidu";

    public final static String mainCPCode="2000";


}
