/*
 * Empty entity type with no fields or methods.
 */
package com.melverio.jx.entity;

public class Banner {
}
