/*
 * Extends the promotion product row with a promotion member data object, so the row can also
 * expose that member's selling code.
 */
package com.cytelin.v21.star.maintenance.application.promotion.advancePromotions;

import com.cytelin.v21.star.maintenance.application.promotion.PromotionMemberData;
import com.cytelin.v21.star.maintenance.application.promotion.PromotionProductDisplayer;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionMemberDTO;

public class AdvPromotionProductDisplayer extends PromotionProductDisplayer {
    private PromotionMemberData promMemberData;

    public AdvPromotionProductDisplayer(){

    }
    /**
     * The no-argument constructor leaves the member data null, so getMemberData and
     * getSellingCodeDTO need an instance built through this constructor.
     */
    public AdvPromotionProductDisplayer (PromotionMemberDTO promotionMemberDTO, PromotionMemberData promotionDataDTO){

        setPromotionMemberDTO(promotionMemberDTO);
        setPromMemberDataDTO(promotionDataDTO);
    }


    private void setPromMemberDataDTO(PromotionMemberData promMemberData) {
        this.promMemberData = promMemberData;
    }

    public PromotionMemberData getMemberData() {
        return promMemberData;
    }

    /**
     * Reads the selling code field directly from the held member data rather than through an
     * accessor.
     */
    public DeprecatedSellingCodeDTO getSellingCodeDTO() {
        return promMemberData.sellingCodeDTO;
    }
}
