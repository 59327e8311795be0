package app.ads;

/** Factory that creates a new {@link AdInstance} on each call. */
public final class InstanceSupplier implements ValueFactory {
  @Override
  public final Object get() {
    // Every get() returns a distinct, new AdInstance.
    return new AdInstance();
  }
}
