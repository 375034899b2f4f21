/*
 * Base activity that keeps a genre list, a selected genre index and a sort order, shows the sort
 * label and genre title through a TitleTextBinding, and opens the genre or sort dialog when those
 * views are clicked. initUi fills the list and the binding from the abstract create methods. It
 * must run before onStart or any label update, because updateSortLabels dereferences both.
 * Selections come back through onGenreSelected and onOptionSelected, which store the value and
 * refresh the labels.
 */
package app.base.activity;

import app.R;
import android.view.KeyEvent;

import app.common.data.ParcelableList;
import app.genre.GenreListFragment;
import app.keys.KeyHandler;
import app.model.genre.GenreViewModel;
import app.sort.SortOptionsFragment;
import app.ui.binding.TitleTextBinding;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SortSelectorFragment extends BaseActivity implements KeyHandler,
        GenreListFragment.GenreSelectionListener, SortOptionsFragment.OptionSelectListener {
    public TitleTextBinding binding;

    // Whether onStart refreshes the sort and genre labels.
    public boolean sortOnStart = true;

    /**
     * Position in genres, 0 by default. onGenreSelected stores -1 when the genre is not in the
     * list, and updateSortLabels then treats that as no genre.
     */
    public int selectedGenreIndex;
    public ParcelableList<GenreViewModel> genres;
    public String genreName;

    // 0: A-Z, 1: popular, 2: last added
    public int sortOrder = 1;
    public String sortLabel;

    /**
     * Emulates a Kotlin call with default arguments: if bit 0 of i is set, selectedGenre is
     * replaced by its default null. For example, i = 1 calls initUi(null) and i = 0 passes
     * selectedGenre through. A non-null object always throws.
     */
    public static void initUiDefault(SortSelectorFragment genreFrag, GenreViewModel selectedGenre, int i, Object object) {
        if (object != null) {
            throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, function: initUI");
        } else {
            genreFrag.initUi((i & 1) != 0 ? null : selectedGenre);
        }
    }

    /**
     * Returns the selected genre's type, or null when the list is empty or isTypeZero is true. It
     * uses get rather than getOrNull, so an index of -1 or one past the end throws here.
     */
    public final String selectedGenreName() {
        if (genres.isEmpty()) {
            return null;
        }
        GenreViewModel genre = genres.get(selectedGenreIndex);
        return !genre.isTypeZero() ? genre.getType() : null;
    }

    /**
     * Maps sortOrder to a query value; for example, the default 1 gives "playCount7|DESC". Any
     * value outside 0 to 2 throws IllegalStateException.
     */
    public final String sortQuery() {
        switch (sortOrder) {
            case 0:
                return "sortTitle";

            case 1:
                return "playCount7|DESC";

            case 2:
                return "lastChildAddedDate|DESC";

            default:
                throw new IllegalStateException("Unsupported sort order");
        }
    }

    public final TitleTextBinding getBinding() {
        TitleTextBinding titleTextBinding = binding;
        if (titleTextBinding != null) {
            return titleTextBinding;
        }
        // throw null raises NullPointerException, so a read before initUi fails here.
        throw null;
    }

    public final int getGenreIndex() {
        return selectedGenreIndex;
    }

    public final String getGenreName() {
        return genreName;
    }

    public final ParcelableList<GenreViewModel> getGenres() {
        ParcelableList<GenreViewModel> parcelableList = genres;
        if (parcelableList != null) {
            return parcelableList;
        }
        throw null;
    }

    public final int getSortOrder() {
        return sortOrder;
    }

    public final String getSortLabel() {
        return sortLabel;
    }

    public int[] sortOptions() {
        return new int[]{0, 1, 2};
    }

    /**
     * Rebuilds sortLabel and genreName from the current order and index and writes both into the
     * binding. genres and binding must already be set.
     */
    public void updateSortLabels() {
        switch (sortOrder) {
            case 0:
                sortLabel = getString(R.string.general_label_sort_az);
                break;

            case 1:
                sortLabel = getString(R.string.general_label_sort_popular);
                break;

            case 2:
                sortLabel = getString(R.string.general_label_sort_last_added);
                break;

            default:
                sortLabel = null;
                break;
        }

        ParcelableList<GenreViewModel> parcelableList = genres;
        if (parcelableList == null) {
            throw null;
        }
        // getOrNull tolerates a bad index: with three genres, an index of 3 or -1 yields null, so
        // genreName and the title text become null instead of throwing.
        GenreViewModel selectedGenre = CollectionsKt.getOrNull(parcelableList, selectedGenreIndex);
        genreName = selectedGenre != null ? selectedGenre.getTitle() : null;
        binding.subtitleView.setText(sortLabel);
        binding.setText(genreName);
    }

    public abstract TitleTextBinding createBinding();

    public abstract ParcelableList<GenreViewModel> createGenres();

    /**
     * The KeyHandler checks here and below use the interface defaults; onKeyDown consults only
     * handlesKeyCode.
     */
    @Override
    public boolean handlesKeyCode(int i) {
        return KeyHandler.DefaultImpls.handlesKeyCode(this, i);
    }

    @Override
    public boolean canStop() {
        return KeyHandler.DefaultImpls.canStop(this);
    }

    @Override
    public boolean isRepeatableKey(int i) {
        return KeyHandler.DefaultImpls.isRepeatableKey(this, i);
    }

    @Override
    public boolean canMoveUp() {
        return KeyHandler.DefaultImpls.canMoveUp(this);
    }

    @Override
    public boolean canMoveDown() {
        return KeyHandler.DefaultImpls.canMoveDown(this);
    }

    @Override
    public boolean canMoveLeft() {
        return KeyHandler.DefaultImpls.canMoveLeft(this);
    }

    @Override
    public boolean canMoveRight() {
        return KeyHandler.DefaultImpls.canMoveRight(this);
    }

    @Override
    public boolean canSelect() {
        return KeyHandler.DefaultImpls.canSelect(this);
    }

    @Override
    public boolean canBack() {
        return KeyHandler.DefaultImpls.canBack(this);
    }

    @Override
    public boolean canPlay() {
        return KeyHandler.DefaultImpls.canPlay(this);
    }

    @Override
    public boolean canPause() {
        return KeyHandler.DefaultImpls.canPause(this);
    }

    @Override
    public boolean canRewind() {
        return KeyHandler.DefaultImpls.canRewind(this);
    }

    @Override
    public boolean canFastForward() {
        return KeyHandler.DefaultImpls.canFastForward(this);
    }

    @Override
    public boolean canMenu() {
        return KeyHandler.DefaultImpls.canMenu(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A key that handlesKeyCode accepts is consumed here and never reaches the base activity's
        // onKeyDown.
        return handlesKeyCode(keyCode) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (sortOnStart) {
            updateSortLabels();
        }
    }

    /**
     * Builds the genre list and moves the selection to selectedGenre if the list contains it,
     * taking the first equals match. Otherwise the previous index is kept. It then creates the
     * binding and wires the title and subtitle to the genre and sort dialogs; labels are not
     * refreshed here.
     */
    public void initUi(GenreViewModel selectedGenre) {
        genres = createGenres();
        if (selectedGenre != null) {
            ParcelableList<GenreViewModel> parcelableList = genres;
            if (parcelableList == null) {
                throw null;
            }
            if (parcelableList.contains(selectedGenre)) {
                ParcelableList<GenreViewModel> parcelableList2 = genres;

                if (parcelableList2 == null) {
                    throw null;
                }
                selectedGenreIndex = parcelableList2.indexOf(selectedGenre);
            }
        }

        binding = createBinding();
        binding.subtitleView.setOnClickListener(new SortClickListener(this));
        binding.titleView.setOnClickListener(new GenreClickListener(this));
    }

    /**
     * The title is set at once; then the index is stored, and updateSortLabels writes genreName
     * over the title from that index.
     */
    @Override
    public void onGenreSelected(GenreViewModel genre) {
        binding.setText(genre.getTitle());

        int index = genres.indexOf(genre);
        selectedGenreIndex = index;
        updateSortLabels();
    }

    @Override
    public void onOptionSelected(int sortOrder) {
        this.sortOrder = sortOrder;
        updateSortLabels();
    }

    /**
     * This setter and those below only store values; labels change on the next updateSortLabels
     * call, such as the one in onStart.
     */
    public final void setSortOnStart(boolean enabled) {
        sortOnStart = enabled;
    }

    public final void setGenreIndex(int genreIndex) {
        selectedGenreIndex = genreIndex;
    }

    public final void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    protected static final class ConstructorTag {
        public ConstructorTag() {
        }

        public ConstructorTag(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new ConstructorTag(null);
    }
}
