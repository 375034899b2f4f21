package app.recordings.ui;

import app.R;
import app.ui.options.OptionAdapter;
import app.ui.options.SimpleOption;
import app.ui.options2.OptionSelectorDialog;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Two-option dialog: id 0 goes to recordings and id 1 closes. It reports to the nearest
 * EditListener it can find.
 */
public final class EditRecordingFragment extends OptionSelectorDialog<SimpleOption> {

    public interface EditListener {
        void onGoToRecordings();
        void onClose();
    }

    @Override
    public List<SimpleOption> buildItems() {
        // The order here sets the ids the selection handler relies on: 0 first, 1 second.
        List<SimpleOption> items = i.a.l_2.b(new SimpleOption(0, kb().getString(R.string.edit_recording_go_to_recordings), null, 4, null), new SimpleOption(1, kb().getString(R.string.edit_recording_close), null, 4, null));
        // The preselected option is taken from this same list before it is returned.
        setSelectedOption((OptionAdapter.Item) i.a.u.d(items));
        return items;
    }

    @Override
    public void onOptionSelected(SimpleOption item) {
        int id = item.getId();
        // Each branch runs the full listener search again, in the same order described below.
        if (id == 0) {
            // Listener lookup: this fragment, the activity, the parent fragments, then the
            // activity's fragments and their children, at last this fragment's children.
            Object candidate;
            if ((Object) this instanceof EditListener) {
                candidate = this;
            } else {
                b.j.a.k_2 activity = ia();
                candidate = activity instanceof EditListener ? activity : null;
                if (candidate == null) {
                    b.j.a.h_2 parent = za();
                    candidate = parent;
                    while (true) {
                        if (candidate == null) {
                            b.j.a.k_2 hostActivity = ia();
                            b.a.a.m_2 compatActivity = hostActivity instanceof b.a.a.m_2 ? (b.a.a.m_2) hostActivity : null;
                            EditListener found = null;
                            if (compatActivity != null) {
                                Iterable<b.j.a.h_2> fragments = compatActivity.na().c();
                                for (b.j.a.h_2 fragment : fragments) {
                                    if (fragment instanceof EditListener) {
                                        found = (EditListener) fragment;
                                        break;
                                    }
                                }
                                if (found == null) {
                                    for (b.j.a.h_2 fragment : fragments) {
                                        if (fragment.La()) {
                                            for (b.j.a.h_2 child : fragment.oa().c()) {
                                                if (child instanceof EditListener) {
                                                    found = (EditListener) child;
                                                    break;
                                                }
                                            }
                                        }
                                        if (found != null) {
                                            break;
                                        }
                                    }
                                }
                            }
                            if (found == null && La()) {
                                for (b.j.a.h_2 child : oa().c()) {
                                    if (child instanceof EditListener) {
                                        found = (EditListener) child;
                                        break;
                                    }
                                }
                            }
                            candidate = found;
                            break;
                        }
                        if (candidate instanceof EditListener) {
                            break;
                        }
                        parent = parent.za();
                        candidate = parent;
                    }
                }
            }
            // When no listener is found, nothing happens for this option.
            EditListener listener = (EditListener) candidate;
            if (listener != null) {
                listener.onGoToRecordings();
            }
        } else if (id == 1) {
            // Same lookup order as above: this fragment, the activity, the parents, the activity's
            // fragments and their children, then this fragment's children.
            Object candidate;
            if ((Object) this instanceof EditListener) {
                candidate = this;
            } else {
                b.j.a.k_2 activity = ia();
                candidate = activity instanceof EditListener ? activity : null;
                if (candidate == null) {
                    b.j.a.h_2 parent = za();
                    candidate = parent;
                    while (true) {
                        if (candidate == null) {
                            b.j.a.k_2 hostActivity = ia();
                            b.a.a.m_2 compatActivity = hostActivity instanceof b.a.a.m_2 ? (b.a.a.m_2) hostActivity : null;
                            EditListener found = null;
                            if (compatActivity != null) {
                                Iterable<b.j.a.h_2> fragments = compatActivity.na().c();
                                for (b.j.a.h_2 fragment : fragments) {
                                    if (fragment instanceof EditListener) {
                                        found = (EditListener) fragment;
                                        break;
                                    }
                                }
                                if (found == null) {
                                    for (b.j.a.h_2 fragment : fragments) {
                                        if (fragment.La()) {
                                            for (b.j.a.h_2 child : fragment.oa().c()) {
                                                if (child instanceof EditListener) {
                                                    found = (EditListener) child;
                                                    break;
                                                }
                                            }
                                        }
                                        if (found != null) {
                                            break;
                                        }
                                    }
                                }
                            }
                            if (found == null && La()) {
                                for (b.j.a.h_2 child : oa().c()) {
                                    if (child instanceof EditListener) {
                                        found = (EditListener) child;
                                        break;
                                    }
                                }
                            }
                            candidate = found;
                            break;
                        }
                        if (candidate instanceof EditListener) {
                            break;
                        }
                        parent = parent.za();
                        candidate = parent;
                    }
                }
            }
            // The close callback is skipped when no listener exists, so the dialog relies on the
            // caller to handle a missing listener.
            EditListener listener = (EditListener) candidate;
            if (listener != null) {
                listener.onClose();
            }
        }
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public Factory() {
        }
    }

    static {
        new Factory(null);
    }
}
