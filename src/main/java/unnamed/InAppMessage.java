package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.inappmessaging.model.MessageType;

import java.util.Map;

/** Model representation of an in-app message. */
public abstract class InAppMessage {
  @NonNull public Action action;
  /**
   * Not set by the constructor, so it stays null unless assigned directly.
   */
  @Deprecated @Nullable public LegacyAction legacyAction;
  @NonNull public MessageType messageType;
  /**
   * Not annotated and stored as given rather than copied, so it may be null, and later changes to
   * the map show here.
   */
  public Map<String, String> data;

  public InAppMessage(
      @NonNull Action action, @NonNull MessageType messageType, Map<String, String> data) {
    this.action = action;
    this.messageType = messageType;
    this.data = data;
  }

  /** Gets the {@link Action} associated with this message. */
  @NonNull
  public Action getAction() {
    return action;
  }

  /** Gets the {@link LegacyAction} associated with this message. This field may be null. */
  @Deprecated
  @Nullable
  public LegacyAction getLegacyAction() {
    return legacyAction;
  }

  /** Gets the {@link MessageType} of this message. */
  @NonNull
  public MessageType getMessageType() {
    return messageType;
  }
}
