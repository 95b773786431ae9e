package app.race.list;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import app.race.control.Controller;
import app.race.listeners.RaceMatchFragment;
import app.race.opponent.Opponent;
import app.race.opponentinfo.OpponentInfo;
import app.race.summary.CodecUtils;
import app.race.timed.TimedResult;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

import android.view.LayoutInflater;

import com.lanmetor.multiathletestopwatch.R;

import java.util.List;

/**
 * <p>RacerAdapter which provides views for RecyclerView from TimedResult data and opponents
 * data. The view item shows the lap number and opponent name.
 */
public class RacerAdapter extends RecyclerView.Adapter implements Controller {
  /** The presentation model for the stopwatch screen. */
  private SplitsViewModel model;
  /** The stopwatch information for all opponents. */
  private List<Opponent> racers;
  /** The opponents' lap entries. */
  private List<OpponentInfo> laps;
  /** The opponents results in lap times. */
  private List<TimedResult> lapTimes;
  /** An interface to tell which opponent is selected. */
  private ClickListener clickListener;
  /** The Activity's context. */
  private Context context;
  /**
   * <p>Interface ClickListener of RacerAdapter that receives clicks on racer items.
   */
  public interface ClickListener {

    void onOpponentSelected(int position);
  }

  /**
   * <p>RacerAdapter class constructor.
   *
   * @param context The context of activity.
   * @param model   {@link SplitsViewModel} model holds the stopwatch screen user interface.
   * @param clicks  The interface of RacerAdapter.
   */
  public RacerAdapter(Context context, SplitsViewModel model, ClickListener clicks) {
    // These fields keep the list references held at construction, so changes inside those lists
    // show here, but a new list later assigned to the model field does not.
    this.model = model;
    this.racers = model.athletes;
    this.laps = model.athleteTeams;
    this.lapTimes = model.timeLaps;
    this.clickListener = clicks;
    this.context = context;
  }

  /**
   * <p>The RacerViewHolder used by RacerAdapter to provide access to xml layout views.
   */
  class RacerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final ConstraintLayout subCard;
    private ImageButton selectorButton;
    private final TextView lapNumberView;
    private final TextView opponentNameView;

    /** RacerViewHolder class constructor. */
    private RacerViewHolder(View view) {
      super(view);
      ConstraintLayout racerView = view.findViewById(R.id.constraint_layout_root_list_item_racer);
      CardView cardView = view.findViewById(R.id.card_view_list_item_racer);
      subCard = view.findViewById(R.id.constraint_layout_sub_card_view_racer);
      selectorButton = view.findViewById(R.id.image_button_selector);
      lapNumberView = view.findViewById(R.id.text_view_lap_number);
      opponentNameView = view.findViewById(R.id.text_view_opponent_name);
      view.setOnClickListener(this);
    }

    /**
     * <p>Passes the position of the clicked item view to the click listener.
     *
     * @param v The selected item view.
     */
    @Override
    public void onClick(View v) {
      // clickListener must also be a RaceMatchFragment.OpponentListener, or the cast on the next
      // line throws ClassCastException.
      int position = getAdapterPosition();
      ((RaceMatchFragment.OpponentListener) clickListener).onOpponentSelected(position);
    }
  }

  /**
   * <p>Get an TimedResult instance to create a new view.
   *
   * <p>Override {@link RecyclerView.Adapter#onCreateViewHolder(ViewGroup, int)}
   *
   * @param parent   The ViewGroup.
   * @param viewType The view type.
   * @return RacerViewHolder The ViewHolder.
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_racer_gen_template, parent, false);
    return new RacerViewHolder(view);
  }

  /**
   * <p>Set each component in the racer view.
   *
   * <p>The adapter position of the modified item is {@code position}.
   *
   * <p>Override {@link RecyclerView.Adapter#onBindViewHolder(RecyclerView.ViewHolder, int)}.
   *
   * @param view         The ViewHolder which should be updated to represent the contents.
   * @param lapPosition The position of the item within the adapter's data set.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder view, int lapPosition) {
    RacerViewHolder holder = (RacerViewHolder) view;
    // A NO_POSITION holder is left with whatever it showed before.
    if (lapPosition != RecyclerView.NO_POSITION) {
      OpponentInfo lapInfo = laps.get(lapPosition);
      // The helper's result is used directly as an index into racers, so it must lie in 0 to
      // racers.size() - 1.
      int updatedRacerPosition = StopwatchHelper.countEntriesWithId(lapInfo, racers);
      String opponentLabel = racers.get(updatedRacerPosition).label;
      holder.opponentNameView.setText(opponentLabel);
      // When the split state is neither active nor ready, the selector image is not set, so a
      // reused holder keeps the icon from its previous binding.
      if (model.splitState.isEmptyOpen()) {
        int lapNumber = CodecUtils.countMatchingLaps(lapInfo, lapTimes);
        holder.lapNumberView.setText(String.valueOf(lapNumber));
        if (lapNumber < 4) {
          // Before the fourth lap a zero count has its own icon
          switch (lapNumber) {
            case 0:
              holder.selectorButton.setImageResource(R.drawable.ic_cycle_zero);
              break;
            case 1:
              holder.selectorButton.setImageResource(R.drawable.ic_cycle_one);
              break;
            case 2:
              holder.selectorButton.setImageResource(R.drawable.ic_cycle_two);
              break;
            case 3:
              holder.selectorButton.setImageResource(R.drawable.ic_cycle_three);
              break;
          }
        } else {
          // From four laps on, the icon cycles by remainder: 4 and 8 show the four icon, 5 shows
          // one, 7 shows three. The zero icon appears only for a count of exactly 0.
          switch (lapNumber % 4) {
            case 0:
              holder.selectorButton.setImageResource(R.drawable.ic_cycle_four);
              break;
            case 1:
              holder.selectorButton.setImageResource(R.drawable.ic_cycle_one);
              break;
            case 2:
              holder.selectorButton.setImageResource(R.drawable.ic_cycle_two);
              break;
            case 3:
              holder.selectorButton.setImageResource(R.drawable.ic_cycle_three);
              break;
          }
        }
      } else if (model.splitState.hasOpenPages()) {
        holder.selectorButton.setImageResource(R.drawable.ic_transfer_split_arrow_v10);
      }
      // Every lapInfo reaching this cast must be an Opponent instance, or ClassCastException is
      // thrown.
      if (((Opponent) lapInfo).selected && model.currentSplit.active) {
        ConstraintSet displaySelected = new ConstraintSet();
        ConstraintSet displayDeselected = new ConstraintSet();
        displayDeselected.clone(context, R.layout.list_item_racer_gen_selected);
        displaySelected.clone(holder.subCard);
        displayDeselected.applyTo(holder.subCard);
        // Resource 0 clears the lap icon chosen above, so a selected opponent shows no icon while
        // the current split is active.
        holder.selectorButton.setImageResource(0);
        holder.selectorButton.setColorFilter(Color.parseColor("#eeeeee"));
        holder.subCard.setBackgroundColor(Color.parseColor("#e0e0e0"));
      } else {
        ConstraintSet displaySelected = new ConstraintSet();
        ConstraintSet displayDeselected = new ConstraintSet();
        displayDeselected.clone(context, R.layout.list_item_racer_gen_deselected);
        displaySelected.clone(holder.subCard);
        displayDeselected.applyTo(holder.subCard);
        // Color 0 is fully transparent and replaces the grey tint a reused holder may carry from
        // the selected branch.
        holder.selectorButton.setColorFilter(0);
        holder.subCard.setBackgroundColor(Color.parseColor("#f4f4f4"));
      }
    }
  }

  /** @return The item count. */
  @Override
  public int getItemCount() {
    // A null list is treated as empty rather than failing.
    if (laps == null) {
      return 0;
    } else {
      return laps.size();
    }
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder view) {
    RacerViewHolder viewHolder = (RacerViewHolder) view;
  }

  /** <p>Forwards a whole-list notification to the adapter's observable. */
  @Override
  public void start() {
    notifyDataSetChanged();
  }

  /**
   * <p>Forwards a single-item notification to the adapter's observable.
   *
   * @param lapPosition The adapter position of the item.
   */
  @Override
  public void stopAt(int lapPosition) {
    // Same call as startRange with a count of 1.
    notifyItemRangeRemoved(lapPosition, 1);
  }

  /**
   * Same call as stopRange with a count of 1.
   */
  @Override
  public void pause(int lapPosition) {
    notifyItemRangeChanged(lapPosition, 1);
  }

  /**
   * Count is fixed at one item starting at gearTime.
   */
  @Override
  public void startAt(int gearTime) {
    notifyItemRangeInserted(gearTime, 1);
  }

  /**
   * <p>Forwards a range notification to the adapter's observable.
   *
   * @param positionSource The adapter position of the first item.
   * @param speeds The number of items.
   */
  @Override
  public void startRange(int positionSource, int speeds) {
    notifyItemRangeRemoved(positionSource, speeds);
  }

  /**
   * <p>Forwards a range notification to the adapter's observable.
   *
   * @param destPosition The adapter position of the first item.
   * @param laps    The number of items.
   */
  @Override
  public void stopRange(int destPosition, int laps) {
    notifyItemRangeChanged(destPosition, laps);
  }
}
