/*
 * Response type whose backdata is a list of ReportVO entries, null until setBackdata runs.
 */
package com.melverio.jx.model;

import java.util.ArrayList;

public class ReportResModel extends BaseResModel {

    private ArrayList<ReportVO> backdata;

    public ArrayList<ReportVO> getBackdata() {
        return backdata;
    }

    public void setBackdata(ArrayList<ReportVO> backdata) {
        this.backdata = backdata;
    }
}
