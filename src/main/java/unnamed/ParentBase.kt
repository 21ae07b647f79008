/*
 * Empty abstract class with no members, usable only as a base to extend.
 */
package unnamed

abstract class ParentBase
