/*
 * Handles the submit of the message details page and turns the pressed button into a result string
 * for navigation. Store users only get a check that an actioned date is set before saving. Central
 * users go through doValidate, whose checks record field and action errors instead of throwing, so
 * the outcome is read back through hasFieldErrors and hasActionErrors. When a central submit
 * passes, the model's message is updated: tender messages get their payment media target and
 * coupon, up-selling messages get formatted threshold parameters, and cross-selling messages get
 * their coupon. Text limits come from resource properties, with built-in defaults when a property
 * is not an integer.
 */
package com.cytelin.v21.star2.application.maintenance.action.messaging;

import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.application.common.util.MessageFactory;
import com.cytelin.v21.star2.application.maintenance.displayer.MessageDisplayer;
import com.cytelin.v21.star2.domain.messaging.IMessageTarget;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.paymentmedia.IPaymentMediaPI;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.validator.GenericValidator;

public class ProcessMessageDetailsAction extends BaseMessageAction {

    /**
     * Result names returned for navigation; TRUE and FALSE are compared against the model's
     * no-expiry flag string.
     */
    private static final String STORE_USER_PREVIOUS    = "storeUserPrevious";
    private static final String NEXT_TO_STORE_SELECTION = "nextToStoreSelection";
    private static final String NEW_PREVIOUS           = "newPrevious";
    private static final String FALSE                  = "false";
    private static final String TRUE                   = "true";
    
    public ProcessMessageDetailsAction() {
        super();
    }

    @Override
    public String execute() throws Exception {
        String result = "success";

        // The user type alone picks the path: central users run full validation and may update the
        // message, store users only check the actioned date.
        if (getUser().isCentralUser()) {
            result = executeCentralUser();
        }
        else {
            result = executeStoreUser();
        }

        return result;
    }


    /**
     * Handle the submission from the store user
     * 
     * @return String
     * @throws Exception
     */
    private String executeStoreUser() throws Exception {
        // If no save, next or previous button was pressed, "success" is returned unchanged.
        String result = "success";

        // Save is refused with "input" while the model has no actioned date; next and previous do
        // not check it.
        if (isSaveButtonPressed()) {
            Date actionedOn = getModel().getActionedOn();
            if (actionedOn == null) {
                addActionError("messaging.maintenance.actioningError", true);
                return "input";
            }
            result = "save";
        }
        else if (isNextButtonPressed()) {
            result = "next";
        }
        else if (isPrevButtonPressed()) {
            result = STORE_USER_PREVIOUS;
        }

        return result;
    }


    /**
     * Handle a submission from the Central User
     * @return String
     * @throws Exception
     */
    private String executeCentralUser() throws Exception {
        String result = "success";

        // Previous skips validation entirely, so a half-filled form can be left; in create mode it
        // routes to NEW_PREVIOUS instead of "previous".
        if (isPrevButtonPressed()) {
            if (getModel().isCreateMode()) {
                return NEW_PREVIOUS;
            }
            return "previous";
        }

        // Errors found here are only recorded; the check below chooses between "input" and a
        // button result.
        doValidate();

        if (!hasFieldErrors() && !hasActionErrors()) {
            if (isSaveButtonPressed()) {
                result = "save";
            }
            else if (isNextButtonPressed()) {
                // Payment, tender and up-selling messages continue to store selection, and other
                // types go to the plain next step.
                if (getModel().isPaymentMessage() || getModel().isTenderMessage() || getModel().isPromotionUpSellingMessage()) {
                    result = NEXT_TO_STORE_SELECTION;
                }
                else {
                    result = "next";
                }
            }
            else if (isPrevButtonPressed()) {
                result = "previous";
            }
        }
        else {
            result = "input";
        }
        // Model updates run only when the result is not "input", so targets and parameters are
        // written only from input that passed doValidate; for example, a non-numeric trigger stops
        // here before setPromotionUpSellingMessageParameters would try to parse it.
        if(result != "input"){
            // Tender messages need both the payment media target and the coupon, cross-selling
            // messages only the coupon, and up-selling messages only the parameters; other types
            // are not touched.
            if (getModel().isTenderMessage()) {
                setTenderTarget();
                setTargetCouponCode();
            }
            else if(getModel().isPromotionUpSellingMessage()){
                setPromotionUpSellingMessageParameters();
            }
            else if(getModel().isPromotionCrossSellingMessage()){
                setTargetCouponCode();
            }
        }
        
        return result;
    }
    
    
    
    /**
     * Runs every general check first and then at most one type-specific check, chosen by the first
     * matching message type. Each check adds its own errors, so several can be reported in one
     * submit.
     */
    private void doValidate() {
        MessageDisplayer messageDisplayer = getModel();

        boolean successValidation = true;
        
        validateMandatory(messageDisplayer);
        validateMessageText(messageDisplayer);
        validateNoExpiryNEndDate(messageDisplayer);
        validateDateRange(messageDisplayer);
        
        if (getModel().isTenderMessage()) {
            successValidation = successValidation && validateTenderMessage();
        }
        else if(getModel().isPromotionCrossSellingMessage()){
            validateTargetCouponCode();
        }else if(getModel().isPromotionUpSellingMessage()){
            validatePromotionUpSellingMessage();
        }
    }

    /*
     * * VALIDATIONS
     **/
    private void validateMandatory(MessageDisplayer messageDisplayer) {
        // Message name and start date are always required; the payment message text is required
        // only for payment messages.
        if (StringUtils.isEmpty(messageDisplayer.getMessageName())) {
            addFieldError("messageName", getText("messaging.maintenance.field.messsage.messageName") + " " + getText("errors.required"));
        }

        if (StringUtils.isEmpty(messageDisplayer.getStartDate())) {
            addFieldError("startDate", 
                    getText("messaging.maintenance.field.messsage.startDate") + " " + getText("errors.required")+ "<br>");
        }
        if (messageDisplayer.isPaymentMessage()) {
            if (StringUtils.isEmpty(messageDisplayer.getPaymentMessageText())) {
                addFieldError("paymentMessageText", getText("messaging.maintenance.field.messsage.paymentMessage") + " " + getText("errors.required"));
            }
        }     
    }

    /**
     * The order is checked only when both dates parse, and a start after the end adds an action
     * error while equal dates pass. If either date does not parse, no range error is raised here.
     */
    private void validateDateRange(MessageDisplayer messageDisplayer) {
        String startDate = messageDisplayer.getStartDate();
        String endDate = messageDisplayer.getEndDate();
        Date fromDate = Dates.parseDateOnly(startDate);
        Date toDate = Dates.parseDateOnly(endDate);

        if (fromDate != null && toDate != null) {
            if (fromDate.compareTo(toDate) > 0) {
                addActionError("<br>" + getText("error.invalidRange2", new String[] { getText("messaging.maintenance.field.messsage.startDate"), getText("messaging.maintenance.field.messsage.endDate") }));
            }
        }
    }
    
    /**
     * Picks one text check by message type: sales and refund messages only need a non-empty text,
     * tender, cross-selling and up-selling messages have their display and assistant texts
     * checked, and red alert, bulk RTM and product restriction messages get line and length
     * limits. Payment messages and any other type get no text check here.
     */
    private void validateMessageText(MessageDisplayer messageDisplayer){
        if(messageDisplayer.isSalesMessage() || messageDisplayer.isRefundMessage()){
            validateSalesRefundMessageTexts(messageDisplayer);
        }else if(messageDisplayer.isTenderMessage() || messageDisplayer.isPromotionCrossSellingMessage()){
            validateTenderAndPromotionCrossSellingMessageTexts(messageDisplayer);
        }else if(messageDisplayer.isPromotionUpSellingMessage()){
            validatePromotionUpSellingMessageTexts(messageDisplayer);
        }else if(messageDisplayer.isRedAlertMessage() ||
                messageDisplayer.isBulkRTMMessage() ||
                messageDisplayer.isProductRestrictionMessage() ||
                messageDisplayer.isSalesMessage() ||
                messageDisplayer.isRefundMessage()){
            validateDefaultMessageText(messageDisplayer);
        }
    }
    
    /**
     * Limits the free message text to a number of lines and characters per line, read from
     * properties with defaults of 3 lines and 40 characters.
     */
    private void validateDefaultMessageText(MessageDisplayer messageDisplayer){
        String messageText = null;
        String property = null;
        boolean containsPlaceHolder = false;
        messageText = messageDisplayer.getMessageText();
        
        if(messageText != null){
            // A text that is just the placeholder " (x) " counts as no text and is cleared on the
            // model instead of being checked.
            if (messageText.equals(" (x) ")) {
                messageDisplayer.setMessageText(null);
                
            }else{
                String[] lines = messageText.split("\n");
                Integer messageLines = 3;
                property = this.getText("messaging.maintenance.field.messsage.messageTextLineLimit");
                if(isNumeric(property)){
                    messageLines = Integer.parseInt(property);
                }
                
                Integer charPerLine = 40;
                property = this.getText("messaging.maintenance.field.messsage.messageTextCharLengthPerLine");
                if(isNumeric(property)){
                    charPerLine = Integer.parseInt(property);
                }
                
                if(lines != null) {
                    // With the defaults, four lines give a line-limit error, and a line of 41
                    // characters, or of 37 when it holds the placeholder, gives a per-line error.
                    if(lines.length > messageLines){
                        addFieldError("messageText", getText("messaging.maintenance.field.error.lineLimit", new String[] {messageLines.toString()})+ "<br>");
                    }
                   
                    // a line holding the " (x) " placeholder gets 4 characters less
                    for (String line : lines)
                    {
                        containsPlaceHolder = line.indexOf(" (x) ") != -1;
                        if((!containsPlaceHolder && line.length() > charPerLine) ||
                                (containsPlaceHolder && line.length() > (charPerLine - 4))){
                            addFieldError("messageText", getText("messaging.maintenance.field.error.messageText.characterLimitPerLine", new String[] {charPerLine.toString()}));
                            // Only the first overlong line is reported, so a text with several
                            // long lines yields one per-line error.
                            break;
                        } 
                    }
                }
            }
        }
    }
    
    private void validateSalesRefundMessageTexts(MessageDisplayer messageDisplayer){
        String messageText;
        
        // Only presence is checked; the label key gets a "tillSaleMessage" or "tillRefundMessage"
        // suffix so the error names the right field.
        if(StringUtils.isEmpty(messageDisplayer.getMessageText())){
            messageText = "messaging.maintenance.field.messsage.";
            if (messageDisplayer.isSalesMessage()) {
                messageText = messageText + "tillSaleMessage";
            }else if(messageDisplayer.isRefundMessage()){
                messageText = messageText + "tillRefundMessage";
            }
            
            addFieldError("messageText", getText(messageText) + " " + getText("errors.required"));
        }
    }
    
    /**
     * The no-expiry flag and the end date must agree: "true" with a non-blank end date is an
     * error, and "false" needs an end date that passes validateDate. Any other flag value skips
     * both checks. Returns true when no error was added.
     */
    private boolean validateNoExpiryNEndDate(MessageDisplayer messageDisplayer){
        String noExpiryDate = messageDisplayer.getNoExpiryDate();
        String endDate = messageDisplayer.getEndDate();
        boolean error = false;
        
        if(TRUE.equals(noExpiryDate) && endDate != null && endDate.trim().length() > 0){
            addFieldError("endDate", getText("messaging.maintenance.field.messsage.endDate")+ " " + getText("messaging.maintenance.field.error.noExpiryNEndDate") + "<br>");
            error = true;
        }else if(FALSE.equals(noExpiryDate) && !validateDate(endDate)){
            addFieldError("endDate", getText("messaging.maintenance.field.error.invalidEndDate")+ "<br>");
            error = true;
        }
        return !error;
    }
    
    /**
     * Accepts a date string only if it parses and prints back through Dates.displayDateOnly as
     * exactly the same text, so input that parses but is laid out differently is rejected. A null
     * string, or any runtime exception while parsing, gives false.
     */
    private boolean validateDate(String dateString) {
        try {
            if (!GenericValidator.isBlankOrNull(dateString)) {
                if (Dates.parseDateOnly(dateString) == null) {
                    return false;
                }
            }

            Date parsedDate = Dates.parseDateOnly(dateString);
            String displayDate = Dates.displayDateOnly(parsedDate);

            if (dateString.equals(displayDate)) {
                return true;
            }
        }
        catch (RuntimeException e) { }
        return false;
    }
    
    /**
     * A blank code is valid; otherwise the code must name a product in the user's logged-on
     * organisation whose product type constant is 38, else a field error quoting the code is
     * added.
     */
    public boolean validateTargetCouponCode(){
        if (getModel().getTargetCouponCode()==null ||getModel().getTargetCouponCode().length()==0){
            return true;
        }else{
            String targetCouponCode = getModel().getTargetCouponCode();
            IProduct coupon = productService.getProduct(targetCouponCode,getUser().getLoggedOnOrganisation());
            if(coupon==null || coupon.getProductType().getConstant().intValue()!=38){
                addFieldError("targetCouponCode","Cannot find coupon for:" +targetCouponCode);
                return false;
            }
            return true;
        }
    }
    
    /**
     * Trigger and promotion threshold are optional, but a non-blank value must parse as a
     * BigDecimal; both are checked, so both errors can appear together.
     */
    public boolean validatePromotionUpSellingMessage(){
        boolean valid = true;
        if (getModel().getTrigger()!=null && getModel().getTrigger().length()>0){
            try{
                new BigDecimal(getModel().getTrigger());
            } catch (NumberFormatException nfe){
                addFieldError("trigger",getText("messaging.maintenance.field.error.trigger",new String[] {getModel().getTrigger()}));
                valid = false;
            }
        }
        if (getModel().getPromotionThreshold()!=null && getModel().getPromotionThreshold().length()>0){
            try{
                new BigDecimal(getModel().getPromotionThreshold());
            } catch (NumberFormatException nfe){
                addFieldError("promotionThreshold",getText("messaging.maintenance.field.error.promotionThreshold",new String[] {getModel().getPromotionThreshold()}));
                valid = false;
            }
        }
        return valid;
    }

    
    /**
     * The coupon code is checked as in validateTargetCouponCode. Unless the multi-tender flag
     * parses as true, a payment media is required and a non-empty threshold must be a BigDecimal.
     * The first failure adds its error and returns false; multi-tender messages skip the payment
     * media checks.
     */
    public boolean validateTenderMessage() {
        
        if (getModel().getTargetCouponCode()==null ||getModel().getTargetCouponCode().length()==0){
            
        }else{
            String targetCouponCode = getModel().getTargetCouponCode();
            IProduct coupon = productService.getProduct(targetCouponCode,getUser().getLoggedOnOrganisation());
            if(coupon==null || coupon.getProductType().getConstant().intValue()!=38){
                addFieldError("targetCouponCode","Cannot find coupon for:" +targetCouponCode);
                return false;
            }
        }

        boolean successValidation;
        
        if(!Boolean.parseBoolean(getModel().getMultiTenderType())){
            if (getModel().getPaymentMedia() == null) {
                successValidation = false;
                addFieldError("paymentMediaId", getText("messaging.maintenance.field.messsage.tenderType") + " " + getText("errors.required"));
                return successValidation;
            }
           
            
            if(getModel().getPaymentMediaThreshold().length() > 0){
                try{
                    new BigDecimal(getModel().getPaymentMediaThreshold());
                }
                catch(NumberFormatException nfe){
                    successValidation = false;
                    addFieldError("paymentMediaThreshold",getText("messaging.maintenance.field.error.onlyOver",new String[] {getModel().getPaymentMediaThreshold()}));
                    return successValidation;
                }
            }
        }
        return true;
    }

    /**
     * The customer display text is limited in total length (default 80), and the assistant text in
     * lines and characters per line (defaults 3 and 40). A text whose flag says it is not required
     * is cleared on the model, so stale text is not kept.
     */
    private void validatePromotionUpSellingMessageTexts(MessageDisplayer messageDisplayer) {
        String messageText = null;
        String property = null;
        
        if(messageDisplayer.isRequiresCustomerDisplayMessage()){
            boolean containsPlaceHolder = false;
            messageText = messageDisplayer.getCustomerDisplayMessageText();
            
            Integer customerMsgLength = 80;
            property = this.getText("messaging.maintenance.field.promotionUpSelling.customerDisplayMessageCharLength");
            if(isNumeric(property)){
                customerMsgLength = Integer.parseInt(property);
            }
        
            if(messageText != null) {
                if (messageText.equals(" (x) ")) {
                    messageDisplayer.setCustomerDisplayMessageText(null);
                    
                }else{
                    containsPlaceHolder = messageText.indexOf(" (x) ") != -1;
                    // With the default of 80, a text holding the placeholder may have 76
                    // characters, and one without it 80.
                    if((!containsPlaceHolder && messageText.length() > customerMsgLength) ||
                            (containsPlaceHolder && messageText.length() > (customerMsgLength - 4))){
                        addFieldError("customerDisplayMessageText", getText("messaging.maintenance.field.error.promotionUpSelling.characterLimit", new String[] {customerMsgLength.toString()}));
                    }
                }
            }     
        }else{
            messageDisplayer.setCustomerDisplayMessageText(null);
        }
        if(messageDisplayer.isRequiresCustomerAssistantMessage()){
            boolean containsPlaceHolder = false;
            messageText = messageDisplayer.getCustomerAssistantMessageText();
            if(messageText != null) {
                // As with the display text, a bare " (x) " placeholder is treated as empty and
                // cleared.
                if (messageText.equals(" (x) ")) {
                    messageDisplayer.setCustomerAssistantMessageText(null);
                }else{
                    String[] lines = messageText.split("\n");
                    Integer customerAsstLines = 3;
                    property = this.getText("messaging.maintenance.field.promotionUpSelling.customerAssistantMessageLineLimit");
                    if(isNumeric(property)){
                        customerAsstLines = Integer.parseInt(property);
                    }
                    
                    Integer charPerLine = 40;
                    property = this.getText("messaging.maintenance.field.promotionUpSelling.customerAssistantMessageCharLengthPerLine");
                    if(isNumeric(property)){
                        charPerLine = Integer.parseInt(property);
                    }
                    
                    
                    if(lines != null) {
                        if(lines.length > customerAsstLines){
                            addFieldError("customerAssistantMessageText", getText("messaging.maintenance.field.error.lineLimit", new String[] {customerAsstLines.toString()})+ "<br>");
                        }
                       
                        for (String line : lines)
                        {
                            containsPlaceHolder = line.indexOf(" (x) ") != -1;
                            if((!containsPlaceHolder && line.length() > charPerLine) ||
                                    (containsPlaceHolder && line.length() > (charPerLine - 4))){
                                addFieldError("customerAssistantMessageText", getText("messaging.maintenance.field.error.promotionUpSelling.characterLimitPerLine", new String[] {charPerLine.toString()}));
                                break;
                            }
                        }
                    }
                }
            }     
        }else{
            messageDisplayer.setCustomerAssistantMessageText(null);
        }  
    }

    /**
     * Same kind of limits as for up-selling texts, but read from tender properties, with no
     * placeholder allowance and no clearing of a bare placeholder. The receipt text has no length
     * check and is only cleared when not required.
     */
    private void validateTenderAndPromotionCrossSellingMessageTexts(MessageDisplayer messageDisplayer) {
        String messageText = null;
        String property = null; 
        
        if(messageDisplayer.isRequiresCustomerDisplayMessage()){
            messageText = messageDisplayer.getCustomerDisplayMessageText();
            
            Integer customerMsgLength = 80;
            property = this.getText("messaging.maintenance.field.tender.customerDisplayMessageCharLength");
            if(isNumeric(property)){
                customerMsgLength = Integer.parseInt(property);
            }
            
            if(messageText != null) {
                if(messageText.length() > customerMsgLength){
                    addFieldError("customerDisplayMessageText", getText("messaging.maintenance.field.error.characterLimit", new String[] {customerMsgLength.toString()}));
                }
            }     
        }else{
            messageDisplayer.setCustomerDisplayMessageText(null);
        }

        if(messageDisplayer.isRequiresCustomerAssistantMessage()){
            messageText = messageDisplayer.getCustomerAssistantMessageText();
            
            if(messageText != null) {
                String[] lines = messageText.split("\n");
                Integer customerAsstLines = 3;
                property = this.getText("messaging.maintenance.field.tender.customerAssistantMessageLineLimit");
                if(isNumeric(property)){
                    customerAsstLines = Integer.parseInt(property);
                }
                
                Integer charPerLine = 40;
                property = this.getText("messaging.maintenance.field.tender.customerAssistantMessageCharLengthPerLine");
                if(isNumeric(property)){
                    charPerLine = Integer.parseInt(property);
                }
                
                if(lines != null) {
                    if(lines.length > customerAsstLines){
                        addFieldError("customerAssistantMessageText", getText("messaging.maintenance.field.error.lineLimit", new String[] {customerAsstLines.toString()})+ "<br>");
                    }
                   
                    for (String line : lines)
                    {
                        // Here a line of 41 characters fails with the default of 40 whether or not
                        // it holds the placeholder.
                        if(line.length() > charPerLine){
                            addFieldError("customerAssistantMessageText", getText("messaging.maintenance.field.error.characterLimitPerLine", new String[] {charPerLine.toString()}));
                            break;
                        }
                    }
                }
            }     
        }else{
            messageDisplayer.setCustomerAssistantMessageText(null);
        } 
        if(!messageDisplayer.isRequiresCustomerReceiptMessage()){
            messageDisplayer.setCustomerReceiptMessageText(null);
        }
    }
    
    /**
     * Passes the model's coupon code, which may be blank, to the message service for the user's
     * logged-on organisation.
     */
    public void setTargetCouponCode(){
        messageService.setTargetCouponCode(getModel().getMessage(), getModel().getTargetCouponCode(),getUser().getLoggedOnOrganisation());
    }

    /**
     * For a single-tender message, makes targets for the chosen payment media the only type 3
     * targets of the message and sets the trigger from the threshold; multi-tender messages are
     * left unchanged. Relies on validateTenderMessage having required a payment media.
     */
    public void setTenderTarget() {
        MessageDisplayer displayer = getModel();
        
        if (!Boolean.parseBoolean(displayer.getMultiTenderType())) {

            IPaymentMedia newPM = getModel().getPaymentMedia();
            String paymentMediaThreshold = getModel().getPaymentMediaThreshold();
            // keep only the target of the chosen payment media among the type 3 targets
            List<IMessageTarget> tenderTargets = messageService.getTargets(getModel().getMessage(), 3);

            IMessageTarget paymentMediaTarget = null;
            // A target is kept when its key string equals the payment media id; every other type 3
            // target is removed from the message.
            for (IMessageTarget target : tenderTargets) {
                if (target.getKey().getStringRepresentation().equals(newPM.getId())) {
                    paymentMediaTarget = target;
                }
                else {
                    messageService.removeTarget(getModel().getMessage(), 3, target.getKey());
                }
            }
            // No existing target matched, so a new one is added with the payment media's primary
            // key, which needs the media to be an IPaymentMediaPI.
            if (paymentMediaTarget == null) {
                PrimaryKey newPMId = ((IPaymentMediaPI) newPM).getPrimaryKey();
                paymentMediaTarget = messageService.addTarget(getModel().getMessage(), 3, newPMId);
            }
                // Non-blank text that does not parse as BigDecimal is stored as 0 with trigger
                // type 2. A blank threshold clears both the trigger type and the
                // value.
                if (paymentMediaThreshold != null && paymentMediaThreshold.length() != 0) {
                    if (!isDecimal(paymentMediaThreshold)) {
                        paymentMediaThreshold = "0";
                    }
                    paymentMediaTarget.setTriggerValue(new BigDecimal(paymentMediaThreshold));
                    paymentMediaTarget.setTriggerType(2);
                }
                else {
                    paymentMediaTarget.setTriggerType(null);
                    paymentMediaTarget.setTriggerValue(null);
                }
            }
        }
    
    /**
     * Stores trigger and promotion threshold as message parameters, each reformatted to two
     * decimals in the locale from MessageFactory; for example "5" becomes "5.00", or "5,00" in a
     * locale with a decimal comma. Blank or null values are stored unchanged. Non-blank values
     * must parse as BigDecimal, which validatePromotionUpSellingMessage has checked before this
     * runs.
     */
    public void setPromotionUpSellingMessageParameters(){
        String trigger = getModel().getTrigger();
        String promotionThreshold = getModel().getPromotionThreshold();
        if(!GenericValidator.isBlankOrNull(trigger)){
            
            DecimalFormat df = (DecimalFormat) java.text.NumberFormat.getInstance(MessageFactory.getInstance().getLocale());
            df.applyPattern("#0.00");
            
            // The pattern has no grouping, so 1234.5 becomes 1234.50 without a thousands
            // separator.
            trigger = df.format(new BigDecimal(trigger).doubleValue());
            
        }
        if(!GenericValidator.isBlankOrNull(promotionThreshold)){
            
            DecimalFormat df = (DecimalFormat) java.text.NumberFormat.getInstance(MessageFactory.getInstance().getLocale());
            df.applyPattern("#0.00");
            
            promotionThreshold = df.format(new BigDecimal(promotionThreshold).doubleValue());    
            
        }
        getModel().getMessage().setParameter("MESSAGE_TRIGGER_THRESHOLD_VALUE",trigger );
        getModel().getMessage().setParameter("PROMOTION_TRIGGER_THRESHOLD_VALUE",promotionThreshold );
    }
    /**
     * True when the whole text parses as a BigDecimal; the caller checks for null and empty first.
     */
    private boolean isDecimal(String value) {
        try {
            new BigDecimal(value);
            return true;
        }
        catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * True only for a non-empty string that parses as an int, such as "3"; null, empty and "4.5"
     * give false, so the property-driven limits keep their defaults.
     */
    private boolean isNumeric(String value)
    {
        boolean numeric = false;

        if (value != null && value.length() > 0)
        {
            try
            {
                Integer.parseInt(value);
                numeric = true;
            }
            catch (NumberFormatException e)
            {
                numeric = false;
            }
        }
        return numeric;
    }
    }
