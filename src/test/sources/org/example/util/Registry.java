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

    /** The names in order. */
    public java.util.List<String> names;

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

    /**
     * Gives the names that start with one of the prefixes.
     *
     * @param prefixes the prefixes
     */
    public java.util.List<String> matching(java.util.List<String> prefixes)
    {
        return names;
    }
}
