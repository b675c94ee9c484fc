/*
 * Shows a list of Chapter_DTO as chapter_list_row rows. Each row has only the item's name set, and
 * the row count is the list's size.
 */
package com.tordarix.hindi_current_affairs.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordarix.hindi_current_affairs.R;
import com.tordarix.hindi_current_affairs.model.Chapter_DTO;

import java.util.List;

public class ChapterList_Adapter extends RecyclerView.Adapter<ChapterList_Adapter.MyViewHolder> {
    private Activity activity;
    private List<Chapter_DTO> chapterList;

    public ChapterList_Adapter(Activity activity, List<Chapter_DTO> chapterList) {
        this.activity = activity;
        // Keeps the caller's list itself, not a copy, so items the caller adds appear once the
        // adapter is notified.
        this.chapterList = chapterList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so RecyclerView takes the row's layout params
        // from the parent and adds the view itself.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.chapter_list_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.name.setText(chapterList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return chapterList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.chapter_name);
        }
    }
}
