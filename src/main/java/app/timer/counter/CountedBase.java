/*
 * Keeps a public int index that starts at 0 and moves by one through increment and decrement, or
 * is set to a list's size by resetCount. isActive reports whether the index is above 0.
 */
package app.timer.counter;

import app.timer.contract.Displayable;
import app.timer.contract.Recordable;
import app.timer.contract.Resettable;

import java.util.List;

public abstract class CountedBase<T> implements Resettable, Recordable, Displayable {

    public int index;

    public CountedBase() {
        this.index = 0;
    }

    public void decrement() {
        index--;
    }

    public void resetCount(List<T> list) {
        this.index = list.size();
    }

    public void increment() {
        index++;
    }

    public boolean isActive() {
        return index > 0;
    }
}
