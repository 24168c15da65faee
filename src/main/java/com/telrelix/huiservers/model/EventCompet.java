/*
 * Empty serializable class with no fields or methods; an instance carries only its type.
 */
package com.telrelix.huiservers.model;

import java.io.Serializable;

public class EventCompet implements Serializable {
}
