package app.log

/**
 * Sends this error to LogFacade, after the message as a warning when one is given.
 */
fun Throwable.log(message: String? = null) {
    if (message != null) {
        LogFacade.warn(message)
    }
    LogFacade.error(this)
}
