package com.cytelin.v21.star2.service.viewtransaction;

import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.promotion.IPromotion;
import com.cytelin.v21.star2.domain.promotion.IPromotionManager;
import com.cytelin.v21.star2.domain.transaction.ITransaction;
import com.cytelin.v21.star2.domain.transaction.InformationLine;
import com.cytelin.v21.star2.domain.transaction.TransactionAddress;
import com.cytelin.v21.star2.domain.transaction.TransactionLine;
import com.cytelin.v21.star2.domain.transaction.TransactionLineDiscount;
import com.cytelin.v21.star2.domain.transaction.TransactionLineTax;
import com.cytelin.v21.star2.domain.transaction.TransactionMedia;

import java.util.List;

/**
 * Allows the creation of a transaction header from a transaction object.
 * 
 *
 */
final class TransactionBuilder {

    /**
     * buildTransaction must run before buildLines or buildMedias, because both of those add to
     * this header.
     */
    private TransactionHeaderVO transactionHeader;
    /**
     * This is the line currently being filled. Taxes and discounts of a sales line attach to it,
     * so they are built only after buildTransactionheader has set it.
     */
    private TransactionLineVO currentLineVO;

    private final ITransaction transaction;
    private final ICompany company;
    private final ReasonResolver reasonResolver;
    /**
     * This field is not final and is set only through setPromotionManager. It is used only for
     * discounts that carry a promotion code.
     */
    private IPromotionManager promotionManager;
    /**
     * Position and length of the rewards number within the rewards information line value.
     */
    private static final int REWARDS_OFFSET = 50;
    /**
     * The cut covers characters 50 to 58 of the value. The value must therefore be at least 59
     * characters long, or substring throws StringIndexOutOfBoundsException.
     */
    private static final int REWARDS_LENGTH = 9;
    
 

    /**
     * Builds up a transaction.
     * 
     *
     * @param transaction
     * @param company
     * @param reasonResolver
     */
    public TransactionBuilder(ITransaction transaction, ICompany company, ReasonResolver reasonResolver) {
        this.transaction = transaction;
        this.company = company;
        this.reasonResolver = reasonResolver;
    }

    /**
     * The built-up transaction
     * 
     *
     * @return the built transaction
     */
    public TransactionHeaderVO getResult() {
        return transactionHeader;
    }

    /**
     * Builds up the header of the transaction
     * 
     */
    public void buildTransaction() {
        // Replaces any earlier header, dropping lines and medias built against it.
        transactionHeader = new TransactionHeaderVO();

        transactionHeader.setDate(transaction.getDateCreated());
        transactionHeader.setOrguCode(transaction.getOrguCode());
        transactionHeader.setTill(transaction.getTill());
        transactionHeader.setTransactionNumber(transaction.getTransactionNumber());
        transactionHeader.setOperatorCode(transaction.getOperatorCode());
        transactionHeader.setTotalGrossValue(transaction.getTotalGrossValue());
        transactionHeader.setTotalNettValue(transaction.getTotalNettValue());
        transactionHeader.setTotalValueDue(transaction.getTotalValueDue());
        transactionHeader.setStatus(TransactionStringLookups.statusNameForTransaction(transaction));
        transactionHeader.setCashSession(transaction.getCashSession());
        // An empty string, not null, is stored when no matching information line exists.
        transactionHeader.setRewardsNumber(getRewardsNumber());
        transactionHeader.setPhoneNumber(getPhoneNumber());
        transactionHeader.setLoyaltyCardNumber(transaction.getLoyaltyCardNumber());
        transactionHeader.setTaxExemptId(transaction.getTaxExemptId());
        transactionHeader.setRewardsPoints(transaction.getRewardsPoints());
    }

    /**
     * Builds up the lines of the transaction.
     */
    public void buildLines() {
        for (TransactionLine line : transaction.getLines()) {
            // Only sales-related lines produce a line VO. Other lines contribute nothing,
            // including their taxes and discounts.
            if (line.isSalesRelated()) {
                buildSalesLine(line);
            }
            // Only handling sales lines at the moment
        }
    }

    /**
     * Add a transaction line to the header.
     * 
     *
     * @param line
     */
    private void buildSalesLine(TransactionLine line) {
        // Order matters: buildTransactionheader sets currentLineVO, which the taxes and discounts
        // then attach to.
        buildTransactionheader(line);
        buildLineLevelTaxes(line);
        buildLineLevelDiscounts(line);
    }

    /**
     * Build up the transaction header.
     * 
     *
     * @param line
     */
    private void buildTransactionheader(TransactionLine line) {
        currentLineVO = transactionHeader.newLine();
        currentLineVO.setProduct(line.getSku());
        currentLineVO.setDescription(line.getDescription());
        currentLineVO.setQuantity(line.getQuantity());
        currentLineVO.setUnitPrice(line.getRefundAdjustedPrice());
        currentLineVO.setSalesValue(line.getRefundAdjustedValue());
        // A voided line shows the fixed reason "Voided" instead of its resolved reason code, and
        // buildLineLevelTaxes adds no taxes for it.
        if (line.getVoided()) {
            currentLineVO.setReason("Voided");
        } else {
            currentLineVO.setReason(reasonResolver.getReasonDescription(line.getReasonCode(), line.getReasonType(), company));
        }
        currentLineVO.setVoided(line.getVoided());
    }

    /**
     * Build up any line level discounts.
     * 
     *
     * @param line
     */
    private void buildLineLevelDiscounts(TransactionLine line) {
        for (TransactionLineDiscount discount : line.getDiscountLines()) {
            buildLineDiscount(discount);
        }
    }

    /**
     * Build up the line level discount
     * 
     *
     * @param discount
     */
    private void buildLineDiscount(TransactionLineDiscount discount) {
        // Voided discounts are skipped
        if (!discount.getVoided()) {
            TransactionLineDiscountVO discountVO = currentLineVO.newDiscount();
            discountVO.setAmount(discount.getAmount());
            discountVO.setReason(reasonResolver.getReasonDescription(discount.getReasonCode(), discount.getReasonType(), company));

            // Only discounts with a promotion code use promotionManager, so it must be set before
            // building such a line.
            if (discount.hasPromotionCode()) {
                discountVO.setPromotionDescription(lookupPromotionDescription(discount));
            }
            // Voided discounts never reach this point, so the value set here is false.
            discountVO.setVoided(discount.getVoided());
        }
    }

    private String lookupPromotionDescription(TransactionLineDiscount discount) {
        String promotionCode = discount.getPromotionCode();
        // Precondition: a promotion exists for this code and company, because its description is
        // read directly.
        IPromotion promotionByCode = promotionManager.getPromotionByCode(promotionCode, company);
        return promotionByCode.getDescription();
    }

    /**
     * Creates up the tax lines
     * 
     *
     * @param line
     */
    private void buildLineLevelTaxes(TransactionLine line) {
        // A voided line contributes no tax codes to the line and nothing to the header's
        // accumulated taxes.
        if (!line.getVoided()) {
            for (TransactionLineTax taxLine : line.getTaxLines()) {
                buildLineLevelTax(taxLine);
            }

        }
    }

    /**
     * Add a tax line to the transaction and also accumulate to the header.
     * 
     *
     * @param taxLine
     */
    private void buildLineLevelTax(TransactionLineTax taxLine) {
        TransactionLineTaxVO taxVO = new TransactionLineTaxVO();
        taxVO.setCode(taxLine.getCode());
        taxVO.setDescription(taxLine.getName());
        taxVO.setRate(taxLine.getRate());
        taxVO.setTaxableValue(taxLine.getValueTaxable());
        taxVO.setTaxValue(taxLine.getAmount());

        // The line keeps only the tax code; the tax values accumulate on the header, merged by
        // code.
        currentLineVO.addTaxCode(taxVO.getCode());

        try {
            // If accumulation throws, the error is logged and building continues. The tax code is
            // already on the line at that point.
            transactionHeader.add(taxVO);
        } catch (IllegalArgumentException e) {
            // Logged and otherwise ignored
            ViewTransactionService.LOG.error("Failed to add tax to the accumulated tax information on the header", e);
        }
    }

    /**
     * Builds up the medias.
     * <p>
     * <strong>
     * Throws an NPE if the medias list has not been set up.
     * </strong>
     * 
     */
    public void buildMedias() {
        for (TransactionMedia media : transaction.getMedias()) {
            buildMedia(media);
        }
    }

    /**
     * Adds a retrieved media to the header.
     * 
     *
     * @param media to add
     */
    private void buildMedia(TransactionMedia media) {
        TransactionMediaVO mediaVO = transactionHeader.newMedia();
        mediaVO.setAmount(media.getAmountLocal());
        mediaVO.setForeignCurrency(media.getAmountForeign());
        // Card numbers are masked only for media of type 4 that are not gift cards.
        mediaVO.setCardNumber(getCardNumber(media));
        mediaVO.setAuthorizationCode(media.getAuthorizationCode());
        mediaVO.setMedia(media.getPaymentMediaName());
        mediaVO.setType(TransactionStringLookups.nameForMediaTypeCode(media.getType()));
    }

    public void setPromotionManager(IPromotionManager promotionManager) {
        this.promotionManager = promotionManager;
    }
    
    public String getRewardsNumber() {
      // The rewards number is cut out of the rewards information line at a fixed position
      String rewardsNumber = "";
      final List<InformationLine> infoLines = transaction.getInfoLines();
      for (final InformationLine infoLine : infoLines) {
          // The first matching information line wins, and later ones are ignored.
          if (infoLine.getValidationConst() == 43084) {
              // For a value of 60 characters, this returns the 9 characters at indexes 50 to 58.
              rewardsNumber = infoLine.getValue().substring(REWARDS_OFFSET, REWARDS_OFFSET + REWARDS_LENGTH);
              break;
          }
      }
      return rewardsNumber;
  }
  public String getPhoneNumber() {
      // Read the phone number from the transaction address lines first,
      // else from the phone number stored in the information lines of the transaction
      String phoneNumber = "";
      final List<TransactionAddress> addressLines = transaction.getAddressLines();
      // Every address line is scanned. A later line with a number overwrites an earlier one, so
      // the last such line wins. Within a line, telephone 1 takes precedence over telephone 2.
      for (final TransactionAddress addressLine : addressLines) {
          if (addressLine.getTelephoneNumber1() != null) {
              phoneNumber = addressLine.getTelephoneNumber1();
          } else {
              if (addressLine.getTelephoneNumber2() != null) {
                  phoneNumber = addressLine.getTelephoneNumber2();
              }
          }
      }
      //If phone number is not captured in address line reading from the information line.
      if (phoneNumber.length() == 0) {
          final List<InformationLine> infoLines = transaction.getInfoLines();
          for (final InformationLine infoLine : infoLines) {
              if (infoLine.getValidationConst() == 43085) {
                  phoneNumber = infoLine.getValue();
                  break;
              }
          }
      }
      return phoneNumber;
  }

  
    private String getCardNumber(TransactionMedia media){
           
        // This default never contains "giftcard", so a media with no name is treated as not a gift
        // card.
        String mediaName="not-a-gift-card"; //just a default dummy name
        boolean isGiftCard = false;
        String displayNumber = media.getCardNumber();
                    
        if( media.getPaymentMediaName() != null ){
                //get rid of any case and spaces
                mediaName = media.getPaymentMediaName().toLowerCase().replaceAll(" ", "");
                // replaceAll(" ", "") strips only spaces. "Gift Card" therefore matches, but
                // "Gift-Card" does not.
                if(mediaName.contains("giftcard")){
                   isGiftCard = true; 
                }
            }                   
        if(  
             media != null && 
             media.getType() != null && 
             media.getType().equals(4) &&
             isGiftCard == false
           ) {
                // Null or empty card numbers are returned unchanged.
                if (   displayNumber != null && displayNumber.length() > 0 ) {
                    int len = displayNumber.length();
                    int size = 4;
                    int beginIndex = len - size;

                    // beginIndex is negative for numbers shorter than 4 characters, which are
                    // returned unmasked. For example, "1234567890" becomes "******7890", while
                    // "123" stays "123".
                    if (beginIndex >= 0 && beginIndex <= len) {
                        //Mask numbers apart from last 4 chars
                        displayNumber = "******" + displayNumber.substring(beginIndex, len);
                    }
                }
        }
        
    
        return displayNumber;
    }

}
