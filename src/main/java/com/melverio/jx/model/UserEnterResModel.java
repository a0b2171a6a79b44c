/*
 * Response type whose backdata is one UserModel, added to the fields inherited from BaseResModel.
 */
package com.melverio.jx.model;

public class UserEnterResModel extends BaseResModel {

    private UserModel backdata;

    public UserModel getBackdata() {
        return backdata;
    }

    public void setBackdata(UserModel backdata) {
        this.backdata = backdata;
    }
}
