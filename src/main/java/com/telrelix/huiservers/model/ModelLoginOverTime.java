package com.telrelix.huiservers.model;

/** EventBus event: the server answered status 2, the login has expired. */
public class ModelLoginOverTime {
}
