/*
 * Holds the Sales Promotion Report selection form as strings: a date range, from/to codes with
 * matching description fields for campaign, product group and promotion, and two radio choices.
 * clearView puts the form back to its initial state. populateDescriptions looks up the campaign
 * and promotion codes through their services and writes the descriptions found into the matching
 * Name fields. Callers set the codes first and then call populateDescriptions, so the descriptions
 * match the codes shown.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.maintenance.service.promotion.IPromotionCampaignService;
import com.cytelin.v21.star.maintenance.service.promotion.IPromotionService;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionCampaignServiceHome;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionServiceHome;
import com.cytelin.v21.star.persistence.promotion.PromotionCampaignDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

/**
 * <p>Description: The view that represents the data on the UI for the </p>
 * <p>Sales Promotion Report functionality</p>
 */
public class SalesPromotionView extends BaseValidatorView {


    /**
     * The date bounds are kept as the raw text entered, and nothing in this class parses or checks
     * them.
     */
    private String dateFrom;
    private String dateTo;

    /**
     * Each range end has a code field and a Name field. For campaigns and promotions,
     * populateDescriptions derives the Name from the code. Product group names change only through
     * their setters or clearView.
     */
    private String campaignFromName;
    private String campaignToName;
    private String campaignFrom;
    private String campaignTo;

    private String productGroupFrom;
    private String productGroupTo;
    private String productGroupFromName;
    private String productGroupToName;
    
    private String promotionFrom;
    private String promotionTo;
    private String promotionFromName;
    private String promotionToName;
    
    /**
     * Report option choices are held as strings, and clearView resets both to "0".
     */
    private String radioDetail;
    private String radioSequence;

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String newDate) {
        this.dateFrom = newDate;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String newDate) {
        this.dateTo = newDate;
    }

    public String getCampaignFromName() {
		return campaignFromName;
	}

	public void setCampaignFromName(String campaignFromName) {
		this.campaignFromName = campaignFromName;
	}

	public String getCampaignToName() {
		return campaignToName;
	}

	public void setCampaignToName(String campaignToName) {
		this.campaignToName = campaignToName;
	}

	public String getCampaignFrom() {
		return campaignFrom;
	}

	public void setCampaignFrom(String campaignFrom) {
		this.campaignFrom = campaignFrom;
	}

	public String getCampaignTo() {
		return campaignTo;
	}

	public void setCampaignTo(String campaignTo) {
		this.campaignTo = campaignTo;
	}

	public String getProductGroupFrom() {
		return productGroupFrom;
	}

	public void setProductGroupFrom(String productGroupFrom) {
		this.productGroupFrom = productGroupFrom;
	}

	public String getProductGroupTo() {
		return productGroupTo;
	}

	public void setProductGroupTo(String productGroupTo) {
		this.productGroupTo = productGroupTo;
	}

	public String getProductGroupFromName() {
		return productGroupFromName;
	}

	public void setProductGroupFromName(String productGroupFromName) {
		this.productGroupFromName = productGroupFromName;
	}

	public String getProductGroupToName() {
		return productGroupToName;
	}

	public void setProductGroupToName(String productGroupToName) {
		this.productGroupToName = productGroupToName;
	}

	public String getPromotionFrom() {
		return promotionFrom;
	}

	public void setPromotionFrom(String promotionFrom) {
		this.promotionFrom = promotionFrom;
	}

	public String getPromotionTo() {
		return promotionTo;
	}

	public void setPromotionTo(String promotionTo) {
		this.promotionTo = promotionTo;
	}

	public String getPromotionFromName() {
		return promotionFromName;
	}

	public void setPromotionFromName(String promotionFromName) {
		this.promotionFromName = promotionFromName;
	}

	public String getPromotionToName() {
		return promotionToName;
	}

	public void setPromotionToName(String promotionToName) {
		this.promotionToName = promotionToName;
	}

	public String getRadioDetail() {
		return radioDetail;
	}

	public void setRadioDetail(String radioDetail) {
		this.radioDetail = radioDetail;
	}

	public String getRadioSequence() {
		return radioSequence;
	}

	public void setRadioSequence(String radioSequence) {
		this.radioSequence = radioSequence;
	}

	
	
	/**
	 * Sets every text value to null and both radio choices to "0", so a redisplayed page shows
	 * none of the earlier input.
	 */
	public void clearView() {
        setDateFrom(null);
        setDateTo(null);
        
        setCampaignFrom(null);
        setCampaignFromName(null);
        setCampaignTo(null);
        setCampaignToName(null);
        
        setCampaignFrom(null);
        setCampaignFromName(null);
        setCampaignTo(null);
        setCampaignToName(null);
        
        setPromotionFrom(null);
        setPromotionFromName(null);
        setPromotionTo(null);
        setPromotionToName(null);
        
        setProductGroupFrom(null);
        setProductGroupFromName(null);
        setProductGroupTo(null);
        setProductGroupToName(null);
        
        setRadioDetail("0");
        setRadioSequence("0");
    }
    
    /**
     * Rebuilds the four campaign and promotion descriptions from the current codes. It reads no
     * other view field, so the codes must be set before it runs.
     */
    public void populateDescriptions(HttpServletRequest request) {
        // Reads the user container from the session. The next two lines dereference it, so a
        // missing container ends the method with a NullPointerException before any description is
        // touched.
        IUserContainer user = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
        user.getCompanyOrgUnit().getPrimaryKey();
        user.getSystemClientOrgUnit().getPrimaryKey();

        try {
            // Clearing the four names first means a blank code, or a code with no match, shows an
            // empty description rather than a stale one from an earlier request.
            setCampaignFromName("");
            setCampaignToName("");
            setPromotionFromName("");
            setPromotionToName("");
            
            // Populate campaign description
            IPromotionCampaignService promotionCampaignService = PromotionCampaignServiceHome.create();
            PromotionCampaignDTO promotionCampaignDTO = null;
            
            // A lookup happens only for a non-blank code. For example, campaignFrom "C1" with a
            // found DTO sets campaignFromName to that DTO's description, while a lookup that
            // returns null yields "".
            if (!GenericValidator.isBlankOrNull(getCampaignFrom())) {
                promotionCampaignDTO = promotionCampaignService.findByCode(getCampaignFrom());
                setCampaignFromName((promotionCampaignDTO == null) ? "" : promotionCampaignDTO.getDescription());
            }
            if (!GenericValidator.isBlankOrNull(getCampaignTo())) {
                // The same DTO variable is reused, and each lookup overwrites it, so the from and
                // to results never mix.
                promotionCampaignDTO = promotionCampaignService.findByCode(getCampaignTo());
                setCampaignToName((promotionCampaignDTO == null) ? "" : promotionCampaignDTO.getDescription());
            }
            
            // Populate promotion description
            IPromotionService promotionService = PromotionServiceHome.create();
            PromotionDTO promotionDTO = null;
            
            // The promotion lookup follows the campaign pattern, using the promotion service's
            // findByCode for each non-blank bound.
            if (!GenericValidator.isBlankOrNull(getPromotionFrom())) {
            	promotionDTO = promotionService.findByCode(getPromotionFrom());
                setPromotionFromName((promotionDTO == null) ? "" : promotionDTO.getDescription());
            }
            if (!GenericValidator.isBlankOrNull(getPromotionTo())) {
            	promotionDTO = promotionService.findByCode(getPromotionTo());
                setPromotionToName((promotionDTO == null) ? "" : promotionDTO.getDescription());
            }
      
        } catch (BOException boe) {
            // Service and remote failures are logged and not rethrown. Names set before the
            // failure keep their values, later ones stay "", and the caller sees no error.
            log.error("SalesPromotionView.populateDescriptions", boe);
        } catch (RemoteException re) {
            log.error("SalesPromotionView.populateDescriptions", re);
        }
    }
    
}
