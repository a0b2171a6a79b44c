/*
 * Response type whose backdata holds one ProResVO, extending BaseResModel with nothing else.
 */
package com.melverio.jx.model;

public class ProDetailModel extends BaseResModel {
    private ProResVO backdata;

    public ProResVO getBackdata() {
        return backdata;
    }

    public void setBackdata(ProResVO backdata) {
        this.backdata = backdata;
    }
}
