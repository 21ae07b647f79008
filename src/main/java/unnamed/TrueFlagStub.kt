/*
 * An option whose flag always reports set and whose self returns itself.
 */
package unnamed

class TrueFlagStub : OptionBase(), OptionInterface {
    override fun isFlagSet(): Boolean {
        return true
    }

    override fun self(): TrueFlagStub {
        return this
    }

    override fun toString(): String = super.toString()
}
