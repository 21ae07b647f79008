/*
 * Describes an entry that pairs a delivery context, a payload event, a transformer to bytes, an
 * encoding and a transport name. Values are set through the abstract Builder that builder()
 * returns, whose concrete form is CacheEntryImpl.Builder.
 */
package unnamed;

public abstract class CacheEntryBuilderBase {
  public static Builder builder() {
    return new CacheEntryImpl.Builder();
  }

  public abstract DeliveryContext getTransportContext();

  public abstract PayloadEvent<?> getEvent();

  public abstract PayloadTransformer<?, byte[]> getTransformer();

  /**
   * Runs the transformer over the event's payload; the raw cast drops the wildcard types so apply
   * accepts the payload.
   */
  public byte[] encodePayload() {
    return (byte[]) ((PayloadTransformer) getTransformer()).apply(getEvent().getPayload());
  }

  public abstract PayloadEncoding getEncoding();

  public abstract String getTransportName();

  public static abstract class Builder {
    public abstract Builder setTransportContext(DeliveryContext transportContext);

    public abstract Builder setEvent(PayloadEvent<?> event);

    public abstract Builder setTransformer(PayloadTransformer<?, byte[]> transformer);

    public abstract Builder setEncoding(PayloadEncoding transformer);

    public abstract Builder setTransportName(String backendName);

    public abstract CacheEntryBuilderBase build();
  }
}
