package com.pelsalio.remote_for_haier_ac;

// An interface to abstract a block of code that needs to be executed
public interface ISimpleCallback {
    /**
     * No arguments and no return value; callers pass any needed state by capture.
     */
    void execute();
}
