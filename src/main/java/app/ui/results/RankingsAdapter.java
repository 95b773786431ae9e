/*
 * RecyclerView adapter that lists the host's event splits, one row per entry, styling each row by
 * whether the entry is selected and by the current mode value. Its Controller methods translate
 * start, pause, insert and remove calls from other components into the matching RecyclerView
 * change notifications. Row taps report the adapter position to the click listener, which must
 * also be a ResultsFragment.SelectionListener or the cast in the holder throws.
 */
package app.ui.results;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmetor.multiathletestopwatch.R;

import app.race.compare.ZeroCheck;
import app.race.control.Controller;
import app.race.entry.RaceEntry;
import app.splits.viewmodel.SplitsViewModel;

public class RankingsAdapter extends RecyclerView.Adapter implements Controller {
    public RankingsAdapter(SplitsViewModel host, ZeroCheck mode, RankClickListener clickListener) {
        this.host = host;
        this.mode = mode;
        this.clickListener = clickListener;
        // Stable ids are off, so rows are matched by position only and the change notifications
        // below must name correct positions.
        setHasStableIds(false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_item_racer_rankings, parent, false);

        return new RankingViewHolder(view);// pass the view to View Holder class
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RankingViewHolder rankingHolder = (RankingViewHolder) holder;
        if (position == -1) return;

        // Rows map straight onto eventSplits by index, so the list must not change size without a
        // matching notification.
        RaceEntry split = host.eventSplits.get(position);
        if (split.selected) {
            rankingHolder.rankText.setTextColor(Color.BLACK);
            rankingHolder.opponentName.setTextColor(Color.BLACK);
            rankingHolder.selectorButton.setImageResource(R.drawable.ic_laural);
        } else {
            rankingHolder.rankText.setTextColor(Color.LTGRAY);
            rankingHolder.opponentName.setTextColor(Color.LTGRAY);
            // Resource id 0 clears the laurel icon from unselected rows.
            rankingHolder.selectorButton.setImageResource(0);
        }

        // Only selected rows get a rank: with mode value 4 the row at position 2 shows "3", with a
        // zero mode it shows "?", and every other case leaves it blank.
        if ((split.selected && 4 == mode.value)) {
            rankingHolder.rankText.setText(String.valueOf(position + 1));
        } else if (split.selected && mode.isZero()) {
            rankingHolder.rankText.setText("?");
        } else {
            rankingHolder.rankText.setText("");
        }
        rankingHolder.opponentName.setText(split.name);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested until eventSplits is set.
        if (host.eventSplits == null) {
            return 0;
        } else {
            return host.eventSplits.size();
        }
    }

    @Override
    public void start() {
        notifyDataSetChanged();
    }

    @Override
    public void pause(int i) {
        notifyItemRangeChanged(i,1);
    }

    @Override
    public void startAt(int i) {
        notifyItemRangeInserted(i,1);
    }

    @Override
    public void stopAt(int i) {
        notifyItemRangeRemoved(i,1);
    }

    /**
     * The second argument is passed as an item count, not an end position: startRange(2, 3)
     * removes rows 2 to 4, and stopRange(2, 3) marks the same rows changed.
     */
    @Override
    public void startRange(int initialItems, int finalItems) {
        notifyItemRangeRemoved(initialItems,finalItems);
    }

    @Override
    public void stopRange(int initialItems, int finalItems) {
        notifyItemRangeChanged(initialItems,finalItems);
    }

    public class RankingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RankingViewHolder(View view) {
            super(view);

            rankText = view.findViewById(R.id.text_view_rank);
            selectorButton = view.findViewById(R.id.image_button_selector);
            opponentName = view.findViewById(R.id.text_view_opponent_name);
            view.setOnClickListener(this);
        }
        public final TextView rankText;
        private final ImageButton selectorButton;
        public final TextView opponentName;

        //OnClick Listener for view
        @Override
        public void onClick(View v) {
            // getAdapterPosition can be -1 (no position) while the layout is changing; it is
            // forwarded unchanged.
            int rank = getAdapterPosition();
            ((ResultsFragment.SelectionListener) clickListener).onRankClicked(rank);
        }
    }

    public SplitsViewModel host;
    public RankClickListener clickListener;

    public ZeroCheck mode;


    public interface RankClickListener {
    }

}
