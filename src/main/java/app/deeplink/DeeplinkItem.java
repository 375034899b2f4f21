/*
 * Carries a deep-link target (id, type, name, a numeric kind, an optional position and an optional
 * follow-up Intent) between Android components as a Parcelable. launch either attaches the item to
 * a primary Intent or starts the follow-up Intent, and performAction applies the kind to an
 * AnimationHost. The Parcel constructor reads fields back in the order writeToParcel writes them.
 */
package app.deeplink;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import app.home.animation.AnimationHost;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DeeplinkItem implements Parcelable {
	public final Intent secondaryIntent;
	public final String targetId;
	public final String targetType;
	public final String targetName;
	public final int kind;
	public final Integer position;

	public DeeplinkItem(int kind, Integer position, Intent secondaryIntent, String targetId, String targetType, String targetName) {
		this.kind = kind;
		this.position = position;
		this.secondaryIntent = secondaryIntent;
		this.targetId = targetId;
		this.targetType = targetType;
		this.targetName = targetName;
	}

	public final String getTargetId() {
		return this.targetId;
	}

	public final String getTargetType() {
		return this.targetType;
	}

	public final String getTargetName() {
		return this.targetName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * This write order is the contract with the Parcel constructor. Position goes through
	 * writeValue so that a null Integer survives the round trip.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.kind);
		dest.writeValue(this.position);
		dest.writeParcelable(this.secondaryIntent, 0);
		dest.writeString(this.targetId);
		dest.writeString(this.targetType);
		dest.writeString(this.targetName);
	}

	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}

	/**
	 * Both intents get clear-top and single-top flags, so an existing instance of the target
	 * activity is brought forward rather than stacked again. With no secondaryIntent, the item
	 * rides along as the deeplink_item extra. If both intents name the same component, only
	 * secondaryIntent is started. Otherwise both are started as one stack, with secondaryIntent on
	 * top.
	 */
	public final void launch(@NotNull Context context, @NotNull Intent primaryIntent) {
		primaryIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		if (this.secondaryIntent == null) {
			primaryIntent.putExtra("deeplink_item", this);
			context.startActivity(primaryIntent);
			return;
		}

		if (Intrinsics.areEqual(primaryIntent.getComponent(), this.secondaryIntent.getComponent())) {
			this.secondaryIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(this.secondaryIntent);
			return;
		}
		context.startActivities(new Intent[]{primaryIntent, this.secondaryIntent});
		return;
	}

	/**
	 * Only kind 4 has an effect here: it closes the AnimationHost. Every other kind returns
	 * without doing anything.
	 */
	public final void performAction(@NotNull AnimationHost animationHost) {
		switch (this.kind) {
			case 0:
				return;
			case 1:
			case 2:
			default:
				return;
			case 3:
				return;
			case 4:
				animationHost.close();
				return;
		}
	}

	/**
	 * Reads fields in the same order writeToParcel wrote them. readValue gives back null for a
	 * position that was written as null.
	 */
	public DeeplinkItem(Parcel in) {
		this(in.readInt(), (Integer) in.readValue(int.class.getClassLoader()), (Intent) in.readParcelable(Intent.class.getClassLoader()), in.readString(), in.readString(), in.readString());
	}

	// Default-arguments constructor: parameters flagged in the mask fall back to null
	public DeeplinkItem(int kind, Integer position, Intent secondaryIntent, String targetId, String targetType, String targetName, int mask, DefaultConstructorMarker marker) {
		this(kind, position, secondaryIntent, (mask & 8) != 0 ? null : targetId, (mask & 16) != 0 ? null : targetType, (mask & 32) != 0 ? null : targetName);
	}

	public static final Parcelable.Creator<DeeplinkItem> CREATOR;

	static {
		// CREATOR is what the framework uses to rebuild items from a parcel, for example when
		// getDeeplinkItem reads the deeplink_item extra.
		new Companion(null);
		CREATOR = new DeeplinkItemCreator();
	}
}
