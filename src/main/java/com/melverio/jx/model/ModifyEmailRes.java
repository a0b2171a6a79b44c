/*
 * Response type whose backdata is a single ErrorResVO, added to the fields inherited from
 * BaseResModel.
 */
package com.melverio.jx.model;

public class ModifyEmailRes extends BaseResModel{

    private ErrorResVO backdata;

    public ErrorResVO getBackdata() {
        return backdata;
    }

    public void setBackdata(ErrorResVO backdata) {
        this.backdata = backdata;
    }
}
