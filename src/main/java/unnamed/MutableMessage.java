/*
 * Message builder: merge serialized bytes, optionally with extension lookup, then build.
 */
package unnamed;

public interface MutableMessage extends Cloneable, MessageAccessor {

    BuiltMessage build();

	MutableMessage mergeFrom(byte[] data);

    MutableMessage mergeFrom(byte[] data, ExtensionLookup extensions);
}
