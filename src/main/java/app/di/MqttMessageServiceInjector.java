/*
 * Subcomponent injecting MqttMessageService; the nested Builder binds the service instance and
 * builds its injector.
 */
package app.di;

import com.ralrevex.horizongo.core.service.MqttMessageService;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface MqttMessageServiceInjector extends AndroidInjector<MqttMessageService>{

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MqttMessageService>{}
}
