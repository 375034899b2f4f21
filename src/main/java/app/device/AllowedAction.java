/*
 * Immutable holder of three optional Long values named add, delete and replace, compared by value
 * and passed between components as a Parcelable. Both writeToParcel and the Parcel constructor use
 * the order add, delete, replace. writeValue keeps a null as null.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AllowedAction implements Parcelable {
	public static final Parcelable.Creator<AllowedAction> CREATOR;
	@Nullable
	public final Long add;
	@Nullable
	public final Long delete;
	@Nullable
	public final Long replace;

	@Nullable
	public final Long getReplace() {
		return this.replace;
	}

	public AllowedAction(@Nullable Long add, @Nullable Long delete, @Nullable Long replace) {
		super();
		this.add = add;
		this.delete = delete;
		this.replace = replace;
	}

	/**
	 * Each readValue returns null wherever a null was written.
	 */
	public AllowedAction(@NotNull Parcel in) {
		this((Long) in.readValue(long.class.getClassLoader()), (Long) in.readValue(long.class.getClassLoader()), (Long) in.readValue(long.class.getClassLoader()));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(@NotNull Parcel dest, int flags) {
		dest.writeValue(this.add);
		dest.writeValue(this.delete);
		dest.writeValue(this.replace);
	}

	@NotNull
	@Override
	public String toString() {
		return "AllowedAction(add=" + this.add + ", delete=" + this.delete + ", replace=" + this.replace + ")";
	}

	/**
	 * Uses the 31-multiplier scheme with null counting as 0. For example, all three null gives 0,
	 * and add=1 alone gives 1*31*31 = 961.
	 */
	@Override
	public int hashCode() {
		Long value = this.add;
		int result = (value != null ? value.hashCode() : 0) * 31;
		value = this.delete;
		result = (result + (value != null ? value.hashCode() : 0)) * 31;
		value = this.replace;
		return result + (value != null ? value.hashCode() : 0);
	}

	/**
	 * Two instances are equal when all three fields match, with two nulls counting as a match,
	 * consistent with hashCode.
	 */
	@Override
	public boolean equals(@Nullable Object other) {
		if (this != other) {
			if (other instanceof AllowedAction) {
				AllowedAction action = (AllowedAction)other;
				if (Intrinsics.areEqual(this.add, action.add) && Intrinsics.areEqual(this.delete, action.delete) && Intrinsics.areEqual(this.replace, action.replace)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	static {
		new Companion(null);
		CREATOR = new AllowedActionCreator();
	}

	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
