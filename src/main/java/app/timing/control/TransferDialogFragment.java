/*
 * Dialog that lists viewModel.events as name buttons. A row tap and the Add button each run a step
 * through StopwatchHelper.playAnimationChain with the same Holder and ClickHandler: the row tap
 * runs selectStep with the row position, and Add runs addHandler. PlayerAdapter implements
 * Controller by turning each call into a RecyclerView notify call, and it is the adapter handed to
 * selectStep. After Add, a targeting ObjectManagerFragment has its adapter redrawn, then the
 * dialog closes.
 */
package app.timing.control;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmetor.multiathletestopwatch.R;

import app.cache.session.step.IndexedGuardedStep;
import app.race.click.ClickHandler;
import app.race.control.Controller;
import app.race.entry.RaceEntry;
import app.race.holder.Holder;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;
import app.ui.manager.ObjectManagerFragment;

/**
 * Lists the players. A tap selects that player alone; Add puts the selected player into the
 * current race as an opponent through LapRecordHandler and closes the dialog.
 */
public class TransferDialogFragment extends DialogFragment {

    public SplitsViewModel viewModel;
    public PlayerAdapter adapter;
    public Holder holder;
    /**
     * Shared by both chains, together with holder, so a row tap and Add see the same ClickHandler.
     */
    public ClickHandler sharedState;
    public IndexedGuardedStep selectStep;
    public LapRecordHandler addHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer_players, container, false);
        viewModel = ViewModelProviders.of(getActivity()).get(SplitsViewModel.class);
        adapter = new PlayerAdapter();
        RecyclerView list = view.findViewById(R.id.recycler_view_transfer_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        holder = new Holder();
        sharedState = new ClickHandler();
        // the step that the editor box of a row runs on the players manager
        selectStep = new IndexedGuardedStep(viewModel, adapter);
        addHandler = new LapRecordHandler(viewModel);
        view.findViewById(R.id.button_transfer_add).setOnClickListener(new AddClickListener());
        return view;
    }

    public class AddClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Run first, so the refresh below comes after the handler.
            StopwatchHelper.playAnimationChain(holder, addHandler, sharedState);
            // The opponents manager that opened the dialog shows the new rows.
            Fragment target = getTargetFragment();
            // A dialog opened without a target fragment gets null here, which instanceof rejects,
            // so the refresh is skipped.
            if (target instanceof ObjectManagerFragment) {
                ((ObjectManagerFragment) target).adapter.start();
            }
            dismiss();
        }
    }

    /**
     * The Controller methods map to notify calls that do not match them by name: startRange and
     * stopAt report removals, startAt an insertion, stopRange and pause changes, and start a full
     * redraw.
     */
    public class PlayerAdapter extends RecyclerView.Adapter implements Controller {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_transfer_player, parent, false);
            return new PlayerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // position indexes viewModel.events directly, so the list must not change without a
            // matching Controller call.
            RaceEntry player = viewModel.events.get(position);
            Button button = ((PlayerViewHolder) holder).nameButton;
            button.setText(player.name);
            // selected players grey with white text, the others the inverse
            if (player.selected) {
                button.setBackgroundColor(Color.parseColor("#b6b6b6"));
                button.setTextColor(Color.parseColor("#ffffff"));
            } else {
                button.setBackgroundColor(Color.parseColor("#ffffff"));
                button.setTextColor(Color.parseColor("#b6b6b6"));
            }
        }

        @Override
        public int getItemCount() {
            // A null events list counts as empty, so the dialog shows no rows instead of failing.
            return viewModel.events == null ? 0 : viewModel.events.size();
        }

        @Override
        public void startRange(int first, int count) {
            notifyItemRangeRemoved(first, count);
        }

        @Override
        public void startAt(int position) {
            notifyItemInserted(position);
        }

        @Override
        public void stopRange(int first, int count) {
            notifyItemRangeChanged(first, count);
        }

        @Override
        public void stopAt(int position) {
            notifyItemRemoved(position);
        }

        @Override
        public void start() {
            notifyDataSetChanged();
        }

        @Override
        public void pause(int position) {
            notifyItemChanged(position);
        }
    }

    public class PlayerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final Button nameButton;

        public PlayerViewHolder(View itemView) {
            super(itemView);
            // Each view holder listens to its own button and reads its position at tap time, so it
            // follows rows that have moved.
            nameButton = itemView.findViewById(R.id.button_transfer_object);
            nameButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // NO_POSITION means the row was removed or not yet laid out; such a tap runs nothing.
            if (position != RecyclerView.NO_POSITION) {
                StopwatchHelper.playAnimationChain(holder, position, selectStep, sharedState);
            }
        }
    }
}
