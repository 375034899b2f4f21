/*
 * Holds the fields of one user action, where the action's id and client type are plain ints and
 * the other identifiers may be null. It is built either directly with every value or through a
 * constructor that takes a bit mask selecting which arguments fall back to defaults. Every field
 * is final and is read through matching getters.
 */
package app.cache.action;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

/**
 * Instances are immutable after construction, but the subgenre list is stored as given, so anyone
 * holding that list can still change it.
 */
public final class ActionRequest {
    public final int actionId;
    public final long actionTime;
    public final Integer contentSourceId;
    public final int clientType;
    public final Boolean sharedProfile;
    public final String method;
    public final String profileId;
    public final ResourceId resourceId;
    public final String term;
    public final List<String> subgenre;

    /**
     * Stores every argument as passed, with no null checks, so callers decide which optional
     * fields stay null.
     */
    public ActionRequest(Integer contentSourceId, int actionId, String method, ResourceId resourceId, String term, int clientType, String profileId, Boolean sharedProfile, List<String> subgenre, long actionTime) {
        this.contentSourceId = contentSourceId;
        this.actionId = actionId;
        this.method = method;
        this.resourceId = resourceId;
        this.term = term;
        this.clientType = clientType;
        this.profileId = profileId;
        this.sharedProfile = sharedProfile;
        this.subgenre = subgenre;
        this.actionTime = actionTime;
    }

    // Each set bit in mask replaces the matching argument with its default: null, or the current time in seconds for actionTime.
    public ActionRequest(Integer contentSourceId, int actionId, String method, ResourceId resourceId, String term, int clientType, String profileId, Boolean sharedProfile, List subgenre, long actionTime, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2 and 32 are never tested, so contentSourceId, actionId and clientType always
        // pass through. For example, mask 516 (4 + 512) nulls method and replaces actionTime with
        // the millisecond clock divided by 1000 and truncated, so 12345 ms gives 12.
        this(contentSourceId, actionId, (mask & 4) != 0 ? (String)null : method, (mask & 8) != 0 ? (ResourceId)null : resourceId, (mask & 16) != 0 ? (String)null : term, clientType, (mask & 64) != 0 ? (String)null : profileId, (mask & 128) != 0 ? (Boolean)null : sharedProfile, (mask & 256) != 0 ? (List)null : subgenre, (mask & 512) != 0 ? System.currentTimeMillis() / (long)1000 : actionTime);
    }

    public final String getMethod() {
        return this.method;
    }

    public final ResourceId getResourceIdValue() {
        return this.resourceId;
    }

    public final String getTerm() {
        return this.term;
    }

    public final String getProfileId() {
        return this.profileId;
    }

    public final Boolean getSharedProfile() {
        return this.sharedProfile;
    }

    public final List<String> getSubgenre() {
        return this.subgenre;
    }

    public final int getClientType() {
        return this.clientType;
    }

    public final Integer getContentSourceId() {
        return this.contentSourceId;
    }

    public final int getActionId() {
        return this.actionId;
    }

    public final long getActionTime() {
        return this.actionTime;
    }
}
