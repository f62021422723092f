/*
 * Builds one row per RiddleManager category in categoryList and wires each tap to openCategory. A
 * premium button opens PremiumActivity. openCategory either sends the user to the premium offer or
 * asks the hosting MainActivity to show the category, so this fragment must sit in a MainActivity.
 */
package com.soldevel.riddle;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.Analytics;

/**
 * The list of categories by name; a tap opens the category's riddles.
 */
public class CategoryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        LinearLayout list = view.findViewById(R.id.categoryList);
        // The final loop variable lets each click listener capture its own category.
        for (final RiddleCategory category : RiddleManager.getInstance().getCategories()) {
            // Rows are inflated against the list without being attached, then added one by one in
            // category order, so row i is category i.
            TextView row = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, list, false);
            row.setText(category.getName());
            row.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    openCategory(category);
                }
            });
            list.addView(row);
        }
        view.findViewById(R.id.premium_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PremiumActivity.class));
            }
        });
        return view;
    }

    /**
     * A locked category opens the premium offer instead, unless the user is premium.
     */
    void openCategory(RiddleCategory category) {
        // Premium is read at tap time, so a purchase made after the list was built unlocks locked
        // categories on the next tap.
        if (category.isLocked() && !Analytics.isPremium()) {
            startActivity(new Intent(getActivity(), PremiumActivity.class));
            return;
        }
        ((MainActivity) getActivity()).showCategory(category);
    }
}
