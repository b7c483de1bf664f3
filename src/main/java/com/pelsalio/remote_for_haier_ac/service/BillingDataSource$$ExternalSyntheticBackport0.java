/*
 * Declares an empty final class with no fields or methods, so it adds no behavior.
 */
package com.pelsalio.remote_for_haier_ac.service;

public final class BillingDataSource$$ExternalSyntheticBackport0 {
}
