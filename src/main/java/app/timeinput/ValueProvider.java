/*
 * Single-method contract for reading a long value; the inputs here return milliseconds.
 */
package app.timeinput;

public interface ValueProvider {
    public long getValue();
}
