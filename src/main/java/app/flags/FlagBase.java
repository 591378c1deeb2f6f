/*
 * Empty abstract base type in the flags package, declaring no members.
 */
package app.flags;

public abstract class FlagBase {
}
