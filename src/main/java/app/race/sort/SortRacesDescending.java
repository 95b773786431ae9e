/*
 * Sorts the race list by title, Z to A, in place. It claims the holder only when isEmptyOpen holds
 * and the counter's limit is 1, and forwards it otherwise. perform reorders the races, sets the
 * counter to 2 and calls start on the controller.
 */
package app.race.sort;

import app.race.active.ActiveRace;
import app.race.active.counter.Counter;
import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SortRacesDescending implements Action, Visitor {

    public SplitsViewModel state;
    public Counter sortState;
    public Controller listView;
    public Visitor next;

    @Override
    public void visitHolder(Holder holder) {
        if (state.sessionSelector.isEmptyOpen() && sortState.limit == 1) {
                holder.action = this;
        } else {
            next.visitHolder(holder);
        }
    }

    public SortRacesDescending(SplitsViewModel splitsViewModel, Counter counter, Controller controller) {
        state = splitsViewModel;
        sortState = counter;
        listView = controller;
        next = null;
    }

    @Override
    public void perform() {
        StopwatchHelper.collectCheckedLaps(state);
        List<String> titles = new ArrayList<>();
        for (ActiveRace session : state.sessions) {
            titles.add(session.title);
        }
        // reverseOrder gives Z to A order. With titles [A, C, B], the loop below moves C to 0,
        // then B to 1, leaving A at 2.
        Collections.sort(titles, Collections.reverseOrder());
        // move each race to the position its title has in the sorted list
        int target = 0;
        for (String title : titles) {
            int index = 0;
            // equals finds the first race with the title, so when two races share a title, the
            // first match is the one moved.
            for (ActiveRace session : state.sessions) {
                if (!session.title.equals(title)) {
                    index++;
                    continue;
                }
                if (index != target) {
                    state.sessions.remove(index);
                    state.sessions.add(target, session);
                }
                break;
            }
            target++;
        }
        // 2 sends the next sort back to SortRacesAscending, which accepts limit 2 after
        // ResetSortOrder copies count into limit.
        sortState.setCount(2);
        listView.start();
    }

    @Override
    public void setNext(Visitor visitor) {
        next = visitor;
    }
}
