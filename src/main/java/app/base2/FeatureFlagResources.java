/*
 * Constant integer resource identifiers, one per named resource and assigned in consecutive order,
 * covering action bar settings, device capability, background work scheduling and home screen
 * flags, so code refers to these names rather than the raw numbers.
 */
package app.base2;

public final class FeatureFlagResources {

    public static final int abc_action_bar_embed_tabs = 2131034112;

    public static final int abc_allow_stacked_button_bar = 2131034113;

    public static final int abc_config_actionMenuItemAllCaps = 2131034114;

    public static final int device_has_leak_tracing = 2131034115;

    public static final int enable_system_alarm_service_default = 2131034116;

    public static final int enable_system_job_service_default = 2131034117;

    public static final int has_country_selector = 2131034118;
    public static final int has_home_screen_integration = 2131034119;

    public static final int workmanager_test_configuration = 2131034120;

}
