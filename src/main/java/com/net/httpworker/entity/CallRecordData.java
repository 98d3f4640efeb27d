package com.net.httpworker.entity;

import java.util.List;

/**
 * A page of the user's call log.
 */
public class CallRecordData {

    private List<CallRecord> records;

    public List<CallRecord> getRecords() {
        return records;
    }
}
