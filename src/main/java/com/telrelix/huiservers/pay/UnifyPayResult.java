package com.telrelix.huiservers.pay;

/**
 * The unified plugin's result info; the cashier reads nothing of it.
 */
public class UnifyPayResult {
}
