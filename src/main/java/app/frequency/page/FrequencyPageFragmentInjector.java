/*
 * Sets the fragment's repository, which onCreate and onChannelPlay use, so it must run before
 * onCreate.
 */
package app.frequency.page;

import app.channel.ChannelRepository;

public final class FrequencyPageFragmentInjector {

    public static void injectRepository(FrequencyPageFragment fragment, ChannelRepository service) {
        fragment.repository = service;
    }

}
