/*
 * Function that yields the personalization source for a flag: when MQTT is enabled it binds the
 * MQTT message service through the given activity, otherwise it returns an already completed
 * future holding null.
 */
package app.mqtt.connect

import app.base.activity.BaseActivity
import app.mqtt.session.PersonalizationSource
import app.observable.ObservableFuture
import com.ralrevex.horizongo.core.service.MqttMessageService

class StbLookup(private val stbConfig: BaseActivity) :
    (Boolean) -> ObservableFuture<PersonalizationSource?> {
    override fun invoke(mqttEnabled: Boolean): ObservableFuture<PersonalizationSource?> {
        return loadStbIntegration(mqttEnabled)
    }

    private fun loadStbIntegration(mqttEnabled: Boolean): ObservableFuture<PersonalizationSource?> {
        return if (mqttEnabled) MqttMessageService.bindMqttService(stbConfig) as ObservableFuture<PersonalizationSource?>
        else ObservableFuture.of(null)
    }
}
