package com.icbc.hsm.journal;

// Stands in for the security-module client's journal target (Kafka); no journal is sent.
public class KafkaInfo {

    public static void setkfkIpPort(String ipPort) {
    }
}
