/*
 * Extends BaseModel with one int userScore, which reads 0 until setUserScore runs.
 */
package com.melverio.jx.model;

public class TotalScoreRes extends BaseModel {
    private  int userScore;

    public int getUserScore() {
        return userScore;
    }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
    }
}
