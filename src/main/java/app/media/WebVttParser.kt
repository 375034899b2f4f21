/*
 * Parses a WebVTT byte array into a subtitle of cue infos. After validating the header line and
 * skipping the rest of the header, it peeks each block's type without consuming it. Comment and
 * style blocks are skipped, cue blocks go to ExoPlayer's cue parser, and parsing stops at end of
 * input.
 */
package app.media

import android.text.TextUtils
import com.google.android.exoplayer2.text.Subtitle
import com.google.android.exoplayer2.text.webvtt.WebvttCssStyle
import com.google.android.exoplayer2.text.webvtt.WebvttCueInfo
import com.google.android.exoplayer2.text.webvtt.WebvttCueParser
import com.google.android.exoplayer2.text.webvtt.WebvttParserUtil
import com.google.android.exoplayer2.util.ParsableByteArray
import com.google.android.exoplayer2.ParserException

class WebVttParser {
    private val cueParser = WebvttCueParser()
    private val styles: List<WebvttCssStyle> = emptyList()

    @Throws(ParserException::class)
    fun parse(bytes: ByteArray): Subtitle {
        val buffer = ParsableByteArray(bytes)
        WebvttParserUtil.validateWebvttHeaderLine(buffer)
        // Skip the rest of the header block
        while (!TextUtils.isEmpty(buffer.readLine())) {
        }

        val cues = mutableListOf<WebvttCueInfo>()

        while (true) {
            val type = peekBlockType(buffer)
            when (type) {
                // End of input returns the cues collected so far, which may be an empty list.
                BLOCK_TYPE_END_OF_FILE -> return SubtitleCues(cues)
                BLOCK_TYPE_STYLE -> {
                    // Style blocks are accepted only before the first cue; one after it aborts
                    // parsing.
                    if (cues.isNotEmpty()) {
                        throw com.google.android.exoplayer2.text.SubtitleDecoderException("A style block was found after the first cue.")
                    }
                    buffer.readLine() // consume style header
                    skipBlock(buffer)
                }
                BLOCK_TYPE_COMMENT -> skipBlock(buffer)
                BLOCK_TYPE_CUE -> {
                    // Cues are parsed against an empty style list, and blocks for which the parser
                    // returns null are dropped.
                    WebvttCueParser.parseCue(buffer, styles)?.let {
                        cues.add(it)
                    }
                }
            }
        }
    }

    /**
     * Consumes lines up to and including the next empty line, or until readLine returns null at
     * end of input.
     */
    fun skipBlock(buffer: ParsableByteArray) {
        while (true) {
            val line = buffer.readLine()
            if (TextUtils.isEmpty(line)) break
        }
    }

    // Reads the next line to classify the block, then rewinds to its start
    fun peekBlockType(buffer: ParsableByteArray): Int {
        var type = BLOCK_TYPE_NONE
        var pos = 0
        // Every branch sets a type other than NONE, so one line is read per call: null gives
        // END_OF_FILE, exactly "STYLE" gives STYLE, "NOTE x" gives COMMENT and anything else
        // counts as a cue.
        while (type == BLOCK_TYPE_NONE) {
            pos = buffer.position
            val line = buffer.readLine()
            type = when {
                line == null -> BLOCK_TYPE_END_OF_FILE
                line == "STYLE" -> BLOCK_TYPE_STYLE
                line.startsWith("NOTE") -> BLOCK_TYPE_COMMENT
                else -> BLOCK_TYPE_CUE
            }
        }
        buffer.position = pos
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
