package com.pelsalio.remote_for_haier_ac;

/**
 * This class only exists so that data binding triggers the generation of
 * the DataBinderMapper that includes any Bindables from this module.
 */
public class DataBindingTriggerClass {
}
