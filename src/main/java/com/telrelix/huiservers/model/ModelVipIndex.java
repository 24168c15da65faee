package com.telrelix.huiservers.model;

/** A grid tile placeholder (party home); its tiles take their names and icons from the screen. */
public class ModelVipIndex {
}
