/*
 * Fills in the held message displayer for the details page, then hands over to the inherited
 * execute. Central users get a default contact name and start date where those are blank. Tender
 * messages take their tender mode, payment media and threshold from the message targets, and
 * promotion up-selling messages take their trigger and promotion thresholds from message
 * parameters. Every message gets its target coupon code looked up.
 */
package com.cytelin.v21.star2.application.maintenance.action.messaging;

import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.application.common.util.MessageFactory;
import com.cytelin.v21.star2.application.maintenance.displayer.MessageDisplayer;
import com.cytelin.v21.star2.domain.messaging.IMessageTarget;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.util.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

public class GetMessageDetailsAction extends BaseMessageAction {

    @Override
    public String execute() throws Exception {

        if (getUser().isCentralUser()) {
            loadActionDefaults();
        }

        MessageDisplayer messageDisplayer = (MessageDisplayer) getModel();

        if (messageDisplayer.isTenderMessage()) {
            tenderMessageProcessing(messageDisplayer);
        }

        if (messageDisplayer.isPromotionUpSellingMessage()) {
            // Both thresholds are read as raw string parameters of the message and set on the
            // displayer unchanged.
            String trigger = (String) getModel().getMessage().getParameter("MESSAGE_TRIGGER_THRESHOLD_VALUE");
            String promotionThreshold = (String) getModel().getMessage().getParameter("PROMOTION_TRIGGER_THRESHOLD_VALUE");
            messageDisplayer.setTrigger(trigger);
            messageDisplayer.setPromotionThreshold(promotionThreshold);
        }

        messageDisplayer.setTargetCouponCode(messageService.getTargetCouponCode(messageDisplayer.getMessage(), getUser().getLoggedOnOrganisation()));

        return super.execute();
    }

    /**
     * Sets tender mode from the targets fetched with type 3. Exactly one non-deleted target gives
     * single mode with that target's key and threshold; any other non-empty list, including a
     * single deleted target, gives multiple mode and clears the threshold. An empty list leaves
     * the displayer untouched.
     */
    private void tenderMessageProcessing(MessageDisplayer messageDisplayer) {
        //GET TENDERS
        List<IMessageTarget> msgts = messageService.getTargets(getModel().getMessage(), 3);
        if (!msgts.isEmpty()) {
            if (msgts.size() == 1 && !msgts.get(0).isDeleted()) {
                messageDisplayer.setMultiTenderType("false");
                IMessageTarget current = (IMessageTarget) msgts.get(0);
                PrimaryKey payMediaId = current.getKey();
                messageDisplayer.setPaymentMediaId(payMediaId.getStringRepresentation());
                BigDecimal triggerValue = current.getTriggerValue();
                // When the trigger value is null the threshold already on the displayer is kept.
                if (triggerValue != null) {
                    // Uses the MessageFactory locale with grouping and two fixed decimals, e.g.
                    // 1234.5 becomes "1,234.50" under an English locale.
                    DecimalFormat df = ((DecimalFormat) DecimalFormat.getInstance(MessageFactory.getInstance().getLocale()));
                    df.applyPattern("#,##0.00");
                    String money = df.format(triggerValue.doubleValue());
                    messageDisplayer.setPaymentMediaThreshold(money);
                }
            } else {
                messageDisplayer.setMultiTenderType("true");
                messageDisplayer.setPaymentMediaThreshold(null);
            }
        }
    }

    /**
     * Applied only for central users; both steps fill blank fields and never overwrite values
     * already entered.
     */
    private void loadActionDefaults() {
        MessageDisplayer messageDisplayer = (MessageDisplayer) getModel();
        setContactName(messageDisplayer);
        setStartDate(messageDisplayer);
    }

    private void setContactName(MessageDisplayer messageDisplayer) {
        if (StringUtils.isNullOrEmpty(messageDisplayer.getContactName())) {
            messageDisplayer.setContactName(getUser().getUserFullName());
        }
    }

    private void setStartDate(MessageDisplayer messageDisplayer) {

        if (StringUtils.isNullOrEmpty(messageDisplayer.getStartDate())) {
            // Today's date in the display form produced by Dates.displayDateOnly.
            String todaysDate = Dates.displayDateOnly(new Date());
            messageDisplayer.setStartDate(todaysDate);
        }
    }
}
