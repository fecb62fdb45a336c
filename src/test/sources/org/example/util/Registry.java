package org.example.util;

/**
 * Keeps names.
 */
public class Registry
{
    /** The number of names. */
    public int size;

    /** The other name. */
    public String alias;

    /**
     * Removes a name.
     *
     * @param name the name
     */
    public void remove(String name)
    {
    }

    /**
     * Adds a name.
     *
     * @param name the name
     */
    public void add(String name)
    {
    }
}
