package com.telrelix.huiservers.model;

/**
 * A row of the placeholder fee lists (shared fee, payment history), which show rows without data.
 */
public class ModelVipIndex {
}
