/*
 * Builds a 24-character hex id from the current second, a random value fixed per class load and a
 * shared rolling counter.
 */
package com.quanovex.devframework.common.utils;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 全局唯一ID：4字节秒级时间、5字节随机数（每个进程一个）、3字节计数器，共24位十六进制
 */
public class ObjectId {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long PROCESS_RANDOM = RANDOM.nextLong() & 0xFFFFFFFFFFL;
    private static final AtomicInteger COUNTER = new AtomicInteger(RANDOM.nextInt());

    private final String hex;

    public ObjectId() {
        long seconds = System.currentTimeMillis() / 1000;
        // The counter is atomic, so concurrent constructors get different values, but masking to
        // 24 bits wraps it after 16,777,216 ids.
        int counter = COUNTER.getAndIncrement() & 0xFFFFFF;
        hex = String.format("%08x%010x%06x", seconds & 0xFFFFFFFFL, PROCESS_RANDOM, counter);
    }

    @Override
    public String toString() {
        return hex;
    }
}
