package app.ui.recall.adapter;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.race.control.Controller;
import app.cache.record.CacheRecord;
import app.race.recall.RaceMatchRecallFragment;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.TimeFormatter;

import com.lanmetor.multiathletestopwatch.R;

import java.util.List;

    /**
     *  Adapter synchronises data from the
     *  model and the split list view, particularly, the
     *  split list item and the attributes it displays.
     *
     *  Interface SplitClickListener provides callback method
     *  for presenter to respond to user selections in the view.
     *
     *  Controller interface allows the presenter manage the view.
     */
    public class SplitRecallAdapter extends RecyclerView.Adapter implements Controller {

        // provides interaction, and callbacks from certain view events
        public SplitClickListener listener;
        // provides the state shown by the split list
        public SplitsViewModel state;

        // provides the data to be displayed by each split list item.
        public List<CacheRecord> splits;

        /**
         * The split list is read from model.sessionTimes once. If the model later replaces that
         * field, this adapter still holds the earlier list.
         */
        public SplitRecallAdapter (SplitsViewModel model, SplitClickListener listener) {
            // presenter which performs business logic
            this.state = model;
            // list of splits
            this.splits = model.sessionTimes;
            // response to recyclerview item taps
            this.listener = listener;
        }

        /** re-purpose the list item view to display
         *  the data at the specified position in the
         *  data set (a list of CacheRecord objects);
         *
         *  uses the position parameter to access the
         *  data of interest from the list of records
         *
         *  NO_POSITION = -1;
         *
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder  holder, int position) {

            SplitRecallAdapter.SplitViewHolder viewHolder = (SplitRecallAdapter.SplitViewHolder) holder;

            // Binding at NO_POSITION is skipped, so the holder keeps its previous contents.
            if (position != RecyclerView.NO_POSITION) {
                CacheRecord session = this.splits.get(position);
                // Both text views get the same string and only their visibility differs. Changing
                // the selection therefore needs only a rebind.
                SpannableString spanString = TimeFormatter.format(session.time, this.state.lapRepository);
                // the text view is made aware of the time string
                viewHolder.deselectedTimeText.setText(spanString);
                // the text view for selected split mode is made aware of the string
                viewHolder.selectedTimeText.setText(spanString);

                // A selected record is shown as the selected split. Both branches set all four
                // visibilities, so a recycled row keeps none of the state of the record it showed
                // before.
                if(session.selected) { // show the selected split display
                    viewHolder.deselectedTimeText.setVisibility(View.GONE); // hide the deselected time
                    viewHolder.selectedTimeText.setVisibility(View.VISIBLE); // show the selected time
                    viewHolder.headImage.setVisibility(View.VISIBLE); // show the head
                    viewHolder.bodyImage.setVisibility(View.VISIBLE); // show body

                } else { // for any other split that isn't selected.
                    viewHolder.deselectedTimeText.setVisibility(View.VISIBLE); // show the deselected time
                    viewHolder.selectedTimeText.setVisibility(View.GONE); // hide the selected time
                    viewHolder.headImage.setVisibility(View.GONE); // hide the head
                    viewHolder.bodyImage.setVisibility(View.GONE); // hide the body
                }
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_split_recall_reboot, viewGroup, false);
            SplitRecallAdapter.SplitViewHolder holder = new SplitRecallAdapter.SplitViewHolder(view);
            return holder;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so no rows are shown.
            return (this.splits == null) ? 0 : this.splits.size();
        }

        public class SplitViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public final TextView deselectedTimeText;
            public final TextView selectedTimeText;
            private final AppCompatImageView headImage;
            private final AppCompatImageView bodyImage;

            public SplitViewHolder(View itemView) {
                super(itemView);
                ConstraintLayout rootContainer = (ConstraintLayout) itemView.findViewById(R.id.constraint_layout_root_container_list_item_split);
                this.deselectedTimeText = (TextView) itemView.findViewById(R.id.text_view_time_move_deselected);
                this.selectedTimeText = (TextView) itemView.findViewById(R.id.text_view_time_move_selected);
                this.headImage = (AppCompatImageView) itemView.findViewById(R.id.image_view_selector_head);
                this.bodyImage = (AppCompatImageView) itemView.findViewById(R.id.image_view_selector_body);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                    // Taps are ignored while the row has transient state, such as a running
                    // animation.
                    if(!v.hasTransientState()) {
                        // The listener given to the constructor must be a SplitSelectionHandler.
                        // Any other SplitClickListener fails this cast on tap.
                        int adapterPosition = getAdapterPosition();
                        ((RaceMatchRecallFragment.SplitSelectionHandler) SplitRecallAdapter.this.listener).onItemSelected((adapterPosition));
                    }
            }
        }
        public interface SplitClickListener {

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
     * Single-index calls pass the position with 1 as the second argument. Range calls pass the
     * first position with the count from it to the last.
     */
    @Override
        public void stopAt(int index) {
       notifyItemRangeRemoved(index, 1);
        }

    @Override
        public void startRange(int rangePosition1, int rangePosition2) {
        notifyItemRangeRemoved(rangePosition1, rangePosition2 - rangePosition1);
        }

    @Override
        public void pause(int position) {
        notifyItemRangeChanged(position, 1);
        }

    @Override
        public void startAt(int position) {
        notifyItemRangeInserted(position, 1);
        }

    @Override
        public void stopRange(int position1, int position2) {
        notifyItemRangeChanged(position1, position2 - position1);
        }
    }
