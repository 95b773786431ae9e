/*
 * RecyclerView adapter that shows a list of cached pages as timed rows, reading the list from its
 * public results field so other code can swap it, as the chart presenter does, and then notify.
 * Each row shows a formatted time and the page's hit count; the time source and the head and body
 * icons switch on whether the lap repository is active. The Controller methods map external start,
 * pause, insert and remove calls onto RecyclerView change notifications.
 */
package app.ui.results;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmetor.multiathletestopwatch.R;

import java.util.List;

import app.cache.page.CachedPage;
import app.race.control.Controller;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.TimeFormatter;

public class ResultsAdapter extends RecyclerView.Adapter implements Controller {
    public ResultsAdapter(SplitsViewModel host, List <CachedPage> results) {
        this.host = host;
        this.results = results;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_item_time_move_results, parent, false);

        return new ResultsAdapter.ResultViewHolder(view);// pass the view to View Holder class
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResultViewHolder resultHolder = (ResultViewHolder) holder;
        if (position == -1) return;

        CachedPage result = results.get(position);

        // lastUsed is shown by default; while the lap repository is active loadedAt is shown
        // instead, along with the lap icons rather than the split icons.
        long time = result.lastUsed;
        if (host.lapRepository.active) {
            time = result.loadedAt;
            resultHolder.head.setImageResource(R.drawable.ic_lap_selector_recall_head);
            resultHolder.body.setImageResource(R.drawable.ic_lap_selector_recall_body);
        } else {
            resultHolder.head.setImageResource(R.drawable.ic_split_selector_recall_head);
            resultHolder.body.setImageResource(R.drawable.ic_split_selector_recall_body);
        }

        SpannableString text = TimeFormatter.format(time, host.lapRepository);

        resultHolder.timeText.setText(text);
        resultHolder.moveNumberText.setText(String.valueOf(result.hits));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be built with null and given a list
        // later.
        if (results == null) {
            return 0;
        } else {
            return results.size();
        }
    }

    @Override
    public void start() {
        notifyDataSetChanged();
    }

    @Override
    public void startAt(int i) {
        notifyItemRangeInserted(i,1);

    }

    /**
     * The second argument is used as a count: startRange(1, 2) removes rows 1 and 2, and
     * stopRange(1, 2) marks those same two rows changed.
     */
    @Override
    public void startRange(int initialItems, int finalItems) {
        notifyItemRangeRemoved(initialItems,finalItems);
    }

    @Override
    public void pause(int i) {
        notifyItemRangeChanged(i,1);
    }

    @Override
    public void stopAt(int i) {
        notifyItemRangeRemoved(i,1);
    }

    @Override
    public void stopRange(int initialItems, int finalItems) {
        notifyItemRangeChanged(initialItems, finalItems);
    }

    public class ResultViewHolder extends RecyclerView.ViewHolder {
        public ResultViewHolder(View view) {
            super(view);
            ConstraintLayout constraintLayout = view.findViewById(R.id.constraint_layout_root_container_list_item_split);

            timeText = view.findViewById(R.id.text_view_time_move);
            moveNumberText = view.findViewById(R.id.text_view_move_number);
            head = view.findViewById(R.id.image_view_selector_head);
            body = view.findViewById(R.id.image_view_selector_body);
        }

        private final AppCompatImageView head;
        private final AppCompatImageView body;

        public final TextView timeText;

        public final TextView moveNumberText;
    }

    public SplitsViewModel host;

    /**
     * Replaced wholesale by other code rather than edited in place; after a swap a notify call is
     * needed before the RecyclerView reads it again.
     */
    public List<CachedPage> results;
}
