/*
 * A selectable, timestamped race record built either from a fresh number drawn off the splits view
 * model or from a stored member; its number doubles as the timestamp.
 */
package app.race.active;

import app.race.marker.TaggedC;
import app.race.model.member.Member;
import app.splits.viewmodel.SplitsViewModel;
import app.timer.model.Timestamped;
import app.timer.select.Selector;

public class ActiveRace implements TaggedC, Selector, Timestamped {
    public int number;
    public String title;
    public boolean selected;

    public ActiveRace(SplitsViewModel change) {
        // Example: nextTotal returning 7 gives number 7 and title "Active Race7", with no space
        // between.
        number=(int)change.sessionSelector.nextTotal();
        title="Active Race"+number;
        selected=false;

    }

    public ActiveRace(Member member) {
        this.number = member.id;
        this.title=member.name;
        this.selected=member.active;
    }

    @Override
    public long timestamp() {
        return number;
    }

    @Override
    public boolean select(boolean selected) {
        // Returns true only when the selection actually changed.
        if (selected == this.selected) {
            return false;
        }
        this.selected=selected;
        return true;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }
}
