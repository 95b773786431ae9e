/*
 * Feeds the object manager's RecyclerView from the view model's run list, one row per RaceSummary,
 * each showing its caption and a selection icon. As a Controller, it turns change events into
 * RecyclerView notifications, so only the affected rows redraw. Taps on a row's editor or selector
 * area are passed, with the row's adapter position, to the two listener objects given at
 * construction.
 */
package app.ui.objectmanager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmetor.multiathletestopwatch.R;

import java.util.List;

import app.race.control.Controller;
import app.race.summary.RaceSummary;
import app.splits.viewmodel.SplitsViewModel;
import android.view.LayoutInflater;

public class ManagedListAdapter extends RecyclerView.Adapter implements Controller {
    /**
     * Shared with ObjectManagerFragment; its runs list and session tracker drive every count and
     * bind.
     */
    public SplitsViewModel viewModel;
    public EditorListener editorListener;
    public SelectorListener selectorListener;

    @Override
    public void pause(int view) {
        notifyItemRangeChanged(view, 1);
    }

    @Override
    public void startAt(int insertCount) {
        // Announces one new row at this index, shifting later rows down.
        notifyItemRangeInserted(insertCount, 1);
    }

    @Override
    public void stopAt(int view) {
        notifyItemRangeRemoved(view, 1);
    }

    @Override
    public void start() {
        notifyDataSetChanged();
    }

    @Override
    public void startRange(int positionStart, int itemCount) {
        // Reports itemCount rows removed from positionStart; for example, (2, 3) drops rows 2, 3
        // and 4 from the list's view.
        notifyItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    public void stopRange(int insertCount, int itemCount) {
        // Rebinds itemCount rows starting at the first argument, without changing the row count.
        notifyItemRangeChanged(insertCount, itemCount);
    }

    public ManagedListAdapter(SplitsViewModel vm, EditorListener el, SelectorListener sl) {
        super();
        // With stable ids off, rows are tracked by position alone.
        this.setHasStableIds(false);
        viewModel = vm;
        editorListener = el;
        selectorListener = sl;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView nameText;
        public final ImageButton selectorButton;
        public final View editorBox;
        public final View selectorBox;

        public ItemViewHolder(View view) {
            super(view);

            selectorButton = view.findViewById(R.id.image_button_selector);
            nameText = view.findViewById(R.id.text_view_item_name);
            editorBox = view.findViewById(R.id.editor_box_click);
            selectorBox = view.findViewById(R.id.selector_box_click);
            view.findViewById(R.id.view_bar_vertical_selection);
            view.findViewById(R.id.view_bar_underline);

            editorBox.setOnClickListener(this);
            selectorBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Can be RecyclerView.NO_POSITION (-1) while a layout is pending; both callbacks
            // return early on -1.
            int position = getAdapterPosition();

            switch(v.getId()) {
                case R.id.editor_box_click:
                    ((ObjectManagerFragment.EditorCallback)editorListener).onEditorClick(position);
                    break;
                case R.id.selector_box_click:
                    ((ObjectManagerFragment.SelectorCallback)selectorListener).onSelectorClick(position);
                    break;
                default:
                    break;
            }
        }
    }

    public interface EditorListener {}
    public interface SelectorListener {}

    @Override
    public int getItemCount() {
        List<RaceSummary> runSummaries = viewModel.runs;

        // A missing list gives an empty RecyclerView instead of a crash.
        if(runSummaries == null) {
            return 0;
        }

        return runSummaries.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_manager, parent, false);

        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder)vh;

        if(position == -1) return;

        RaceSummary runSummary = viewModel.runs.get(position);
        String caption = runSummary.caption;
        viewHolder.nameText.setText(caption);

        // With several runs open, a selected row shows a check mark; otherwise it shows a view
        // icon. Unselected rows set resource 0 to clear any icon left over from a recycled row.
        if(viewModel.sessionTracker.hasMultipleOpen()) {
            if(runSummary.selected) {
                viewHolder.selectorButton.setImageResource(R.drawable.ic_btn_check_mark);
            } else {
                viewHolder.selectorButton.setImageResource(0);
            }
        } else {
            if(runSummary.selected) {
                viewHolder.selectorButton.setImageResource(R.drawable.ic_btn_view);
            } else {
                viewHolder.selectorButton.setImageResource(0);
            }
        }
    }
}
