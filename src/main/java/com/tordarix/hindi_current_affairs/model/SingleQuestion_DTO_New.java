/*
 * Adds setters for the question fields and a viewType for the question list adapter. viewType
 * stays 0 until it is set, and the adapter treats anything but 1 as a banner.
 */
package com.tordarix.hindi_current_affairs.model;

/**
 * A row of the question list: viewType 1 is a question, 2 a banner.
 */
public class SingleQuestion_DTO_New extends SingleQuestion_DTO {
    private int viewType;

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerVisible(boolean answerVisible) {
        this.answerVisible = answerVisible;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
