package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * For the stand-in server: the draw schedule, term text and numbers of each supported lottery kind.
 * The times follow each kind's *Timer class in the SDK; the numbers come from a generator seeded by
 * kind and draw time, so every run of the server sees the same history.
 */
enum DrawKind {
    PK10("1000", 10, 1, 10, true, "%02d", 6, times(LocalTime.of(9, 7), 5, 179)),
    CQSSC("2000", 5, 0, 9, false, "%d", 5, cqsscTimes()),
    TJSSC("2001", 5, 0, 9, false, "%d", 5, times(LocalTime.of(9, 10), 10, 84)),
    GD11X5("3000", 5, 1, 11, true, "%02d", 6, times(LocalTime.of(9, 10), 10, 84)),
    JX11X5("3001", 5, 1, 11, true, "%02d", 6, times(LocalTime.of(9, 10), 10, 84)),
    GDKL10("4000", 8, 1, 20, true, "%02d", 11, times(LocalTime.of(9, 10), 10, 84));

    /** A draw is published this long after its time, inside the timer's drawing window. */
    private static final int PUBLISH_DELAY_SECONDS = 60;

    static final DateTimeFormatter FULLTIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter HOUR_MINUTE = DateTimeFormatter.ofPattern("HH:mm");

    final String code;
    final int count;
    final int min;
    final int max;
    final boolean distinct;
    final String numberFormat;
    /** Numbers at or above this are 大. */
    final int big;
    final List<LocalTime> schedule;

    DrawKind(String code, int count, int min, int max, boolean distinct, String numberFormat, int big,
             List<LocalTime> schedule) {
        this.code = code;
        this.count = count;
        this.min = min;
        this.max = max;
        this.distinct = distinct;
        this.numberFormat = numberFormat;
        this.big = big;
        this.schedule = schedule;
    }

    static DrawKind byCode(String code) {
        for (DrawKind kind : values()) {
            if (kind.code.equals(code)) {
                return kind;
            }
        }
        return null;
    }

    private static List<LocalTime> times(LocalTime first, int stepMinutes, int n) {
        List<LocalTime> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            list.add(first.plusMinutes((long) stepMinutes * i));
        }
        return list;
    }

    /** 00:00-01:55 and 22:00-23:55 every 5 minutes, 10:00-21:50 every 10: 120 a day. */
    private static List<LocalTime> cqsscTimes() {
        List<LocalTime> list = times(LocalTime.MIDNIGHT, 5, 24);
        list.addAll(times(LocalTime.of(10, 0), 10, 72));
        list.addAll(times(LocalTime.of(22, 0), 5, 24));
        return list;
    }

    String format(int number) {
        return String.format(numberFormat, number);
    }

    /** Every number the kind can draw, formatted. */
    List<String> numbers() {
        List<String> list = new ArrayList<>();
        for (int n = min; n <= max; n++) {
            list.add(format(n));
        }
        return list;
    }

    String term(LocalDate day, int index) {
        switch (this) {
            case PK10:
                return String.valueOf(600000 + day.toEpochDay() * schedule.size() + index + 1);
            case CQSSC:
            case TJSSC:
                return day.format(DAY) + "-" + String.format("%03d", index + 1);
            case GDKL10:
                return day.format(DAY) + String.format("%02d", index + 1);
            default:
                return day.format(DAY) + "-" + String.format("%02d", index + 1);
        }
    }

    Draw draw(LocalDate day, int index) {
        LocalDateTime at = day.atTime(schedule.get(index));
        Random random = new Random(code.hashCode() * 31L + at.toLocalDate().toEpochDay() * 86400 + at.toLocalTime().toSecondOfDay());
        List<Integer> numbers = new ArrayList<>();
        if (distinct) {
            List<Integer> pool = new ArrayList<>();
            for (int n = min; n <= max; n++) {
                pool.add(n);
            }
            Collections.shuffle(pool, random);
            numbers.addAll(pool.subList(0, count));
        } else {
            for (int i = 0; i < count; i++) {
                numbers.add(min + random.nextInt(max - min + 1));
            }
        }
        List<String> texts = new ArrayList<>();
        for (int n : numbers) {
            texts.add(format(n));
        }
        return new Draw(term(day, index), numbers, String.join(",", texts), at);
    }

    /** The drawing of the first scheduled time after now that is not published yet. */
    Draw next(LocalDateTime now) {
        for (LocalDate day = now.toLocalDate(); ; day = day.plusDays(1)) {
            for (int i = 0; i < schedule.size(); i++) {
                if (!published(day, i, now)) {
                    return draw(day, i);
                }
            }
        }
    }

    boolean published(LocalDate day, int index, LocalDateTime now) {
        return !day.atTime(schedule.get(index)).plusSeconds(PUBLISH_DELAY_SECONDS).isAfter(now);
    }

    /** Published draws before now, newest first, skipping the newest skip ones. */
    List<Draw> history(LocalDateTime now, int skip, int n) {
        List<Draw> list = new ArrayList<>();
        int seen = 0;
        for (LocalDate day = now.toLocalDate(); list.size() < n; day = day.minusDays(1)) {
            for (int i = schedule.size() - 1; i >= 0 && list.size() < n; i--) {
                if (published(day, i, now) && seen++ >= skip) {
                    list.add(draw(day, i));
                }
            }
        }
        return list;
    }

    static final class Draw {
        final String term;
        final List<Integer> numbers;
        final String cars;
        final LocalDateTime at;

        Draw(String term, List<Integer> numbers, String cars, LocalDateTime at) {
            this.term = term;
            this.numbers = numbers;
            this.cars = cars;
            this.at = at;
        }

        String fulltime() {
            return at.format(FULLTIME);
        }

        String time() {
            return at.format(HOUR_MINUTE);
        }
    }
}
