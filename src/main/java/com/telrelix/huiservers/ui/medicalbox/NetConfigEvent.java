/*
 * An empty marker event; posting it finishes both setup screens that subscribe to it.
 */
package com.telrelix.huiservers.ui.medicalbox;

public class NetConfigEvent {
}
