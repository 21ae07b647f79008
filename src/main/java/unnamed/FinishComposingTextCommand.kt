/*
 * Edit command that ends the buffer's composing text; it holds no state, so all instances are
 * equal and share one hash.
 */
package unnamed

class FinishComposingTextCommand : EditCommand {
    override fun applyTo(buffer: EditingBuffer) {
        buffer.finishComposingText()
    }

    override fun equals(other: Any?) = other is FinishComposingTextCommand

    override fun hashCode() = FinishComposingTextCommand::class.hashCode()

    override fun toString() = "FinishComposingTextCommand()"
}
