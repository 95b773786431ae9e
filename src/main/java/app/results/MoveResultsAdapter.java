/*
 * RecyclerView adapter for the laps that ChartUpdater places into its moves list. Each row shows a
 * formatted time, a hit count and a pair of selector icons. The lap repository's active flag
 * decides both which icons appear and which timestamp is shown. The Controller callbacks map
 * one-to-one onto RecyclerView change notifications, so code holding this adapter as a Controller
 * can refresh rows without touching the list.
 */
package app.results;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmetor.multiathletestopwatch.R;

import app.cache.page.CachedPage;
import app.race.control.Controller;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.TimeFormatter;

import java.util.List;

public class MoveResultsAdapter extends RecyclerView.Adapter implements Controller {
  /**
   * Replaced as a whole by ChartUpdater, which then calls notifyDataSetChanged itself.
   */
  public List<CachedPage> moves;
  public SplitsViewModel viewModel;

  public class MoveResultsViewHolder
    extends RecyclerView.ViewHolder
  {
    public final TextView timeText;
    public final TextView moveNumberText;
    public final AppCompatImageView headImage;
    public final AppCompatImageView bodyImage;

    public MoveResultsViewHolder(View view) {
      super(view);
      ConstraintLayout container = view.findViewById(R.id.constraint_layout_root_container_list_item_split);
      timeText = view.findViewById(R.id.text_view_time_move);
      moveNumberText = view.findViewById(R.id.text_view_move_number);
      headImage = view.findViewById(R.id.image_view_selector_head);
      bodyImage = view.findViewById(R.id.image_view_selector_body);
    }
  }

  public MoveResultsAdapter(SplitsViewModel viewModel, List<CachedPage> data) {
    this.viewModel = viewModel;
    moves = data;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
      .inflate(R.layout.list_item_time_move_results, parent, false);
    return new MoveResultsViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    MoveResultsViewHolder viewHolder = (MoveResultsViewHolder)holder;
    // Skips binding when the holder has no position, so the list is never indexed with -1.
    if (position != RecyclerView.NO_POSITION) {
      CachedPage lap = moves.get(position);
      // An active lap repository shows loadedAt. Otherwise lastUsed replaces it, so the same row
      // can show two different times depending on the mode.
      long time = lap.loadedAt;
      if (viewModel.lapRepository.active) {
        viewHolder.headImage.setImageResource(R.drawable.ic_lap_selector_recall_head);
        viewHolder.bodyImage.setImageResource(R.drawable.ic_lap_selector_recall_body);
      } else {
        time = lap.lastUsed;
        viewHolder.headImage.setImageResource(R.drawable.ic_split_selector_recall_head);
        viewHolder.bodyImage.setImageResource(R.drawable.ic_split_selector_recall_body);
      }
      // The repository is passed along with the time, so the formatter sees the same state that
      // chose the icons.
      SpannableString timeSpan = TimeFormatter.format(
        time,
        viewModel.lapRepository
      );
      viewHolder.timeText.setText(timeSpan);

      // TextView.setText has an int overload that takes a string resource id, so the count is
      // turned into text first.
      String moveText = String.valueOf(lap.hits);
      viewHolder.moveNumberText.setText(moveText);
    }
  }

  @Override
  public int getItemCount() {
    // A null list shows as zero rows instead of failing.
    return moves == null ? 0 : moves.size();
  }

  /**
   * Both arguments are passed straight through as start position and item count. startRange
   * reports a removal and stopRange reports a change.
   */
  @Override
  public void startRange(int i, int i2) {
    notifyItemRangeRemoved(i, i2);
  }

  @Override
  public void stopRange(int i, int i2) {
    notifyItemRangeChanged(i, i2);
  }

  @Override
  public void startAt(int i) {
    // Single-item variants: startAt reports an insert, stopAt a removal and pause a change at
    // position i.
    notifyItemRangeInserted(i, 1);
  }

  @Override
  public void stopAt(int i) {
    notifyItemRangeRemoved(i, 1);
  }

  @Override
  public void pause(int i) {
    notifyItemRangeChanged(i, 1);
  }

  @Override
  public void start() {
    // A full redraw, for when the whole list may have changed.
    notifyDataSetChanged();
  }
};
