/*
 * Title and info text pair carried as the model's connectionInstructions entry.
 */
package com.pelsalio.remote_for_haier_ac.domain.model;

public class RemoteControlInstructions {
    public String title;
    public String info;
}
