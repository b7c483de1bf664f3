/*
 * Empty class with no members; it carries no state or behavior.
 */
package com.pelsalio.remote_for_haier_ac;

public final class MainApplication_ComponentTreeDeps {
}
