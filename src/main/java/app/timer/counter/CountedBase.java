package app.timer.counter;

import app.timer.contract.Displayable;
import app.timer.contract.Recordable;
import app.timer.contract.Resettable;

import java.util.List;

/**
 * Plain counter in a public field; isActive is true only while count is above zero.
 */
public abstract class CountedBase<T> implements Resettable, Recordable, Displayable {

    public int count;

    public CountedBase() {
        this.count = 0;
    }

    public void decrement() {
        count--;
    }

    /**
     * Replaces the count with the list size, so an empty list makes the counter inactive.
     */
    public void resetCount(List<T> list) {
        this.count = list.size();
    }

    public void increment() {
        count++;
    }

    public boolean isActive() {
        return count > 0;
    }
}
