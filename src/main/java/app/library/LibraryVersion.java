/*
 * Immutable pair of a library name and a version string, both required to be non-null by the
 * constructor. Equality compares both fields, and hashCode mixes both field hashes, so entries
 * with the same name and version hash alike and collapse to one in a HashSet. toString gives a
 * readable form such as LibraryVersion{libraryName=core, version=1.2}.
 */
package app.library;

public final class LibraryVersion extends Library {
    public final String libraryName;
    public final String version;

    @Override
    public boolean equals(final Object another) {
        if (another == this) {
            return true;
        }
        if (another instanceof Library) {
            return this.libraryName.equals(((LibraryVersion) another).libraryName) && this.version.equals(((LibraryVersion) another).version);
        }
        return false;
    }

    /**
     * The name is checked and assigned before the version is checked, so a null in either argument
     * throws a NullPointerException naming that argument.
     */
    public LibraryVersion(final String libraryName, final String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public int hashCode() {
        // The name's hash is transformed before the version's hash is folded in, so swapping name
        // and version usually yields a different hash.
        int value = (this.libraryName.hashCode() ^ 0xF4243) * 1000003;
        value ^= this.version.hashCode();
        return value;
    }

    @Override
    public String toString() {
        final StringBuilder String = new StringBuilder("LibraryVersion{libraryName=");
        String.append(this.libraryName);
        String.append(", version=");
        String.append(this.version);
        String.append("}");
        return String.toString();
    }
}
