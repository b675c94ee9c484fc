/*
 * The fields are package-private and have no setters, so Gson fills them by reflection and the
 * subclass in the same package writes them directly.
 */
package com.tordarix.hindi_current_affairs.model;

/**
 * One question of a month's record, as Gson reads it from the record's JSON.
 */
public class SingleQuestion_DTO {
    String question;
    String answer;
    boolean answerVisible;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isAnswerVisible() {
        return answerVisible;
    }
}
