package app.stopwatch.splits.ui.manager.athletes;

import app.ui.manager2.ObjectManagerFragment;

/**
 * The players manager (navigateTo(3)) under the name MainActivity creates it by.
 */
public class AthletesManagerFragment extends ObjectManagerFragment {
}
