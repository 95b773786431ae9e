/*
 * Hosts the manager screen, with its list, text field, six tier buttons and keyboard indicator.
 * onCreateView builds the views, takes the activity-scoped SplitsViewModel, and wires an adapter
 * and a ToolbarController around them. It then gives each button its own listener class, and each
 * listener acts back through this fragment's public fields. Nearly every action is a
 * StopwatchHelper.playAnimationChain call sharing managerState and layoutModel, and the first set
 * of such calls is made here. A global layout listener tracks keyboard visibility into
 * keyboardState for hideKeyboard and is removed in onDestroyView.
 */
package app.ui.manager;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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

import androidx.lifecycle.ViewModelProviders;

import app.stopwatch.helper.StopwatchHelper;
import app.race.Flag;
import app.race.status.RaceStatus;
import app.race.holder.Holder;
import app.ui.session.ToolbarController;
import app.splits.viewmodel.SplitsViewModel;

import com.lanmetor.multiathletestopwatch.R;

public class ObjectManagerFragment extends Fragment {

    /**
     * Root of the inflated layout, and also the view whose layout passes
     * KeyboardVisibilityListener watches.
     */
    public ConstraintLayout rootLayout;
    public RecyclerView recyclerView;
    public EditText inputField;

    /**
     * Tier buttons 1 to 6 get ToolbarActionListener, ModeClickListener, ListSyncClickListener,
     * TabClickListener, ShowDialogClickListener and SecondaryClickListener, in that order. Only
     * tierButton5 is left out of every chain except the initial one in onCreateView.
     */
    public ImageButton tierButton1;
    public ImageButton tierButton2;
    public ImageButton tierButton3;
    public ImageButton tierButton4;
    public ImageButton tierButton5;
    public ImageButton tierButton6;
    /**
     * Shows a down arrow while the keyboard is judged open; clicking it hides the keyboard.
     */
    public ImageButton indicatorButton;

    public ManagedListAdapter adapter;
    /**
     * Scoped to the activity, so other fragments of the same activity get the same instance.
     */
    public SplitsViewModel viewModel;

    /**
     * Built once per view in onCreateView; the button listeners read its handlers, buttons and
     * registry, and they are attached only after it is created.
     */
    public ToolbarController layoutModel;

    /**
     * Written by KeyboardVisibilityListener on each layout pass and read by hideKeyboard, which
     * does nothing while active is false.
     */
    public Flag keyboardState;
    /**
     * Passed as the first argument to every playAnimationChain call on this screen, so all chains
     * share one state object.
     */
    public Holder managerState;

    /**
     * Kept so onDestroyView can unregister the same instance it registered.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    /**
     * Handles a click on a row's editor area. Both item callbacks open with startHandler and close
     * with stopHandler, with the row, name and tier chains in between.
     */
    public class EditItemCallback implements
            ManagedListAdapter.EditListener {

        public void onEditSelected(int pos) {

            // -1 comes from getAdapterPosition for a row no longer in the adapter; acting on it
            // would pass an invalid index to the handlers.
            if (pos != -1) {

                hideKeyboard();

                StopwatchHelper.playAnimationChain(managerState,
                        layoutModel.startHandler,
                        layoutModel.registry);

                // The row position goes in as an extra argument ahead of the handlers, here
                // removeSelectedHandler.
                StopwatchHelper.playAnimationChain(managerState,
                        pos,
                        layoutModel.removeSelectedHandler,
                        layoutModel.registry);

                // Here nameEditHandler comes first, while the selector callback passes the same
                // four name handlers with nameEditHandler last.
                StopwatchHelper.playAnimationChain(managerState,
                        layoutModel.nameEditHandler,
                        layoutModel.nameClearHandler,
                        layoutModel.nameSaveHandler,
                        layoutModel.nameSearchHandler,
                        layoutModel.registry);

                StopwatchHelper.playAnimationChain(managerState,
                        tierButton1,
                        layoutModel.stopwatchButton,
                        layoutModel.deselectButton,
                        layoutModel.selectButton,
                        layoutModel.blankButton,
                        layoutModel.registry);

                StopwatchHelper.playAnimationChain(managerState,
                        tierButton2,
                        layoutModel.unsortedButton,
                        layoutModel.sortDownButton,
                        layoutModel.sortUpButton,
                        layoutModel.nextButton,
                        layoutModel.blankButton,
                        layoutModel.registry);

                StopwatchHelper.playAnimationChain(managerState,
                        tierButton3,
                        layoutModel.addButton,
                        layoutModel.blankButton);

                StopwatchHelper.playAnimationChain(managerState,
                        tierButton4,
                        layoutModel.slideButton,
                        layoutModel.blankButton);

                StopwatchHelper.playAnimationChain(managerState,
                        tierButton6,
                        layoutModel.deleteButton,
                        layoutModel.blankButton,
                        layoutModel.registry);

                StopwatchHelper.playAnimationChain(managerState,
                        layoutModel.stopHandler,
                        layoutModel.registry);
            }
        }
    }

    /**
     * Handles a click on a row's selector area. It has the same shape as EditItemCallback, but
     * passes resetHandler and sortHandler with the position.
     */
    public class SelectorItemCallback implements
            ManagedListAdapter.SelectorListener {

        public void onSelectorSelected(int pos) {

            if (pos != -1) {

                hideKeyboard();

                StopwatchHelper.playAnimationChain(managerState,
                        layoutModel.startHandler,
                        layoutModel.registry);

                StopwatchHelper.playAnimationChain(managerState,
                        pos,
                        layoutModel.resetHandler,
                        layoutModel.sortHandler,
                        layoutModel.registry);

                StopwatchHelper.playAnimationChain(managerState,
                        layoutModel.nameClearHandler,
                        layoutModel.nameSaveHandler,
                        layoutModel.nameSearchHandler,
                        layoutModel.nameEditHandler,
                        layoutModel.registry);

                StopwatchHelper.playAnimationChain(managerState,
                        tierButton1,
                        layoutModel.stopwatchButton,
                        layoutModel.deselectButton,
                        layoutModel.selectButton,
                        layoutModel.blankButton,
                        layoutModel.registry);

                StopwatchHelper.playAnimationChain(managerState,
                        tierButton2,
                        layoutModel.unsortedButton,
                        layoutModel.sortDownButton,
                        layoutModel.sortUpButton,
                        layoutModel.nextButton,
                        layoutModel.blankButton,
                        layoutModel.registry);

                StopwatchHelper.playAnimationChain(managerState,
                        tierButton3,
                        layoutModel.addButton,
                        layoutModel.blankButton);

                StopwatchHelper.playAnimationChain(managerState,
                        tierButton4,
                        layoutModel.slideButton,
                        layoutModel.blankButton);

                StopwatchHelper.playAnimationChain(managerState,
                        tierButton6,
                        layoutModel.deleteButton,
                        layoutModel.blankButton,
                        layoutModel.registry);

                StopwatchHelper.playAnimationChain(managerState,
                        layoutModel.stopHandler,
                        layoutModel.registry);
            }
        }
    }

    /**
     * Hides the soft keyboard only while keyboardState says it is shown. A null activity or no
     * focused view throws inside the try, and the exception is printed and dropped, so the
     * keyboard may stay up without any error reaching the caller.
     */
    public void hideKeyboard() {

        if (keyboardState.active) {

            try {

                View currentFocus = getActivity().getCurrentFocus();

                InputMethodManager inputMethodManager = (InputMethodManager)

                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                inputMethodManager.hideSoftInputFromWindow(
                        currentFocus.getWindowToken(), 0);

            } catch (Exception ex) {

                ex.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {

        View template = inflater.inflate(
                R.layout.fragment_object_manager_tiered_btns_under_3_and_4_compat, container, false);

        setHasOptionsMenu(true);

        inputField = template.findViewById(R.id.edit_text_view);

        rootLayout = template.findViewById(R.id.constraint_layout_root);

        // The activity layout must contain my_toolbar with a text_view_toolbar inside; otherwise
        // these lookups return null and the calls on them throw.
        Toolbar toolbar = getActivity().findViewById(R.id.my_toolbar);

        TextView captionView = toolbar.findViewById(R.id.text_view_toolbar);

        captionView.setText("");

        this.tierButton1 = template.findViewById(R.id.btn_under_1);
        this.tierButton2 = template.findViewById(R.id.btn_under_2);
        this.tierButton3 = template.findViewById(R.id.btn_under_3);
        this.tierButton4 = template.findViewById(R.id.btn_under_4);
        this.tierButton5 = template.findViewById(R.id.btn_under_5);
        this.tierButton6 = template.findViewById(R.id.btn_under_6);

        ImageView lockImageView = template.findViewById(R.id.image_view_lock);

        lockImageView.setBackgroundColor(Color.parseColor("#e2e5fe"));

        this.indicatorButton = template.findViewById(R.id.btn_extra_indicator);

        this.recyclerView = template.findViewById(R.id.recycler_view_managed_list);


        // vertical, not reversed
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), 1, false);

        this.recyclerView.setLayoutManager(layoutManager);
        // Fixed size tells RecyclerView that adapter changes do not alter its own dimensions, so
        // it can skip a full relayout on each notification.
        this.recyclerView.setHasFixedSize(true);

        this.viewModel = ViewModelProviders.of(getActivity()).get(SplitsViewModel.class);
        // Created before the global layout listener is registered below, because that listener
        // writes to it on the first layout pass.
        this.keyboardState = new Flag();

        ManagedListAdapter.EditListener editListener = new EditItemCallback();
        ManagedListAdapter.SelectorListener selectListener = new SelectorItemCallback();

        // The adapter and both callbacks must exist before ToolbarController, which takes the
        // adapter.
        this.adapter = new ManagedListAdapter(viewModel,
                editListener, selectListener);

        recyclerView.setAdapter(this.adapter);

        managerState = new Holder();

        // A new RaceStatus goes to each controller, so whatever it holds starts fresh each time
        // the view is rebuilt.
        layoutModel = new ToolbarController(
                viewModel,
                new RaceStatus(),
                inputField,
                adapter,
                recyclerView
        );

        // Listeners are attached only after layoutModel and managerState exist, since most of them
        // read those fields as soon as they fire.
        this.tierButton1.setOnClickListener(new ToolbarActionListener(this));
        this.tierButton2.setOnClickListener(new ModeClickListener(this));
        this.tierButton3.setOnClickListener(new ListSyncClickListener(this));
        this.tierButton4.setOnClickListener(new TabClickListener(this));
        this.tierButton5.setOnClickListener(new ShowDialogClickListener(this));
        this.tierButton6.setOnClickListener(new SecondaryClickListener(this));

        this.indicatorButton.setOnClickListener(new KeyboardHideClickListener(this));

        // Keeps the soft keyboard hidden when this window gains focus; together with clearFocus
        // below, the screen opens with the field unfocused.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        ViewTreeObserver.OnGlobalLayoutListener listener = new KeyboardVisibilityListener(this);

        this.keyboardLayoutListener = listener;

        this.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(listener);

        inputField.addTextChangedListener(new InputWatcher(this));

        inputField.setCursorVisible(true);
        inputField.setTextIsSelectable(false);

        inputField.clearFocus();

        // Initial chain calls made once per view: the five tier calls the listeners repeat, the
        // only chain for tierButton5 with playersButton, and then the name clear, save and search
        // handlers.
        StopwatchHelper.playAnimationChain(managerState,
                tierButton1,
                layoutModel.stopwatchButton,
                layoutModel.deselectButton,
                layoutModel.selectButton,
                layoutModel.blankButton,
                layoutModel.registry);

        StopwatchHelper.playAnimationChain(managerState,
                tierButton2,
                layoutModel.unsortedButton,
                layoutModel.sortDownButton,
                layoutModel.sortUpButton,
                layoutModel.nextButton,
                layoutModel.blankButton,
                layoutModel.registry);

        StopwatchHelper.playAnimationChain(managerState,
                tierButton3,
                layoutModel.addButton,
                layoutModel.blankButton);

        StopwatchHelper.playAnimationChain(managerState,
                tierButton4,
                layoutModel.slideButton,
                layoutModel.blankButton);

        StopwatchHelper.playAnimationChain(managerState,
                tierButton5,
                layoutModel.playersButton,
                layoutModel.registry);

        StopwatchHelper.playAnimationChain(managerState,
                tierButton6,
                layoutModel.deleteButton,
                layoutModel.blankButton,
                layoutModel.registry);

        StopwatchHelper.playAnimationChain(managerState,
                layoutModel.nameClearHandler,
                layoutModel.nameSaveHandler,
                layoutModel.nameSearchHandler,
                layoutModel.registry);

        return template;
    }

    @Override
    public void onPause() {

        // Runs the same selectAllHandler chain that ToolbarActionListener runs before
        // restoreLastFragment while the timer is running, before the superclass pause.
        StopwatchHelper.playAnimationChain(managerState,
                layoutModel.selectAllHandler,
                layoutModel.registry);

        super.onPause();
    }

    @Override
    public void onDestroyView() {

        // Unregisters the layout listener so it cannot touch this fragment's views after they are
        // gone; nulling it keeps a second call from removing it again.
        if (keyboardLayoutListener != null) {

            this.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
            keyboardLayoutListener = null;
        }

        super.onDestroyView();
    }
}
