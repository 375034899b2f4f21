package app.profile.step;

/**
 * Callback handed to deleteProfile. Running it finishes the edit activity with RESULT_OK.
 */
public final class EditProfileFinishAction extends i.f.b.l_2 implements i.f.a.a_2 {
    public final EditProfileFragment fragment;

    @Override
    public Object invoke() {
        finishWithOk();
        return i.x.a;
    }

    public final void finishWithOk() {
        EditProfileFragment.callFinishWithOk(this.fragment);
    }

    public EditProfileFinishAction(EditProfileFragment editProfileFragment) {
        super(0);
        this.fragment = editProfileFragment;
    }
}
