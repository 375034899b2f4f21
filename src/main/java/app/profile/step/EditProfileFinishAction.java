/*
 * A zero-argument callback that EditProfileFragment passes to updateCustomerProfile. Invoking it
 * goes through the fragment's static callFinishWithOk to finishWithOk, which finishes the activity
 * with RESULT_OK.
 */
package app.profile.step;

public final class EditProfileFinishAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final EditProfileFragment fragment;

    @Override
    public Object invoke() {
        finishWithOk();
        return kotlin.Unit.INSTANCE;
    }

    public final void finishWithOk() {
        EditProfileFragment.callFinishWithOk(this.fragment);
    }

    public EditProfileFinishAction(EditProfileFragment editProfileFragment) {
        super(0);
        this.fragment = editProfileFragment;
    }
}
