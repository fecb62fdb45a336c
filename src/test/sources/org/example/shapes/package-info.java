/**
 * Contains the shapes of the sample API.
 */
package org.example.shapes;
