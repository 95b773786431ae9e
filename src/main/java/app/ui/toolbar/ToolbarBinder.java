/*
 * Builds the toolbar's actions and button-icon handlers from one view model, one sort-state
 * object, one name box and one controller, then hands a holder to a helper for binding.
 * ItemRemover, NameEditor and the button classes each either claim a Holder by setting its action
 * to themselves or pass it to their next link. All objects get the same constructor arguments, so
 * state changed through one is seen by the rest.
 */
package app.ui.toolbar;

import android.widget.EditText;

import app.race.click.ClickHandler;
import app.race.control.Controller;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.race.listener.SlotVisitor;
import app.race.listener.Visitor;
import app.race.summary.offset.Offset;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;
import app.sort.action.AscendingSortAction;
import app.sort.action.DescendingSortAction;
import app.sort.action.StateCommitter;
import app.store.hint.AddStoreHint;
import app.store.hint.SelectStoreHint;
import app.store.hint.SelectedStoresHint;
import app.store.hint.TypeNameHint;
import app.store.reset.ClearSelectionAction;
import app.store.reset.ResetAction;
import app.store.selection.DeselectItemAction;
import app.store.selection.SelectAllAction;
import app.store.selection.SelectAllWhenIdle;
import app.store.selection.SelectIndexAction;
import app.store.selection.SelectUnselectedAction;
import app.store.selection.ToggleItemAction;
import app.ui.toolbar.actions.ItemRemover;
import app.ui.toolbar.actions.NameEditor;
import app.ui.toolbar.buttons.AlphaBottomToTopButton;
import app.ui.toolbar.buttons.AlphaTopToBottomButton;
import app.ui.toolbar.buttons.ClearImageButton;
import app.ui.toolbar.buttons.DeleteButton;
import app.ui.toolbar.buttons.DeselectAllButton;
import app.ui.toolbar.buttons.LineChartButton;
import app.ui.toolbar.buttons.SelectAllButton;
import app.ui.toolbar.buttons.StopwatchButton;
import app.ui.toolbar.buttons.UnsortedButton;

public class ToolbarBinder {
	
	/**
	 * Field names do not follow the class they hold; the constructor decides. For example,
	 * sortAction holds a SelectAllAction and selectAllView holds a LineChartButton, so check there
	 * before using a field.
	 */
	public Visitor listAction;
	public Visitor sortAction;
	public Visitor resortAction;
	public Visitor renameAction;
	public SlotVisitor selectAllButton;
	public SlotVisitor deselectAllButton;
	public SlotVisitor stopwatchButton;
	public Visitor startAction;
	public Visitor stopAction;
	public Visitor deleteAction;
	public Visitor topToBottomAction;
	public Visitor bottomToTopAction;
	public Visitor unsortedAction;
	public Visitor lineChartAction;
	public Visitor pageAction;
	public Visitor pageSwitchAction;
	public Visitor pageAlphaAction;
	public ButtonVisitor clearView;
	public ButtonVisitor selectAllView;
	public ButtonVisitor deleteView;
	public ButtonVisitor deselectView;
	public ButtonVisitor stopwatchView;
	public ButtonVisitor unsortedView;
	public ButtonVisitor topToBottomView;
	public ButtonVisitor bottomToTopView;
	public ButtonVisitor lineChartView;
	/**
	 * Created once per binder, so each bindTo call passes the same ClickHandler instance.
	 */
	public ClickHandler holder = new ClickHandler();
	
	/**
	 * No setNext call is made here, so each object's next link stays null until setNext is called;
	 * a chained visitor whose test fails would then dereference null.
	 */
	public ToolbarBinder(SplitsViewModel viewModel, Offset sortState, 
						 EditText nameBox, Controller controller) {
		
		listAction = new ItemRemover(viewModel, controller);
		sortAction = new SelectAllAction(viewModel, controller);
		resortAction = new SelectAllWhenIdle(viewModel, controller);
		renameAction = new SelectUnselectedAction(viewModel, controller);
		selectAllButton = new DeselectItemAction(viewModel, controller);
		deselectAllButton = new SelectIndexAction(viewModel, controller);
		stopwatchButton = new ToggleItemAction(viewModel, controller);
		startAction = new ResetAction(viewModel);
		stopAction = new ClearSelectionAction(viewModel);
		deleteAction = new NameEditor(viewModel, nameBox, controller);
		topToBottomAction = new TypeNameHint(viewModel, nameBox);
		unsortedAction = new SelectedStoresHint(viewModel, nameBox);
		bottomToTopAction = new AddStoreHint(viewModel, nameBox);
		lineChartAction = new SelectStoreHint(viewModel, nameBox);
		// One Offset instance is shared by the committer, both sort actions and the three
		// sort-icon buttons, so a change to its x decides which of those buttons claims.
		pageAction = new StateCommitter(sortState);
		pageSwitchAction = new AscendingSortAction(viewModel, sortState, controller);
		pageAlphaAction = new DescendingSortAction(viewModel, sortState, controller);
		selectAllView = new LineChartButton(viewModel);
		clearView = new ClearImageButton();
		deleteView = new DeleteButton(viewModel);
		deselectView = new DeselectAllButton(viewModel);
		stopwatchView = new SelectAllButton(viewModel);
		topToBottomView = new AlphaBottomToTopButton(viewModel, sortState);
		unsortedView = new UnsortedButton(viewModel, sortState);
		bottomToTopView = new AlphaTopToBottomButton(viewModel, sortState);
		lineChartView = new StopwatchButton(viewModel);
		
	}
	
	public void bindTo(Holder bindHolder) {
		
		// Only the holder, the SelectAllAction in sortAction and the shared ClickHandler go to
		// playAnimationChain.
		StopwatchHelper.playAnimationChain(bindHolder, sortAction,
				holder);
	}
}
