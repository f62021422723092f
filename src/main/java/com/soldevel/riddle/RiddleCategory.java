/*
 * Holds a category's fixed key and display name, with a mutable locked state and current riddle
 * index that default to false and 0.
 */
package com.soldevel.riddle;

public class RiddleCategory {
    private final String key;
    private final String name;
    private boolean locked;
    private int currentIndex;

    public RiddleCategory(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        // QuestionFragment reads this value to choose the row that opens first and the row whose
        // answer it reveals.
        this.currentIndex = currentIndex;
    }
}
