/*
 * Holds a message's default instance, info string and objects, and decodes a flags value from the
 * start of the info string. Bit 1 of the flags selects PROTO2 over PROTO3, and bit 2 marks
 * message-set wire format.
 */
package unnamed;

import com.google.protobuf.MessageLite;

public final class RawMessageInfo implements MessageInfo {
    public final MessageLite defaultInstance;
    public final String info;
    public final int flags;
    public final Object[] objects;

    public RawMessageInfo(MessageLite defaultInstance, String info, Object[] objects) {
        char low;
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        int i = 1;
        char high = info.charAt(0);
        // A first char below 55296 is the whole flags value. A first char at or above it
        // contributes its low 13 bits and starts a multi-char value.
        if (high < 55296) {
            this.flags = high;
            return;
        }
        // Flags are packed into 13-bit chunks of consecutive high chars.
        int result = high & 8191;
        int shift = 13;
        while (true) {
            int i2 = i + 1;
            low = info.charAt(i);
            if (low < 55296) {
                break;
            }
            result |= (low & 8191) << shift;
            shift += 13;
            i = i2;
        }
        // The final char, below 55296, supplies the top bits. For chars 55297 then 5: 55297 & 8191
        // is 6145, and 6145 | (5 << 13) is 47105.
        this.flags = result | (low << shift);
    }

    @Override
    public boolean isMessageSetWireFormat() {
        return (this.flags & 2) == 2;
    }

    @Override
    public MessageLite getDefaultInstance() {
        return this.defaultInstance;
    }

    @Override
    public ProtoSyntax getSyntax() {
        return (this.flags & 1) == 1 ? ProtoSyntax.PROTO2 : ProtoSyntax.PROTO3;
    }

    public Object[] getObjects() {
        return this.objects;
    }

    public String getInfo() {
        return this.info;
    }
}
