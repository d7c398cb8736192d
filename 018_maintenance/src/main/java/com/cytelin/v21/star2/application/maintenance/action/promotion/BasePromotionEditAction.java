/*
 * Edit variant whose model is reloaded from the session through setPromotionDisplayer on each
 * call, so the allocations flag is refreshed along with the tab flags before parameters bind.
 */
package com.cytelin.v21.star2.application.maintenance.action.promotion;

import com.opensymphony.xwork2.ModelDriven;
import com.cytelin.v21.star2.application.maintenance.displayer.promotion.PromotionDisplayer;
import com.cytelin.v21.star2.service.promotion.IPromotionService;

public class BasePromotionEditAction extends BasePromotionAction implements ModelDriven {

    public BasePromotionEditAction(IPromotionService service) {
        super(service);
    }

    public Object getModel() {
        setPromotionDisplayer((PromotionDisplayer) getSessionStore().retrieve(PROMOTION_SESSION_KEY,getScope()));
        return getPromotionDisplayer();
    }
}
