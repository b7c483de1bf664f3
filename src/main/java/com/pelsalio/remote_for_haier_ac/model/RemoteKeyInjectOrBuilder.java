package com.pelsalio.remote_for_haier_ac.model;

/**
 * Read view shared by RemoteKeyInject and its Builder; enum getters return UNRECOGNIZED for
 * unknown wire numbers, Value getters return the raw number.
 */
public interface RemoteKeyInjectOrBuilder extends
                                        com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>.RemoteKeyCode key_code = 1;</code>
   * @return The enum numeric value on the wire for keyCode.
   */
  int getKeyCodeValue();
  /**
   * <code>.RemoteKeyCode key_code = 1;</code>
   * @return The keyCode.
   */
  com.pelsalio.remote_for_haier_ac.model.RemoteKeyCode getKeyCode();

  /**
   * <code>.RemoteDirection direction = 2;</code>
   * @return The enum numeric value on the wire for direction.
   */
  int getDirectionValue();
  /**
   * <code>.RemoteDirection direction = 2;</code>
   * @return The direction.
   */
  com.pelsalio.remote_for_haier_ac.model.RemoteDirection getDirection();
}
