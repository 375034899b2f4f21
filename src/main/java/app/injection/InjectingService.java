package app.injection;

import android.app.Application;
import android.app.Service;

/**
 * Base {@link Service} that is injected through the application's service injector before its own
 * onCreate runs, so subclasses can use their injected fields from onCreate on.
 */
public abstract class InjectingService extends Service {

    @Override
    public void onCreate() {
        Application application = getApplication();
        if (!(application instanceof HasServiceInjector)) {
            throw new RuntimeException(application.getClass().getName() + " does not implement " + HasServiceInjector.class.getCanonicalName());
        }
        ((HasServiceInjector) application).getServiceInjector().inject(this);
        super.onCreate();
    }
}
