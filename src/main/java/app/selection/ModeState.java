package app.selection;

import app.splits.viewmodel.SplitsViewModel;

/**
 * Tells which race screen fits the current race: a race with opponents is a match, one without is
 * solo. It reads the view model's opponent list each time, so it follows every load and removal.
 */
public class ModeState {

    public SplitsViewModel vm;

    public ModeState(SplitsViewModel vm) {
        this.vm = vm;
    }

    public boolean isSolo() {
        return vm.athletes.isEmpty();
    }

    public boolean isMatch() {
        return !vm.athletes.isEmpty();
    }
}
