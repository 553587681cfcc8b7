/*
 * Wraps a single Child so it can travel as one event value.
 */
package com.belvalin.scsiservicepro.adapter.business;

public class DataEvent {
    private Child data;

    public DataEvent(Child data) {
        this.data = data;
    }

    public Child getData() {
        return data;
    }
}
