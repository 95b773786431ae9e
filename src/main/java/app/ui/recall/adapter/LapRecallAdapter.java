package app.ui.recall.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.race.control.Controller;
import app.race.recall.RaceMatchRecallFragment;
import app.race.timed.TimedResult;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.TimeFormatter;

import com.lanmetor.multiathletestopwatch.R;

import java.util.List;

/**
 *  Adapter synchronises the list of times view with the
 *  data gathered by the recall mode model.
 *
 *  Interface LapClickListener provides callback for presenter to respond
 *  to user selections in the view.
 *
 *  Controller interface allows the presenter manage the view.
 */
    public class LapRecallAdapter extends RecyclerView.Adapter implements Controller {

    public LapClickListener listener;
    public SplitsViewModel presenter;
    public List<TimedResult> laps;

    /**
     * The list is kept by reference. Later changes the caller makes to it show up on the next
     * rebind.
     */
    public LapRecallAdapter(SplitsViewModel model, List<TimedResult> laps, LapClickListener listener) {
        this.presenter = model;
        this.laps = laps;
        this.listener = listener;
    }

    /*
     *  Returns the ViewHolder that inflates the root of a list item.
     *
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.list_item_lap_recall, parent, false);
        LapViewHolder viewHolder = new LapViewHolder(view);
        return viewHolder;
    }


    /**
     *  Uses the position and the view holder in the call to get
     *  an item in the adapter's list to bind data in that item position to the viewHolder.
     *  i.e. populates the viewHolder's view attributes with data.
     *
     *  In lap mode the lap time and the lap selector images are shown;
     *  else the split time and the split selector images are shown.
     *
     *  Called by LayoutManager to replace the contents of a listed data;
     *  invoked by adapter.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder  holder, int position) {
        LapViewHolder holder1 = (LapViewHolder) holder;
        // update the head/body images of the list item.
        if (position != RecyclerView.NO_POSITION) {
            long time;
            TimedResult currSplit = this.laps.get(position);
            // Lap mode shows each result's bestTime, and split mode shows its plain time. The
            // selector images change in the same branch, so the icon always matches the kind of
            // time shown.
            if (this.presenter.lapRepository.active) {
                time = currSplit.bestTime;
                holder1.headImage.setImageResource(R.drawable.ic_lap_selector_recall_head);
                holder1.bodyImage.setImageResource(R.drawable.ic_lap_selector_recall_body);
            } else {
                // default for split mode
                time = currSplit.time; // displays time of the split
                holder1.headImage.setImageResource(R.drawable.ic_split_selector_recall_head);
                holder1.bodyImage.setImageResource(R.drawable.ic_split_selector_recall_body);
            }
            // updates the displayed time with a formated time string
            SpannableString spanString = TimeFormatter.format(time, this.presenter.lapRepository);
            holder1.timeText.setText(spanString);
        }
    }

    // return the list size, else 0.
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of throwing.
        return (this.laps == null) ? 0 : this.laps.size();
    }

    /**
     * Holds the views of a list item and registers its click events.
     */
    public class LapViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final AppCompatImageView headImage;
        private final AppCompatImageView bodyImage;
        public final TextView timeText;

        public LapViewHolder(View itemView)  {
            super(itemView);
            ConstraintLayout rootContainer = (ConstraintLayout) itemView.findViewById(R.id.constraint_layout_root_container_list_item_split);
            this.timeText = (TextView) itemView.findViewById(R.id.text_view_time_move_selected);
            this.headImage = (AppCompatImageView) itemView.findViewById(R.id.image_view_selector_head);
            this.bodyImage = (AppCompatImageView) itemView.findViewById(R.id.image_view_selector_body);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored while the row has transient state, such as a running animation.
            // This stops a selection being reported for a row that is still moving.
            if(!v.hasTransientState()) {
                // The listener given to the constructor must be a LapSelectionHandler. Any other
                // LapClickListener fails this cast on the first tap.
                int position = getAdapterPosition();
                ((RaceMatchRecallFragment.LapSelectionHandler) LapRecallAdapter.this.listener).onItemSelected(position);
            }
        }
    }

    /**
     *  Implemented by the click handler that is passed
     *  as an argument to the adapter's constructor.
     */
    public interface LapClickListener {

        void onItemSelected(int position);
    }

    /*
     * Functions forward the presenter's list changes to the
     * adapter's data observers.
     */
    @Override
    public void start() {
        notifyDataSetChanged();

    }

    /**
     * Single-index calls pass the index with 1 as the second argument. Range calls pass the first
     * position with the count from it to the last.
     */
    @Override
    public void stopAt(int index) {
        notifyItemRangeRemoved(index, 1);
    }

    @Override
    public void startRange(int position1, int position2) {
        notifyItemRangeRemoved(position1, position2 - position1);
    }

    @Override
    public void pause(int index) {
        notifyItemRangeChanged(index, 1);
    }

    @Override
    public void startAt(int index) {
        notifyItemRangeInserted(index, 1);
    }

    @Override
    public void stopRange(int position1, int position2) {
        notifyItemRangeChanged(position1, position2 - position1);
    }
}
