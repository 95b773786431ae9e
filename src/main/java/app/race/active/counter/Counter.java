/*
 * Public limit and count pair; only count has a setter.
 */
package app.race.active.counter;

public class Counter {
    public int limit;
    public int count;
    public void setCount(int count) {
        this.count=count;
    }

}
