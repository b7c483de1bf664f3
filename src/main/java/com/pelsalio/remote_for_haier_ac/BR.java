/*
 * Holds one int constant, _all, whose value is zero.
 */
package com.pelsalio.remote_for_haier_ac;

public class BR {
  public static final int _all = 0;
}
