/*
 * Fluent builder over an NmbsMessage. Each mutator first calls r() and then applies a static
 * NmbsMessage setter or clearer to the message held in y, returning this so calls chain. getSize
 * reads y directly without calling r(). mergeFrom folds another builder's p() result into this
 * message.
 */
package unnamed;

public final class MessageBuilder extends KY2 implements G13 {
    public MessageBuilder() {
        super(NmbsMessage.getDefaultInstance());
    }

    /**
     * The marker argument is ignored; this behaves like the no-argument constructor.
     */
    public MessageBuilder(BuilderMarker marker) {
        super(NmbsMessage.getDefaultInstance());
    }

    public final MessageBuilder clearStart() {
        r();
        NmbsMessage.clearStart((NmbsMessage) y);
        return this;
    }

    public final MessageBuilder setPrice(double value) {
        r();
        NmbsMessage.setPrice((NmbsMessage) y, value);
        return this;
    }

    public final MessageBuilder setCount(long value) {
        r();
        NmbsMessage.setCount((NmbsMessage) y, value);
        return this;
    }

    public final MessageBuilder setOrigin(String value) {
        r();
        NmbsMessage.setOrigin((NmbsMessage) y, value);
        return this;
    }

    public final MessageBuilder setDestination(String value) {
        r();
        NmbsMessage.setDestination((NmbsMessage) y, value);
        return this;
    }

    public final int getSize() {
        return ((NmbsMessage) y).getSize();
    }

    public final MessageBuilder addAllItems(Iterable values) {
        r();
        NmbsMessage.addAllItems((NmbsMessage) y, values);
        return this;
    }

    public final MessageBuilder mergeFrom(MessageBuilder other) {
        r();
        // The other builder is read via p(), while this builder's own y is modified in place, so
        // the argument itself is not changed here.
        NmbsMessage.mergeFrom((NmbsMessage) y, (NmbsMessage) other.p());
        return this;
    }

    public final MessageBuilder clearTravellers() {
        r();
        NmbsMessage.clearTravellers((NmbsMessage) y);
        return this;
    }

    public final MessageBuilder clearCost() {
        r();
        NmbsMessage.clearCost((NmbsMessage) y);
        return this;
    }

    public final MessageBuilder clearEnd() {
        r();
        NmbsMessage.clearEnd((NmbsMessage) y);
        return this;
    }
}
