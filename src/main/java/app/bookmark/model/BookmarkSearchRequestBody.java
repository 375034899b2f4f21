/*
 * Holds the filters for a bookmark search as an immutable value of nine fields, set once by the
 * constructor and readable either directly or through a matching getter. Equality, hashing and the
 * text form all walk the same nine fields in the same order, so two bodies built from equal
 * arguments compare equal, hash alike and print alike. BookmarkSearchRequestBodyAdapter turns it
 * to and from JSON, and profileId is the only key that adapter requires.
 */
package app.bookmark.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BookmarkSearchRequestBody {

    public final String profileId;
    public final String customerId;
    public final List<String> viewedState;
    public final String groupBookmarksBy;
    public final List<String> contentId;
    public final List<String> showId;
    public final List<String> titleId;
    /**
     * Boxed, so a null limit stays distinct from a limit of 0.
     */
    public final Integer limit;
    public final List<String> contentType;

    /**
     * No argument is checked, so any field may be null, profileId included. The list references
     * are kept as passed, so a later change to one of those lists shows up in equals, hashCode and
     * toString.
     */
    public BookmarkSearchRequestBody(String profileId, String customerId, List<String> viewedState, String groupBookmarksBy, List<String> contentId, List<String> showId, List<String> titleId, Integer limit, List<String> contentType) {

        this.profileId = profileId;
        this.customerId = customerId;
        this.viewedState = viewedState;
        this.groupBookmarksBy = groupBookmarksBy;
        this.contentId = contentId;
        this.showId = showId;
        this.titleId = titleId;
        this.limit = limit;
        this.contentType = contentType;
    }

    public final List<String> getContentId() {
        return contentId;
    }

    public final List<String> getContentType() {
        return contentType;
    }

    public final String getCustomerId() {
        return customerId;
    }

    public final String getGroupBookmarksBy() {
        return groupBookmarksBy;
    }

    public final Integer getLimit() {
        return limit;
    }

    public final String getProfileId() {
        return profileId;
    }

    public final List<String> getShowId() {
        return showId;
    }

    public final List<String> getTitleId() {
        return titleId;
    }

    public final List<String> getViewedState() {
        return viewedState;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once. Otherwise the argument must be this final class
        // and all nine fields must match. Intrinsics.areEqual treats two nulls as equal and
        // otherwise calls equals, so lists match element by element, in order.
        if (this != obj) {
            if (obj instanceof BookmarkSearchRequestBody) {
                BookmarkSearchRequestBody bookmarkSearchRequestBody = (BookmarkSearchRequestBody) obj;
                if (Intrinsics.areEqual(this.profileId, bookmarkSearchRequestBody.profileId) && Intrinsics.areEqual(this.customerId, bookmarkSearchRequestBody.customerId) && Intrinsics.areEqual(this.viewedState, bookmarkSearchRequestBody.viewedState) && Intrinsics.areEqual(this.groupBookmarksBy, bookmarkSearchRequestBody.groupBookmarksBy) && Intrinsics.areEqual(this.contentId, bookmarkSearchRequestBody.contentId) && Intrinsics.areEqual(this.showId, bookmarkSearchRequestBody.showId) && Intrinsics.areEqual(this.titleId, bookmarkSearchRequestBody.titleId) && Intrinsics.areEqual(this.limit, bookmarkSearchRequestBody.limit) && Intrinsics.areEqual(this.contentType, bookmarkSearchRequestBody.contentType)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order: each partial result is multiplied by 31 before
        // the next field is added, a null field adds 0, and contentType is added last without a
        // multiply. With every field null the result is 0. With only limit = 5 set it is 5 * 31 =
        // 155.
        int i = 0;
        int hashCode = (profileId != null ? profileId.hashCode() : 0) * 31;
        int hashCode2 = customerId != null ? customerId.hashCode() : 0;
        hashCode2 = (hashCode + hashCode2) * 31;
        int hashCode3 = viewedState != null ? viewedState.hashCode() : 0;
        hashCode3 = (hashCode2 + hashCode3) * 31;
        hashCode = groupBookmarksBy != null ? groupBookmarksBy.hashCode() : 0;
        hashCode3 = (hashCode3 + hashCode) * 31;
        hashCode = contentId != null ? contentId.hashCode() : 0;
        hashCode3 = (hashCode3 + hashCode) * 31;
        hashCode2 = showId != null ? showId.hashCode() : 0;
        hashCode3 = (hashCode3 + hashCode2) * 31;
        hashCode2 = titleId != null ? titleId.hashCode() : 0;
        hashCode3 = (hashCode3 + hashCode2) * 31;
        hashCode2 = limit != null ? limit.hashCode() : 0;
        hashCode = (hashCode3 + hashCode2) * 31;
        if (contentType != null) {
            i = contentType.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        // Null fields print as the word null, which looks the same as a string field holding
        // "null".
        return "BookmarkSearchRequestBody(profileId=" + this.profileId + ", customerId=" + this.customerId
                + ", viewedState="
                + this.viewedState + ", groupBookmarksBy=" + this.groupBookmarksBy + ", contentId=" + this.contentId
                + ", showId=" + this.showId + ", titleId=" + this.titleId + ", limit=" + this.limit
                + ", contentType=" + this.contentType + ")";
    }
}
