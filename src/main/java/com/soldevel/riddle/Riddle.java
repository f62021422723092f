/*
 * Holds one riddle's fixed question and answer, plus a category key and position that are set
 * after construction.
 */
package com.soldevel.riddle;

public class Riddle {
    private final String answer;
    private final String question;
    private String category;
    private int index;

    /**
     * The answer comes before the question in the arguments.
     */
    public Riddle(String answer, String question) {
        this.answer = answer;
        this.question = question;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
