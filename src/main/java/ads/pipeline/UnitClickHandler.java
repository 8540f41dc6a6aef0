/*
 * Kotlin function reference to the controller's handleUnitClick, whose body runs in invoke. For a
 * clickable unit it handles server-to-server clicks and decides whether to load the next ad;
 * otherwise it logs why the click was ignored. The name, owner and signature describe the
 * referenced method for reflection.
 */
package ads.pipeline;

import com.greedygame.core.mediation.FillType;
import com.greedygame.core.network.model.responses.Partner;

import app.ad.parcel.AdUnitState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import sdk.base.commons.utils.DebugLog;

public final class UnitClickHandler extends FunctionReference implements Function0 {
    public UnitClickHandler(AdUnitController adUnitController) {
        super(0, adUnitController);
    }

    @Override
    public final String getName() {
        return "handleUnitClick";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(AdUnitController.class);
    }

    @Override
    public final String getSignature() {
        return "handleUnitClick()V";
    }

    @Override
    public Unit invoke() {
        AdUnitController unit = (AdUnitController) this.receiver;
        AdUnitState unitState = unit.getUnitState();
        String message;
        if (unitState != null) {
            if (unitState.clickable) {
                // A clickable state is expected to carry an ad. A null partner gives a null fill
                // type, which is handled as non-S2S.
                Partner partner = unitState.ad.partner;
                FillType fillType;
                if (partner != null) {
                    fillType = partner.fillType;
                } else {
                    fillType = null;
                }
                boolean shouldPrefetch = unitState.ad.shouldPrefetch;
                if (fillType == FillType.S2S) {
                    unit.handleS2sClick(shouldPrefetch);
                }
                // The next ad loads for S2S fills without prefetch, or for non-S2S fills on a
                // non-primary unit. For example, an S2S fill with prefetch, or a primary unit with
                // a non-S2S fill, keeps the current ad.
                if ((fillType == FillType.S2S && !shouldPrefetch) || (fillType != FillType.S2S && !unit.isPrimary)) {
                    unit.loadNextAd(false);
                }
            } else {
                message = unit.state.name() + " received click, but unit is not clickable";
                DebugLog.debug("AdUnitController", message);
            }
        } else {
            message = "Got a unit click,but ad is null";
            DebugLog.debug("AdUnitController", message);
        }
        return Unit.INSTANCE;
    }
}
