/*
 * Screen that lists race summaries from the activity-wide SplitsViewModel, with editor and
 * selector areas per row, six buttons under the list, and an editor field. onCreateView builds
 * everything in one pass: views, the adapter with its two row callbacks, the Holder and
 * ToolbarBinder shared by every listener, one listener per button, the keyboard and text watchers,
 * and a first round of animation chains. Most actions become playAnimationChain calls that take
 * this fragment's holder first and the binder's holder last. onPause plays a sort chain unless a
 * navigation was started.
 */
package app.ui.objectmanager;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmetor.multiathletestopwatch.R;

import app.race.Flag;
import app.race.summary.offset.Offset;
import app.race.holder.Holder;
import app.ui.toolbar.ToolbarBinder;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;
import androidx.lifecycle.ViewModelProviders;

public class ObjectManagerFragment extends Fragment {
    /**
     * Shared by all listeners and callbacks as the first argument of every animation chain; it is
     * created once in onCreateView.
     */
    public Holder holder;
    public RecyclerView recyclerView;
    public ManagedListAdapter adapter;
    public SplitsViewModel viewModel;

    public EditText editText;
    public ConstraintLayout rootLayout;

    public ToolbarBinder toolbarBinder;

    public ImageButton button1;
    public ImageButton button2;
    public ImageButton button3;
    public ImageButton button4;
    public ImageButton button5;
    public ImageButton button6;

    public ImageButton extraIndicator;

    /**
     * Written by KeyboardVisibilityListener on each layout pass and read by hideKeyboard.
     */
    public Flag keyboardFlag;

    private KeyboardVisibilityListener keyboardVisibilityListener;

    /**
     * Set by LockClickListener before it navigates, so that onPause skips the sort chain.
     */
    public boolean navigating;

    /**
     * Handles taps on a row's editor area. After hiding the keyboard, it plays a start chain, a
     * chain tying the row position to deselectAllButton, the four sort and chart actions, the
     * per-button view chains, and finally a stop chain. A position of -1 means the row is no
     * longer in the adapter, so nothing runs.
     */
    public class EditorCallback implements ManagedListAdapter.EditorListener {
        public void onEditorClick(int position) {
            if(position == -1) return;

            hideKeyboard();

            ToolbarBinder binder = toolbarBinder;
            Holder holder = ObjectManagerFragment.this.holder;

            ImageButton b1 = button1;
            ImageButton b2 = button2;
            ImageButton b3 = button3;
            ImageButton b4 = button4;
            ImageButton b5 = button5;
            ImageButton b6 = button6;

            StopwatchHelper.playAnimationChain(holder, binder.startAction, binder.holder);
            StopwatchHelper.playAnimationChain(holder, position, binder.deselectAllButton, binder.holder);
            StopwatchHelper.playAnimationChain(holder, binder.topToBottomAction, binder.unsortedAction, binder.bottomToTopAction, binder.lineChartAction, binder.holder);

            StopwatchHelper.playAnimationChain(holder, b1, binder.lineChartView, binder.deselectView, binder.stopwatchView, binder.clearView, binder.holder);
            StopwatchHelper.playAnimationChain(holder, b2, binder.unsortedView, binder.topToBottomView, binder.bottomToTopView, binder.clearView, binder.holder);
            StopwatchHelper.playAnimationChain(holder, b3, binder.clearView, binder.holder);
            StopwatchHelper.playAnimationChain(holder, b4, binder.selectAllView, binder.clearView, binder.holder);
            StopwatchHelper.playAnimationChain(holder, b6, binder.deleteView, binder.clearView, binder.holder);

            StopwatchHelper.playAnimationChain(holder, binder.stopAction, binder.holder);
        }
    }

    /**
     * Mirrors EditorCallback for the selector area, but ties the position to selectAllButton and
     * stopwatchButton, and plays the four actions starting with unsortedAction instead of
     * topToBottomAction.
     */
    public class SelectorCallback implements ManagedListAdapter.SelectorListener {
        public void onSelectorClick(int position) {
            if(position == -1) return;

            hideKeyboard();

            ToolbarBinder binder = toolbarBinder;
            Holder holder = ObjectManagerFragment.this.holder;

            ImageButton b1 = button1;
            ImageButton b2 = button2;
            ImageButton b3 = button3;
            ImageButton b4 = button4;
            ImageButton b5 = button5;
            ImageButton b6 = button6;

            StopwatchHelper.playAnimationChain(holder, binder.startAction, binder.holder);
            StopwatchHelper.playAnimationChain(holder, position, binder.selectAllButton, binder.stopwatchButton, binder.holder);
            StopwatchHelper.playAnimationChain(holder, binder.unsortedAction, binder.bottomToTopAction, binder.lineChartAction, binder.topToBottomAction, binder.holder);

            StopwatchHelper.playAnimationChain(holder, b1, binder.lineChartView, binder.deselectView, binder.stopwatchView, binder.clearView, binder.holder);
            StopwatchHelper.playAnimationChain(holder, b2, binder.unsortedView, binder.topToBottomView, binder.bottomToTopView, binder.clearView, binder.holder);
            StopwatchHelper.playAnimationChain(holder, b3, binder.clearView, binder.holder);
            StopwatchHelper.playAnimationChain(holder, b4, binder.selectAllView, binder.clearView, binder.holder);
            StopwatchHelper.playAnimationChain(holder, b6, binder.deleteView, binder.clearView, binder.holder);

            StopwatchHelper.playAnimationChain(holder, binder.stopAction, binder.holder);
        }
    }

    /**
     * Hides the soft keyboard only when the layout listener has marked it visible. getCurrentFocus
     * returns null when nothing has focus, and getActivity returns null once the fragment is
     * detached; any exception, these included, is printed and nothing else happens.
     */
    public void hideKeyboard() {
        if(keyboardFlag.active) {
            try {
                View view = getActivity().getCurrentFocus();
                final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View v = inflater.inflate(R.layout.fragment_object_manager_focus_btn_under_4_compat, container, false);
        setHasOptionsMenu(true);

        editText = v.findViewById(R.id.edit_text_view);

        rootLayout = v.findViewById(R.id.constraint_layout_root);

        // The toolbar belongs to the activity, so this line needs the fragment attached; its title
        // text is cleared for this screen.
        Toolbar myToolbar = getActivity().findViewById(R.id.my_toolbar);
        TextView toolbarTextView = myToolbar.findViewById(R.id.text_view_toolbar);
        toolbarTextView.setText("");

        button1 = v.findViewById(R.id.btn_under_1);
        button2 = v.findViewById(R.id.btn_under_2);
        button3 = v.findViewById(R.id.btn_under_3);
        button4 = v.findViewById(R.id.btn_under_4);
        button5 = v.findViewById(R.id.btn_under_5);
        button6 = v.findViewById(R.id.btn_under_6);
        extraIndicator = v.findViewById(R.id.btn_extra_indicator);

        ImageView lockButton = v.findViewById(R.id.image_view_lock);

        lockButton.setBackgroundColor(Color.parseColor("#81D191"));

        recyclerView = v.findViewById(R.id.recycler_view_managed_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), 1, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(true);

        // Scoped to the activity, so other fragments of the same activity get this same
        // SplitsViewModel instance.
        viewModel = ViewModelProviders.of(getActivity()).get(SplitsViewModel.class);

        // Created before the layout listener is added below, since that listener writes to it on
        // every layout pass.
        keyboardFlag = new Flag();

        // viewModel must already be set, because the adapter reads its runs list to count rows.
        adapter = new ManagedListAdapter(viewModel, new EditorCallback(), new SelectorCallback());
        recyclerView.setAdapter(adapter);

        holder = new Holder();

        Offset actualOffset = new Offset();

        // Built after the adapter, which it receives. The listeners below read toolbarBinder
        // through the fragment, so it must be set before any click.
        toolbarBinder = new ToolbarBinder(viewModel, actualOffset, editText, adapter);

        // Each button gets its own listener holding this fragment; button5's listener ignores
        // clicks.
        button1.setOnClickListener(new ActionClickListener(this));
        button2.setOnClickListener(new ExtraRowClickListener(this));
        button3.setOnClickListener(new ModeClickListener(this));
        button4.setOnClickListener(new LockClickListener(this));
        button5.setOnClickListener(new NoOpClickListener(this));
        button6.setOnClickListener(new SecondaryClickListener(this));
        extraIndicator.setOnClickListener(new HideKeyboardClickListener(this));

        // Keeps the keyboard closed when the window gains focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        keyboardVisibilityListener = new KeyboardVisibilityListener(this);
        // Removed again in onDestroyView, so that a destroyed view stops calling back into this
        // fragment.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardVisibilityListener);

        editText.addTextChangedListener(new EditorTextWatcher(this));

        editText.setCursorVisible(true);
        editText.setTextIsSelectable(false);
        editText.clearFocus();

        ToolbarBinder binder1 = toolbarBinder;
        Holder holder = this.holder;

        ImageButton b1 = button1;
        ImageButton b2 = button2;
        ImageButton b3 = button3;
        ImageButton b4 = button4;
        ImageButton b6 = button6;

        // These initial chains mirror the click handlers, except that button2 gets only
        // unsortedView and clearView here.
        StopwatchHelper.playAnimationChain(holder, b1, binder1.lineChartView, binder1.deselectView, binder1.stopwatchView, binder1.clearView, binder1.holder);
        StopwatchHelper.playAnimationChain(holder, b2, binder1.unsortedView, binder1.clearView, binder1.holder);
        StopwatchHelper.playAnimationChain(holder, b3, binder1.clearView, binder1.holder);
        StopwatchHelper.playAnimationChain(holder, b4, binder1.selectAllView, binder1.clearView, binder1.holder);
        StopwatchHelper.playAnimationChain(holder, b6, binder1.deleteView, binder1.clearView, binder1.holder);

        // The same action trio that ends ActionClickListener's click and follows
        // SecondaryClickListener's list action.
        StopwatchHelper.playAnimationChain(this.holder, binder1.unsortedAction, binder1.bottomToTopAction, binder1.lineChartAction, binder1.holder);

        return v;
    }

    @Override
    public void onPause() {
        // When leaving without a lock-button navigation, plays the binder's sort chain before the
        // fragment pauses.
        if(!navigating) {
            ToolbarBinder binder = toolbarBinder;
            StopwatchHelper.playAnimationChain(holder, binder.sortAction, binder.holder);
        }

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Both may be null if onCreateView did not complete; clearing the listener makes a second
        // call do nothing.
        if(rootLayout != null && keyboardVisibilityListener != null) {
            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardVisibilityListener);
            keyboardVisibilityListener = null;
        }
        super.onDestroyView();
    }
}
