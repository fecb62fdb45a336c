package org.example.shapes;

/**
 * Thrown when a shape cannot be made.
 */
public class ShapeException extends Exception
{
    /**
     * Makes the exception.
     *
     * @param message what went wrong
     */
    public ShapeException(String message)
    {
        super(message);
    }
}
