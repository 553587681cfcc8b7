package com.icbc.hsm.stat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// Stands in for the security-module client's statistics service: records go to the log.
public class StatService {

    public static final int TYPE_API_APP = 1;

    private static final Logger logger = LoggerFactory.getLogger(StatService.class);

    private static final StatService INSTANCE = new StatService();

    public static StatService getInstance() {
        return INSTANCE;
    }

    public void insertPerformance(int type, String methodName, long lengthIn, boolean success, long startNanos) {
        logger.debug("{} type {} in {} ok {} took {} ns", methodName, type, lengthIn, success, System.nanoTime() - startNanos);
    }

    public void addMessage(String level, String message) {
        logger.info("{}: {}", level, message);
    }

    public void destory() {
    }
}
