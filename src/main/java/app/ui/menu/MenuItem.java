/*
 * Holds one menu entry's id, title, icon resource, target page and session permissions in final
 * fields. Equality and hashing use only the id, so two items with the same id but a different
 * title or page count as the same item in sets and maps.
 */
package app.ui.menu;

import app.account.model.SessionPermissions;
import app.settings.model.MenuEntry;

import kotlin.jvm.internal.Intrinsics;

public final class MenuItem {
    public final String id;
    public final String title;
    public final int iconResource;
    public final MenuEntry page;
    public final SessionPermissions permissions;

    public MenuItem(String id, String title, int iconResource, MenuEntry page, SessionPermissions permissions) {
        this.id = id;
        this.title = title;
        this.iconResource = iconResource;
        this.page = page;
        this.permissions = permissions;
    }

    public final String getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final int getIconResource() {
        return iconResource;
    }

    public final MenuEntry getPage() {
        return page;
    }

    public final SessionPermissions getPermissions() {
        return permissions;
    }

    /**
     * True only when the id equals the settings sentinel id exactly; title, page and permissions
     * play no part.
     */
    public final boolean isSettingsMenuItem() {
        return Intrinsics.areEqual(id, "__Settings__Menu__Item__");
    }

    @Override
    public boolean equals(Object other) {
        // A non-MenuItem argument, null included, becomes null here, so its id reads as null and
        // never matches a non-null id.
        MenuItem menuItem = other instanceof MenuItem ? (MenuItem) other : null;
        return Intrinsics.areEqual(menuItem != null ? menuItem.id : null, id);
    }

    @Override
    public int hashCode() {
        // Hashes the id alone, in step with equals, so equal items share a hash.
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "MenuItem(id=" + this.id + ", title=" + this.title + ", iconResource=" + this.iconResource + ", page=" + this.page + ", permissions=" + this.permissions + ")";
    }
}
