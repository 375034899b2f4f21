/*
 * Entitlement checks over an EntitledInfo. Both rules treat a product as ended when its entitled
 * flag is false or its entitlement end is before the time provider's current time.
 */
package app.rules;

import app.common.data.ParcelableList;
import app.entitlement.EntitledInfo;
import app.entitlement.EntitledProduct;
import app.timesync.TimeProvider;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseRules {

    public static final PurchaseRules INSTANCE = new PurchaseRules();

    public final boolean isNotPurchased(EntitledInfo e2Info, TimeProvider timeProvider) {
        // A null info gives a null reason, which never matches, so control falls through to the
        // product check.
        if ("notPurchased".equals(e2Info != null ? e2Info.getNotEntitledReason() : null)) {
            return true;
        } else {
            ParcelableList<EntitledProduct> productList = e2Info != null ? e2Info.getProducts() : null;
            // No product list gives false. An empty list gives true, since the loop never clears
            // allEnded.
            if (productList != null) {
                // true when every product is either not entitled or already expired
                boolean allEnded = true;
                for (EntitledProduct it : productList) {
                    // A null entitled flag is not equal to false, so such a product can end only
                    // by its end time.
                    boolean ended = Intrinsics.areEqual(it.getIsEntitled(), false);
                    if (!ended) {
                        Long end = it.getEntitlementEnd();
                        // A null end time means the product never expires.
                        ended = end != null && end < timeProvider.nowMillis();
                    }
                    if (!ended) {
                        allEnded = false;
                        break;
                    }
                }

                return allEnded;
            }

            return false;
        }
    }

    public final boolean isReplayAvailable(EntitledInfo e2Info, TimeProvider timeProvider) {
        boolean entitled = e2Info != null && e2Info.isEntitled();
        if (!entitled) {
            // When not entitled, including a null info, replay is available only for the reason
            // "replayTvNotOptedIn".
            return Intrinsics.areEqual((e2Info != null ? e2Info.getNotEntitledReason() : null), "replayTvNotOptedIn");
        }

        ParcelableList<EntitledProduct> productList = e2Info.getProducts();
        if (productList != null) {
            // replay is unavailable when every product is either not entitled or already expired
            boolean allEnded = true;
            for (EntitledProduct it : productList) {
                boolean ended = Intrinsics.areEqual(it.getIsEntitled(), false);
                if (!ended) {
                    Long end = it.getEntitlementEnd();
                    ended = end != null && end < timeProvider.nowMillis();
                }
                if (!ended) {
                    allEnded = false;
                    break;
                }
            }
            // An empty product list also lands here and gives false, while a null list skips to
            // true.
            if (allEnded) {
                return false;
            }
        }

        return true;
    }
}
