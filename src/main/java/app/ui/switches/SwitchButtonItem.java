/*
 * Value pairing a switch button's type with an int title, with equality and hash over both fields.
 */
package app.ui.switches;

public final class SwitchButtonItem {
    public final int title;
    public final int type;

    public SwitchButtonItem(int type, int title) {
        this.type = type;
        this.title = title;
    }

    public final int getTitle() {
        return this.title;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SwitchButtonItem) {
                SwitchButtonItem switchButtonItem = (SwitchButtonItem) obj;
                if (this.type == switchButtonItem.type && this.title == switchButtonItem.title) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // For example, type 2 and title 5 give 67. equals compares the same two fields, so equal
        // items always hash alike.
        return (this.type * 31) + this.title;
    }

    public String toString() {
        // The text begins with "SwitchButton", not the class name.
        return "SwitchButton(type=" + this.type + ", title=" + this.title + ")";
    }
}
