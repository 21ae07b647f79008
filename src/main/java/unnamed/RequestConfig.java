/*
 * Message class with one shared default instance, registered with nZ2 when the class initializes,
 * plus read-only accessors over six private fields. A() answers numbered operations, such as
 * building a fresh instance or returning the default, and the has methods test single bits of
 * bitField.
 */
package unnamed;

public final class RequestConfig extends nZ2 implements G13 {
  private static final RequestConfig DEFAULT_INSTANCE;
  static {
    // Created and passed to nZ2.w exactly once, during class initialization, so both getters below
    // return the same object.
    RequestConfig defaultInstance = new RequestConfig();
    DEFAULT_INSTANCE = defaultInstance;
    nZ2.w(
        RequestConfig.class, defaultInstance);
  }

  private int bitField;
  private int sourceType_;
  private boolean enabled_;
  private String key_ = "";
  private String value_ = "";
  private String label_ = "";

  public static RequestConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static RequestConfig defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  // Operation dispatch used by the message runtime.
  @Override
  public final Object A(int method, Object a, Object b) {
    // Subtracting 1 maps operation codes 1 to 6 onto cases 0 to 5; any other code falls to default
    // and returns null.
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2: {
        Object[] args = {
            "",
            "",
            OJ2.a,
            "",
            "",
            "",
            "",
        };
        return nZ2.t(DEFAULT_INSTANCE, "", args);
      }
      case 3:
        return new RequestConfig();
      case 4:
        return new GJ2(null);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  public final String getKey() {
    return key_;
  }

  public final String getLabel() {
    return label_;
  }

  public final String getValue() {
    return value_;
  }

  public final boolean isEnabled() {
    return enabled_;
  }

  /**
   * Presence bits are key 1, value 2, label 4, enabled 8 and extra 16, each tested on its own.
   */
  public final boolean hasKey() {
    return (bitField & 0x00000001) != 0;
  }

  public final boolean hasLabel() {
    return (bitField & 0x00000004) != 0;
  }

  public final boolean hasValue() {
    return (bitField & 0x00000002) != 0;
  }

  public final boolean hasExtra() {
    return (bitField & 0x00000010) != 0;
  }

  public final boolean hasEnabled() {
    return (bitField & 0x00000008) != 0;
  }

  public final int getSourceType() {
    int result =
        SJ2.a(sourceType_);
    // A 0 from SJ2.a is replaced with 1, so this getter never returns 0.
    return result == 0 ? 1 : result;
  }
}
