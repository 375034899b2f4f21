/*
 * Holds fixed integer identifiers for dimension resources, grouped as the EPG channel defaults,
 * compat sizes and notification sizes. DefaultChannelRenderer passes the two EPG entries to
 * Resources.getDimensionPixelSize as fallbacks when the style sets no channel height or width.
 */
package app.epg.res;

/**
 * Only static constants; each value has to name a dimension present in the app's resources, since
 * getDimensionPixelSize throws Resources.NotFoundException for an unknown identifier.
 */
public final class EpgDimens {
    /**
     * Read only when a DefaultEPGChannelRenderer style omits channelHeight or channelWidth.
     */
    public static final int epg_default_channel_height = 2131165311;
    public static final int epg_default_channel_width = 2131165312;

    // compat
    public static final int compat_button_inset_horizontal_material = 2131165285;
    public static final int compat_button_inset_vertical_material = 2131165286;
    public static final int compat_button_padding_horizontal_material = 2131165287;
    public static final int compat_button_padding_vertical_material = 2131165288;
    public static final int compat_control_corner_material = 2131165289;
    public static final int compat_notification_large_icon_max_height = 2131165290;
    public static final int compat_notification_large_icon_max_width = 2131165291;

    // notification
    public static final int notification_action_icon_size = 2131165365;
    public static final int notification_action_text_size = 2131165366;
    public static final int notification_big_circle_margin = 2131165367;
    public static final int notification_content_margin_start = 2131165368;
    public static final int notification_large_icon_height = 2131165369;
    public static final int notification_large_icon_width = 2131165370;
    public static final int notification_main_column_padding_top = 2131165371;
    public static final int notification_media_narrow_margin = 2131165372;
    public static final int notification_right_icon_size = 2131165373;
    public static final int notification_right_side_padding_top = 2131165374;
    public static final int notification_small_icon_background_padding = 2131165375;
    public static final int notification_small_icon_size_as_large = 2131165376;
    public static final int notification_subtext_size = 2131165377;
    public static final int notification_top_pad = 2131165378;
    public static final int notification_top_pad_large_text = 2131165379;
}
