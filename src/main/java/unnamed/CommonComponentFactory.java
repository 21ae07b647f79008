/*
 * Stateless singleton factory that builds one component by passing it the set `container.setOf`
 * returns for a nested class.
 */
package unnamed;

public final class CommonComponentFactory implements ComponentFactory {

  public static final CommonComponentFactory INSTANCE = new CommonComponentFactory();

  @Override
  public final Object create(ComponentContainer container) {
    return new com.google.mlkit.vision.common.internal.a(
        container.setOf(com.google.mlkit.vision.common.internal.a.a_2.class));
  }
}
