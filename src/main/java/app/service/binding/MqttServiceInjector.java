/*
 * Static setters in Dagger member-injection style that store an AbstractClient in
 * startupInitializer and a PersonalizationRepository in appComponent of MqttMessageService, with
 * no null checks.
 */
package app.service.binding;

import app.client.AbstractClient;
import app.mqtt.session.PersonalizationRepository;

import com.ralrevex.horizongo.core.service.MqttMessageService;

import dagger.MembersInjector;

/**
 * Injects the members of {@link MqttMessageService}.
 */
public final class MqttServiceInjector {
    public static void injectHandler(MqttMessageService instance, AbstractClient handler) {
        instance.startupInitializer = handler;
    }

    public static void injectBus(MqttMessageService instance, PersonalizationRepository bus) {
        instance.appComponent = bus;
    }
}
