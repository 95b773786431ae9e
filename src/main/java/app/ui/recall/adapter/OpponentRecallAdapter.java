package app.ui.recall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import app.race.control.Controller;
import app.race.opponent.Opponent;
import app.race.opponentinfo.OpponentInfo;
import app.race.recall.RaceMatchRecallFragment;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;
import app.race.summary.CodecUtils;

import com.lanmetor.multiathletestopwatch.R;

/**
 *  Adapter synchronises data returned by the recall mode model
 *  with the view of the opponents list and the view of the opponent item.
 *
 *  Controller interface allows the presenter manage the opponents view.
 */
public class OpponentRecallAdapter extends RecyclerView.Adapter implements Controller {

    public OpponentClickListener listener;
    public SplitsViewModel state;
    public Context context;

    /**
     * The context is used while binding, to load the ConstraintSet layouts for each mode.
     */
    public OpponentRecallAdapter(Context context, SplitsViewModel model, OpponentClickListener listener) {
        this.state = model;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        OpponentViewHolder viewHolder = (OpponentViewHolder) holder;
    }

        /*
      *  Returns the ViewHolder that inflates the root of a list item.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_opponent_recall_match_mode, viewGroup, false);
        return new OpponentViewHolder(view);
    }

    /**
     *  Binds the opponent's name and lap count at the given position to the view holder.
     *
     *  In selection mode the selection mode layout is applied, selected opponents
     *  showing dark text; otherwise the match mode layout is applied.
     *
     *  The selector shows the transfer arrow in transfer mode, else the icon
     *  of the opponent's lap count.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder  holder, int position) {
        // use the view holder at the position
        OpponentViewHolder holder1 = (OpponentViewHolder) holder;
        if (position != RecyclerView.NO_POSITION) {
            OpponentInfo opponent = this.state.athleteTeams.get(position); // team at position
            // The name comes from the athlete whose index matches this team. That index must be
            // valid in state.athletes.
            int index = StopwatchHelper.countEntriesWithId(opponent, state.athletes);
            String name = this.state.athletes.get(index).label;
            holder1.opponentNameText.setText(name);
            // This one count drives both the number shown and the icon chosen below.
            int length = CodecUtils.countMatchingLaps(opponent, state.timeLaps);
            holder1.lapNumberText.setText(String.valueOf(length));

            // The && short-circuits, so the cast to Opponent only runs in selection mode. In that
            // mode every team entry must be an Opponent.
            if (this.state.currentSplit.active
                    && ((Opponent)opponent).selected) {
                ConstraintSet defaultSet = new ConstraintSet();
                ConstraintSet initialSet = new ConstraintSet();
                // The constraints are loaded from the mode's layout and applied to this row's
                // container. A recycled row therefore takes on the layout of the current mode.
                initialSet.clone(this.context, R.layout.list_item_opponent_recall_selection_mode);
                defaultSet.clone(holder1.container);
                initialSet.applyTo(holder1.container);
                // The image is cleared in every branch, and then always set again by the transfer
                // check or the count switch. That switch covers every remainder from 0 to 3.
                holder1.selectorButton.setImageResource(0);
                // Only selected opponents in selection mode get dark text. Every branch sets a
                // colour, so a recycled row never keeps an earlier one.
                holder1.opponentNameText.setTextColor(Color.parseColor("#424242")); // emphasized text
            } else {
                if (this.state.currentSplit.active
                        && (! ((Opponent) opponent).selected)
                        ) {
                    ConstraintSet defaultSet = new ConstraintSet();
                    ConstraintSet initialSet = new ConstraintSet();
                    initialSet.clone(this.context, R.layout.list_item_opponent_recall_selection_mode);
                    defaultSet.clone(holder1.container);
                    initialSet.applyTo(holder1.container);
                    holder1.selectorButton.setImageResource(0);
                    holder1.opponentNameText.setTextColor(Color.parseColor("#b6b6b6")); // grey text
                } else {
                    ConstraintSet defaultSet = new ConstraintSet();
                    ConstraintSet initialSet = new ConstraintSet();
                    initialSet.clone(this.context, R.layout.list_item_opponent_recall_match_mode);
                    defaultSet.clone(holder1.container);
                    initialSet.applyTo(holder1.container);
                    holder1.selectorButton.setImageResource(0);
                    holder1.opponentNameText.setTextColor(Color.parseColor("#b6b6b6")); // grey text
                }
            }

            // Transfer mode replaces the lap count icon with the arrow. The return skips the count
            // switch below.
            if (this.state.splitState.hasOpenPages()) {
                // means: can choose to transfer to/from an opponent.
                holder1.selectorButton.setImageResource(R.drawable.ic_transfer_split_arrow_v10);
                 return;
            }
            // counts below four show their own icon, higher counts cycle through one to four
            switch (length < 4 ? length : length % 4) {
                case 3:
                    holder1.selectorButton.setImageResource(R.drawable.ic_cycle_three);
                    break;
                case 2:
                    holder1.selectorButton.setImageResource(R.drawable.ic_cycle_two);
                    break;
                case 1:
                    holder1.selectorButton.setImageResource(R.drawable.ic_cycle_one);
                    break;
                case 0:
                    // Zero laps and every nonzero multiple of four both land here, so length == 0
                    // tells them apart.
                    holder1.selectorButton.setImageResource(length == 0 ? R.drawable.ic_cycle_zero : R.drawable.ic_cycle_four);
                    break;
            }

        }
    }

    // returns the size of the team list, else 0.
    @Override
    public int getItemCount() {
        // A null team list counts as empty.
        return (this.state.athleteTeams == null) ? 0 : this.state.athleteTeams.size();
    }

    /**
     * Interface implemented by the click handler that is passed
     * as an argument to the adapter's constructor.
     */
    public interface OpponentClickListener {

        void onItemSelected(int position);

    }

    /**
     * Holds the views of a list item and registers its click events.
     */
    public class OpponentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ConstraintLayout container;
        public ImageButton selectorButton;
        public final TextView lapNumberText;
        public final TextView opponentNameText;

        private OpponentViewHolder(View itemView) {
            super(itemView);
            container = (ConstraintLayout) itemView.findViewById(R.id.constraint_layout_list_item_opponent_recall);
            selectorButton = (ImageButton) itemView.findViewById(R.id.image_button_selector);
            lapNumberText = (TextView) itemView.findViewById(R.id.text_view_lap_number);
            opponentNameText = (TextView) itemView.findViewById(R.id.text_view_opponent_name);
            ImageView cornerView = (ImageView) itemView.findViewById(R.id.image_view_shadow_corner_bottom_start);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
                // This list forwards every tap with no transient-state check. The listener must be
                // an OpponentSelectionHandler, or the cast fails.
                int adapterPosition = getAdapterPosition();
                ((RaceMatchRecallFragment.OpponentSelectionHandler) OpponentRecallAdapter.this.listener).onItemSelected(adapterPosition);
           }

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
