/*
 * Enumerates delete confirmation dialogs, each holding five string resource ids for its texts and
 * buttons. Every constant goes through the masked constructor, where each set bit of the mask
 * swaps the passed id for a general default before the plain constructor stores it. The getters
 * only return the resolved fields.
 */
package app.ui.collection.edit;


import app.R;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum DeleteConfirmationType {
    /**
     * Mask 31 sets all five bits, so every passed 0 is replaced: both descriptions get
     * general_label_confirm_delete, confirm gets general_label_delete, delete gets
     * general_label_delete_all and cancel gets general_cancel.
     */
    DEFAULT(0, 0, 0, 0, 0, 31, null),
    /**
     * Mask 16 replaces only the cancel id, so the four given ids are kept and cancel becomes
     * general_cancel; the 0 passed for cancel is never stored.
     */
    RECORDINGS(R.string.recordings_delete_confirmation_description, R.string.recordings_delete_all_confirmation_description, R.string.recordings_delete_confirmation_confirm, R.string.recordings_delete_confirmation_confirm, 0, 16, null),
    PLANNED_RECORDINGS(R.string.recordings_planned_delete_confirmation_description, R.string.recordings_planned_delete_all_confirmation_description, R.string.recordings_planned_delete_confirmation_confirm, R.string.recordings_planned_delete_confirmation_confirm, 0, 16, null),
    /**
     * Mask 24 is 8 plus 16, so the 0 passed for the delete id becomes general_label_delete_all and
     * cancel becomes general_cancel.
     */
    RECORDED_EPISODES(R.string.recordings_episodes_delete_confirmation_description, R.string.recordings_episodes_delete_all_confirmation_description, R.string.recordings_episodes_delete_confirmation_confirm, 0, 0, 24, null);
    
    public final int descriptionRes;
    public final int allDescriptionRes;
    public final int confirmRes;
    public final int deleteRes;
    public final int cancelRes;

    /**
     * Stores each id exactly as given, with no defaulting.
     */
    private DeleteConfirmationType(final int descriptionRes, final int allDescriptionRes, final int confirmRes, final int deleteRes, final int cancelRes) {
        this.descriptionRes = descriptionRes;
        this.allDescriptionRes = allDescriptionRes;
        this.confirmRes = confirmRes;
        this.deleteRes = deleteRes;
        this.cancelRes = cancelRes;
    }

    public final int getDeleteRes() {
        return deleteRes;
    }

    public final int getAllDescriptionRes() {
        return allDescriptionRes;
    }

    public final int getCancelRes() {
        return cancelRes;
    }

    public final int getConfirmRes() {
        return confirmRes;
    }

    public final int getDescriptionRes() {
        return descriptionRes;
    }

    // Each set bit in the mask replaces the matching argument with its default string
    private DeleteConfirmationType(final int descriptionRes, final int allDescriptionRes, final int confirmRes, final int deleteRes, final int cancelRes, final int defaultsMask, final DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? R.string.general_label_confirm_delete : descriptionRes,
                (defaultsMask & 2) != 0 ? R.string.general_label_confirm_delete : allDescriptionRes,
                (defaultsMask & 4) != 0 ? R.string.general_label_delete : confirmRes,
                (defaultsMask & 8) != 0 ? R.string.general_label_delete_all : deleteRes,
                (defaultsMask & 0x10) != 0 ? R.string.general_cancel : cancelRes);
    }
}
