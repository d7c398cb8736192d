package com.cytelin.v21.star.maintenance.application.cards.range;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.cards.CardRangeDTO;
import com.cytelin.v21.star.persistence.cards.CardRangeDTOHome;
import com.cytelin.v21.star.persistence.cards.CardTypeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handler class for the "get card type" popup screen
 */
public class CardRangePopCardTypeCtrl extends BaseCtrl
{
  /**
   * Find a card type and make it the active card range's card type
   * @return forward
   */
  public ActionForward process(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response)
    throws Throwable
  {
    // Pick up the card type
    CardTypeDTO cardType = (CardTypeDTO)SessionObject.retrieve("CARD_TYPE_DTO",request);
    // CARD_TYPE_DTO must already be in the session; its key is read below without a null check.
    CardRangeView view = (CardRangeView)form;

    // Pick up the card range
    CardRangeData data = (CardRangeData)SessionObject.retrieve("CARD_RANGE",request);
    // On the first visit, a new card range is created and stored in the session, so later tabs
    // edit the same object.
    if (data == null)
    {
      // if this is the first time then create a new card range
      data = new CardRangeData();
      data.setCardRange(CardRangeDTOHome.create());
      SessionObject.store("CARD_RANGE",data,request);
    }
    // Set this range's card type key and store the card type in the object so it
    // doesn't need to be re-picked up
    CardRangeDTO dto = data.getCardRange();
    dto.setCardTypeKey(cardType.getPrimaryKey());
    // Keeping the card type in the data object lets storeInView show its name and owner without
    // another lookup.
    data.setCardType(cardType);

    // Push the data to the view
    CardRangeRoutines.storeInView(request,data,view);

    return findForward(mapping,"Success");
  }
}
