/*
 * Shows each CacheRecord of the view model's session times as one row, formatting its time and
 * showing the selector images only on selected rows. The lap repository's active flag decides
 * whether a row shows its stored time or its difference from the previous row. A click on a row
 * reports the row's adapter position to the listener.
 */
package app.ui.split.laps;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.race.control.Controller;
import app.race.control.LapSelectionCallback;
import app.cache.record.CacheRecord;
import app.race.solo.RaceSoloFragment;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.TimeFormatter;

import com.lanmetor.multiathletestopwatch.R;

import java.util.List;

/**
 * Adapter for the solo split list. It also implements Controller and LapSelectionCallback by
 * forwarding each call to the adapter's notify methods, and single-item calls pass a count of 1.
 */
public class SplitLapAdapter
		extends RecyclerView.Adapter<RecyclerView.ViewHolder>
		implements Controller, LapSelectionCallback {

	public Listener listener;
	public SplitsViewModel model;
	/**
	 * This is the same list object as model.sessionTimes at construction and is read live, so
	 * whoever changes it must then call one of the notify methods below. Reassigning
	 * model.sessionTimes later does not update this field.
	 */
	public List<CacheRecord> laps;

	public SplitLapAdapter(SplitsViewModel model, Listener listener) {
		this.model = model;
		this.laps = model.sessionTimes;
		this.listener = listener;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row view itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_split_solo_reboot, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void pause(int index) {
		notifyItemRangeChanged(index, 1);
	}

	@Override
	public void start() {
		notifyDataSetChanged();
	}

	@Override
	public void startAt(int index) {
		notifyItemRangeInserted(index, 1);
	}

	@Override
	public void stopAt(int index) {
		notifyItemRangeRemoved(index, 1);
	}

	@Override
	public void stopRange(int startIndex, int itemCount) {
		// Rebinds itemCount rows starting at startIndex; for example, (2, 3) rebinds rows 2, 3 and
		// 4.
		notifyItemRangeChanged(startIndex, itemCount);
	}

	@Override
	public void startRange(int startIndex, int itemCount) {
		notifyItemRangeRemoved(startIndex, itemCount);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder a, int position) {
		ViewHolder holder = (ViewHolder) a;
		if (position != -1) {
			CacheRecord lap = laps.get(position);
			long millis = lap.time;
			if (model.lapRepository.active) {
				// In lap mode a row shows the time since the previous entry.
				if (position != 0 && laps.size() > 1) {
					// Example with times 1000, 2500 and 4000 in lap mode: row 2 shows 4000 - 2500
					// = 1500 and row 0 shows 1000. With active false, row 2 shows 4000.
					millis -= laps.get(position - 1).time;
				}
				// Both branches set the images on every bind because rows are recycled and may
				// still carry the other mode's images.
				holder.headImage.setImageResource(R.drawable.ic_lap_selector_solo_head);
				holder.bodyImage.setImageResource(R.drawable.ic_lap_selector_solo_body);
			} else {
				holder.headImage.setImageResource(R.drawable.ic_split_selector_solo_head);
				holder.bodyImage.setImageResource(R.drawable.ic_split_selector_solo_body);
			}

			SpannableString spanTime = TimeFormatter.format(millis, model.lapRepository);
			// Both text views get the same text, so a change in selection only swaps which one is
			// visible.
			holder.deselectedTimeText.setText(spanTime);
			holder.selectedTimeText.setText(spanTime);

			// Every visibility is set in both branches, so a recycled row never keeps the previous
			// row's selection look.
			if (lap.selected) {
				holder.deselectedTimeText.setVisibility(View.GONE);
				holder.selectedTimeText.setVisibility(View.VISIBLE);
				holder.headImage.setVisibility(View.VISIBLE);
				holder.bodyImage.setVisibility(View.VISIBLE);
			} else {
				holder.deselectedTimeText.setVisibility(View.VISIBLE);
				holder.selectedTimeText.setVisibility(View.GONE);
				holder.headImage.setVisibility(View.GONE);
				holder.bodyImage.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows.
		if (laps == null) {
			return 0;
		}
		return laps.size();
	}

	public interface Listener {

		void onSplitSelected(int selectedLap);
	}

	public class ViewHolder
			extends RecyclerView.ViewHolder
			implements View.OnClickListener {

		public final TextView deselectedTimeText;
		public final TextView selectedTimeText;
		public final AppCompatImageView headImage;
		public final AppCompatImageView bodyImage;

		public ViewHolder(View itemView) {
			super(itemView);
			ConstraintLayout rootContainer = itemView.findViewById(R.id.constraint_layout_root_container_list_item_split);
			deselectedTimeText = itemView.findViewById(R.id.text_view_time_move_deselected);
			selectedTimeText = itemView.findViewById(R.id.text_view_time_move_selected);
			headImage = itemView.findViewById(R.id.image_view_selector_head);
			bodyImage = itemView.findViewById(R.id.image_view_selector_body);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// Clicks are ignored while the row has transient state, such as during an animation.
			if (!v.hasTransientState()) {
				// The position goes to the listener, which must be a
				// RaceSoloFragment.SplitListener or the cast on the next line throws.
				int position = getAdapterPosition();
				((RaceSoloFragment.SplitListener) listener).onSplitSelected(position);
			}
		}
	}
}
