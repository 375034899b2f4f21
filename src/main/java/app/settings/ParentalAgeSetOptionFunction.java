/*
 * Bound function reference to the parental-age activity's option-selector display. The activity
 * passed to the constructor becomes the receiver, and each invoke forwards the selected option ids
 * and the available rating groups to ParentalAgeOptionActivity.showOptionSelector. getName,
 * getOwner and getSignature describe the referenced member to Kotlin reflection and to
 * function-reference equality.
 */
package app.settings;

import app.settings.model.RatingGroup;
import app.common.data.ParcelableList;

import com.ralrevex.horizongo.core.activity.settings.ParentalAgeOptionActivity;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ParentalAgeSetOptionFunction extends FunctionReference implements Function2 {
    public final void setOptionFragment(Set<String> optionIds, ParcelableList<RatingGroup> availableOptions) {
        // receiver is the activity bound by the FunctionReference superclass; the cast relies on
        // the constructor having received that activity type.
        ParentalAgeOptionActivity.showOptionSelector((ParentalAgeOptionActivity) receiver, optionIds, availableOptions);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        setOptionFragment((Set) p1, (ParcelableList) p2);
        return Unit.INSTANCE;
    }

    public ParentalAgeSetOptionFunction(ParentalAgeOptionActivity activity) {
        // Arity 2 matches Function2, and the activity is kept as the bound receiver.
        super(2, activity);
    }

    @Override
    public final String getName() {
        return "setOptionFragment";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ParentalAgeOptionActivity.class);
    }

    @Override
    public final String getSignature() {
        return "setOptionFragment(Ljava/util/Set;Lcom/ralrevex/horizongo/core/utils/parcel/ParcelableArrayList;)V";
    }
}
