/*
 * Empty class; SmallPartsTest checks that ClassNames.firstClassName equals its qualified name.
 */
package app.naming.target;

public class FirstTarget {
}
