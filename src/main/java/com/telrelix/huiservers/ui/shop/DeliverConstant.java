/*
 * Declares an empty public class with no fields or methods.
 */
package com.telrelix.huiservers.ui.shop;

public class DeliverConstant {
}
