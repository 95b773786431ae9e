/*
 * Builds one set of visitor objects around a shared view model, list controller, Counter and
 * search field, and exposes them as public fields. The constructor creates every object once; the
 * owning fragment then passes these fields to StopwatchHelper.playAnimationChain to select rows,
 * sort, clear the view model, set the search hint and set each button's state. Several field names
 * do not match the classes they hold, so the constructor is the place to check what each field
 * does. The single Counter is shared by all sort actions and sort button states.
 */
package app.ui.objectmanager.focus;

import android.app.Activity;
import android.widget.EditText;

import app.race.control.Controller;
import app.race.active.counter.Counter;
import app.race.listener.ButtonVisitor;
import app.race.listener.SlotVisitor;
import app.race.listener.Visitor;
import app.race.click.ClickHandler;
import app.ui.actions.ConfirmActionButton;
import app.ui.actions.ClearAction;
import app.ui.actions.ConditionalListAction;
import app.ui.actions.DeleteSelectedAction;
import app.ui.actions.RenameItemAction;
import app.ui.actions.buttons.ClearButtonState;
import app.ui.actions.buttons.DeleteButtonState;
import app.ui.actions.buttons.DeselectAllButtonState;
import app.ui.actions.buttons.PlusButtonState;
import app.ui.actions.buttons.SelectAllButtonState;
import app.ui.actions.buttons.SortBottomToTopButtonState;
import app.ui.actions.buttons.SortTopToBottomButtonState;
import app.ui.actions.buttons.StopwatchButtonState;
import app.ui.actions.buttons.StoreButtonState;
import app.ui.actions.buttons.UnsortedButtonState;
import app.race.hint.ActiveRacesHint;
import app.race.hint.AddRaceHint;
import app.race.hint.SelectRaceHint;
import app.race.hint.TypeNameHint;
import app.race.select.DeselectRace;
import app.race.select.InvertSelection;
import app.race.select.SelectAllRaces;
import app.race.select.SelectRace;
import app.race.select.SelectRange;
import app.race.sort.ResetSortOrder;
import app.race.sort.SortRacesAscending;
import app.race.sort.SortRacesDescending;
import app.splits.viewmodel.SplitsViewModel;

public class FocusButtonsHelper {
    
    // Helpers, visitors.
    
    public ClickHandler stateTracker;
    
    /**
     * ButtonVisitor fields are passed after a button, SlotVisitor fields are passed with a list
     * position, and plain Visitor fields get neither.
     */
    public ButtonVisitor recordHelper;
    public ButtonVisitor indicatorHelper;
    public ButtonVisitor activityHelper;
    public Visitor timerHelper;
    public Visitor alarmHelper;
    public Visitor colorHelper;
    public Visitor focusDoneHelper;
    public Visitor focusNextHelper;
    public Visitor focusPrevHelper;
    public Visitor clearTextHelper;
    public Visitor textHelper;
    public SlotVisitor removeHelper;
    public SlotVisitor moveDownHelper;
    public SlotVisitor moveUpHelper;
    public Visitor swipeHelper;
    public Visitor resetHelper;
    public Visitor sortHelper;
    public Visitor lockToggleHelper;
    public Visitor lockStateHelper;
    public ButtonVisitor toggleHelper;
    public ButtonVisitor startStopHelper;
    public ButtonVisitor resetAllHelper;
    public ButtonVisitor leftHelper;
    public ButtonVisitor downHelper;
    public ButtonVisitor rightHelper;
    public ButtonVisitor upHelper;
    public ButtonVisitor lockIconHelper;
    
    public FocusButtonsHelper(Activity racesViewActivity,
                              SplitsViewModel viewModel,
                              Counter counter,
                              EditText editText,
                              Controller slotController
    ) {
        super();
        
        // This is app.race.click.ClickHandler, not the fragment's inner class of the same name;
        // the fragment ends every chain with it.
        stateTracker = new ClickHandler();
        
        // Instantiate visitors.
        lockToggleHelper = new ConditionalListAction(viewModel, slotController);
        lockStateHelper = new DeleteSelectedAction(viewModel, slotController);
        resetHelper = new InvertSelection(viewModel, slotController);
        sortHelper = new SelectAllRaces(viewModel, slotController);
        activityHelper = new ConfirmActionButton(racesViewActivity, viewModel, slotController);
        swipeHelper = new ClearAction(viewModel);
        // moveUpHelper holds a SelectRace and moveDownHelper a SelectRange, both given a position
        // by the fragment's long-click and click callbacks.
        moveUpHelper = new SelectRace(viewModel, slotController);
        moveDownHelper = new SelectRange(viewModel, slotController);
        removeHelper = new DeselectRace(viewModel, slotController);
        textHelper = new RenameItemAction(viewModel, editText, slotController);
        // All four hint visitors write into the same EditText and read the view model to choose
        // the hint.
        clearTextHelper = new TypeNameHint(viewModel, editText);
        focusNextHelper = new ActiveRacesHint(viewModel, editText);
        focusPrevHelper = new AddRaceHint(viewModel, editText);
        focusDoneHelper = new SelectRaceHint(viewModel, editText);
        // Passing the single counter to the sort actions and to the three sort button states lets
        // those objects share the same sort counter.
        colorHelper = new ResetSortOrder(counter);
        timerHelper = new SortRacesDescending(viewModel, counter, slotController);
        alarmHelper = new SortRacesAscending(viewModel, counter, slotController);
        // ClearButtonState is the only state built without the view model; the fragment includes
        // it in several button chains.
        lockIconHelper = new ClearButtonState();
        upHelper = new PlusButtonState(viewModel);
        rightHelper = new DeleteButtonState(viewModel);
        downHelper = new DeselectAllButtonState(viewModel);
        leftHelper = new SelectAllButtonState(viewModel);
        resetAllHelper = new UnsortedButtonState(viewModel, counter);
        startStopHelper = new SortBottomToTopButtonState(viewModel, counter);
        toggleHelper = new SortTopToBottomButtonState(viewModel, counter);
        indicatorHelper = new StopwatchButtonState(viewModel);
        recordHelper = new StoreButtonState(viewModel);
    }
    
    public void reset() {
    }
}
