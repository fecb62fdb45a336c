package org.example.shapes;

/**
 * A shape that has an area.
 */
public interface Shape
{
    /** The sides of a round shape. */
    int ROUND = 0;

    /**
     * Computes the area.
     *
     * @return the area in square units
     */
    double area();
}
