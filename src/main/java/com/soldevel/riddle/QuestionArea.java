/*
 * Lays out one riddle, with the answer hidden behind a button until the user asks for it.
 * setQuestion finds the child views and binds the riddle's text, and it resets the hidden state
 * each time, so the view can be reused for another riddle. Tapping the button reveals the answer
 * and increments a persisted count. The view fields stay null until setQuestion runs, so
 * revealAnswer must not be called before it.
 */
package com.soldevel.riddle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ht.commons.ui.CustomFontTextView;

import app.ads.Analytics;

public class QuestionArea extends ConstraintLayout implements View.OnClickListener, View.OnTouchListener {

    public QuestionArea(Context context) {
        super(context);
    }

    public QuestionArea(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionArea(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    Riddle question;
    CustomFontTextView questionView;
    CustomFontTextView answerView;
    ImageView answerButton;

    /**
     * Shows the answer the same way a tap does, but without counting or logging.
     */
    public void revealAnswer() {
        this.answerButton.setVisibility(View.GONE);
        this.answerView.setVisibility(View.VISIBLE);
    }

    public void setQuestion(Riddle q) {
        this.question = q;

        // Child views are looked up by id on every call, so the inflated layout must contain all
        // three ids.
        questionView = findViewById(R.id.questionTextView);
        questionView.setText(question.getQuestion());

        answerView = findViewById(R.id.answerTextView);
        answerView.setText(question.getAnswer());
        answerView.setVisibility(View.GONE);


        answerButton = findViewById(R.id.answerButton);
        answerButton.setOnClickListener(this);

        answerButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only answerButton is registered with this listener, in setQuestion.
        if (v.getId() == R.id.answerButton) {
            this.answerButton.setVisibility(View.GONE);
            this.answerView.setVisibility(View.VISIBLE);

            RiddlePrefs.incrementAnswerClickedCount();

            Analytics.logEvent("View_Answer_Clicked");

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so other handlers still receive it.
        return false;
    }
}
