/*
 * Builds, in one constructor, the binder objects that ObjectManagerFragment passes to
 * StopwatchHelper.playAnimationChain, plus the single ClickHandler they are played with. Binders
 * are grouped by type: the fragment plays Visitor objects with no extra argument, SlotVisitor
 * objects with an item index and ButtonVisitor objects with an ImageButton. Each binder is built
 * from some of the view model, the given Point, the EditText and the Controller. bindState replays
 * the clear chain on a caller's Holder.
 */
package app.ui.objectmanager.focus.buttons;

import android.widget.EditText;

import app.cache.session.commit.ClearPendingStep;
import app.cache.session.commit.CommitStep;
import app.cache.session.commit.GuardedCommitStep;
import app.cache.session.reset.ResetIndexStep;
import app.cache.session.reset.ResetWorkStep;
import app.cache.session.step.CheckedPrefetchStep;
import app.cache.session.step.IndexedCheckStep;
import app.cache.session.step.IndexedGuardedStep;
import app.cache.session.step.IndexedLoadStep;
import app.cache.session.step.LoadAllStep;
import app.cache.session.step.UncheckedPrefetchStep;
import app.race.click.ClickHandler;
import app.race.control.Controller;
import app.race.entry.point.Point;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.race.listener.SlotVisitor;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;
import app.ui.hints.AddPlayerHint;
import app.ui.hints.SelectPlayerHint;
import app.ui.hints.SelectedCountHint;
import app.ui.hints.SelectedNameHint;
import app.ui.icons.AlphaBottomToTopIcon;
import app.ui.icons.AlphaTopToBottomIcon;
import app.ui.icons.ClearIcon;
import app.ui.icons.DeleteIcon;
import app.ui.icons.DeselectAllIcon;
import app.ui.icons.LineChartIcon;
import app.ui.icons.SelectAllIcon;
import app.ui.icons.StopwatchIcon;
import app.ui.icons.UnsortedIcon;
import app.ui.selection.EntryNameEditor;
import app.ui.selection.RemoveSelectedAction;

public class ObjectManagerButtons {

    public Visitor toggleBinder, clearBinder, resetBinder, focusBinder;
    /**
     * These are the only binders the fragment plays together with an item index.
     */
    public SlotVisitor sortBinder, filterBinder, nameBinder;
    public Visitor listBinder, cancelBinder;
    public Visitor searchBinder;
    public Visitor moveUpBinder, moveDownBinder, deleteBinder, copyBinder;

    public Visitor selectBinder, selectAllBinder, unselectAllBinder;

    // implement fragment buttons
    public ButtonVisitor editBinder, lockBinder, renameBinder, shareBinder;
    /**
     * The fragment plays these with one of its under buttons; for example importBinder,
     * renameBinder, shareBinder and editBinder go with underButton1.
     */
    public ButtonVisitor addBinder, removeBinder, exportBinder, importBinder, doneBinder;

    /**
     * Passed as the last argument to every chain in the fragment and in bindState, so all chains
     * share it.
     */
    public ClickHandler sharedState;

    /**
     * All binders built here receive the same vm, usage, text and adapter references passed in.
     */
    public ObjectManagerButtons(SplitsViewModel vm, Point usage, EditText text, Controller adapter) {
        // Created first; this is the only ClickHandler the class creates.
        sharedState = new ClickHandler();
        // init start binders
        toggleBinder    = new RemoveSelectedAction(vm, adapter);
        clearBinder     = new CheckedPrefetchStep(vm, adapter);
        resetBinder     = new UncheckedPrefetchStep(vm, adapter);
        focusBinder     = new LoadAllStep(vm, adapter);
        sortBinder      = new IndexedCheckStep(vm, adapter);
        filterBinder    = new IndexedGuardedStep(vm, adapter);
        nameBinder      = new IndexedLoadStep(vm, adapter);
        listBinder      = new ResetWorkStep(vm);
        cancelBinder    = new ResetIndexStep(vm);
        searchBinder    = new EntryNameEditor(vm, text, adapter);
        moveUpBinder    = new SelectedNameHint(vm, text);
        moveDownBinder  = new SelectedCountHint(vm, text);
        deleteBinder    = new AddPlayerHint(vm, text);
        copyBinder      = new SelectPlayerHint(vm, text);

        // These three take the usage Point, as do addBinder, removeBinder and exportBinder below.
        selectBinder        = new ClearPendingStep(usage);
        selectAllBinder     = new CommitStep(vm, usage, adapter);
        unselectAllBinder   = new GuardedCommitStep(vm, usage, adapter);

        // init fragment buttons
        editBinder = new ClearIcon();
        lockBinder = new DeleteIcon(vm);
        renameBinder = new DeselectAllIcon(vm);
        shareBinder = new SelectAllIcon(vm);
        addBinder = new UnsortedIcon(vm, usage);
        removeBinder = new AlphaBottomToTopIcon(vm, usage);
        exportBinder = new AlphaTopToBottomIcon(vm, usage);
        importBinder = new StopwatchIcon(vm);
        doneBinder = new LineChartIcon(vm);

    }

    public void start() {

    }

    /**
     * Plays only clearBinder with sharedState on the given Holder; the fragment plays the same
     * chain on its own holder in onPause.
     */
    public void bindState(Holder h) {

        StopwatchHelper.playAnimationChain(h,
                clearBinder,
                sharedState);
    }

    public void stop() {

    }

    public void clear() {

    }

    // Players are not added from this screen: like start(), stop() and clear(), this does nothing.
    public void createItem() {

    }

}
