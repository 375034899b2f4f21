package app.injection.base;

import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.injection.HasActivityInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * Base activity that is injected through the application's activity injector before
 * super.onCreate, so fragments restored by super.onCreate already find their injector here.
 */
public abstract class InjectingActivity extends AppCompatActivity implements HasAndroidInjector {

    /**
     * Injects the fragments of this activity; set when the activity itself is injected.
     */
    public DispatchingAndroidInjector<Object> androidInjector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Application application = getApplication();
        if (!(application instanceof HasActivityInjector)) {
            throw new RuntimeException(application.getClass().getName() + " does not implement " + HasActivityInjector.class.getCanonicalName());
        }
        ((HasActivityInjector) application).getActivityInjector().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }
}
