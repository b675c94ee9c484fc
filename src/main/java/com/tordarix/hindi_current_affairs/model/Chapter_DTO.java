/*
 * Immutable row item: a display name, a single-answer flag and a file path, set once in the
 * constructor. The home screen passes false and an empty path for every row.
 */
package com.tordarix.hindi_current_affairs.model;

public class Chapter_DTO {
    private String name;
    private boolean singleAnswer;
    private String singleFilePath;

    public Chapter_DTO(String name, boolean singleAnswer, String singleFilePath) {
        this.name = name;
        this.singleAnswer = singleAnswer;
        this.singleFilePath = singleFilePath;
    }

    public String getName() {
        return name;
    }

    public boolean isSingleAnswer() {
        return singleAnswer;
    }

    public String getSingleFilePath() {
        return singleFilePath;
    }
}
