// Stand-in for the maker's missing-item report library: the report addresses. They point at
// this machine (the ReportServer stand-in) unless the system properties say otherwise.
package com.weldanor.libsendnoitem;

public final class SendNoItemFragment {

    public static final String SEND_URL_PROD = System.getProperty("interakcje.report.url", "http://localhost:8765/report");
    public static final String SEND_URL_TEST = System.getProperty("interakcje.report.test.url", "http://localhost:8765/report-test");

    private SendNoItemFragment() {
    }
}
