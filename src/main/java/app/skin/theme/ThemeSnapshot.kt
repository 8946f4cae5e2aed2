/*
 * Reads a skin's colour array from resources when the snapshot is built, and reads the default
 * skin's array only when colorOf first needs it. Indices start at 1: getColor(1) and entries()[0]
 * both map to array item 0, and index 0 is out of bounds. Themeable builds a fresh snapshot, and
 * so does a fresh resource read, on every skin change.
 */
package app.skin.theme

import com.lanlatra.basic.app.App

/**
 * The colours of one skin, read from the array resource skin_<name>; colour i is item i - 1.
 */
class ThemeSnapshot(val skinName: String) {

    private val colors: IntArray = colorsOf(skinName)
    private val defaultColors: IntArray by lazy { colorsOf(DEFAULT_SKIN) }

    /**
     * This compares the name only, so a skin without its own array uses the default colours yet
     * still answers false.
     */
    fun isDefaultSkin(): Boolean = skinName == DEFAULT_SKIN

    fun getColor(index: Int): Int = colors[index - 1]

    fun entries(): List<ThemeEntry> = colors.indices.map { ThemeEntry(it + 1, colors[it]) }

    /**
     * The default skin's colour for [entry], the colour that this skin replaces with entry.color.
     */
    fun colorOf(entry: ThemeEntry): Int = defaultColors[entry.index - 1]

    companion object {
        const val DEFAULT_SKIN = "light"

        private fun colorsOf(skinName: String): IntArray {
            val app = App.getInstance()
            val id = app.resources.getIdentifier("skin_$skinName", "array", app.packageName)
            // A skin without colours of its own takes the default skin's.
            if (id == 0) return colorsOf(DEFAULT_SKIN)
            val array = app.resources.obtainTypedArray(id)
            val colors = IntArray(array.length()) { array.getColor(it, 0) }
            array.recycle()
            return colors
        }
    }
}

/**
 * Colour number [index] of a skin.
 */
class ThemeEntry(val index: Int, val color: Int)
