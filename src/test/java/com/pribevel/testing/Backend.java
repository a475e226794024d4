package com.pribevel.testing;

import java.io.IOException;
import java.net.URI;
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.concurrent.CountDownLatch;

import stubserver.GpcStubServer;

/**
 * The stand-in server for the tests, on the loopback port that gpc.baseurl names. Its clock is
 * fixed, so the draws it has published do not depend on the hour the tests run.
 */
public final class Backend {

    public static final GpcStubServer SERVER = start();

    private static Clock clock;

    private static GpcStubServer start() {
        try {
            int port = URI.create(System.getProperty("gpc.baseurl")).getPort();
            return new GpcStubServer(Clock.systemDefaultZone()).start(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets the server's clock to today at the given time. */
    public static void at(int hour, int minute, int second) {
        ZoneId zone = ZoneId.systemDefault();
        clock = Clock.fixed(LocalDate.now().atTime(LocalTime.of(hour, minute, second)).atZone(zone).toInstant(), zone);
        SERVER.setClock(clock);
    }

    /** Holds each request the server gets from now on until answer is counted down. */
    public static void holdRequests(CountDownLatch received, CountDownLatch answer) {
        beforeEachRequest(() -> {
            received.countDown();
            try {
                answer.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
    }

    /** Until the clock is set again, the server refuses each request with the message. */
    public static void refuseRequests(String message) {
        beforeEachRequest(() -> {
            throw new IllegalStateException(message);
        });
    }

    /** The server reads its clock once for each request. */
    private static void beforeEachRequest(Runnable action) {
        Clock fixed = clock;
        SERVER.setClock(new Clock() {
            @Override
            public ZoneId getZone() {
                return fixed.getZone();
            }

            @Override
            public Clock withZone(ZoneId zone) {
                return fixed.withZone(zone);
            }

            @Override
            public Instant instant() {
                action.run();
                return fixed.instant();
            }
        });
    }

    private Backend() {
    }
}
