/*
 * Shows one category's riddles from RiddleManager as a ListView of QuestionArea rows, scrolled to
 * the category's current index. setCategory must run before the view is created, since
 * onCreateView reads the category's key and index. refresh only records which position to reveal;
 * the reveal happens when the adapter binds that row.
 */
package com.soldevel.riddle;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * The riddles of one category, one QuestionArea row each, positioned at the category's current
 * index.
 */
public class QuestionFragment extends Fragment {
    private RiddleCategory category;
    /**
     * -1 matches no position, so no answer is revealed until refresh runs.
     */
    private int revealedIndex = -1;

    public void setCategory(RiddleCategory c) {
        category = c;
    }

    /**
     * Shows the riddle at the category's current index with its answer revealed, once the list
     * binds its row.
     */
    public void refresh() {
        // Nothing is redrawn here; a row already on screen reveals its answer only when the list
        // binds it again.
        revealedIndex = category.getCurrentIndex();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = (ListView) inflater.inflate(R.layout.fragment_question, container, false);
        final List<Riddle> riddles = RiddleManager.getInstance().getRiddles(category.getKey());
        list.setAdapter(new BaseAdapter() {
            public int getCount() {
                return riddles.size();
            }

            public Object getItem(int position) {
                return riddles.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused as it is and rebound only through setQuestion.
                QuestionArea row = (QuestionArea) (convertView != null ? convertView
                        : inflater.inflate(R.layout.question_area, parent, false));
                row.setQuestion(riddles.get(position));
                // Only the row at revealedIndex is revealed. If refresh stored 3, binding position
                // 3 calls revealAnswer and other positions do not.
                if (position == revealedIndex)
                    row.revealAnswer();
                return row;
            }
        });
        // Puts the current index at the top; an index of 2 makes position 2 the first visible row.
        list.setSelection(category.getCurrentIndex());
        return list;
    }
}
