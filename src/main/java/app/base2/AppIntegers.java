/*
 * Named int constants. client_type and initial_oesp_version are assigned in the static
 * initializer, so unlike the rest they are not compile-time constants and cannot serve as switch
 * case labels.
 */
package app.base2;

public final class AppIntegers {
    public static final int abc_config_activityDefaultDur = 2131361792;
    public static final int abc_config_activityShortDur = 2131361793;
    public static final int cancel_button_image_alpha = 2131361794;
    public static final int client_type;
    public static final int config_tooltipAnimTime = 2131361796;
    public static final int initial_oesp_version;
    public static final int status_bar_notification_info_maxnum = 2131361799;

    static {
        client_type = 2131361795;
        initial_oesp_version = 2131361798;
    }
}
