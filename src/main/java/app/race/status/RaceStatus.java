package app.race.status;

public class RaceStatus {
    public int state;
    public int speed;
    /** The order a reset goes back to: 0, unsorted. */
    public int defaultState;


    public boolean isStateTwo() {
        return speed == 3;

    }
    public boolean isStateThree() {
        return state == 2;

    }
}
