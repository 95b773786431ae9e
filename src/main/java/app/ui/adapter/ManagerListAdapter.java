/*
 * Shows the view model's sessions as a RecyclerView list, one row per ActiveRace with its title
 * and a selector icon. The Controller methods only turn position events into RecyclerView notify
 * calls; model.sessions must already hold the change when they are called. Row taps are routed by
 * view id to the editor or selector callback, which are cast to ObjectManagerFragment's handler
 * types.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.race.active.ActiveRace;
import app.race.control.Controller;
import app.splits.viewmodel.SplitsViewModel;

import com.lanmetor.multiathletestopwatch.R;

public class ManagerListAdapter extends RecyclerView.Adapter implements Controller {

    /**
     * Source of rows: sessions and sessionSelector are read again on every count and bind.
     */
    public SplitsViewModel model;
    public EditorCallback editListener;
    public SelectorCallback selectListener;

    public ManagerListAdapter(SplitsViewModel model, EditorCallback editListener, SelectorCallback selectListener) {
        super();
        this.model = model;
        this.editListener = editListener;
        this.selectListener = selectListener;
        // Without stable ids, RecyclerView matches rows by position only.
        setHasStableIds(false);
    }

    @Override
    public int getItemCount() {
        // A null session list shows as an empty list instead of failing.
        if (model.sessions == null) return 0;
        return model.sessions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        if (position != -1) {
            ActiveRace race = model.sessions.get(position);
            String title = race.title;
            itemHolder.nameView.setText(title);
            boolean selectedFlag = race.selected;
            // The selector flag is model-wide, so every selected row shows the check mark while
            // it holds; rows not selected get resource 0, which clears the icon.
            boolean selectFlag = !model.sessionSelector.isOpenOnePage();
            if (selectFlag && selectedFlag) {
                itemHolder.selectorButton.setImageResource(R.drawable.ic_btn_check_mark);
            } else if (selectedFlag) {
                // A row that is selected while the selector reports one-page open shows the edit
                // icon instead of the check mark.
                itemHolder.selectorButton.setImageResource(R.drawable.ic_btn_edit_current_race_active);
            } else {
                itemHolder.selectorButton.setImageResource(0);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_manager, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void stopAt(int position) {
        notifyItemRangeRemoved(position, 1);
    }

    @Override
    public void start() {
        // notifies the observers registered on this adapter
        notifyDataSetChanged();
    }

    @Override
    public void pause(int position) {
        notifyItemRangeChanged(position, 1);
    }

    @Override
    public void startAt(int position) {
        notifyItemRangeInserted(position, 1);
    }

    @Override
    public void startRange(int startPosition, int endPosition) {
        // The count is end minus start, so start is inclusive and end exclusive: startRange(2, 5)
        // reports rows 2, 3 and 4 as removed.
        notifyItemRangeRemoved(startPosition, endPosition - startPosition);
    }

    @Override
    public void stopRange(int startPosition, int endPosition) {
        // Same count rule as startRange: stopRange(0, 3) reports rows 0 to 2 as changed.
        notifyItemRangeChanged(startPosition, endPosition - startPosition);
    }

    /**
     * One holder listens to both of its click boxes and tells them apart by view id.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final View editorBox;
        public final View selectorBox;
        public final TextView nameView;
        public final ImageButton selectorButton;

        public ItemViewHolder(View view) {
            super(view);
            selectorButton = view.findViewById(R.id.image_button_selector);
            nameView = view.findViewById(R.id.text_view_item_name);
            editorBox = view.findViewById(R.id.editor_box_click);
            selectorBox = view.findViewById(R.id.selector_box_click);
            view.findViewById(R.id.view_bar_vertical_selection);
            view.findViewById(R.id.view_bar_underline);
            editorBox.setOnClickListener(this);
            selectorBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // This may be RecyclerView.NO_POSITION (-1) while the row is being removed; it is
            // forwarded as is.
            int position = getAdapterPosition();
            int id = view.getId();
            switch (id) {
                case R.id.editor_box_click:
                    ((ObjectManagerFragment.ClickHandler) editListener).onClick2(position);
                    break;
                case R.id.selector_box_click:
                    ((ObjectManagerFragment.LongClickHandler) selectListener).onLongClick2(position);
                    break;
            }
        }
    }

    /**
     * Receives the adapter position of a tapped editor box.
     */
    public interface EditorCallback {
        void onClick2(int position);
    }

    /**
     * Receives the adapter position of a tapped selector box.
     */
    public interface SelectorCallback {
        void onLongClick2(int position);
    }
}
