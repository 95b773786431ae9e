/*
 * One typed time part: the value summed into the total, its label, icon, and type code (3 minutes,
 * 2 seconds, 1 milliseconds).
 */
package app.timeinput;

public interface TimeEntry {

   long getValue();
   String getLabel();
   int getIconRes();
   int getType();

   boolean isEmptyValue();
}
