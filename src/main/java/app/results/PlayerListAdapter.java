/*
 * RecyclerView adapter that shows one button per entry of the view model's filteredRuns. Each
 * button is labelled with the run's caption and coloured by its selected flag. Row clicks go from
 * the view holder to the selection listener, carrying the adapter position. Like
 * MoveResultsAdapter, its Controller callbacks map directly onto RecyclerView change
 * notifications.
 */
package app.results;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmetor.multiathletestopwatch.R;

import app.race.control.Controller;
import app.race.summary.RaceSummary;
import app.splits.viewmodel.SplitsViewModel;

import java.util.List;

public class PlayerListAdapter extends RecyclerView.Adapter implements Controller {
  public PlayerSelectListener selectionListener;
  public SplitsViewModel viewModel;

  /**
   * Declares no methods. The view holder casts the listener to
   * ObjectResultsFragment.PlayerSelectionHandler, so only that type works once a row is clicked.
   */
  public interface PlayerSelectListener {
  }

  public class PlayerViewHolder
      extends RecyclerView.ViewHolder
      implements View.OnClickListener
  {
    public final Button nameButton;

    public PlayerViewHolder(View itemView) {
      super(itemView);
      this.nameButton = itemView.findViewById(R.id.button_transfer_object);
      this.nameButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
      // The position may be NO_POSITION; the handler checks for it.
      int position = getAdapterPosition();
      ((ObjectResultsFragment.PlayerSelectionHandler)selectionListener).onPlayerSelected(position);
    }
  }

  public PlayerListAdapter(SplitsViewModel viewModel, PlayerSelectListener selectionListener) {
    this.viewModel = viewModel;
    this.selectionListener = selectionListener;
    // Without stable ids, rows are tracked by position only.
    setHasStableIds(false);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    PlayerViewHolder viewHolder = (PlayerViewHolder)holder;
    if (position != RecyclerView.NO_POSITION) {
      // Rows read the view model's list live, so any change to filteredRuns needs one of the
      // notify calls below before it shows.
      RaceSummary result = viewModel.filteredRuns.get(position);
      // selected runs get grey with white text and other runs the inverse. ChartUpdater charts the first
      // selected run.
      if (result.selected) {
        viewHolder.nameButton.setBackgroundColor(Color.parseColor("#b6b6b6"));
        viewHolder.nameButton.setTextColor(Color.parseColor("#ffffff"));
      } else {
        viewHolder.nameButton.setBackgroundColor(Color.parseColor("#ffffff"));
        viewHolder.nameButton.setTextColor(Color.parseColor("#b6b6b6"));
      }
      String name = result.caption;
      viewHolder.nameButton.setText(name);
    }
  }

  @Override
  public int getItemCount() {
    List<RaceSummary> data = viewModel.filteredRuns;
    // A null list shows as zero rows.
    return data == null ? 0 : data.size();
  }

  /**
   * Both arguments are passed through as start position and item count: startRange reports a
   * removal and stopRange a change.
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
    // Single-item variants: startAt reports an insert, stopAt a removal and pause a change.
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
    // A full rebind of every row.
    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
      .inflate(R.layout.list_item_transfer_player, parent, false);
    return new PlayerViewHolder(view);
  }
}
