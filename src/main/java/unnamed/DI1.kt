/*
 * Declares a type that adds a savedStateRegistry property, typed BI1, to SI0.
 */
package unnamed

interface DI1 : SI0 {

    val savedStateRegistry: BI1

}
