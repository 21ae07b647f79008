/*
 * Message type holding an optional nested Message and a list of items, registered with nZ2 through
 * a static DEFAULT_INSTANCE. A dispatches on methodToInvoke minus one to build instances or return
 * the default, a factory or schema data.
 */
package unnamed;

import java.util.List;

public final class NestedMessage extends nZ2 implements G13 {
    private static final NestedMessage DEFAULT_INSTANCE;
    private int bitField0;
    private Message nestedMessage;
    private NZ2 items;

    static {
        DEFAULT_INSTANCE = new NestedMessage();
        nZ2.w(NestedMessage.class, DEFAULT_INSTANCE);
    }

    public NestedMessage() {
        super();
        items = nZ2.q();
    }

    public static NestedMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object A(int methodToInvoke, Object arg0, Object arg1) {
        // Example: methodToInvoke 4 maps to case 3 and returns a new NestedMessage, 1 maps to case
        // 0 and returns byte 1, and 2 or 7 give null.
        switch (methodToInvoke - 1) {
            case 3:
                return new NestedMessage();
            case 4:
                return new DefaultInstanceFactory(null);
            case 2:
                Object[] objects = new Object[]{"", "", SchemaType.class, ""};
                return nZ2.t(DEFAULT_INSTANCE, "", objects);
            case 5:
                return DEFAULT_INSTANCE;
            case 0:
                return (byte) 1;
            case 1:
            case 6:
            default:
                return null;
        }
    }

    public final Message getNestedMessage() {
        Message nested = this.nestedMessage;
        // An unset nested message reads as Message's default instance rather than null.
        return nested == null ? Message.getDefaultInstance() : nested;
    }

    public final List getItemsList() {
        return this.items;
    }
}
