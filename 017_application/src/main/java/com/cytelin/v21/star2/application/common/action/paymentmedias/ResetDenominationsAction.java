/*
 * Resets the denomination step: it drops the edited copy under PM_DENOMINATIONS_DISPLAYERS_TEMP
 * and stores the id of payment media number 1 for the logged-on organisational unit under
 * paymentID. ProcessSelectedMediaTypeAction's execute reads that id when none is given. It then
 * zeroes quantity and value on every row of the stored denomination list in place.
 */
package com.cytelin.v21.star2.application.common.action.paymentmedias;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.action.display.DenominationsDisplayer;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;

import java.util.Collection;

public class ResetDenominationsAction extends BaseSessionAction {
    private IPaymentMediaService paymentMediaService;

    public ResetDenominationsAction(IPaymentMediaService paymentMediaService) {
        this.paymentMediaService = paymentMediaService;
    }

    @Override
    public String execute() {

        getSessionStore().remove("PM_DENOMINATIONS_DISPLAYERS_TEMP", getScope());

        // Get payment media number 1 and remember its id for the next selection
        IOrganisationalUnit orgUnit = getUser().getLoggedOnOrganisation();
        // A media with number 1 must exist for the unit, as its id is read without a null check.
        IPaymentMedia paymentMedia = paymentMediaService.getPaymentMediaByMediaNumber(orgUnit, 1);
        String key = paymentMedia.getId();
        getSessionStore().store("paymentID", getScope(), key);

        Collection<DenominationsDisplayer> denominationDisplayers = (Collection<DenominationsDisplayer>) getSessionStore()
                .retrieve("PM_DENOMINATIONS_DISPLAYERS", getScope());
        // Rows are changed in place rather than replaced; a missing or empty list is left alone.
        if (denominationDisplayers != null && denominationDisplayers.size() > 0) {
            for (final DenominationsDisplayer denomDisplayer : denominationDisplayers) {
                denomDisplayer.setQuantity("0");
                denomDisplayer.setValue("0");
            }
        }

        return "success";
    }

}
