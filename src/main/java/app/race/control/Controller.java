/*
 * Declares start and stop by index range or offset, plus pause.
 */
package app.race.control;

public interface Controller {
void startRange(int first, int last);
void startAt(int offset);
void stopRange(int first, int last);
void stopAt(int offset);
void start();
void pause(int groupstage);
}
