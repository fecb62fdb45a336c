package org.example.shapes;

/**
 * A circle, with <a href="doc-files/circle.txt">notes</a>, <a name="top">a mark</a>,
 * <a href="http://example.org/circle">a site</a>, <a href="https://example.org/circle">a safe site</a>,
 * <a href="mailto:shapes@example.org">an author</a> and <a href="#org.example.shapes.Shape">a shape at $1</a>.
 */
public class Circle implements Shape
{
    /** The label. */
    public static final String LABEL = "a\"b";

    /** The largest radius. */
    public static final long MAX_RADIUS = 5L;

    /** The mark. */
    public static final char MARK = 'c';

    /** The radius. */
    protected double radius;

    /**
     * Makes a circle.
     *
     * @param radius the radius
     * @exception ShapeException when the radius is negative
     */
    public Circle(double radius) throws ShapeException
    {
        if (radius < 0)
            throw new ShapeException("negative radius");
        this.radius = radius;
    }

    /**
     * Computes the area.
     *
     * @return the area in square units
     */
    public double area()
    {
        return Math.PI * radius * radius;
    }

    /**
     * Scales the circle.
     *
     * @param factor the factor
     * @return the scaled circle
     * @exception ShapeException when the factor is negative
     */
    public Circle scale(double factor) throws ShapeException
    {
        return new Circle(radius * factor);
    }

    /**
     * Scales the circle by a whole factor.
     *
     * @param factor the factor
     * @return the scaled circle
     * @exception ShapeException when the factor is negative
     */
    public Circle scale(int factor) throws ShapeException
    {
        return scale((double) factor);
    }

    /**
     * Gives the diameter.
     *
     * @deprecated use area()
     */
    @Deprecated
    public double diameter()
    {
        return 2 * radius;
    }

    /**
     * A point on the circle.
     */
    public static class Point
    {
        /** The angle in degrees. */
        public int angle;

        /** A mark at the point. */
        public static class Tick
        {
        }
    }
}
