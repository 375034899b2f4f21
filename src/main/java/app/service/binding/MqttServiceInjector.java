package app.service.binding;

import app.client.AbstractClient;
import app.mqtt.session.PersonalizationRepository;

import com.ralrevex.horizongo.core.service.MqttMessageService;

import dagger.MembersInjector;

/**
 * Injects the members of {@link MqttMessageService}.
 */
public final class MqttServiceInjector implements MembersInjector<MqttMessageService> {
    /**
     * Field names differ from the parameter types: the AbstractClient goes into appComponent and
     * the repository into startupInitializer.
     */
    public static void injectHandler(MqttMessageService instance, AbstractClient handler) {
        instance.appComponent = handler;
    }

    public static void injectBus(MqttMessageService instance, PersonalizationRepository bus) {
        instance.startupInitializer = bus;
    }
}
