package app.media

import android.text.TextUtils
import c.g.b.a.k.e_2
import c.g.b.a.k.h.d_2
import c.g.b.a.k.h.f_2
import c.g.b.a.k.h.g_2
import c.g.b.a.k.h.i_2
import c.g.b.a.o.w
import c.g.b.a.x

class WebVttParser {
    private val cueParser = g_2()
    private val cueBuilder = f_2.a_2()
    private val styles: List<d_2> = emptyList()

    @Throws(x::class)
    fun parse(bytes: ByteArray): e_2 {
        val buffer = w(bytes)
        i_2.b(buffer)
        // Skip the rest of the header block
        while (!TextUtils.isEmpty(buffer.i())) {
        }

        val cues = mutableListOf<f_2>()

        while (true) {
            val type = peekBlockType(buffer)
            when (type) {
                // End of input returns the cues collected so far; input with no cue blocks yields
                // an empty set.
                BLOCK_TYPE_END_OF_FILE -> return SubtitleCues(cues)
                BLOCK_TYPE_STYLE -> {
                    // Style blocks are accepted only before the first cue; a later one aborts the
                    // whole parse by throwing.
                    if (cues.isNotEmpty()) {
                        throw c.g.b.a.k.g_2("A style block was found after the first cue.")
                    }
                    buffer.i() // consume style header
                    skipBlock(buffer)
                }
                BLOCK_TYPE_COMMENT -> skipBlock(buffer)
                BLOCK_TYPE_CUE -> {
                    // When the parser returns false, nothing is added and parsing goes on with the
                    // next block.
                    if (cueParser.a(buffer, cueBuilder, styles)) {
                        cues.add(cueBuilder.a())
                        cueBuilder.c()
                    }
                }
            }
        }
    }

    /**
     * Consumes lines up to and including the first empty one. A null line at end of input also
     * stops the loop, since TextUtils.isEmpty treats null as empty.
     */
    fun skipBlock(buffer: w) {
        while (true) {
            val line = buffer.i()
            if (TextUtils.isEmpty(line)) break
        }
    }

    // Reads the next line to classify the block, then rewinds to its start
    fun peekBlockType(buffer: w): Int {
        var type = BLOCK_TYPE_NONE
        var pos = 0
        // The when always yields a type other than NONE, so this loop body runs exactly once.
        while (type == BLOCK_TYPE_NONE) {
            pos = buffer.c()
            val line = buffer.i()
            type = when {
                line == null -> BLOCK_TYPE_END_OF_FILE
                line == "STYLE" -> BLOCK_TYPE_STYLE
                // Any line starting with NOTE counts as a comment, while STYLE must match the
                // whole line.
                line.startsWith("NOTE") -> BLOCK_TYPE_COMMENT
                else -> BLOCK_TYPE_CUE
            }
        }
        // Rewinding means each handler sees the block's first line again, which is why the style
        // branch consumes it itself.
        buffer.d(pos)
        return type
    }

    companion object {
        private const val BLOCK_TYPE_NONE = -1
        private const val BLOCK_TYPE_END_OF_FILE = 0
        private const val BLOCK_TYPE_COMMENT = 1
        private const val BLOCK_TYPE_STYLE = 2
        private const val BLOCK_TYPE_CUE = 3
    }
}
