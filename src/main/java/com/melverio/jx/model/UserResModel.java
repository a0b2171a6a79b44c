/*
 * Adds a code, a message and a UserModel under the underscore names back_code, back_msg and
 * back_data, apart from any fields BaseResModel has. Each is a plain getter and setter pair.
 */
package com.melverio.jx.model;

public class UserResModel extends BaseResModel {

    private int back_code;

    private  String back_msg;

    private UserModel back_data;

    public int getBack_code() {
        return back_code;
    }

    public void setBack_code(int back_code) {
        this.back_code = back_code;
    }

    public String getBack_msg() {
        return back_msg;
    }

    public void setBack_msg(String back_msg) {
        this.back_msg = back_msg;
    }

    public UserModel getBack_data() {
        return back_data;
    }

    public void setBack_data(UserModel back_data) {
        this.back_data = back_data;
    }
}
