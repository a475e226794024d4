package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * For the stand-in server: the SDK's endpoints, POST /aq/{lotteryCode}/car_type, car_number,
 * open_history, data_analyse_type and data_analyse. Plans predict the values seen most often at
 * their position over the 20 draws before each term; analyses count hits and misses in the draws.
 */
final class LotteryApi {

    private static final int PLAN_LOOKBACK = 20;

    /** What a plan group predicts at one position of the draw. */
    enum Play {
        POSITION("定位系列"), BIG_SMALL("定位大小系列"), ODD_EVEN("定位单双系列");

        final String name;

        Play(String name) {
            this.name = name;
        }

        List<String> values(DrawKind kind) {
            switch (this) {
                case BIG_SMALL:
                    return Arrays.asList("大", "小");
                case ODD_EVEN:
                    return Arrays.asList("单", "双");
                default:
                    return kind.numbers();
            }
        }

        String value(DrawKind kind, int number) {
            switch (this) {
                case BIG_SMALL:
                    return number >= kind.big ? "大" : "小";
                case ODD_EVEN:
                    return number % 2 == 0 ? "双" : "单";
                default:
                    return kind.format(number);
            }
        }
    }

    /** The info codes each kind's calculator reads for these plays. */
    private static int infoCode(DrawKind kind, Play play) {
        switch (kind) {
            case PK10:
                return 1000 + 100 * play.ordinal();
            case GDKL10:
                return 1100 + 100 * play.ordinal();
            default:
                return new int[]{11000, 11900, 12200}[play.ordinal()];
        }
    }

    static String positionName(DrawKind kind, int position) {
        switch (kind) {
            case PK10:
                return position == 1 ? "冠军" : position == 2 ? "亚军" : position == 3 ? "季军" : "第" + position + "名";
            case CQSSC:
            case TJSSC:
                return new String[]{"万位", "千位", "百位", "十位", "个位"}[position - 1];
            default:
                return "第" + position + "位";
        }
    }

    static Object carTypes(DrawKind kind) {
        List<Object> groups = new ArrayList<>();
        for (Play play : Play.values()) {
            String info = String.valueOf(infoCode(kind, play));
            List<Object> types = new ArrayList<>();
            for (int position = 1; position <= kind.count; position++) {
                Map<String, Object> type = new LinkedHashMap<>();
                type.put("carTypeInfoCode", info);
                type.put("carTypeCode", String.valueOf(Integer.parseInt(info) + position));
                type.put("carTypeName", "定码 " + positionName(kind, position));
                type.put("carTypeInfoName", play.name);
                types.add(type);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("carTypeInfoName", play.name);
            group.put("carTypeInfoCode", info);
            group.put("vip", play != Play.POSITION);
            group.put("carTypes", types);
            groups.add(group);
        }
        return groups;
    }

    /**
     * The drawn terms from dataStartTime on, each with the prediction made before it, and one row
     * with empty times that predicts the coming term.
     */
    static Object carNumbers(DrawKind kind, LocalDateTime now, Map<String, String> form) {
        String info = form.getOrDefault("carTypeInfoCode", "");
        String typeCode = form.getOrDefault("carTypeCode", "");
        Play play = null;
        for (Play candidate : Play.values()) {
            if (String.valueOf(infoCode(kind, candidate)).equals(info)) {
                play = candidate;
            }
        }
        int position = typeCode.matches("\\d+") && info.matches("\\d+")
                ? Integer.parseInt(typeCode) - Integer.parseInt(info) : 0;
        if (play == null || position < 1 || position > kind.count) {
            throw new IllegalArgumentException("未知玩法:" + info + "-" + typeCode);
        }
        LocalDateTime start = LocalDateTime.parse(form.getOrDefault("dataStartTime", ""), DrawKind.FULLTIME);

        List<Object> rows = new ArrayList<>();
        for (DrawKind.Draw draw : drawsSince(kind, start, now)) {
            rows.add(carNumberRow(info, typeCode, draw.term, draw.time(), draw.fulltime(), draw.cars,
                    predict(kind, play, position, draw.at)));
        }
        DrawKind.Draw coming = kind.next(now);
        rows.add(carNumberRow(info, typeCode, coming.term, "", "", "", predict(kind, play, position, now)));
        return rows;
    }

    /** The draws published by now from start on, oldest first. */
    private static List<DrawKind.Draw> drawsSince(DrawKind kind, LocalDateTime start, LocalDateTime now) {
        List<DrawKind.Draw> draws = new ArrayList<>();
        for (LocalDate day = start.toLocalDate(); !day.isAfter(now.toLocalDate()); day = day.plusDays(1)) {
            for (int i = 0; i < kind.schedule.size(); i++) {
                if (!day.atTime(kind.schedule.get(i)).isBefore(start) && kind.published(day, i, now)) {
                    draws.add(kind.draw(day, i));
                }
            }
        }
        return draws;
    }

    private static Map<String, Object> carNumberRow(String info, String typeCode, String term, String time,
                                                    String fulltime, String cars, String carNumber) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("carTypeInfoCode", info);
        row.put("carTypeCode", typeCode);
        row.put("termnumber", term);
        row.put("time", time);
        row.put("fulltime", fulltime);
        row.put("cars", cars);
        row.put("carNumber", carNumber);
        row.put("specialcars", "");
        return row;
    }

    /** The play's values, most frequent first at that position in the draws published before "before". */
    private static String predict(DrawKind kind, Play play, int position, LocalDateTime before) {
        List<String> values = new ArrayList<>(play.values(kind));
        Map<String, Integer> hits = new LinkedHashMap<>();
        for (DrawKind.Draw draw : kind.history(before, 0, PLAN_LOOKBACK)) {
            hits.merge(play.value(kind, draw.numbers.get(position - 1)), 1, Integer::sum);
        }
        values.sort((a, b) -> hits.getOrDefault(b, 0) - hits.getOrDefault(a, 0));
        return String.join(",", values);
    }

    static Object history(DrawKind kind, LocalDateTime now, Map<String, String> form) {
        int page = Integer.parseInt(form.getOrDefault("page", "0"));
        int pageSize = Integer.parseInt(form.getOrDefault("pageSize", "20"));
        List<Object> rows = new ArrayList<>();
        for (DrawKind.Draw draw : kind.history(now, page * pageSize, pageSize)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("cars", draw.cars);
            row.put("specialcars", "");
            row.put("termnumber", draw.term);
            row.put("time", draw.time());
            row.put("fulltime", draw.fulltime());
            rows.add(row);
        }
        return rows;
    }

    /** Analyse info codes: how often each number came, and how long each has been missing. */
    private static final String FREQUENCY = "1";
    private static final String MISSING = "2";
    private static final String[][] FREQUENCY_WINDOWS = {{"30", "近30期"}, {"50", "近50期"}, {"100", "近100期"}};

    static Object analyseTypes(DrawKind kind) {
        List<Object> infos = new ArrayList<>();
        for (String info : new String[]{FREQUENCY, MISSING}) {
            List<Object> groups = new ArrayList<>();
            for (int position = 1; position <= kind.count; position++) {
                List<Object> quotas = new ArrayList<>();
                String[][] windows = FREQUENCY.equals(info) ? FREQUENCY_WINDOWS : new String[][]{{"0", "当前遗漏"}};
                for (String[] window : windows) {
                    Map<String, Object> quota = new LinkedHashMap<>();
                    quota.put("dataAnalyseDescCode", window[0]);
                    quota.put("dataAnalyseDescName", window[1]);
                    quotas.add(quota);
                }
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("dataAnalyseTypeCode", String.valueOf(position));
                group.put("dataAnalyseTypeName", positionName(kind, position));
                group.put("dataAnalyseDescs", quotas);
                groups.add(group);
            }
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("dataAnalyseTypeInfoName", FREQUENCY.equals(info) ? "冷热分析" : "遗漏分析");
            type.put("dataAnalyseTypeInfoCode", info);
            type.put("dataAnalyseChartType", "bar");
            type.put("dataAnalyseTypes", groups);
            infos.add(type);
        }
        return infos;
    }

    static Object analyse(DrawKind kind, LocalDateTime now, Map<String, String> form) {
        String info = form.getOrDefault("dataAnalyseTypeInfoCode", "");
        String typeCode = form.getOrDefault("dataAnalyseTypeCode", "");
        String desc = form.getOrDefault("dataAnalyseDescCode", "");
        int position = typeCode.matches("\\d+") ? Integer.parseInt(typeCode) : 0;
        if (!(FREQUENCY.equals(info) || MISSING.equals(info)) || position < 1 || position > kind.count
                || (FREQUENCY.equals(info) && !desc.matches("30|50|100"))) {
            throw new IllegalArgumentException("未知分析:" + info + "-" + typeCode + "-" + desc);
        }
        List<DrawKind.Draw> draws = kind.history(now, 0, FREQUENCY.equals(info) ? Integer.parseInt(desc) : 1000);
        List<Object> rows = new ArrayList<>();
        for (int number = kind.min; number <= kind.max; number++) {
            int value = 0;
            for (DrawKind.Draw draw : draws) {
                boolean hit = draw.numbers.get(position - 1) == number;
                if (FREQUENCY.equals(info) && hit) {
                    value++;
                } else if (MISSING.equals(info)) {
                    if (hit) {
                        break;
                    }
                    value++;
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("number", kind.format(number));
            row.put("value", String.valueOf(value));
            rows.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("dataAnalyseTypeInfoCode", info);
        data.put("dataAnalyseTypeCode", typeCode);
        data.put("dataAnalyseDescCode", desc);
        data.put("dataAnalyses", rows);
        return data;
    }
}
