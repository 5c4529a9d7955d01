/*
 * Declares a class with no fields or methods.
 */
package com.valriro.sjzxapp_company.holder;

public class EmptyHolder {
}
