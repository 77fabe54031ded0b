/*
 * Empty class whose qualified name SmallPartsTest matches against ClassNames.secondClassName.
 */
package app.naming.target;

public class SecondTarget {
}
