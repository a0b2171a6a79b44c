/*
 * Response type whose backdata is another SubmitCarryRes, so the payload nests the same class once
 * more.
 */
package com.melverio.jx.model;

public class SubmitCarryRes extends BaseResModel{

    private SubmitCarryRes backdata;

    public SubmitCarryRes getBackdata() {
        return backdata;
    }

    public void setBackdata(SubmitCarryRes backdata) {
        this.backdata = backdata;
    }
}
