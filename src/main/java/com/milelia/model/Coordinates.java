/*
 * Holds three public integer coordinates, each starting at 0.
 */
package com.milelia.model;

public class Coordinates {
    public int x;
    public int y;
    public int z;
}
