/*
 * Turns log arguments into text and writes them to Android's log, with placeholder filling,
 * thread-name prefixes and appended stack traces; logEnabled and verbose are shared, mutable
 * switches.
 */
package app.format

import java.io.PrintWriter
import java.io.StringWriter

object Logger {
var logEnabled: Boolean = true
var verbose: Boolean = true
val placeholderPattern = Regex("\\{\\}")

fun stringify(obj: Any?): String {
return when (obj) {
null -> "null"
is Function0<*> -> stringify(obj())
else -> obj.toString()
}
}

fun extractThrowable(args: Array<out Any?>?): Pair<Throwable?, Array<out Any?>?>? {
if (args.isNullOrEmpty()) return null
val first = args[0]
// Null for a null or empty array; a leading Throwable is split off from the rest, otherwise the
// array comes back whole with no throwable.
return if (first is Throwable) first to args.copyOfRange(1, args.size) else null to args
}

fun withThreadName(message: String): String = "[${Thread.currentThread().name}] $message"

/** Verbose line, written only while both logEnabled and verbose are on. */
fun v(message: String) {
if (logEnabled && verbose) android.util.Log.v("Logger", withThreadName(message))
}

/** Replaces each `{}` in the message with the next argument. */
fun formatPlaceholders(message: String, args: Array<out Any?>?): String {
val formatted: String = if (args.isNullOrEmpty()) message
else {
var counter = 0
// Missing arguments become "null": "a {} b {}" with the single argument 1 gives "a 1 b null";
// extra arguments are ignored.
message.replace(placeholderPattern) { stringify(args.getOrNull(counter++)) }
}
return formatted
}

fun stackTraceToString(throwable: Throwable): String {
val writer = StringWriter(256)
val printWriter = PrintWriter(writer, false)
throwable.printStackTrace(printWriter)
printWriter.flush()
return writer.toString()
}

fun logChunked(level: Int, tag: String, message: String, t: Throwable?) {
// Tags longer than 23 characters are cut to their first 23.
val safeTag = if (tag.length > 23) tag.substring(0, 23) else tag
val fullMsg = if (t != null) message + "\n+" + stackTraceToString(t) else message
if (fullMsg.length < 4000) {
android.util.Log.println(level, safeTag, fullMsg)
return
}
// long messages are cut at line breaks into pieces of at most 4000 characters
var start = 0
val fullLen = fullMsg.length
while (start < fullLen) {
var newlineAt = fullMsg.indexOf('\n', start)
newlineAt = if (newlineAt == -1) fullLen else newlineAt
while (true) {
val end = minOf(newlineAt, start + 4000)
fullMsg.substring(start, end)
start = end
if (start >= newlineAt) break
}
start = newlineAt + 1
}
}
}
