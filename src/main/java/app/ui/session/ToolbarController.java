/*
 * Builds one instance of each toolbar handler around a single shared session, adapter, sort state,
 * name field and list, and exposes each handler through a public field. Because every handler
 * reads and changes the same session and RaceStatus, an action one handler performs can change
 * which handler claims on the next visit. The constructor only creates handlers and calls no
 * setNext, so each next field stays null until the chains are linked.
 */
package app.ui.session;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.race.click.ClickHandler;
import app.race.control.Controller;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.race.listener.SlotVisitor;
import app.race.listener.Visitor;
import app.race.status.RaceStatus;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;
import app.timer.rank.DistanceRank;
import app.timer.rank.GuardedRank;
import app.timer.rank.GuardedReset;
import app.timer.rank.SwapRank;
import app.timer.reset.ResetStep;
import app.timer.reset.StartHandler;
import app.ui.actions2.NewLapHandler;
import app.ui.actions2.RecyclerHandler;
import app.ui.actions2.RemoveItemHandler;
import app.ui.actions2.RenameHandler;
import app.ui.buttons2.AddButtonHandler;
import app.ui.buttons2.BlankButtonHandler;
import app.ui.buttons2.DeleteButtonHandler;
import app.ui.buttons2.DeselectButtonHandler;
import app.ui.buttons2.NextButtonHandler;
import app.ui.buttons2.PlayersButtonHandler;
import app.ui.buttons2.SelectButtonHandler;
import app.ui.buttons2.SortDownButtonHandler;
import app.ui.buttons2.SortUpButtonHandler;
import app.ui.buttons2.StopwatchButtonHandler;
import app.ui.buttons2.UnsortedButtonHandler;
import app.ui.team.button.MinusButtonBinder;
import app.ui.team.hint.AddOpponentHint;
import app.ui.team.hint.OpponentCountInput;
import app.ui.team.hint.SelectOpponentHint;
import app.ui.team.hint.TypeNameHint;
import app.ui.team.selection.ClearSelectionBinder;
import app.ui.team.selection.IndexedSelectAllBinder;
import app.ui.team.selection.IndexedSelectionBinder;
import app.ui.team.selection.IndexedToggleBinder;
import app.ui.team.selection.PendingSelectionBinder;
import app.ui.team.selection.ResetSelectionBinder;

/**
 * Mediates action toolbar interaction with race state and visitor handlers.
 */
public class ToolbarController {

    /**
     * Field names and the classes stored in them differ, so go by the constructor: resetHandler
     * holds an IndexedSelectAllBinder, removeSelectedHandler an IndexedToggleBinder and
     * sortHandler an IndexedSelectionBinder.
     */
    public SlotVisitor sortHandler;
    public SlotVisitor resetHandler;
    public SlotVisitor removeSelectedHandler;
    public Visitor newLapHandler;
    public Visitor recyclerHandler;

    /**
     * These are plain Visitor fields, unlike the SlotVisitor fields above; selectAllHandler holds
     * a ResetSelectionBinder and clearAllHandler a PendingSelectionBinder.
     */
    public Visitor selectAllHandler;
    public Visitor deselectAllHandler;
    public Visitor clearAllHandler;
    public Visitor removeHandler;
    public Visitor startHandler;
    public Visitor stopHandler;
    public Visitor nameSearchHandler;
    public Visitor nameClearHandler;
    public Visitor nameSaveHandler;

    /**
     * All four get the shared RaceStatus, and playerAddHandler's SwapRank gets only that, with no
     * session or adapter.
     */
    public Visitor playerRemoveHandler;
    public Visitor playerAddHandler;
    public Visitor playerSortHandler;

    /**
     * nameEditor is the RenameHandler, while nameEditHandler holds a TypeNameHint; both read the
     * same EditText.
     */
    public Visitor playerEditHandler;
    public Visitor nameEditHandler;
    public Visitor nameEditor;

    /**
     * blankButton claims every holder and ignores setNext, so it can only sit at the end of a
     * chain.
     */
    public ButtonVisitor playersButton;
    public ButtonVisitor nextButton;
    public ButtonVisitor blankButton;
    public ButtonVisitor unsortedButton;
    public ButtonVisitor sortUpButton;
    public ButtonVisitor sortDownButton;
    public ButtonVisitor addButton;
    public ButtonVisitor deleteButton;
    public ButtonVisitor selectButton;
    public ButtonVisitor deselectButton;
    public ButtonVisitor stopwatchButton;
    /**
     * slideButton holds a MinusButtonBinder, not a handler from the buttons2 package.
     */
    public ButtonVisitor slideButton;

    /**
     * There is one ClickHandler per controller, created at field initialization, so it exists
     * before the constructor body runs.
     */
    public ClickHandler registry = new ClickHandler();

    public ToolbarController(SplitsViewModel session, RaceStatus sortMode, EditText nameField, Controller adapter,
            RecyclerView recycler) {
        this.newLapHandler = new NewLapHandler(session, adapter);
        this.recyclerHandler = new RecyclerHandler(session, recycler, adapter);

        this.removeHandler = new RemoveItemHandler(session, adapter);
        this.selectAllHandler = new ResetSelectionBinder(session, adapter);
        this.deselectAllHandler = new ClearSelectionBinder(session, adapter);
        this.clearAllHandler = new PendingSelectionBinder(session, adapter);
        this.resetHandler = new IndexedSelectAllBinder(session, adapter);
        this.removeSelectedHandler = new IndexedToggleBinder(session, adapter);
        this.sortHandler = new IndexedSelectionBinder(session, adapter);
        this.startHandler = new StartHandler(session);
        this.stopHandler = new ResetStep(session);
        this.nameEditor = new RenameHandler(session, nameField, adapter);
        this.nameEditHandler = new TypeNameHint(session, nameField);
        this.nameClearHandler = new OpponentCountInput(session, nameField);
        this.nameSaveHandler = new AddOpponentHint(session, nameField);
        this.nameSearchHandler = new SelectOpponentHint(session, nameField);

        // sortMode is the same object for these rank handlers and for the sort and next buttons
        // below, so its speed decides which sort button claims.
        this.playerAddHandler = new SwapRank(sortMode);
        this.playerEditHandler = new DistanceRank(session, sortMode, adapter);
        this.playerRemoveHandler = new GuardedReset(session, sortMode, adapter);
        this.playerSortHandler = new GuardedRank(session, sortMode, adapter);

        // Takes no arguments because it checks no state.
        this.blankButton = new BlankButtonHandler();

        this.addButton = new AddButtonHandler(session);
        this.slideButton = new MinusButtonBinder(session);
        this.playersButton = new PlayersButtonHandler(session);
        this.deleteButton = new DeleteButtonHandler(session);
        this.deselectButton = new DeselectButtonHandler(session);
        this.selectButton = new SelectButtonHandler(session);

        // These three test speed 2, 0 and 1 respectively, so at most one of them claims for a
        // given speed.
        this.sortDownButton = new SortDownButtonHandler(session, sortMode);
        this.unsortedButton = new UnsortedButtonHandler(session, sortMode);
        this.sortUpButton = new SortUpButtonHandler(session, sortMode);

        this.nextButton = new NextButtonHandler(session, sortMode);

        this.stopwatchButton = new StopwatchButtonHandler(session);
    }

    /**
     * nameEditor is the only handler passed here; the others are reached only through the public
     * fields.
     */
    public void attach(Holder holder) {
        StopwatchHelper.playAnimationChain(holder, nameEditor, registry);
    }
}
