package app.channels.list

/**
 * A list entry that the selection maps track by its key.
 */
interface SelectableListItem {
    val key: String?
}
