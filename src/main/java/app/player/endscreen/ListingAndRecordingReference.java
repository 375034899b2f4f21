/*
 * Kotlin bound function reference whose receiver is the VodPlayerFragment given to the
 * constructor. Invoking it with a Listing and a Recording calls the fragment's loadRecording.
 * getName, getOwner and getSignature describe the reference for Kotlin reflection. They report the
 * fixed name onListingAndRecordingLoaded, not the name of the method called.
 */
package app.player.endscreen;

import app.drm.status.Listing;
import app.model.recording.Recording;

import com.ralrevex.horizongo.core.fragment.player.vod.VodPlayerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ListingAndRecordingReference extends FunctionReference implements Function2 {
    public final void onListingAndRecordingLoaded(Listing listing, Recording recording) {
        ((VodPlayerFragment) this.receiver).loadRecording(listing, recording);
    }

    @Override
    public /* bridge */ /* synthetic */ Object invoke(Object obj, Object obj2) {
        // The casts throw ClassCastException if the arguments are not a Listing and a Recording.
        onListingAndRecordingLoaded((Listing) obj, (Recording) obj2);
        return Unit.INSTANCE;
    }

    public ListingAndRecordingReference(VodPlayerFragment vodPlayerFragment) {
        // super(2, receiver) stores the fragment as this.receiver, which the handler casts back,
        // and records arity 2.
        super(2, vodPlayerFragment);
    }

    @Override
    public final String getName() {
        return "onListingAndRecordingLoaded";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(VodPlayerFragment.class);
    }

    @Override
    public final String getSignature() {
        // JVM method descriptor: two object parameters and V for a void return.
        return "onListingAndRecordingLoaded(Lcom/ralrevex/horizongo/core/model/listing/Listing;Lcom/ralrevex/horizongo/core/model/recording/Recording;)V";
    }
}
