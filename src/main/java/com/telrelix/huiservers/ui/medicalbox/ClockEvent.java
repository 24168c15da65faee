/*
 * Empty marker posted on EventBus to make clock lists reload their plan.
 */
package com.telrelix.huiservers.ui.medicalbox;

public class ClockEvent {
}
