/*
 * Qualifier marking the second of two same-typed bindings, paired with AndroidtvProtocolV1.
 */
package com.pelsalio.remote_for_haier_ac.di.qualifier;

import javax.inject.Qualifier;

@Qualifier
public @interface AndroidtvProtocolV2 { }
