/*
 * Holds one space-separated name/version string built from a set of library entries, along with
 * the shared registry.
 */
package app.library;

import java.util.Iterator;
import java.util.Set;

public class LibraryVersionInfo implements Versioned {
    public final String versionString;
    public final LibraryVersionRegistry versionRegister;

    /**
     * Entries are written in the set's own iteration order, with a space only between entries. For
     * example, (core,1.2) and (ui,3.0) give "core/1.2 ui/3.0", and an empty set gives an empty
     * string. Each element is cast to LibraryVersion.
     */
    public static String joinVersions(final Set<Library> versions) {
        final StringBuilder version = new StringBuilder();
        final Iterator<Library> iterator = versions.iterator();
        while (iterator.hasNext()) {
            final LibraryVersion library = (LibraryVersion) iterator.next();
            version.append(library.libraryName);
            version.append('/');
            version.append(library.version);
            if (iterator.hasNext()) {
                version.append(' ');
            }
        }
        return version.toString();
    }

    public LibraryVersionInfo(final Set<Library> versions, final LibraryVersionRegistry registry) {
        this.versionString = joinVersions(versions);
        this.versionRegister = registry;
    }
}
