/*
 * Immutable record of one device: id, display name, customer-defined name and class, plus an
 * optional status and an optional registered value. It travels between components as a Parcelable,
 * is compared by value, and is mapped to and from JSON by DeviceAdapter. The parcel layout is the
 * four required strings, then the status string, then registered via writeValue, and it is read
 * back in the same order.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Device implements Parcelable {
	public static final Parcelable.Creator<Device> CREATOR;
	@NotNull
	public final String deviceId;
	@NotNull
	public final String deviceName;
	@NotNull
	public final String customerDefinedName;
	@NotNull
	public final String deviceClass;
	@Nullable
	public final String deviceStatus;
	@Nullable
	public final Long registered;

	@NotNull
	public final String getCustomerDefinedName() {
		return this.customerDefinedName;
	}

	@NotNull
	public final String getDeviceClass() {
		return this.deviceClass;
	}

	@NotNull
	public final String getDeviceId() {
		return this.deviceId;
	}

	@NotNull
	public final String getDeviceName() {
		return this.deviceName;
	}

	@Nullable
	public final Long getRegistered() {
		return this.registered;
	}

	public Device(@NotNull String deviceId, @NotNull String deviceName, @NotNull String customerDefinedName, @NotNull String deviceClass, @Nullable String deviceStatus, @Nullable Long registered) {
		super();
		this.deviceId = deviceId;
		this.deviceName = deviceName;
		this.customerDefinedName = customerDefinedName;
		this.deviceClass = deviceClass;
		this.deviceStatus = deviceStatus;
		this.registered = registered;
	}

	@Nullable
	public final String getDeviceStatus() {
		return this.deviceStatus;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * This order is the contract with the Parcel constructor, so adding a field means changing
	 * both in step.
	 */
	@Override
	public void writeToParcel(@NotNull Parcel dest, int flags) {
		dest.writeString(this.deviceId);
		dest.writeString(this.deviceName);
		dest.writeString(this.customerDefinedName);
		dest.writeString(this.deviceClass);
		dest.writeString(this.deviceStatus);
		dest.writeValue(this.registered);
	}

	/**
	 * The four required strings pass through requireString. A parcel holding null in any of them
	 * therefore fails with a NullPointerException instead of producing a Device with a null
	 * required field.
	 */
	public Device(@NotNull Parcel in) {
		this(requireString(in.readString()), requireString(in.readString()), requireString(in.readString()), requireString(in.readString()), in.readString(), (Long) in.readValue(long.class.getClassLoader()));
	}

	/**
	 * throwNpe always throws, so the throw null after it is never reached. A non-null value is
	 * cast to String.
	 */
	private static String requireString(Object value) {
		if (value == null) {
			Intrinsics.throwNpe();
			throw null;
		}

		return (String) value;
	}

	// Default-arguments constructor: deviceClass defaults to "other", deviceStatus and registered to null
	public Device(String deviceId, String deviceName, String customerDefinedName, String deviceClass, String deviceStatus, Long registered, int mask, DefaultConstructorMarker marker) {
		// Bits 8, 16 and 32 select the fourth to sixth arguments. For example, a mask of 24 gives
		// deviceClass other and deviceStatus null, but keeps the registered value that was passed
		// in.
		this(deviceId, deviceName, customerDefinedName, (mask & 8) != 0 ? "other" : deviceClass, (mask & 16) != 0 ? null : deviceStatus, (mask & 32) != 0 ? null : registered);
	}

	@NotNull
	@Override
	public String toString() {
		return "Device(deviceId=" + this.deviceId + ", deviceName=" + this.deviceName + ", customerDefinedName=" + this.customerDefinedName + ", deviceClass=" + this.deviceClass + ", deviceStatus=" + this.deviceStatus + ", registered=" + this.registered + ")";
	}

	/**
	 * Applies the same 31-multiplier scheme over all six fields in declaration order, with nulls
	 * counting as 0, so it agrees with equals.
	 */
	@Override
	public int hashCode() {
		String value = this.deviceId;
		int result = (value != null ? value.hashCode() : 0) * 31;
		value = this.deviceName;
		result = (result + (value != null ? value.hashCode() : 0)) * 31;
		value = this.customerDefinedName;
		result = (result + (value != null ? value.hashCode() : 0)) * 31;
		value = this.deviceClass;
		result = (result + (value != null ? value.hashCode() : 0)) * 31;
		value = this.deviceStatus;
		result = (result + (value != null ? value.hashCode() : 0)) * 31;
		Long registeredValue = this.registered;
		return result + (registeredValue != null ? registeredValue.hashCode() : 0);
	}

	/**
	 * Two devices are equal when all six fields match, using null-safe areEqual for the nullable
	 * ones.
	 */
	@Override
	public boolean equals(@Nullable Object other) {
		if (this != other) {
			if (other instanceof Device) {
				Device device = (Device)other;
				if (Intrinsics.areEqual(this.deviceId, device.deviceId) && Intrinsics.areEqual(this.deviceName, device.deviceName) && Intrinsics.areEqual(this.customerDefinedName, device.customerDefinedName) && Intrinsics.areEqual(this.deviceClass, device.deviceClass) && Intrinsics.areEqual(this.deviceStatus, device.deviceStatus) && Intrinsics.areEqual(this.registered, device.registered)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	static {
		// CREATOR is assigned once, here, when the class loads.
		new Companion(null);
		CREATOR = new DeviceCreator();
	}

	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
