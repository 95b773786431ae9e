package app.race.status;

public class RaceStatus {
    public int state;
    public int speed;


    public boolean isStateTwo() {
        return speed == 3;

    }
    public boolean isStateThree() {
        return state == 2;

    }
}
