package com.telrelix.huiservers.model;

/**
 * Event: a record list is to be reloaded (the shared fee list listens for it).
 */
public class ModelCarJilu {
}
