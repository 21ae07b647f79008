/*
 * Singleton that supports only XD2 subclasses. a() reports whether a class is one; b() repeats
 * that check, throwing IllegalArgumentException for other classes, then casts the result of
 * e(XD2.e.c, null, null) on the object XD2.l returns for the class to dH2, rethrowing any failure
 * there as a RuntimeException that names the class and keeps the cause.
 */
package unnamed;

public final class MessageInfoLookup implements iH2 {
    public static final MessageInfoLookup INSTANCE = new MessageInfoLookup();

    public static MessageInfoLookup getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean a(Class<?> cls) {
        return XD2.class.isAssignableFrom(cls);
    }

    @Override
    public final dH2 b(Class<?> cls) {
        if (!XD2.class.isAssignableFrom(cls)) {
            String name = cls.getName();
            throw new IllegalArgumentException(name.length() != 0 ? "Unsupported message type: ".concat(name) : new String("Unsupported message type: "));
        }
        try {
            return (dH2) XD2.l(cls.asSubclass(XD2.class)).e(XD2.e.c, null, null);
        } catch (Exception e) {
            String name2 = cls.getName();
            throw new RuntimeException(name2.length() != 0 ? "Unable to get message info for ".concat(name2) : new String("Unable to get message info for "), e);
        }
    }
}
