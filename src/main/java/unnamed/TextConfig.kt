/*
 * Holds a fixed set of text display settings assembled through a fluent Builder. A Builder is made
 * with a Context and its setters are chained. build() then passes the Builder to the private
 * constructor, whose init block copies every field into a read-only property.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.text.method.MovementMethod
import android.view.Gravity

class TextConfig private constructor(builder: Builder) {
    val text: CharSequence
    val textSize : Float
    val textColor: Int
    val clickable: Boolean
    val movementMethod: MovementMethod?
    val maxLines: Int
    val typeface: Typeface?
    val lineHeight: Float?
    val enabled: Boolean
    val letterSpacing: Float?
    val gravity: Int

    /**
     * Values are copied once, so changing the builder after build() does not alter configs already
     * built, and build() can be called again to get another config. Objects such as text and
     * typeface are shared by reference, not copied.
     */
    init {
        this.text = builder.text
        this.textSize = builder.textSize
        this.textColor = builder.textColor
        this.clickable = builder.clickable
        this.movementMethod = builder.movementMethod
        this.maxLines = builder.maxLines
        this.typeface = builder.typeface
        this.lineHeight = builder.lineHeight
        this.enabled = builder.enabled
        this.letterSpacing = builder.letterSpacing
        this.gravity = builder.gravity
    }


    /**
     * Builder for [TextConfig]. Each setter updates this builder and returns it.
     */
    class Builder internal constructor(private val context: Context) {
        /**
         * Without a setter call, a config gets these defaults: size 12F, color -1, not clickable,
         * maxLines 0, centered gravity, enabled, and empty text. letterSpacing, lineHeight,
         * typeface and movementMethod default to null.
         */
        internal var textSize: Float = 12F
        internal var textColor: Int = -1
        internal var clickable: Boolean = false
        internal var movementMethod: MovementMethod? = null
        internal var maxLines: Int = 0
        internal var typeface: Typeface? = null
        internal var lineHeight: Float? = null
        /**
         * enabled and movementMethod have no setter, so they can differ from their defaults only
         * when code in the same module assigns these internal fields directly.
         */
        internal var enabled: Boolean = true
        internal var letterSpacing: Float? = null
        internal var gravity: Int = Gravity.CENTER
        internal var text: CharSequence = ""

        fun build(): TextConfig = TextConfig(this)

        fun setText(text: CharSequence): Builder {
            this.text = text
            return this
        }

        fun setTextColor(textColor: Int): Builder {
            this.textColor = textColor
            return this
        }

        fun setGravity(gravity: Int): Builder {
            this.gravity = gravity
            return this
        }

        fun setClickable(clickable: Boolean): Builder {
            this.clickable = clickable
            return this
        }

        fun setLetterSpacing(letterSpacing: Float?): Builder {
            this.letterSpacing = letterSpacing
            return this
        }

        fun setLineHeight(lineHeight: Float?): Builder {
            this.lineHeight = lineHeight
            return this
        }

        fun setTextSize(textSize: Float): Builder {
            this.textSize = textSize
            return this
        }

        fun setMaxLines(maxLines: Int): Builder {
            this.maxLines = maxLines
            return this
        }

        fun setTypeface(typeface: Typeface?): Builder {
            this.typeface = typeface
            return this
        }
    }
}
