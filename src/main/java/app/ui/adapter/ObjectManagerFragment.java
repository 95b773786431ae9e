/*
 * Shows the list of sessions held in the activity-wide SplitsViewModel and keeps the buttons below
 * the list and the search field's hint in step with the selection. onCreateView finds the views,
 * resolves or clears the current selection, reloads sessions, builds the list adapter and a
 * FocusButtonsHelper, attaches one listener object per button, and then applies the first state of
 * every button through StopwatchHelper.playAnimationChain. The click and long-click callbacks hide
 * the keyboard, pass the tapped position to selection visitors and rerun the same state chains.
 * The listeners receive the fragment itself and work through its public fields.
 */
package app.ui.adapter;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmetor.multiathletestopwatch.R;

import app.timer.state.SessionState;
import app.stopwatch.helper.StopwatchHelper;
import app.race.Flag;
import app.race.active.ActiveRace;
import app.race.active.counter.Counter;
import app.race.holder.Holder;
import app.ui.objectmanager.focus.FocusButtonsHelper;
import app.splits.viewmodel.SplitsViewModel;

/**
 * Every view, helper and the view model are public fields because the listener classes are
 * constructed with this fragment and reach them through it; all of them are assigned in
 * onCreateView, so none may be used before it has run.
 */
public class ObjectManagerFragment extends Fragment {
    
    // When set, list clicks hide the soft keyboard.
    public Flag keyboardFlag;
    
    // Buttons in the rows below the list.
    public ImageButton under1Button, under2Button, under3Button, under4Button,
    under5Button, under6Button, extraIndicatorButton;
    
    // Other views.
    public EditText searchEditText;
    public ConstraintLayout rootLayout;
    public RecyclerView managedList;
    
    // View model, adapter and helpers.
    public Holder buttonStateTracker;
    public FocusButtonsHelper focusButtons;
    public ManagerListAdapter listAdapter;
    public SplitsViewModel viewModel;

    private KeyboardLayoutListener keyboardLayoutListener;
    
    /**
     * Called from both list callbacks; keyboardFlag is created in onCreateView, so calling this
     * earlier would throw outside the try block.
     */
    public void hideKeyboard() {
        if (keyboardFlag.active) {
            try {
                // getCurrentFocus returns null when nothing in the window has focus, and
                // getActivity returns null once the fragment is detached; the exception that
                // follows, like any other here, is caught and only printed, so the call never
                // passes an error on.
                View view = getActivity().getCurrentFocus();
                
                InputMethodManager imm =
                        (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            catch (Exception e) {
                e.printStackTrace();
                
            }
        }
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_object_manager_focus_btns_under_3_and_4_compat,
                container, false);
        
        // Makes the fragment take part in the activity's options menu callbacks.
        setHasOptionsMenu(true);
        
        // Find views, e.g. buttons, edit text, etc.
        searchEditText = view.findViewById(R.id.edit_text_view);
        rootLayout = view.findViewById(R.id.constraint_layout_root);
    
        // Clear title.
        @NonNull Toolbar toolbar = getActivity().findViewById(R.id.my_toolbar);
        // The toolbar belongs to the activity's layout, not the fragment's, so it is looked up
        // through getActivity().
        TextView textViewToolbar = toolbar.findViewById(R.id.text_view_toolbar);
        textViewToolbar.setText("");
        
        under1Button = view.findViewById(R.id.btn_under_1);
        under2Button = view.findViewById(R.id.btn_under_2);
        under3Button = view.findViewById(R.id.btn_under_3);
        under4Button = view.findViewById(R.id.btn_under_4);
        under5Button = view.findViewById(R.id.btn_under_5);
        under6Button = view.findViewById(R.id.btn_under_6);
        extraIndicatorButton = view.findViewById(R.id.btn_extra_indicator);
    
        ImageView viewLock = view.findViewById(R.id.image_view_lock);
        // The lock image gets a fixed background colour each time the view is created.
        viewLock.setBackgroundColor(Color.parseColor("#ADFFBC"));
    
        // Recycler view for the list.
        managedList = view.findViewById(R.id.recycler_view_managed_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        managedList.setLayoutManager(layoutManager);
        // Tells RecyclerView that changes to the adapter's items do not change the list's own
        // size, so it can skip measuring itself again.
        managedList.setHasFixedSize(true);
        
        // View model.
        viewModel = ViewModelProviders.of(getActivity()).get(SplitsViewModel.class);
    
        // Position of the selected list item.
        int clickedPosition = StopwatchHelper.countEntriesWithId(viewModel.sessionSelector, viewModel.sessions);
    
        // With no item selected, deactivate every active session.
        // Otherwise update the selected list item.
        if (clickedPosition == -1) {
            // Each selected session is asked to deselect; when select(false) returns true, the
            // selector closes a page and the session is marked not running.
            SessionState selector = viewModel.sessionSelector;
            int activeSessions = 0;
            for (ActiveRace session : viewModel.sessions) {
                if (session.selected) {
                    activeSessions++;
                    if (session.select(false)) {
                        activeSessions--;
                        selector.closePage();
                        viewModel.setRunActive(session, false);
                    }
                }
            }
            int activeCount = viewModel.sessionSelector.selectedCount;
        }
        else {
            @NonNull ActiveRace clickedSession = viewModel.sessions.get(clickedPosition);
        
            // Only reached when the lookup found an entry, so the index passed to get is never -1.
            viewModel.setRunActive(clickedSession, false);
        }
        
        // Runs after either branch, so the selector is marked and the sessions reloaded whether or
        // not an entry was found.
        viewModel.sessionSelector.markCurrent();
        viewModel.sessionSelector.markLast();
        viewModel.loadSessions();
        
        // Initialize flag.
        keyboardFlag = new Flag();
        
        // Initialize list adapter.
        listAdapter =
                new ManagerListAdapter(viewModel, new ClickHandler(),
                new LongClickHandler());
        // Both handlers are inner classes and read buttonStateTracker, focusButtons and the
        // buttons only when a row is tapped, so the fields assigned below are in place before any
        // click can arrive.
        managedList.setAdapter(listAdapter);
        
        // Helpers.
        buttonStateTracker = new Holder();
        
        @NonNull FragmentActivity activity = getActivity();
        @NonNull ManagerListAdapter slotController = listAdapter;
        
        // The adapter goes in as the Controller that the selection and sort visitors act on, the
        // search field goes to the hint and rename visitors, and one new Counter is shared by
        // every sort-related object.
        focusButtons = new FocusButtonsHelper(activity, viewModel, new Counter(), searchEditText, slotController);
        
        // Buttons.
        under1Button.setOnClickListener(new ModeToggleListener(this));
        
        // Each button listener is given this fragment and works through its public views and
        // helpers.
        under2Button.setOnClickListener(new EditControlsListener(this));
        
        under3Button.setOnClickListener(new ShowPanelListener(this));
        
        under4Button.setOnClickListener(new ActionButtonListener(this));
        
        under5Button.setOnClickListener(new RunActionListener(this));
        
        under6Button.setOnClickListener(new ResetControlsListener(this));
        
        extraIndicatorButton.setOnClickListener(new RefreshListener(this));
        
        // Keep the soft keyboard hidden.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        
        // Kept in a field because onDestroyView must remove this same instance from the view tree
        // observer.
        keyboardLayoutListener = new KeyboardLayoutListener(this);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        
        // Add editor listener.
        searchEditText.addTextChangedListener(new EditorTextWatcher(this));
        
        // Together with the always-hidden input mode set above, clearing focus keeps the field
        // from opening the keyboard when the screen is first shown.
        searchEditText.setCursorVisible(true);
        searchEditText.setTextIsSelectable(false);
        searchEditText.clearFocus();
    
        // Apply the initial button states.
        StopwatchHelper.playAnimationChain(
                buttonStateTracker,
                under1Button,
                focusButtons.indicatorHelper,
                focusButtons.downHelper,
                focusButtons.leftHelper,
                focusButtons.lockIconHelper,
                focusButtons.stateTracker
        );
        
        // Each chain pairs one button with the visitors that set its state and ends with
        // stateTracker; lockIconHelper appears in the chains for the first, second, fifth and
        // sixth buttons.
        StopwatchHelper.playAnimationChain(
                buttonStateTracker,
                under2Button,
                focusButtons.resetAllHelper,
                focusButtons.startStopHelper,
                focusButtons.toggleHelper,
                focusButtons.lockIconHelper,
                focusButtons.stateTracker
        );
        
        StopwatchHelper.playAnimationChain(
                buttonStateTracker,
                under3Button,
                focusButtons.upHelper,
                focusButtons.stateTracker
        );
        
        StopwatchHelper.playAnimationChain(
                buttonStateTracker,
                under4Button,
                focusButtons.recordHelper,
                focusButtons.stateTracker
        );
        
        StopwatchHelper.playAnimationChain(
                buttonStateTracker,
                under5Button,
                focusButtons.lockIconHelper,
                focusButtons.stateTracker
        );
        
        StopwatchHelper.playAnimationChain(
                buttonStateTracker,
                under6Button,
                focusButtons.rightHelper,
                focusButtons.lockIconHelper,
                focusButtons.stateTracker
        );
        
        // This chain has no button: it applies only the four hint visitors, each built around the
        // search field.
        StopwatchHelper.playAnimationChain(
                buttonStateTracker,
                focusButtons.focusNextHelper,
                focusButtons.focusPrevHelper,
                focusButtons.focusDoneHelper,
                focusButtons.clearTextHelper,
                focusButtons.stateTracker
        );
        
        return view;
    }
    
    @Override
    public void onPause() {
        // Runs the ClearAction visitor on the view model each time the fragment pauses, before the
        // base class's onPause.
        StopwatchHelper.playAnimationChain(
                buttonStateTracker,
                focusButtons.swipeHelper,
                focusButtons.stateTracker
        );
        
        // Flag checked by the base class after the lifecycle callback.
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Without this, the listener registered in onCreateView would stay on the tree observer
        // after the view is destroyed.
        rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        super.onDestroyView();
    }
    
    /**
     * The constructor is private, so only this fragment creates the handler, once, when it builds
     * the adapter.
     */
    public class ClickHandler implements ManagerListAdapter.EditorCallback {
        
        private ClickHandler() {
        }
        
        @Override
        public void onClick2(int position) {
            // -1 means the adapter has no valid position, and the tap is ignored.
            if (position != -1) {
                
                hideKeyboard();
                
                // The tapped position goes to the SelectRange visitor; the chains after it refresh
                // the search hint and then the sixth and first buttons to match the new selection.
                StopwatchHelper.playAnimationChain(
                        buttonStateTracker,
                        position,
                        focusButtons.moveDownHelper,
                        focusButtons.stateTracker
                );
                
                StopwatchHelper.playAnimationChain(
                        buttonStateTracker,
                        focusButtons.clearTextHelper,
                        focusButtons.focusNextHelper,
                        focusButtons.focusPrevHelper,
                        focusButtons.focusDoneHelper,
                        focusButtons.stateTracker
                );
                
                StopwatchHelper.playAnimationChain(
                        buttonStateTracker,
                        under6Button,
                        focusButtons.rightHelper,
                        focusButtons.lockIconHelper,
                        focusButtons.stateTracker
                );
                
                StopwatchHelper.playAnimationChain(
                        buttonStateTracker,
                        under1Button,
                        focusButtons.indicatorHelper,
                        focusButtons.downHelper,
                        focusButtons.leftHelper,
                        focusButtons.lockIconHelper,
                        focusButtons.stateTracker
                );
            }
        }
    }
    
    /**
     * Same shape as ClickHandler, but for long presses, and created only by this fragment.
     */
    public class LongClickHandler implements ManagerListAdapter.SelectorCallback {
        
        private LongClickHandler() {
        }
        
        @Override
        public void onLongClick2(int position) {
            
            if (position != -1) {
                
                hideKeyboard();
                
                // The long-pressed position goes first to the SelectRace visitor and then to the
                // DeselectRace visitor; the hint, then the first and sixth buttons, are refreshed
                // afterwards.
                StopwatchHelper.playAnimationChain(
                        buttonStateTracker,
                        position,
                        focusButtons.moveUpHelper,
                        focusButtons.removeHelper,
                        focusButtons.stateTracker
                );
                
                StopwatchHelper.playAnimationChain(
                        buttonStateTracker,
                        focusButtons.focusNextHelper,
                        focusButtons.focusPrevHelper,
                        focusButtons.focusDoneHelper,
                        focusButtons.clearTextHelper,
                        focusButtons.stateTracker
                );
                
                StopwatchHelper.playAnimationChain(
                        buttonStateTracker,
                        under1Button,
                        focusButtons.indicatorHelper,
                        focusButtons.downHelper,
                        focusButtons.leftHelper,
                        focusButtons.lockIconHelper,
                        focusButtons.stateTracker
                );
                
                StopwatchHelper.playAnimationChain(
                        buttonStateTracker,
                        under6Button,
                        focusButtons.rightHelper,
                        focusButtons.lockIconHelper,
                        focusButtons.stateTracker
                );
            }
        }
    }
}
