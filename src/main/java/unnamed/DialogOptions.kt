/*
 * DialogOptions declares no members of its own, so all of its behavior comes from BaseViewModel2.
 */
package unnamed

class DialogOptions : BaseViewModel2()
