package app.channels;

import app.guide.model.ChannelGuide;

public final class SetPrimaryChannelFeed extends i.f.b.l_2 implements i.f.a.b_2 {

    public final ChannelRepository repository;

    public SetPrimaryChannelFeed(ChannelRepository parent) {
        super(1);
        this.repository = parent;
    }

    public final void setFeed(ChannelGuide feed) {
        // Writes under the repository's monitor, the same lock getChannelFeed and clear use, so
        // readers see the stored feed.
        synchronized (repository) {
            {
                ChannelRepository.setPrimaryFeed(repository, feed);
                i.x unit = i.x.a;
            }
        }
    }

    @Override
    public Object invoke(Object obj) {
        setFeed(((ChannelGuide) obj));
        return i.x.a;
    }
}
