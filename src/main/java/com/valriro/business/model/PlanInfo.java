/*
 * Holds a plan quantity, its id and a plan type id, all public ints that read 0 until set.
 */
package com.valriro.business.model;

public class PlanInfo {
    public int quantity;
    public int id;
    public int planTypeId;
}
