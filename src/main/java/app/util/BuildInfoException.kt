/*
 * An IllegalArgumentException whose message falls back to fixed text when none is given.
 */
package app.util

class BuildInfoException(override val message:String = "Not enough information to build the object") : IllegalArgumentException(message)
