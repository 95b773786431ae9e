/*
 * Backs a RecyclerView with one row per entry in the view model's events list. Each row shows the
 * entry's name and an icon for its selected flag. The adapter also serves as a Controller, so race
 * actions that change the list call its methods, and these become RecyclerView change
 * notifications. Row clicks go out through two listeners, one for the editor area and one for the
 * selector area, each given the adapter position.
 */
package app.ui.manager2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.race.control.Controller;
import app.race.entry.RaceEntry;
import app.splits.viewmodel.SplitsViewModel;
import android.view.LayoutInflater;

import com.lanmetor.multiathletestopwatch.R;

public class LapListAdapter extends RecyclerView.Adapter implements Controller {

    /**
     * Both the row count and each row's data come from this view model. Any change to its events
     * list must be followed by one of the Controller notifications below, or rows will not match
     * the list.
     */
    public SplitsViewModel lapRepository;
    public OnItemClickListener itemClickListener;
    public OnItemSelectListener selectListener;

    /**
     * Each Controller method maps to one notification. startAt reports one inserted row and stopAt
     * one removed row. startRange reports removed rows and stopRange changed rows. pause reports
     * one changed row, and start redraws everything.
     */
    @Override
    public void startAt(int position) {
        notifyItemRangeInserted(position, 1);
    }

    @Override
    public void start() {
        // A full refresh suits callers that reshuffle many rows at once, as the rank actions do
        // through controller.start().
        notifyDataSetChanged();
    }

    @Override
    public void startRange(int start, int length) {
        // Despite its name, startRange reports length rows removed, beginning at start.
        notifyItemRangeRemoved(start, length);
    }

    @Override
    public void stopAt(int position) {
        notifyItemRangeRemoved(position, 1);
    }

    @Override
    public void pause(int position) {
        notifyItemRangeChanged(position, 1);
    }

    @Override
    public void stopRange(int start, int length) {
        notifyItemRangeChanged(start, length);
    }

    public class LapViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView nameView;
        public final ImageButton selectorButton;
        public final View selectorBox;
        public final View editorBox;

        public LapViewHolder(View listItemView) {
            super(listItemView);
            selectorButton = (ImageButton) listItemView.findViewById(R.id.image_button_selector);
            nameView = (TextView) listItemView.findViewById(R.id.text_view_item_name);
            editorBox = listItemView.findViewById(R.id.editor_box_click);
            selectorBox = listItemView.findViewById(R.id.selector_box_click);
            listItemView.findViewById(R.id.view_bar_vertical_selection);
            listItemView.findViewById(R.id.view_bar_underline);
            // Both click areas share this holder as their listener, and onClick tells them apart
            // by view id.
            editorBox.setOnClickListener(this);
            selectorBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The casts below ask more than the interfaces do: the objects passed in must also
            // implement the matching ObjectManagerFragment listener, or the cast throws on click.
            int i = getAdapterPosition();
            switch (view.getId()) {
                case R.id.editor_box_click:
                    ((ObjectManagerFragment.ItemChangedListener) itemClickListener).onItemChanged(i);
                    break;
                case R.id.selector_box_click:
                    ((ObjectManagerFragment.ItemRemovedListener) selectListener).onItemRemoved(i);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        int count;
        // A null events list counts as empty, so no rows are shown and onBindViewHolder is never
        // reached with a null list.
        if (lapRepository.events == null) {
            count = 0;
        } else {
            count = lapRepository.events.size();
        }
        return count;
    }

    public interface OnItemClickListener {
        void onItemChanged(int position);
    }

    public interface OnItemSelectListener {
        void onItemRemoved(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_manager, parent, false);
        return new LapViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LapViewHolder myHolder = (LapViewHolder) holder;
        if (position == -1) {
            // this should not be possible
        } else {
            // set content
            RaceEntry lap = lapRepository.events.get(position);
            String name = lap.name;
            myHolder.nameView.setText(name);
            // set image state according to the entry's selected flag
            boolean isChecked = lap.selected;
            // Ready entries show a check mark when the tracker shows check marks, and a view icon
            // otherwise. Entries not selected get resource 0, which leaves the button with no image,
            // so a recycled row never keeps an old icon.
            if (lapRepository.splitTracker.showsCheckMarks()) {
                if (isChecked) {
                    myHolder.selectorButton.setImageResource(R.drawable.ic_btn_check_mark);
                } else {
                    myHolder.selectorButton.setImageResource(0);
                }
            } else {
                if (isChecked) {
                    myHolder.selectorButton.setImageResource(R.drawable.ic_btn_view);
                } else {
                    myHolder.selectorButton.setImageResource(0);
                }
            }
        }
    }

    public LapListAdapter(SplitsViewModel repository, OnItemClickListener listener,
                          OnItemSelectListener listener2) {
        lapRepository = repository;
        itemClickListener = listener;
        selectListener = listener2;
        // Stable ids are off, so the RecyclerView matches rows by position only, and the range
        // notifications must give exact positions.
        setHasStableIds(false);
    }
}
