package app.library;

import c.d.b.f.h;

public final class LibraryVersionRegistrar implements h {
    /**
     * One shared instance, created when the class loads; it holds no fields.
     */
    public static final LibraryVersionRegistrar INSTANCE;

    @Override
    public Object a(final c.d.b.f.a_2 container) {
        return new LibraryVersionInfo(container.c(Library.class), LibraryVersionRegistry.getInstance());
    }

    static {
        INSTANCE = new LibraryVersionRegistrar();
    }
}
