/*
 * Empty class with no fields or methods, so an instance carries only its type.
 */
package com.telrelix.huiservers.model;

public class EventModelVip {
}
