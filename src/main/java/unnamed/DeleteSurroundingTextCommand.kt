package unnamed

import kotlin.math.max
import kotlin.math.min

/**
 * Deletes up to [lengthBeforeCursor] characters before the selection and up to
 * [lengthAfterCursor] characters after it.
 *
 * If there is not enough text before or after the selection to satisfy the requested lengths,
 * as many characters will be deleted as there are.
 */
class DeleteSurroundingTextCommand
/**
 * @param lengthBeforeCursor Length of text before the cursor to be deleted
 * @param lengthAfterCursor Length of text after the cursor to be deleted
 */
constructor(private val lengthBeforeCursor: Int, private val lengthAfterCursor: Int) : TextEditCommand {

    init {
        // Negative lengths are rejected here, so applyTo only sees zero or more.
        require(lengthBeforeCursor >= 0 && lengthAfterCursor >= 0) {
            "Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, " +
                    "were $lengthBeforeCursor and $lengthAfterCursor respectively."
        }
    }

    override fun applyTo(buffer: TextEditBuffer) {
        val selectionEnd = buffer.selectionEnd()
        val sum = selectionEnd + lengthAfterCursor
        // On overflow, delete up to the end of the buffer
        val end = if (((selectionEnd xor sum) and (lengthAfterCursor xor sum)) < 0) buffer.length() else sum
        // The text after the selection goes first, so selectionStart stays valid for the deletion
        // before it.
        buffer.delete(buffer.selectionEnd(), min(end, buffer.length()))
        val beforeComposition = buffer.selectionStart()
        val difference = beforeComposition - lengthBeforeCursor
        // On overflow, delete from the start of the buffer
        val deleteBefore = max(
            0,
            if (((beforeComposition xor difference) and (lengthBeforeCursor xor beforeComposition)) < 0) 0 else difference
        )
        buffer.delete(deleteBefore, buffer.selectionStart())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteSurroundingTextCommand) return false
        if (lengthBeforeCursor != other.lengthBeforeCursor) return false
        return lengthAfterCursor == other.lengthAfterCursor
    }

    override fun hashCode(): Int {
        // Lengths 2 and 3 hash to 65.
        return lengthBeforeCursor * 31 + lengthAfterCursor
    }

    override fun toString(): String {
        return "DeleteSurroundingTextCommand(lengthBeforeCursor=$lengthBeforeCursor, lengthAfterCursor=$lengthAfterCursor)"
    }
}
