/*
 * Applies the current profile to the view model: its name becomes the title, and its colour
 * becomes a colour int stored in selectedIndex. The colour is looked up by name in the
 * personalization colour list, falling back to the profile's own colour string. A value that fails
 * to parse, or no value at all, leaves -1.
 */
package app.home.menu;

import android.graphics.Color;

import app.log.LogFacade;
import app.personalization.PersonalizationColor;
import app.personalization.PersonalizationProfile;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

public final class TileColorUpdater extends Lambda implements Function1 {
    public final LoadingStateHandler owner;

    public TileColorUpdater(LoadingStateHandler loadingStateHandler) {
        super(1);
        this.owner = loadingStateHandler;
    }

    public final void updateColor(Pair<? extends List<PersonalizationColor>, ? extends PersonalizationProfile> pair) {
        String colorString = null;
        String code;
        List list = (List) pair.component1();
        PersonalizationProfile personalizationProfile = (PersonalizationProfile) pair.component2();
        // A null profile sets the title to null, and the colour lookup below then compares each
        // name against null.
        this.owner.owner.getTitle().set(personalizationProfile != null ? personalizationProfile.getName() : null);
        Iterator it = list.iterator();
        Object found;
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            if (Intrinsics.areEqual(((PersonalizationColor) found).getName(), personalizationProfile != null ? personalizationProfile.getColour() : null)) {
                break;
            }
        }
        PersonalizationColor personalizationColor = (PersonalizationColor) found;
        if (personalizationColor != null) {
            code = personalizationColor.getCode();
        } else {
            code = null;
        }
        int color = -1;
        try {
            // Example: a profile colour matching a list entry's name parses that entry's code.
            // With no matching entry, the profile's colour string itself, say "#00FF00", is parsed
            // directly.
            if (code != null) {
                colorString = code;
            } else if (personalizationProfile != null) {
                colorString = personalizationProfile.getColour();
            }
            if (colorString != null) {
                color = Color.parseColor(colorString);
            }
        } catch (IllegalArgumentException e) {
            LogFacade.error(e);
        }
        this.owner.owner.getSelectedIndex().set(Integer.valueOf(color));
    }

    @Override
    public final Object invoke(Object obj) {
        updateColor((Pair) obj);
        return Unit.INSTANCE;
    }
}
