/*
 * Serializable holder for one tag: an id and title, a checked flag, and resource ids for a left
 * drawable, a right drawable and a background. Values are set through the two-argument constructor
 * or the setters and read back unchanged; nothing checks them.
 */
package com.melverio.jx.flowtag;

import java.io.Serializable;

public class Tag implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized tags readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 2684657309332033242L;
    private boolean isChecked;
    private String title;
    private int id;//tag标签的id
    /**
     * Resource ids stay 0 until a setter is called.
     */
    private int rightDrawableResId;
    private int leftDrawableResId;
    private int backgroundResId;

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    /**
     * Leaves title null, id 0 and isChecked false.
     */
    public Tag() {
    }

    public Tag(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public int getLeftDrawableResId() {
        return leftDrawableResId;
    }

    public void setLeftDrawableResId(int leftDrawableResId) {
        this.leftDrawableResId = leftDrawableResId;
    }

    public int getRightDrawableResId() {
        return rightDrawableResId;
    }

    public void setRightDrawableResId(int rightDrawableResId) {
        this.rightDrawableResId = rightDrawableResId;
    }

    public String getTitle() {

        return title;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
