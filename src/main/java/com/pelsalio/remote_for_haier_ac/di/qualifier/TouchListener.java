/*
 * Qualifier that separates this binding from others of the same type.
 */
package com.pelsalio.remote_for_haier_ac.di.qualifier;

import javax.inject.Qualifier;

@Qualifier
public @interface TouchListener { }
