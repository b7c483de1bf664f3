/*
 * Provides a no-op extension registration hook; the class cannot be instantiated.
 */
package com.pelsalio.remote_for_haier_ac.model;

public final class RemoteMessageOuterClass {
  private RemoteMessageOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
