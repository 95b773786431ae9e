/*
 * Holds one public on/off flag that starts out inactive.
 */
package app.race;

public class Flag {
    public boolean active;

    public Flag() {
        active = false;
    }

}
