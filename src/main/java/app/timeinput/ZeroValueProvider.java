/*
 * Supplies a value that starts at zero; its public field can change it.
 */
package app.timeinput;

public class ZeroValueProvider implements ValueProvider {
    public long value = 0L;

    @Override
    public long getValue() {
        return value;
    }
}
