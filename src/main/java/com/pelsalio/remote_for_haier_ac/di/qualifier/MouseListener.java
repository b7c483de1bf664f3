/*
 * Qualifier that picks one of several same-typed bindings at injection points.
 */
package com.pelsalio.remote_for_haier_ac.di.qualifier;

import javax.inject.Qualifier;

@Qualifier
public @interface MouseListener { }
