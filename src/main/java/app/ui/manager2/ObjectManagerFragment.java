/*
 * Builds the object manager screen. It inflates the layout, gets the activity-scoped
 * SplitsViewModel, and wires a LapListAdapter-backed list, a name field and seven image buttons to
 * their click listeners. Button and hint states are set by passing groups of binders from one
 * ObjectManagerButtons instance, with its sharedState and one Holder, to
 * StopwatchHelper.playAnimationChain. The same calls rerun when the adapter reports an item change
 * or removal, and a clear chain runs on pause unless restored is set. A global layout listener on
 * the root layout is added when the view is created and removed when it is destroyed.
 */
package app.ui.manager2;

import android.content.Context;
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

import androidx.lifecycle.ViewModelProviders;
import app.race.Flag;
import app.race.entry.point.Point;
import app.race.holder.Holder;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;
import app.ui.objectmanager.focus.buttons.ObjectManagerButtons;

public class ObjectManagerFragment extends Fragment {

    public SplitsViewModel viewModel;
    /**
     * When true, onPause skips playing the clear chain.
     */
    public boolean restored;
    public EditText editText;
    public RecyclerView recyclerView;
    public LapListAdapter adapter;
    public ImageButton extraIndicatorButton, underButton1, underButton2, underButton3, underButton4, underButton5, underButton6;
    /**
     * Created anew in each onCreateView; hideKeyboard acts only while its active field is true.
     */
    public Flag flag;
    /**
     * One Holder per view, passed as the first argument to every animation chain this fragment
     * plays.
     */
    public Holder holder;
    public ObjectManagerButtons buttonController;
    public ConstraintLayout rootLayout;

    /**
     * Kept so onDestroyView can remove the same instance it registered.
     */
    private KeyboardLayoutListener keyboardLayoutListener;

    /**
     * Hides the soft keyboard from whichever view has focus. If nothing has focus, getCurrentFocus
     * returns null and the resulting NullPointerException is caught and printed, so the call does
     * nothing. The same happens when the fragment is detached and getActivity returns null.
     */
    public void hideKeyboard() {
        if (flag.active) {
            try {
                View view = getActivity().getCurrentFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_object_manager_focus_btn_under_4_compat, container, false);

        // Lets this fragment take part in the options menu.
        setHasOptionsMenu(true);
        editText = view.findViewById(R.id.edit_text_view);
        rootLayout = view.findViewById(R.id.constraint_layout_root);
        // set toolbar text
        Toolbar toolbar = getActivity().findViewById(R.id.my_toolbar);
        // The toolbar belongs to the activity layout, not to this fragment's view, so it is found
        // through getActivity; its title text is cleared.
        TextView toolbarTextView = toolbar.findViewById(R.id.text_view_toolbar);
        toolbarTextView.setText("");
        // link buttons
        underButton1 = view.findViewById(R.id.btn_under_1);
        underButton2 = view.findViewById(R.id.btn_under_2);
        underButton3 = view.findViewById(R.id.btn_under_3);
        underButton4 = view.findViewById(R.id.btn_under_4);
        underButton5 = view.findViewById(R.id.btn_under_5);
        underButton6 = view.findViewById(R.id.btn_under_6);
        extraIndicatorButton = view.findViewById(R.id.btn_extra_indicator);
        ImageView imv = view.findViewById(R.id.image_view_lock);
        // Gives the lock image a fixed background color.
        imv.setBackgroundColor(Color.parseColor("#C0C6FF"));
        // link recycler view
        recyclerView = view.findViewById(R.id.recycler_view_managed_list);
        // set layout
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Declares that adapter changes do not alter the RecyclerView's own size, so it can skip a
        // full relayout on item updates.
        recyclerView.setHasFixedSize(true);
        // set ViewModel
        viewModel = ViewModelProviders.of(getActivity()).get(SplitsViewModel.class);
        // set adapter
        flag = new Flag();
        // The adapter and the button controller both take the viewModel fetched just above, so it
        // must be obtained first. The adapter is then handed to ObjectManagerButtons as its
        // Controller, which fixes this order.
        adapter = new LapListAdapter(viewModel, new ItemChangedListener(), new ItemRemovedListener());
        recyclerView.setAdapter(adapter);
        // init controller
        holder = new Holder();
        // A fresh Point is created here and handed to every binder that takes a usage argument.
        buttonController = new ObjectManagerButtons(viewModel, new Point(), editText, adapter);
        // set listeners
        underButton1.setOnClickListener(new StartStopClickListener(this));
        underButton2.setOnClickListener(new ResetClickListener(this));
        underButton3.setOnClickListener(new ActionClickListener(this));
        underButton4.setOnClickListener(new RecordClickListener(this));
        underButton5.setOnClickListener(new CancelClickListener(this));
        underButton6.setOnClickListener(new ShowClickListener(this));
        extraIndicatorButton.setOnClickListener(new ToggleClickListener(this));
        // link keyboard
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN, set just above, keeps the keyboard hidden when the
        // window gains focus; the listener registered next is called on every layout pass of the
        // root layout.
        keyboardLayoutListener = new KeyboardLayoutListener(this);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        // link text field
        editText.addTextChangedListener(new NameTextWatcher(this));
        editText.setCursorVisible(true);
        editText.setTextIsSelectable(false);
        // Starts the field without focus.
        editText.clearFocus();

        // initial button states
        StopwatchHelper.playAnimationChain(holder, underButton1, buttonController.importBinder,
                buttonController.renameBinder, buttonController.shareBinder, buttonController.editBinder,
                buttonController.sharedState);
        // Initial chains cover underButton1, 2, 4 and 6; underButton3, underButton5 and
        // extraIndicatorButton get click listeners but no chain here. For underButton2 only
        // addBinder and editBinder are passed, while the item listeners later also pass
        // removeBinder and exportBinder.
        StopwatchHelper.playAnimationChain(holder, underButton2, buttonController.addBinder,
                buttonController.editBinder, buttonController.sharedState);
        StopwatchHelper.playAnimationChain(holder, underButton4, buttonController.doneBinder,
                buttonController.sharedState);
        StopwatchHelper.playAnimationChain(holder, underButton6, buttonController.lockBinder,
                buttonController.editBinder, buttonController.sharedState);
        // This chain has no button or index argument, only the hint binders and sharedState.
        StopwatchHelper.playAnimationChain(holder, buttonController.moveDownBinder, buttonController.deleteBinder,
                buttonController.copyBinder, buttonController.sharedState);

        return view;
    }

    @Override
    public void onPause() {
        // Plays the same clearBinder chain as ObjectManagerButtons.bindState, but on this
        // fragment's holder, before the superclass pause runs.
        if (!restored) {
            StopwatchHelper.playAnimationChain(holder, buttonController.clearBinder, buttonController.sharedState);
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Removes the listener added in onCreateView; without this the root layout's tree observer
        // would keep calling a listener that holds this fragment after its view is gone.
        rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        super.onDestroyView();
    }

    /**
     * Receives removal events from the adapter and replays the list, index, hint and button
     * chains.
     */
    public class ItemRemovedListener implements LapListAdapter.OnItemSelectListener {
        @Override
        public void onItemRemoved(int v) {
            // Only -1 is skipped; any other value, including other negatives, runs every chain.
            // For v = 3, the keyboard is hidden, listBinder runs, then 3 is passed with sortBinder
            // and nameBinder, followed by the hint chain and the button chains.
            if (v != -1) {
                // hide keyboard
                hideKeyboard();
                StopwatchHelper.playAnimationChain(holder, buttonController.listBinder, buttonController.sharedState);
                StopwatchHelper.playAnimationChain(holder, v, buttonController.sortBinder,
                        buttonController.nameBinder, buttonController.sharedState);
                // The hint binders here are ordered moveDown, delete, copy, moveUp, while
                // ItemChangedListener plays moveUp first.
                StopwatchHelper.playAnimationChain(holder, buttonController.moveDownBinder,
                        buttonController.deleteBinder, buttonController.copyBinder, buttonController.moveUpBinder,
                        buttonController.sharedState);
                StopwatchHelper.playAnimationChain(holder, underButton1, buttonController.importBinder,
                        buttonController.renameBinder, buttonController.shareBinder, buttonController.editBinder,
                        buttonController.sharedState);
                StopwatchHelper.playAnimationChain(holder, underButton2, buttonController.addBinder,
                        buttonController.removeBinder, buttonController.exportBinder, buttonController.editBinder,
                        buttonController.sharedState);
                StopwatchHelper.playAnimationChain(holder, underButton6, buttonController.lockBinder,
                        buttonController.editBinder, buttonController.sharedState);
                // cancelBinder runs last, after every button chain.
                StopwatchHelper.playAnimationChain(holder, buttonController.cancelBinder, buttonController.sharedState);
            }
        }
    }

    /**
     * Handles change events with the same sequence as ItemRemovedListener, except for which
     * binders get the index and the order of the hint binders.
     */
    public class ItemChangedListener implements LapListAdapter.OnItemClickListener {
        public void onItemChanged(int v) {
            if (v != -1) {
                // hide keyboard
                hideKeyboard();
                StopwatchHelper.playAnimationChain(holder, buttonController.listBinder, buttonController.sharedState);
                // Here v is passed with filterBinder only, instead of sortBinder and nameBinder.
                StopwatchHelper.playAnimationChain(holder, v, buttonController.filterBinder,
                        buttonController.sharedState);
                StopwatchHelper.playAnimationChain(holder, buttonController.moveUpBinder,
                        buttonController.moveDownBinder, buttonController.deleteBinder, buttonController.copyBinder,
                        buttonController.sharedState);
                StopwatchHelper.playAnimationChain(holder, underButton1, buttonController.importBinder,
                        buttonController.renameBinder, buttonController.shareBinder, buttonController.editBinder,
                        buttonController.sharedState);
                StopwatchHelper.playAnimationChain(holder, underButton2, buttonController.addBinder,
                        buttonController.removeBinder, buttonController.exportBinder, buttonController.editBinder,
                        buttonController.sharedState);
                StopwatchHelper.playAnimationChain(holder, underButton6, buttonController.lockBinder,
                        buttonController.editBinder, buttonController.sharedState);
                StopwatchHelper.playAnimationChain(holder, buttonController.cancelBinder, buttonController.sharedState);
            }
        }
    }
}
