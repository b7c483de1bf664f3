/*
 * Declares an empty final class with no members.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.vestel;

public final class VestelAdapterBackports {
}
