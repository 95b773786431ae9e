/*
 * Process-wide singleton holding a set of library entries, created lazily on the first getInstance
 * call.
 */
package app.library;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LibraryVersionRegistry {
    public static volatile LibraryVersionRegistry instance;
    public final Set<Library> libraries;

    /**
     * Double-checked locking: the volatile field makes the new instance visible to other threads,
     * and the second null check inside the lock stops two racing callers from each creating one.
     */
    public static LibraryVersionRegistry getInstance() {
        LibraryVersionRegistry value = LibraryVersionRegistry.instance;
        if (value == null) {
            synchronized (LibraryVersionRegistry.class) {
                value = LibraryVersionRegistry.instance;
                if (value == null) {
                    value = new LibraryVersionRegistry();
                    LibraryVersionRegistry.instance = value;
                }
            }
        }
        return value;
    }

    public LibraryVersionRegistry() {
        this.libraries = new HashSet<>();
    }

    public Set<Library> getLibraries() {
        synchronized (this.libraries) {
            // Returns a read-only view, not a copy, so later changes to libraries show through it.
            return Collections.unmodifiableSet(libraries);
        }
    }
}
