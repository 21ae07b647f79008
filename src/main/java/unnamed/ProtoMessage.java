/*
 * Defines a lite protobuf-style message with two string fields, each marked present by its own bit
 * in bitField when set. A single default instance, created and registered in the static block,
 * seeds new builders and the lazily made parser. Builder setters copy the instance first when it
 * has been built, then go through the static setters to the instance setters.
 */
package unnamed;

public final class ProtoMessage extends LiteMessage<ProtoMessage, Builder> implements MessageLike {

  private static final ProtoMessage DEFAULT_INSTANCE;

  private static volatile MessageParser<ProtoMessage> PARSER;

  private int bitField;

  private String firstValue_ = "";

  private String secondValue_ = "";

  public static final class Builder extends LiteMessage.LiteBuilder<ProtoMessage, Builder> implements MessageLike {

    public Builder() {
      super(ProtoMessage.DEFAULT_INSTANCE);
    }

    public Builder(OperationSwitchMap map) {
      this();
    }

    public final Builder setFirstValue(String str) {
      // When isBuilt is set, copyOnWrite() runs before the change and the flag is cleared, so
      // later setters on the same builder skip the copy.
      if (isBuilt) {
        copyOnWrite();
        isBuilt = false;
      }
      ProtoMessage.setFirstValue((ProtoMessage) instance, str);
      return this;
    }

    public final Builder setSecondValue(String str) {
      if (isBuilt) {
        copyOnWrite();
        isBuilt = false;
      }
      ProtoMessage.setSecondValue((ProtoMessage) instance, str);
      return this;
    }
  }

  public final void setFirst(String str) {
    // getClass() throws NullPointerException on a null argument, so null is rejected before the
    // presence bit is set.
    str.getClass();
    // Bit 1 marks the first field as set; setSecond uses bit 2, so setting both makes bitField 3.
    bitField |= 1;
    this.firstValue_ = str;
  }

  public static void setFirstValue(ProtoMessage message, String str) {
    message.setFirst(str);
  }

  public final void setSecond(String str) {
    str.getClass();
    bitField |= 2;
    this.secondValue_ = str;
  }

  public static void setSecondValue(ProtoMessage message, String str) {
    message.setSecond(str);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static ProtoMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object handleOperation(int i, Object obj, Object obj2) {
    // The operation code is 1-based, so i - 1 indexes the ordinals table that chooses the case.
    switch (OperationSwitchMap.ordinals[i - 1]) {
      case 1:
        return new ProtoMessage();
      case 2:
        return new Builder(null);
      case 3:
        Object[] objArr = {"", "", ""};
        return newMessageInfo(DEFAULT_INSTANCE, "", objArr);
      case 4:
        return DEFAULT_INSTANCE;
      case 5:
        // Double-checked locking: the volatile PARSER is read once without the lock and again
        // under it, so only one parser is created even when threads race.
        MessageParser<ProtoMessage> result = PARSER;
        if (result != null)
          return result;
        synchronized (ProtoMessage.class) {
          result = PARSER;
          if (result == null) {
            result = new LiteMessage.DefaultParser<ProtoMessage>(DEFAULT_INSTANCE);
            PARSER = result;
          }
        }
        return result;
      case 6:
        return Byte.valueOf((byte) 1);
      case 7:
        return null;
      default:
          throw new UnsupportedOperationException();
    }
  }

  static {
    ProtoMessage message = new ProtoMessage();
    DEFAULT_INSTANCE = message;
    // Registration runs once, when the class is initialised, before any builder can use the
    // default instance.
    LiteMessage.registerDefaultInstance(ProtoMessage.class, message);
  }
}
