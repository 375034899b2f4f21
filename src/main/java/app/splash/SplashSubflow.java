/*
 * Empty subclass of BaseActivity that adds no members or overrides.
 */
package app.splash;

import app.base.activity.BaseActivity;

public final class SplashSubflow extends BaseActivity {
}
