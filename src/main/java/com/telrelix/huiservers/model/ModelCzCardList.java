package com.telrelix.huiservers.model;

/**
 * A charging card; posted as an event after one is bought.
 */
public class ModelCzCardList {
}
