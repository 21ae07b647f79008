/*
 * Final subclass of BaseViewModel2 with no members of its own.
 */
package unnamed

class SimpleBase : BaseViewModel2()
