package stubserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * For the stand-in server: the app's endpoints under /aq/app/. It keeps registered users and their
 * passwords, feedback and orders in memory, and serves the lottery list and the shop. No payment
 * can complete here: orders stay unpaid, and a user is a VIP only if the Licences say so, which by
 * default they never do.
 */
public final class AppApi {

    /** Who holds a licence. */
    public interface Licences {
        boolean isVip(String username);
    }

    private static final String[][] GROUPS = {{"1", "时时彩"}, {"2", "11选5"}, {"3", "快乐彩"}};
    /** code, name, group; 3002 is listed by the server but not supported by the SDK. */
    private static final String[][] LOTTERIES = {
            {"2000", "重庆时时彩", "1"}, {"2001", "天津时时彩", "1"},
            {"3000", "广东11选5", "2"}, {"3001", "江西11选5", "2"}, {"3002", "江苏11选5", "2"},
            {"1000", "北京赛车PK10", "3"}, {"4000", "广东快乐十分", "3"}};
    /** viptypeno, name, price, current price, days, group */
    private static final Object[][] VIP_TYPES = {
            {101, "月卡", 98f, 68f, 30, 0}, {102, "季卡", 268f, 188f, 90, 0}, {103, "年卡", 998f, 598f, 365, 0},
            {201, "全彩种月卡", 198f, 128f, 30, 1}, {202, "全彩种年卡", 1998f, 998f, 365, 1}};
    private static final String[] VIP_GROUPS = {"单彩种授权", "全彩种授权"};
    /** Waiting for the payment to arrive; see the app's PayStateEnum. */
    private static final int PAYSTATE_PROCESSING = 8000;

    final Map<String, String> passwords = new ConcurrentHashMap<>();
    final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();
    final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
    private final AtomicInteger orderSequence = new AtomicInteger();
    volatile Licences licences = username -> false;

    Object handle(String name, Map<String, String> form, LocalDateTime now) {
        String username = form.getOrDefault("username", "");
        switch (name) {
            case "register":
                require(!username.isEmpty() && !form.getOrDefault("password", "").isEmpty(), "用户名和密码不能为空");
                require(passwords.putIfAbsent(username, form.get("password")) == null, "用户名已存在");
                return null;
            case "login":
                require(form.getOrDefault("password", "").equals(passwords.get(username)), "用户名或密码错误");
                Map<String, Object> login = new LinkedHashMap<>();
                login.put("aqdata", lotteryList());
                login.put("vipinfo", vipInfo(username, now));
                login.put("kefuqq", "800012345");
                login.put("username", username);
                return login;
            case "reset_password":
                require(passwords.containsKey(username), "用户不存在");
                require(!form.getOrDefault("newpassword", "").isEmpty(), "新密码不能为空");
                require(passwords.replace(username, form.getOrDefault("oldpassword", ""), form.get("newpassword")), "原密码错误");
                return null;
            case "logout":
                return null;
            case "feedback":
                require(!form.getOrDefault("title", "").isEmpty() && !form.getOrDefault("content", "").isEmpty(), "标题和内容不能为空");
                Map<String, String> entry = new LinkedHashMap<>();
                for (String key : new String[]{"username", "title", "content", "contact"}) {
                    entry.put(key, form.getOrDefault(key, ""));
                }
                feedback.add(entry);
                return null;
            case "jarversion":
                throw new IllegalArgumentException("没有可更新的SDK");
            case "aqlist":
                return lotteryList();
            case "vip_info":
                return vipInfo(username, now);
            case "vip_list":
                return vipList();
            case "payconfig":
                Map<String, Object> config = new LinkedHashMap<>();
                config.put("useZfb", true);
                config.put("zfbaccount", "pay@gpc.example");
                config.put("zfbname", "高频彩计划");
                config.put("useWeixin", false);
                config.put("useOffline", true);
                return config;
            case "pay":
                return pay(username, form, now);
            case "order_status":
                Map<String, Object> order = orders.get(form.getOrDefault("payorder", ""));
                require(order != null && order.get("username").equals(username), "订单不存在");
                return order;
            default:
                throw new IllegalArgumentException("未知接口:" + name);
        }
    }

    private static void require(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    private static Map<String, Object> lotteryList() {
        List<Object> groups = new ArrayList<>();
        for (int i = 0; i < GROUPS.length; i++) {
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("id", Long.parseLong(GROUPS[i][0]));
            group.put("name", GROUPS[i][1]);
            group.put("displayorder", i + 1);
            groups.add(group);
        }
        List<Object> lotteries = new ArrayList<>();
        for (int i = 0; i < LOTTERIES.length; i++) {
            DrawKind kind = DrawKind.byCode(LOTTERIES[i][0]);
            Map<String, Object> lottery = new LinkedHashMap<>();
            lottery.put("code", LOTTERIES[i][0]);
            lottery.put("name", LOTTERIES[i][1]);
            lottery.put("drawnumberList", kind == null ? "" : String.join(",", kind.numbers()));
            lottery.put("published", true);
            lottery.put("lotteryGroupId", Long.parseLong(LOTTERIES[i][2]));
            lottery.put("displayorder", i + 1);
            lottery.put("kaijiangNumberCount", kind == null ? 5 : kind.count);
            lottery.put("zixunRootUrl", "");
            lotteries.add(lottery);
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("groups", groups);
        list.put("aqs", lotteries);
        return list;
    }

    private Map<String, Object> vipInfo(String username, LocalDateTime now) {
        boolean vip = licences.isVip(username);
        DateTimeFormatter format = DrawKind.FULLTIME;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("vip", vip);
        info.put("starttime", vip ? now.minusDays(1).format(format) : "");
        info.put("endtime", vip ? now.plusDays(30).format(format) : "");
        info.put("vipname", vip ? VIP_TYPES[0][1] : "未授权");
        info.put("viptypeno", vip ? VIP_TYPES[0][0] : 0);
        return info;
    }

    private static List<Object> vipList() {
        List<Object> groups = new ArrayList<>();
        for (int g = 0; g < VIP_GROUPS.length; g++) {
            List<Object> types = new ArrayList<>();
            for (Object[] type : VIP_TYPES) {
                if ((int) type[5] == g) {
                    types.add(vipType(type));
                }
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("title", VIP_GROUPS[g]);
            group.put("vipTypList", types);
            groups.add(group);
        }
        return groups;
    }

    private static Map<String, Object> vipType(Object[] type) {
        Map<String, Object> vipType = new LinkedHashMap<>();
        vipType.put("viptypeno", type[0]);
        vipType.put("viptypename", type[1]);
        vipType.put("viptypeprice", type[2]);
        vipType.put("viptypecurrentprice", type[3]);
        vipType.put("viptime", type[4]);
        vipType.put("viptypedscription", type[4] + "天内查看全部计划并修改方案");
        return vipType;
    }

    private Map<String, Object> pay(String username, Map<String, String> form, LocalDateTime now) {
        require(passwords.containsKey(username), "用户不存在");
        Object[] type = Arrays.stream(VIP_TYPES).filter(t -> String.valueOf(t[0]).equals(form.get("viptypeno")))
                .findFirst().orElseThrow(() -> new IllegalArgumentException("没有这个授权类型"));
        String platform = form.getOrDefault("payplatformno", "");
        require(platform.equals("1000") || platform.equals("9000"), "不支持的支付方式");
        String orderNo = "GPC" + now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", orderSequence.incrementAndGet());
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("username", username);
        order.put("payorder", orderNo);
        order.put("payplatformno", Integer.parseInt(platform));
        order.put("payname", type[1]);
        order.put("viptypeno", type[0]);
        order.put("paystate", PAYSTATE_PROCESSING);
        orders.put(orderNo, order);
        Map<String, Object> pay = new LinkedHashMap<>();
        pay.put("payorder", "out_trade_no=" + orderNo + "&total_amount=" + type[3] + "&subject=" + type[1]);
        pay.put("payorderno", orderNo);
        pay.put("payplatformno", platform);
        return pay;
    }
}
