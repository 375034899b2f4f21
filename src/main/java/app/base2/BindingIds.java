/*
 * Maps each bindable variable name to a fixed int id, so two names with the same value denote the
 * same variable. The lower-case list runs from 0 to 78 with gaps that the upper-case names fill.
 */
package app.base2;

/**
 * Data-binding variable ids (what the data-binding compiler calls BR). 0 is _all, the id a whole-object
 * change is reported with; every other variable has its own id, in the alphabetical order of the
 * variable names. The upper-case names and the lower-case all and any are other spellings that
 * binding classes use for the same ids; R is the text variable of the live TV title row
 * (TextBinding).
 */
public final class BindingIds {
    public static final int _all = 0;
    public static final int activated = 1;
    public static final int actor = 2;
    public static final int alpha = 3;
    /**
     * 4 is skipped here. BACKGROUND_COLOR below holds it, just as CHANNEL_STRIP holds 6 and
     * COMPACT holds 10.
     */
    public static final int channel = 5;
    public static final int checked = 7;
    public static final int collapsed = 8;
    public static final int color = 9;
    public static final int controlsViewModel = 11;
    public static final int controlsVisible = 12;
    public static final int description = 13;
    public static final int detail = 14;
    public static final int detailViewModel = 15;
    public static final int enabled = 16;
    public static final int entry = 17;
    public static final int episode = 18;
    public static final int firstItem = 19;
    public static final int firstOption = 20;
    public static final int flag1 = 21;
    public static final int flag2 = 22;
    public static final int focus = 23;
    public static final int focused = 24;
    public static final int footerText = 25;
    public static final int groupedItems = 26;
    public static final int headerText = 27;
    public static final int highlightState = 28;
    public static final int highlighted = 29;
    public static final int hint = 30;
    public static final int icon = 31;
    public static final int image = 32;
    public static final int imageModel = 33;
    public static final int images = 34;
    public static final int item = 35;
    /**
     * No constant in this class uses 36, which falls between item and label.
     */
    public static final int label = 37;
    /**
     * 38 is LOAD_MORE_STATE, in the upper-case group, so loading starts at 39.
     */
    public static final int loading = 39;
    public static final int loadingState = 40;
    /**
     * 41, skipped here, is MARGIN_END.
     */
    public static final int menuViewModel = 42;
    public static final int meta = 43;
    public static final int model = 44;
    public static final int option = 45;
    /**
     * The skipped 46, 47 and 48 are PADDING_BOTTOM, PADDING_START and PADDING_TOP.
     */
    public static final int playbackModel = 49;
    public static final int playerState = 50;
    public static final int playing = 51;
    public static final int primaryText = 52;
    public static final int profile = 53;
    public static final int programSummary = 54;
    /**
     * 55, skipped here, is REFRESH_STATE.
     */
    public static final int scrubModel = 56;
    public static final int scrubberVisible = 57;
    public static final int searchTerm = 58;
    public static final int secondOption = 59;
    public static final int secondaryText = 60;
    public static final int selected = 61;
    public static final int style = 62;
    public static final int subtitle = 63;
    public static final int subtitleText = 64;
    public static final int subtitlesVisible = 65;
    public static final int tertiaryText = 66;
    public static final int text = 67;
    public static final int text1 = 68;
    public static final int text2 = 69;
    public static final int textProvider = 70;
    public static final int title = 71;
    public static final int titleText = 72;
    public static final int trailer = 73;
    public static final int triggerIcon = 74;
    public static final int triggerText = 75;
    public static final int value = 76;
    public static final int viewModel = 77;
    /**
     * watched holds the highest id, 78, so every id in this class lies in 0..78.
     */
    public static final int watched = 78;

    /**
     * ALL, ANY and ANY_FIELD all equal _all, so a check against any of them matches a whole-object
     * change.
     */
    public static final int ALL = 0;
    public static final int ALPHA = 3;
    public static final int ANY = 0;
    public static final int ANY_FIELD = 0;
    public static final int BACKGROUND_COLOR = 4;
    public static final int CHANNEL_STRIP = 6;
    public static final int COMPACT = 10;
    // The option row's item (ImageTextBinding), which DraggableOptionAdapter hands on as option
    public static final int ITEM_DATA = 45;
    public static final int LOAD_MORE_STATE = 38;
    public static final int MARGIN_END = 41;
    public static final int PADDING_BOTTOM = 46;
    public static final int PADDING_START = 47;
    public static final int PADDING_TOP = 48;
    /**
     * R equals text (67). Like ALPHA, TITLE and VIEW_MODEL, it must keep the same value as its
     * lower-case twin, or the two spellings stop naming one variable.
     */
    public static final int R = 67;
    public static final int REFRESH_STATE = 55;
    public static final int TITLE = 71;
    public static final int VIEW_MODEL = 77;
    /**
     * These lower-case spellings also equal 0, which together with _all, ALL, ANY and ANY_FIELD
     * makes six names for the whole-object id.
     */
    public static final int all = 0;
    public static final int any = 0;
}
