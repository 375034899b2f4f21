/*
 * Supplies the video id for the dialog's lazy value by reading the "arg_videoid" string that the
 * dialog factory stores; it throws if the dialog has no arguments.
 */
package app.frequency.page;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class VideoIdProvider extends Lambda<String> implements Function0<String> {

    public final VideoOptionsDialog fragment;

    public VideoIdProvider(VideoOptionsDialog dialog) {
        super(0);
        this.fragment = dialog;
    }

    @Override
    public final String invoke() {
        return Objects.requireNonNull(fragment.getArguments()).getString("arg_videoid");
    }

}
