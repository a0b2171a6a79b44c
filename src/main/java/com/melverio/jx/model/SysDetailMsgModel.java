/*
 * Response type holding one SysMsgModel under backdata, added to the fields inherited from
 * BaseResModel.
 */
package com.melverio.jx.model;

public class SysDetailMsgModel extends BaseResModel {

    private SysMsgModel backdata;

    public SysMsgModel getBackdata() {
        return backdata;
    }

    public void setBackdata(SysMsgModel backdata) {
        this.backdata = backdata;
    }
}
