/*
 * Builds POST requests to the app server and turns each reply into a response bean. Each public
 * method builds or receives a parameter map, passes it through addCommonParams to attach device,
 * app and current-lottery fields, posts it with HttpUtil.post to BASE_URL plus a path constant,
 * and parses the text with the shared GsonUtil instance. Calls that expect a typed payload parse
 * into BaseDataResponseBean through a TypeToken. Register, logout, feedback and resetPassword
 * share postForBaseResponse and get a plain BaseResponseBean. An empty or null reply becomes a
 * failure with code "-1", and an exception inside the try, a JSON parse error included, becomes
 * "-2".
 */
package com.pribevel.gpcapp.http;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.pribevel.gpcapp.http.response.JarVersion;
import com.pribevel.gpcapp.http.response.LoginData;
import com.pribevel.gpcapp.http.response.Lottery;
import com.pribevel.gpcapp.http.response.LotteryListData;
import com.pribevel.gpcapp.http.response.OrderStatusData;
import com.pribevel.gpcapp.http.response.PayConfigData;
import com.pribevel.gpcapp.http.response.PayData;
import com.pribevel.gpcapp.http.response.VipInfoData;
import com.pribevel.gpcapp.http.response.VipListData;
import com.pribevel.gpcapp.service.bean.PayEnum;
import com.pribevel.gpcapp.utils.CacheUtil;
import com.pribevel.gpcapp.utils.PublicUtil;
import com.pribevel.gson.GsonUtil;
import com.pribevel.net.HttpUtil;
import com.pribevel.sdk.response.BaseDataResponseBean;
import com.pribevel.sdk.response.BaseResponseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpManager {
    private static final String TAG = "HttpUtil";
    /**
     * Read once at class initialization: setting the gpc.baseurl system property before
     * HttpManager is first used redirects every request, otherwise the built-in default host is
     * used.
     */
    private static final String BASE_URL = System.getProperty("gpc.baseurl", "https://api.service.example");

    /**
     * Each path starts with a slash because it is concatenated directly onto BASE_URL, with no
     * separator added in between.
     */
    private static final String URL_PAYCONFIG = "/aq/app/payconfig";
    private static final String URL_LOGIN = "/aq/app/login";//登陆
    private static final String URL_REGISTER = "/aq/app/register";//注册
    private static final String URL_RESET_PASSWORD = "/aq/app/reset_password";//修改密码
    private static final String URL_JAR_VERSION = "/aq/app/jarversion";//检查版本
    private static final String URL_VIP_LIST = "/aq/app/vip_list";//vip列表
    private static final String URL_VIP_INFO = "/aq/app/vip_info";//vip信息
    private static final String URL_AQLIST = "/aq/app/aqlist";
    private static final String URL_ORDER_STATUS = "/aq/app/order_status";//订单状态
    private static final String URL_PAY = "/aq/app/pay";//支付
    private static final String URL_LOGOUT = "/aq/app/logout";
    private static final String URL_FEEDBACK = "/aq/app/feedback";

    /**
     * Adds the shared fields to the given map in place with put, so a key of the same name already
     * present is replaced. Every caller runs it before its try block, so an exception thrown here
     * reaches the caller instead of becoming a failure bean. For example, a device with MODEL
     * "X1", SDK "30" and RELEASE "11" gets devicename "X1,30,11". Both version fields fall back to
     * an empty string when PublicUtil.getAppInfo() returns null.
     */
    static void addCommonParams(Map<String, String> requestdata){
        //设备信息
        requestdata.put("devicename", Build.MODEL + "," + Build.VERSION.SDK + "," + Build.VERSION.RELEASE);
        //设备渠道
        requestdata.put("devicechannel", "liuzong");
        //设备平台
        requestdata.put("deviceplatformno", "2000");
        //应用包名
        requestdata.put("apppackage", PublicUtil.getAppPackage());
        //应用名称
        requestdata.put("appname", PublicUtil.getAppName());
        //应用版本号
        requestdata.put("appversioncode", PublicUtil.getAppInfo() == null ? "" : ""+ PublicUtil.getAppInfo().versionCode);
        //应用版本名称
        requestdata.put("appversionname", PublicUtil.getAppInfo() == null ? "" :PublicUtil.getAppInfo().versionName);
        //应用推广渠道
        requestdata.put("appmarket", "baidu");

        //主彩票平台代号
        requestdata.put("maincpcode", "2000");
        //当前彩票，如果有的话
        Lottery lottery = CacheUtil.getCurrenLottery();
        // currentcpcode is sent only while CacheUtil holds a current lottery; with none, the key
        // is left out of the map rather than sent empty.
        if(null != lottery){
            requestdata.put("currentcpcode", lottery.getCode());
        }

    }

    /**
     * Asks for the pay settings of the cached username; the reply data is parsed as PayConfigData.
     */
    public static BaseDataResponseBean<PayConfigData> getPayConfig(){
        Map<String, String> requeestData = new HashMap<>();
        requeestData.put("username", CacheUtil.username());
        addCommonParams(requeestData);
        BaseDataResponseBean<PayConfigData> respBean = new BaseDataResponseBean<>();
        try{
            String result = HttpUtil.post(BASE_URL + URL_PAYCONFIG, requeestData);

            // TextUtils.isEmpty is true for both null and a zero-length string, so either result
            // from HttpUtil.post gives the -1 failure without reaching the parser.
            if(TextUtils.isEmpty(result)){
                return respBean.fail("-1", "请求失败");
            }else {
                // The anonymous TypeToken subclass keeps the full generic type, so Gson builds the
                // data field as PayConfigData instead of a generic map; the other typed calls do
                // the same.
                return GsonUtil.gson().fromJson(result, new TypeToken<BaseDataResponseBean<PayConfigData>>(){}.getType());
            }

        }catch (Exception e){
            // Network errors and JSON parse errors both land here and are reported alike as -2,
            // after the stack trace is printed.
            e.printStackTrace();
            return respBean.fail("-2", "网络错误");
        }
    }

    /**
     * Shared path for replies with no typed payload: it adds the common fields to the caller's own
     * map, so the map passed in is changed, then posts to BASE_URL plus urlappend with the same -1
     * and -2 failures as the typed calls.
     */
    static BaseResponseBean postForBaseResponse(String urlappend, Map<String, String> requeestData){
        addCommonParams(requeestData);
        String url = BASE_URL + urlappend;
        BaseResponseBean respBean = new BaseResponseBean();
        try{
            String result = HttpUtil.post(url, requeestData);

            if(TextUtils.isEmpty(result)){
                return respBean.fail("-1", "请求失败");
            }else {
                return GsonUtil.gson().fromJson(result, BaseResponseBean.class);
            }

        }catch (Exception e){
            e.printStackTrace();
            return respBean.fail("-2", "网络错误");
        }

    }

    /**
     * Posts the given username and password with the common fields; on success the data is a
     * LoginData, and nothing here stores it in CacheUtil.
     */
    public static BaseDataResponseBean<LoginData> login(String username, String password){
        Map<String, String> requeestData = new HashMap<>();
        requeestData.put("username", username);
        requeestData.put("password", password);
        addCommonParams(requeestData);

        BaseDataResponseBean<LoginData> respBean = new BaseDataResponseBean<>();
        try{
            String result = HttpUtil.post(BASE_URL + URL_LOGIN, requeestData);

            if(TextUtils.isEmpty(result)){
                return respBean.fail("-1", "请求失败");
            }else {
                return GsonUtil.gson().fromJson(result, new TypeToken<BaseDataResponseBean<LoginData>>(){}.getType());
            }

        }catch (Exception e){
            e.printStackTrace();
            return respBean.fail("-2", "网络错误");
        }
    }

    /**
     * Sends the same two credential keys as login, but only a BaseResponseBean comes back, with no
     * typed data.
     */
    public static BaseResponseBean register(String username, String password){
        Map<String, String> requeestData = new HashMap<>();
        requeestData.put("username", username);
        requeestData.put("password", password);
        return postForBaseResponse(URL_REGISTER, requeestData);
    }

    /**
     * The caller's map goes straight through, so afterwards it also holds the common fields, and
     * it must accept put or the exception escapes before the try block.
     */
    public static BaseResponseBean logout(Map<String , String> requestData){
        return postForBaseResponse(URL_LOGOUT, requestData);
    }


    public static BaseResponseBean feedback(String title, String content, String contact){
        Map<String, String> requeestData = new HashMap<>();
        requeestData.put("username", CacheUtil.username());
        requeestData.put("title", title);
        requeestData.put("content", content);
        requeestData.put("contact", contact);
        return postForBaseResponse(URL_FEEDBACK, requeestData);
    }

    /**
     * The user comes from CacheUtil rather than a parameter, so the request is for whoever is
     * cached when it is called.
     */
    public static BaseResponseBean resetPassword(String oldpssword, String newpasswprd){
        Map<String, String> requeestData = new HashMap<>();
        requeestData.put("username", CacheUtil.username());
        requeestData.put("oldpassword", oldpssword);
        requeestData.put("newpassword", newpasswprd);
        return postForBaseResponse(URL_RESET_PASSWORD, requeestData);
    }


    /**
     * Unlike most calls here, the username is a parameter instead of being read from CacheUtil, so
     * any name can be asked for.
     */
    public static BaseDataResponseBean<VipInfoData> getvipInfo(String username){
        Map<String, String> requeestData = new HashMap<>();
        requeestData.put("username", username);
        addCommonParams(requeestData);
        BaseDataResponseBean<VipInfoData> respBean = new BaseDataResponseBean<>();
        try{
            String result = HttpUtil.post(BASE_URL + URL_VIP_INFO, requeestData);

            if(TextUtils.isEmpty(result)){
                return respBean.fail("-1", "请求失败");
            }else {
                return GsonUtil.gson().fromJson(result, new TypeToken<BaseDataResponseBean<VipInfoData>>(){}.getType());
            }

        }catch (Exception e){
            e.printStackTrace();
            return respBean.fail("-2", "网络错误");
        }
    }



    /**
     * Sends only the common fields; the reply data is parsed straight into a JarVersion.
     */
    public static BaseDataResponseBean<JarVersion> getJarVersion(){
        HashMap<String, String> requestData = new HashMap<>();
        addCommonParams(requestData);
        BaseDataResponseBean<JarVersion> respBean = new BaseDataResponseBean<>();
        try{
            String result = HttpUtil.post(BASE_URL + URL_JAR_VERSION, requestData);

            if(TextUtils.isEmpty(result)){
                return respBean.fail("-1", "请求失败");
            }else {
                return GsonUtil.gson().fromJson(result, new TypeToken<BaseDataResponseBean<JarVersion>>(){}.getType());
            }

        }catch (Exception e){
            e.printStackTrace();
            return respBean.fail("-2", "网络错误");
        }
    }


    /**
     * category is always sent as "1"; the reply data must be a JSON array, parsed into a list of
     * VipListData.
     */
    public static BaseDataResponseBean<List<VipListData>> getVipList(){
        Map<String, String> requeestData = new HashMap<>();
        requeestData.put("username", CacheUtil.username());
        requeestData.put("category", "1");
        addCommonParams(requeestData);
        BaseDataResponseBean<List<VipListData>> respBean = new BaseDataResponseBean<>();
        try{
            String result = HttpUtil.post(BASE_URL + URL_VIP_LIST, requeestData);

            if(TextUtils.isEmpty(result)){
                return respBean.fail("-1", "请求失败");
            }else {
                return GsonUtil.gson().fromJson(result, new TypeToken<BaseDataResponseBean<List<VipListData>>>(){}.getType());
            }

        }catch (Exception e){
            e.printStackTrace();
            return respBean.fail("-2", "网络错误");
        }

    }

    /**
     * Sends only the common fields; the reply data becomes LotteryListData.
     */
    public static BaseDataResponseBean<LotteryListData> getLotteryList(){
        HashMap<String, String> requestData = new HashMap<>();
        addCommonParams(requestData);
        BaseDataResponseBean<LotteryListData> respBean = new BaseDataResponseBean<>();
        try{
            String result = HttpUtil.post(BASE_URL + URL_AQLIST, requestData);

            if(TextUtils.isEmpty(result)){
                return respBean.fail("-1", "请求失败");
            }else {
                return GsonUtil.gson().fromJson(result, new TypeToken<BaseDataResponseBean<LotteryListData>>(){}.getType());
            }

        }catch (Exception e){
            e.printStackTrace();
            return respBean.fail("-2", "网络错误");
        }
    }

    /**
     * Requests a payment for a VIP type number on the platform given by payEnumtype; the reply
     * data is PayData.
     */
    public static BaseDataResponseBean<PayData> pay(String viptyleNo, PayEnum payEnumtype, String remark){
        Map<String, String> requeestData = new HashMap<>();
        requeestData.put("username", CacheUtil.username());
        // Concatenation turns a null viptyleNo into the text "null" instead of failing.
        requeestData.put("viptypeno", "" + viptyleNo);
        // A null payEnumtype throws NullPointerException here, before the try block, so it is not
        // turned into a failure bean.
        requeestData.put("payplatformno", "" + payEnumtype.getPaycode());
        requeestData.put("paydesc", remark);
        addCommonParams(requeestData);
        BaseDataResponseBean<PayData> respBean = new BaseDataResponseBean<>();
        try{
            String result = HttpUtil.post(BASE_URL + URL_PAY, requeestData);

            if(TextUtils.isEmpty(result)){
                return respBean.fail("-1", "请求失败");
            }else {
                return GsonUtil.gson().fromJson(result, new TypeToken<BaseDataResponseBean<PayData>>(){}.getType());
            }

        }catch (Exception e){
            e.printStackTrace();
            return respBean.fail("-2", "网络错误");
        }
    }


    /**
     * Queries one order by number for the cached user and the platform code of payEnumType; as in
     * pay, a null payEnumType throws before the try block.
     */
    public static BaseDataResponseBean<OrderStatusData> orderStatus(String orderno, PayEnum payEnumType){
        Map<String, String> requeestData = new HashMap<>();
        requeestData.put("username", CacheUtil.username());
        requeestData.put("payorder", orderno);
        requeestData.put("payplatformno", "" + payEnumType.getPaycode());
        addCommonParams(requeestData);
        BaseDataResponseBean<OrderStatusData> respBean = new BaseDataResponseBean<>();
        try{
            String result = HttpUtil.post(BASE_URL + URL_ORDER_STATUS, requeestData);

            if(TextUtils.isEmpty(result)){
                return respBean.fail("-1", "请求失败");
            }else {
                return GsonUtil.gson().fromJson(result, new TypeToken<BaseDataResponseBean<OrderStatusData>>(){}.getType());
            }

        }catch (Exception e){
            e.printStackTrace();
            return respBean.fail("-2", "网络错误");
        }
    }


}
