/*
 * Holds one device-registration snapshot: status text, registered and maximum device counts,
 * several optional timestamps, an optional amnesty flag and end time, a change-window type, and
 * lists of allowed actions and devices. It supports Android parcelling and field-by-field
 * equality. writeToParcel and the Parcel constructor must handle the twelve values in the same
 * order, or every later field is read from the wrong slot. The JSON adapter in this package builds
 * instances through the twelve-argument constructor and passes null for any optional key that is
 * absent.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.data.ParcelableList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.AbstractList;

public final class DeviceRegistrationStatusInfo implements Parcelable {
    /**
     * Android finds a Parcelable's Creator through this public static field, so it must keep this
     * name and stay static; the static block assigns it when the class loads.
     */
    public static final Parcelable.Creator<DeviceRegistrationStatusInfo> CREATOR;
    public final ParcelableList<AllowedAction> allowedActions;
    public final Long amnestyPeriodEnd;
    public final String deviceChangeWindowType;
    /**
     * Unlike every other field, this one is not final and can be replaced after construction;
     * equals and hashCode both read it, so swapping the list while the object sits in a hash-based
     * collection would leave it filed under a stale hash.
     */
    public ParcelableList<Device> devices;
    public final Boolean inAmnestyPeriod;
    public final String lastAllowedAction;
    public final Long lastAllowedDeviceChange;
    public final Long lastDeviceChange;
    /**
     * The two device counts are primitive ints and are always present; the other optional values
     * use boxed Long and Boolean so that null can mean "not supplied".
     */
    public final int maxRegisteredDevices;
    public final Long nextDeviceChange;
    public final String status;
    public final int currentRegisteredDevices;

    static {
        // The Companion instance is created and then dropped; it has no members apart from its
        // constructors.
        new Companion(null);
        CREATOR = new DeviceRegistrationStatusInfoCreator();
    }

    /**
     * Parameters are positional and several neighbours share a type (three Longs in a row, two
     * ints), so swapping arguments at a call site still compiles.
     */
    public DeviceRegistrationStatusInfo(String status, int currentRegisteredDevices, int maxRegisteredDevices, Long lastDeviceChange, String lastAllowedAction, Long lastAllowedDeviceChange, Long nextDeviceChange, Boolean inAmnestyPeriod, Long amnestyPeriodEnd, String deviceChangeWindowType, ParcelableList<AllowedAction> allowedActions, ParcelableList<Device> devices) {
        this.status = status;
        this.currentRegisteredDevices = currentRegisteredDevices;
        this.maxRegisteredDevices = maxRegisteredDevices;
        this.lastDeviceChange = lastDeviceChange;
        this.lastAllowedAction = lastAllowedAction;
        this.lastAllowedDeviceChange = lastAllowedDeviceChange;
        this.nextDeviceChange = nextDeviceChange;
        this.inAmnestyPeriod = inAmnestyPeriod;
        this.amnestyPeriodEnd = amnestyPeriodEnd;
        this.deviceChangeWindowType = deviceChangeWindowType;
        this.allowedActions = allowedActions;
        this.devices = devices;
    }

    public final ParcelableList<AllowedAction> getAllowedActions() {
        return this.allowedActions;
    }

    public final ParcelableList<Device> getDevices() {
        return this.devices;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here defines the parcel layout that the Parcel constructor reads back;
        // adding or reordering a field means changing both places in step.
        parcel.writeString(this.status);
        parcel.writeInt(this.currentRegisteredDevices);
        parcel.writeInt(this.maxRegisteredDevices);
        // writeValue is used for boxed fields because it records a type tag, so a null Long or
        // Boolean comes back as null rather than as zero or false.
        parcel.writeValue(this.lastDeviceChange);
        parcel.writeString(this.lastAllowedAction);
        parcel.writeValue(this.lastAllowedDeviceChange);
        parcel.writeValue(this.nextDeviceChange);
        parcel.writeValue(this.inAmnestyPeriod);
        parcel.writeValue(this.amnestyPeriodEnd);
        parcel.writeString(this.deviceChangeWindowType);
        // Both lists are written as nested Parcelables with flags 0, and the reading side looks up
        // ParcelableList's class loader to rebuild them.
        parcel.writeParcelable(this.allowedActions, 0);
        parcel.writeParcelable(this.devices, 0);
    }

    public DeviceRegistrationStatusInfo(Parcel parcel) {
        // Reading follows the write order exactly. status, deviceChangeWindowType and both lists
        // must be non-null or requireNonNull throws, while lastAllowedAction may come back null.
        // Long.TYPE and Boolean.TYPE are primitive classes whose getClassLoader() returns null, so
        // readValue uses its default loader, which is enough for boxed values.
        this(requireNonNull(parcel.readString()), parcel.readInt(), parcel.readInt(),
                (Long) parcel.readValue(Long.TYPE.getClassLoader()), parcel.readString(),
                (Long) parcel.readValue(Long.TYPE.getClassLoader()),
                (Long) parcel.readValue(Long.TYPE.getClassLoader()),
                (Boolean) parcel.readValue(Boolean.TYPE.getClassLoader()),
                (Long) parcel.readValue(Long.TYPE.getClassLoader()), requireNonNull(parcel.readString()),
                (ParcelableList) requireNonNull(parcel.readParcelable(ParcelableList.class.getClassLoader())),
                (ParcelableList) requireNonNull(parcel.readParcelable(ParcelableList.class.getClassLoader())));
    }

    // Fails like Kotlin's "!!" when a required value is missing from the parcel.
    private static <T> T requireNonNull(T value) {
        if (value == null) {
            // Intrinsics.throwNpe always throws; the following throw null only ends the branch for
            // the compiler.
            Intrinsics.throwNpe();
            throw null;
        }
        return value;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Checks identity first, then compares every field; Intrinsics.areEqual treats two nulls
        // as equal, and the lists are compared with their own equals.
        if (this != obj) {
            return (obj instanceof DeviceRegistrationStatusInfo) && Intrinsics.areEqual(this.status, ((DeviceRegistrationStatusInfo) obj).status) && this.currentRegisteredDevices == ((DeviceRegistrationStatusInfo) obj).currentRegisteredDevices && this.maxRegisteredDevices == ((DeviceRegistrationStatusInfo) obj).maxRegisteredDevices && Intrinsics.areEqual(this.lastDeviceChange, ((DeviceRegistrationStatusInfo) obj).lastDeviceChange) && Intrinsics.areEqual(this.lastAllowedAction, ((DeviceRegistrationStatusInfo) obj).lastAllowedAction) && Intrinsics.areEqual(this.lastAllowedDeviceChange, ((DeviceRegistrationStatusInfo) obj).lastAllowedDeviceChange) && Intrinsics.areEqual(this.nextDeviceChange, ((DeviceRegistrationStatusInfo) obj).nextDeviceChange) && Intrinsics.areEqual(this.inAmnestyPeriod, ((DeviceRegistrationStatusInfo) obj).inAmnestyPeriod) && Intrinsics.areEqual(this.amnestyPeriodEnd, ((DeviceRegistrationStatusInfo) obj).amnestyPeriodEnd) && Intrinsics.areEqual(this.deviceChangeWindowType, ((DeviceRegistrationStatusInfo) obj).deviceChangeWindowType) && Intrinsics.areEqual(this.allowedActions, ((DeviceRegistrationStatusInfo) obj).allowedActions) && Intrinsics.areEqual(this.devices, ((DeviceRegistrationStatusInfo) obj).devices);
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.status;
        int i2 = 0;
        // Uses the usual 31-multiplier chain in field order, with 0 for a null. For example, a
        // null status with counts 1 and 3 gives ((0*31+1)*31+3)*31 = 1054 before the timestamps
        // are added.
        int hashCode = (((((str != null ? str.hashCode() : 0) * 31) + this.currentRegisteredDevices) * 31) + this.maxRegisteredDevices) * 31;
        Long l = this.lastDeviceChange;
        int hashCode2 = (hashCode + (l != null ? l.hashCode() : 0)) * 31;
        String str2 = this.lastAllowedAction;
        int hashCode3 = (hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        Long l2 = this.lastAllowedDeviceChange;
        int hashCode4 = (hashCode3 + (l2 != null ? l2.hashCode() : 0)) * 31;
        Long l3 = this.nextDeviceChange;
        int hashCode5 = (hashCode4 + (l3 != null ? l3.hashCode() : 0)) * 31;
        Boolean bool = this.inAmnestyPeriod;
        int hashCode6 = (hashCode5 + (bool != null ? bool.hashCode() : 0)) * 31;
        Long l4 = this.amnestyPeriodEnd;
        int hashCode7 = (hashCode6 + (l4 != null ? l4.hashCode() : 0)) * 31;
        String str3 = this.deviceChangeWindowType;
        int hashCode8 = (hashCode7 + (str3 != null ? str3.hashCode() : 0)) * 31;
        // Both lists are hashed through AbstractList.hashCode, so two lists with equal elements in
        // the same order hash the same, which matches equals.
        AbstractList list = this.allowedActions;
        int hashCode9 = (hashCode8 + (list != null ? list.hashCode() : 0)) * 31;
        AbstractList list2 = this.devices;
        return hashCode9 + (list2 != null ? list2.hashCode() : i2);
    }

    @Override
    public String toString() {
        // Prints every field, nested lists included, so a large device list makes this string
        // long.
        return "DeviceRegistrationStatusInfo(status=" + this.status + ", currentRegisteredDevices="
                + this.currentRegisteredDevices + ", maxRegisteredDevices=" + this.maxRegisteredDevices
                + ", lastDeviceChange=" + this.lastDeviceChange + ", lastAllowedAction=" + this.lastAllowedAction
                + ", lastAllowedDeviceChange=" + this.lastAllowedDeviceChange + ", nextDeviceChange="
                + this.nextDeviceChange + ", inAmnestyPeriod=" + this.inAmnestyPeriod + ", amnestyPeriodEnd="
                + this.amnestyPeriodEnd + ", deviceChangeWindowType=" + this.deviceChangeWindowType
                + ", allowedActions=" + this.allowedActions + ", devices=" + this.devices + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker parameter is ignored; this overload just delegates to the no-argument
         * constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
