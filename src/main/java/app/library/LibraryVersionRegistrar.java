/*
 * Component factory that builds the Versioned object from every Library component in the container
 * plus the registry singleton; INSTANCE is a shared factory with no state.
 */
package app.library;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class LibraryVersionRegistrar implements ComponentFactory<Versioned> {
    public static final LibraryVersionRegistrar INSTANCE;

    @Override
    public Versioned create(final ComponentContainer container) {
        return new LibraryVersionInfo(container.setOf(Library.class), LibraryVersionRegistry.getInstance());
    }

    static {
        INSTANCE = new LibraryVersionRegistrar();
    }
}
