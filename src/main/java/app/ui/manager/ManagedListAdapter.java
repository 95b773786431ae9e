/*
 * Feeds the manager screen's list from the shared SplitsViewModel, with one row per athleteTeams
 * entry. Each row shows an athlete label and a selector icon chosen from the timer's edit mode and
 * the entry's selected flag. As a Controller it turns list-change callbacks into RecyclerView
 * notifications. Row clicks go back to the fragment through the two listener objects, which
 * onClick casts to ObjectManagerFragment's EditItemCallback and SelectorItemCallback.
 */
package app.ui.manager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.stopwatch.helper.StopwatchHelper;
import app.race.control.Controller;
import app.race.opponent.Opponent;
import app.race.opponentinfo.OpponentInfo;
import app.splits.viewmodel.SplitsViewModel;

import android.view.LayoutInflater;

import com.lanmetor.multiathletestopwatch.R;

import java.util.List;

public class ManagedListAdapter
        extends RecyclerView.Adapter implements Controller {

    /**
     * Shared with ObjectManagerFragment and ToolbarController; this adapter only reads from it.
     */
    public SplitsViewModel viewModel;

    public EditListener editListener;
    public SelectorListener selectorListener;

    public ManagedListAdapter(SplitsViewModel viewModel,
                              EditListener editListener,
                              SelectorListener selectorListener) {

        this.viewModel = viewModel;

        this.editListener = editListener;
        this.selectorListener = selectorListener;

        // Without stable ids RecyclerView matches rows by position, so every change to
        // athleteTeams must be reported through the Controller methods below.
        setHasStableIds(false);
    }

    /**
     * Both interfaces declare nothing. ItemHolder.onClick casts the stored objects to the
     * fragment's callback classes, so any other implementation fails there with
     * ClassCastException.
     */
    public interface EditListener {
    }

    public interface SelectorListener {
    }

    /**
     * Each Controller callback maps to one notification regardless of its name: stopAt and
     * startRange report removals, stopRange and pause report changes, startAt reports an
     * insertion, and start does a full refresh. Call them only after athleteTeams has been
     * updated, because RecyclerView reads the new size and items when it lays out the change.
     */
    @Override
    public void start() {

        notifyDataSetChanged();
    }

    @Override
    public void stopAt(int pos) {

        notifyItemRangeRemoved(pos, 1);
    }

    @Override
    public void stopRange(int pos, int count) {

        notifyItemRangeChanged(pos, count);
    }

    @Override
    public void pause(int pos) {

        notifyItemRangeChanged(pos, 1);
    }

    @Override
    public void startRange(int pos, int count) {

        notifyItemRangeRemoved(pos, count);
    }

    @Override
    public void startAt(int pos) {

        notifyItemRangeInserted(pos, 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_manager, parent, false);

        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {

        ItemHolder manager = (ItemHolder) holder;

        // -1 is RecyclerView.NO_POSITION; a row bound with it keeps whatever it last showed.
        if (pos != -1) {

            OpponentInfo one =
                    viewModel.athleteTeams.get(pos);

            // The helper's result is used directly as an index into athletes, so it must fall in
            // 0..athletes.size()-1 or get throws.
            int posExtra =
                    StopwatchHelper.countEntriesWithId(one, viewModel.athletes);

            String name = viewModel.athletes.get(posExtra).label;

            manager.nameView.setText(name);

            // In edit mode a selected entry shows a check mark, and otherwise it shows an edit
            // icon. Unselected entries get resource 0, which clears the image so a reused row does
            // not keep an old icon.
            if (viewModel.timerState.isEditMode()) {

                // Every athleteTeams entry is cast to Opponent here, so the list must hold only
                // Opponent objects.
                if (((Opponent) one).selected) {

                    manager.selectorButton.setImageResource(R.drawable.ic_btn_check_mark);

                } else {

                    manager.selectorButton.setImageResource(0);
                }

            } else {

                if (((Opponent) one).selected) {

                    manager.selectorButton.setImageResource(R.drawable.ic_btn_edit);

                } else {

                    manager.selectorButton.setImageResource(0);
                }
            }
        }
    }

    @Override
    public int getItemCount() {

        List<OpponentInfo> list =
                viewModel.athleteTeams;

        // A null list counts as empty instead of throwing.
        return list == null ? 0 : list.size();
    }

    public class ItemHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public final ImageButton selectorButton;

        public final TextView nameView;

        public final View editorBox;
        public final View selectorBox;

        public ItemHolder(View itemView) {

            super(itemView);

            selectorButton = itemView.findViewById(R.id.image_button_selector);

            nameView = itemView.findViewById(R.id.text_view_item_name);

            editorBox = itemView.findViewById(R.id.editor_box_click);
            selectorBox = itemView.findViewById(R.id.selector_box_click);

            itemView.findViewById(R.id.view_bar_vertical_selection);

            itemView.findViewById(R.id.view_bar_underline);

            editorBox.setOnClickListener(this);
            selectorBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // getAdapterPosition returns -1 when the row's position is unknown, for example after
            // removal; both fragment callbacks ignore -1.
            int position = getAdapterPosition();

            switch (view.getId()) {

                case R.id.editor_box_click:

                    ((ObjectManagerFragment.EditItemCallback) editListener).onEditSelected(position);

                    break;

                case R.id.selector_box_click:

                    ((ObjectManagerFragment.SelectorItemCallback) selectorListener).onSelectorSelected(position);

                    break;
            }
        }
    }
}
