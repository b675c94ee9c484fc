/*
 * Lays out a mixed list of SingleQuestion_DTO_New items, choosing a question row or a banner ad
 * row for each position by its viewType. Question rows are filled on every bind. Banner rows get
 * their ad once, when the view holder is created, and are left untouched on bind.
 */
package com.tordarix.hindi_current_affairs.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.tordarix.hindi_current_affairs.R;
import com.tordarix.hindi_current_affairs.model.SingleQuestion_DTO_New;

import java.util.List;

/**
 * Question rows (view type 1) with banner rows (view type 2) between them.
 */
public class SingleQuestionAdapter_NativeRemoved extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Any other viewType, including 0 from an item whose type was never set, gets a banner row.
     */
    private static final int QUESTION_VIEW_TYPE = 1;
    private Activity activity;
    /**
     * Raw list: every element must be a SingleQuestion_DTO_New, or the casts in getItemViewType
     * and onBindViewHolder throw ClassCastException.
     */
    private List questionItems;

    public SingleQuestionAdapter_NativeRemoved(Activity activity, List questionItems) {
        this.activity = activity;
        this.questionItems = questionItems;
    }

    @Override
    public int getItemViewType(int position) {
        return ((SingleQuestion_DTO_New) questionItems.get(position)).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == QUESTION_VIEW_TYPE) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.single_question_row, parent, false);
            return new QuestionViewHolder(itemView);
        }
        // Each new banner holder loads its own ad. Recycled banner holders keep the ad they
        // already loaded, since onBindViewHolder does nothing for them.
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.banner_ad_unit_id));
        adView.setAdSize(AdSize.BANNER);
        adView.loadAd(new AdRequest.Builder().build());
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(adView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QuestionViewHolder) {
            SingleQuestion_DTO_New item = (SingleQuestion_DTO_New) questionItems.get(position);
            QuestionViewHolder questionHolder = (QuestionViewHolder) holder;
            questionHolder.question.setText(item.getQuestion());
            questionHolder.answer.setText(item.getAnswer());
            // Set on every bind, both ways, because a recycled row may still hold the previous
            // item's visibility; GONE also frees the answer's space.
            questionHolder.answer.setVisibility(item.isAnswerVisible() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return questionItems.size();
    }

    static class QuestionViewHolder extends RecyclerView.ViewHolder {
        TextView question;
        TextView answer;

        QuestionViewHolder(View view) {
            super(view);
            question = view.findViewById(R.id.question);
            answer = view.findViewById(R.id.answer);
        }
    }
}
