package org.example.util;

/**
 * Thrown when the registry breaks.
 */
public class RegistryError extends Error
{
}
