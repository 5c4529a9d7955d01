package com.valriro.business.model;

/**
 * A reply type named by the API interfaces; the app reads none of its fields.
 */
public class PlazaDiscussList {
}
