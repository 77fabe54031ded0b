/*
 * Holds the canonical names of two target classes as strings, computed once when the object
 * initializes.
 */
package app.naming

import app.naming.target.FirstTarget
import app.naming.target.SecondTarget

object ClassNames
{
    // @JvmField exposes each name to Java as a plain static field.
    @JvmField
    val firstClassName: String = FirstTarget::class.java.canonicalName as String
    @JvmField
    val secondClassName: String = SecondTarget::class.java.canonicalName as String
}
