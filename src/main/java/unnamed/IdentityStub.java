package unnamed;

/**
 * Any use as a hash key or in an equality check throws.
 */
public final class IdentityStub {
    // Both methods always throw a NullPointerException.
    @Override
    public final boolean equals(Object o) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
