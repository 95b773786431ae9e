package app.stopwatch.splits.ui.manager.stores;

import app.ui.objectmanager.ObjectManagerFragment;

/**
 * The Race Stores screen (navigateTo 2), as MainActivity names it.
 */
public class StoresManagerFragment extends ObjectManagerFragment {
}
