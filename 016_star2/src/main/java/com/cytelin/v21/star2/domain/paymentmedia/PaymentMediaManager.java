/*
 * Looks up payment media for an organisational unit through the injected DAO and, for some
 * lookups, fills in each medium's denominations from the injected denomination manager. Most
 * methods pass straight through to the DAO. The single-medium lookup, the safe-aware list and the
 * pickup list add a denomination step. That step is keyed on the medium's own Legt key or, when
 * Legt is null, on the unit's default tender id. The safe-aware path also turns a monetary session
 * into a repository key through getSafeId. Both collaborators are set through setters and must be
 * in place before any lookup that uses them runs.
 */
package com.cytelin.v21.star2.domain.paymentmedia;

import com.cytelin.v21.star2.domain.denominations.IDenominationManager;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.ISafeMonetarySession;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.persistence.monetarysession.IMonetarySessionPI;
import com.cytelin.v21.star2.persistence.paymentmedia.IPaymentMediaDAO;
import com.cytelin.v21.star2.persistence.paymentmedia.IPaymentMediaPI;
import com.cytelin.v21.star2.persistence.paymentmedia.IPaymentMediaTypeDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * @spring.bean id="paymentMediaManager"
 */
public class PaymentMediaManager implements IPaymentMediaManager {
    private Logger log = Logger.getLogger(getClass());
    /**
     * paymentMedia DAO
     * @spring.property ref="paymentMediaDAO"
     */
    private IPaymentMediaDAO paymentMediaDAO;
    /**
     * Supplies denominations for the single-medium, safe-aware and pickup lookups; left null until
     * setDenominationManager is called.
     */
    private IDenominationManager denominationManager;

    public void setPaymentMediaDAO(IPaymentMediaDAO thePaymentMediaDAO) {
        paymentMediaDAO = thePaymentMediaDAO;
    }

    /**
     * @return Returns the paymentMediaDAO.
     */
    public IPaymentMediaDAO getPaymentMediaDAO() {
        return paymentMediaDAO;
    }

    /**
     * Gets a payment media
     * @param orgUnit  OrgUnit
     * @param mediaNo  int
     * @return IPaymentMedia
     */
    public IPaymentMedia getPaymentMedia(IOrganisationalUnit orgUnit, int mediaNo) {
        // A null result means no medium with this number exists for the unit, and null is then
        // returned unchanged.
        IPaymentMediaPI pm = getPaymentMediaDAO().findByMediaNumber(orgUnit, mediaNo);
        
        
        IPaymentMedia paymentMedia = (IPaymentMedia)pm;
        if (paymentMedia != null) {
            // Denominations are set on the copy from clonePaymentMedia rather than on the object
            // the DAO returned, and the copy is what the caller receives.
            paymentMedia = (IPaymentMedia)paymentMedia.clonePaymentMedia();
            if (paymentMedia.getLegt() != null) {
            	paymentMedia.setDenominations(getDenominationManager().getDenominations(
                        paymentMedia.getLegt().getPrimaryKey()));
            } else {
            	// Without a Legt key the default tender's denominations are used, so orgUnit must
            	// have a default tender here.
            	paymentMedia.setDenominations(getDenominationManager().getDenominations(
                        new SimplePrimaryKey(orgUnit.getDefaultTender().getId())));
            }
            
        }
           
        
        return paymentMedia;

    }
    
    /**
     * Gets all payment medias defined.
     * @param orgUnit  OrgUnit
     * @return Collection
     */
    public Collection<IPaymentMedia> getPaymentMedia(IOrganisationalUnit orgUnit) {


        // Returns the DAO collection as is, with no denominations filled in, unlike the safe-aware
        // overload below.
        return getPaymentMediaDAO().fetchPaymentMedia(orgUnit);
   }

    /**
     * Gets all payment medias defined.
     * @param orgUnit  OrgUnit
     * @return Collection
     */
    public Collection<IPaymentMedia> getPaymentMedia(IOrganisationalUnit orgUnit, IMonetarySession safe) {
        // A null session gives a null safe id, which is passed on to the DAO as it stands.
        Collection<IPaymentMedia> paymentMediaCol = getPaymentMediaDAO().fetchPaymentMedia(orgUnit, getSafeId(safe), false, true);

        // A null or empty result skips the loop and is returned unchanged.
        if(null != paymentMediaCol && paymentMediaCol.size()> 0)
        {
            for(IPaymentMedia paymentMedia : paymentMediaCol)
            {
                PrimaryKey legtid;
                // The same key chosen here is reused below for the by-device flag, so both lookups
                // always agree on which key they use.
                if(paymentMedia.getLegt() != null) // if not it will try to default to CashDenominations for the Tender
                {
                    legtid = paymentMedia.getLegt().getPrimaryKey();
                    paymentMedia.setDenominations(getDenominationManager().getSafeDenominations(
                            paymentMedia.getLegt().getPrimaryKey(),getSafeId(safe)));

                }
                else
                {
                    // Both Legt and the default tender key are paired with the same safe id, so
                    // denominations are specific to that repository.
                    legtid = new SimplePrimaryKey(orgUnit.getDefaultTender().getId());
                    paymentMedia.setDenominations(getDenominationManager().getSafeDenominations(
                            new SimplePrimaryKey(orgUnit.getDefaultTender().getId()),getSafeId(safe)));

                }
                // getSafeId is evaluated again for each call, and each medium's flag is set on the
                // object inside the DAO's collection.
                paymentMedia.setDenominationsByDevice(getDenominationManager().isDenominationsByDevice(
                        legtid,getSafeId(safe)));

            }
        }

        // The media in the DAO collection are changed in place, so the caller gets the same
        // collection, now carrying denominations and flags.
        return paymentMediaCol;
   }

    public Collection<IPaymentMedia> getAllPaymentMedia(IOrganisationalUnit orgUnit) {
        // Gives the plain org-unit list, without denominations.
        return getPaymentMedia(orgUnit);
    }



    /**
     * Collection comparator
     * PaymentMedia
     *
     */
    class PaymentMediaComparator implements Comparator {
        /**
         * Orders media by display text, and by name when either display text is null, using
         * case-sensitive String.compareTo. For example, "Card" sorts before "Cash" because 'r'
         * precedes 's'.
         */
        public int compare(Object arg0, Object arg1) {

    	// Anything that is not an IPaymentMedia compares equal to everything, so such items keep
    	// no defined order.
    	if ( (arg0 instanceof IPaymentMedia) &&
    	     (arg1 instanceof IPaymentMedia) )   {

        		IPaymentMedia pm1 = (IPaymentMedia)arg0;
        		IPaymentMedia pm2 = (IPaymentMedia)arg1;

        		// sort on display text (not media name)
        		String pm1Text = pm1.getDisplayText();
        		String pm2Text = pm2.getDisplayText();

        		// if one or the other is null
        		if (pm1Text == null || pm2Text == null) {
                    // sort on name instead
                    pm1Text = pm1.getName();
                    // Both sides switch to names together, so a display text is never compared
                    // against a name.
                    pm2Text = pm2.getName();
                }
                // if one or the other is still null
                if (pm1Text == null || pm2Text == null) {
                    // If a name is still missing, the pair counts as equal rather than throwing.
                    return 0;
                }
		    return pm1Text.compareTo(pm2Text);
        	} // if both are right type
        return 0;
        }

   }  //END PaymentMediaComparator


    /**
     * @param orgUnit OrgUnit
     * @param session IMonetarySession
     * @param isSafeSession boolean
     */
    public Collection getAutoReconcilePaymentMedia(IOrganisationalUnit orgUnit, IMonetarySession session, boolean isSafeSession) {
        // Uses the safe-aware lookup, so the returned media already carry denominations for the
        // session's repository.
        Collection<IPaymentMedia> allMedia = getPaymentMedia(orgUnit, session);
        Collection<IPaymentMedia>autoOnly = new java.util.ArrayList<IPaymentMedia>();
        for (IPaymentMedia ipm : allMedia) {
            // The same isSafeSession test in getManualReconcilePaymentMedia is negated, so for the
            // same inputs each medium lands in exactly one of the two lists.
            if (ipm.isAutoReconciliation(isSafeSession)) {
                autoOnly.add((IPaymentMedia)ipm);
            }
        }
        return autoOnly;
    }


    /**
     * @param orgUnit OrgUnit
     * @param session IMonetarySession
     * @param isSafeSession boolean
     */
    public Collection getManualReconcilePaymentMedia(IOrganisationalUnit orgUnit, IMonetarySession session, boolean isSafeSession) {
        // Loads the same list as the auto variant, then keeps the media whose auto-reconciliation
        // test fails.
        Collection<IPaymentMedia> allMedia = getPaymentMedia(orgUnit, session);
        Collection<IPaymentMedia> manualOnly = new ArrayList<IPaymentMedia>();
        for (IPaymentMedia ipm : allMedia) {
            if (!ipm.isAutoReconciliation(isSafeSession)) {
                manualOnly.add(ipm);
            }
        }
        return manualOnly;
    }


    public Collection getPaymentMediaForPickup(IOrganisationalUnit orgUnit) {

        // No safe id is passed, and the flags differ from the safe-aware call, so the non-safe
        // denomination lookup is used below.
        Collection<IPaymentMedia> paymentMediaCol =  getPaymentMediaDAO().fetchPaymentMedia(orgUnit, null, true, false);

        if(null != paymentMediaCol && paymentMediaCol.size()> 0)
        {
            for(IPaymentMedia paymentMedia : paymentMediaCol)
            {
                // The key is chosen as in getPaymentMedia(orgUnit, mediaNo), except that the media
                // are not cloned, and no by-device flag is set.
                if(paymentMedia.getLegt() != null) // if not it will try to default to CashDenominations for the Tender
                {
                    paymentMedia.setDenominations(getDenominationManager().getDenominations(
                            paymentMedia.getLegt().getPrimaryKey()));

                }
                else
                {
                    paymentMedia.setDenominations(getDenominationManager().getDenominations(
                            new SimplePrimaryKey(orgUnit.getDefaultTender().getId())));

                }

            }
        }

        return paymentMediaCol;


    }


    public Collection getPaymentMediaForExchangeIn(IOrganisationalUnit orgUnit) {
        return getPaymentMediaDAO().getExchangeInMedia(orgUnit);
    }


    public Collection getPaymentMediaForExchangeOut(IOrganisationalUnit orgUnit) {
        return getPaymentMediaDAO().getExchangeOutMedia(orgUnit);
    }


    public Collection getPayInMedia(IOrganisationalUnit orgUnit) {
        return getPaymentMediaDAO().getPayInMedia(orgUnit);
    }


    public Collection getPayOutMedia(IOrganisationalUnit orgUnit) {
        return getPaymentMediaDAO().getPayOutMedia(orgUnit);
    }

    /**
     * @return Returns the denominationManager.
     */
    public IDenominationManager getDenominationManager() {
        return denominationManager;
    }

    /**
     * @param denominationManager
     *          The denominationManager to set.
     */
    public void setDenominationManager(IDenominationManager denominationManager) {        
        this.denominationManager = denominationManager;
    }
    
    
    /**
     * Gets all bankable payment medias defined.
     * @param orgUnit  OrgUnit
     * @return Collection
     */
	public Collection getPaymentMediaForBanking(IOrganisationalUnit orgUnit) {
		return getPaymentMediaDAO().getPaymentMediaForBanking(orgUnit);
	}
	
	/**
     * Banking of payment medias.
     */
	public Collection getPaymentMediaForHOBanking(IOrganisationalUnit orgUnit) {
		return getPaymentMediaDAO().getPaymentMediaForHOBanking(orgUnit);
	}

	
	public List<IPaymentMedia> getPaymentMediaForTenderTransfer(IOrganisationalUnit parameter) {
		// Copies the DAO result into a new ArrayList, so the caller can change the list without
		// touching the DAO's collection.
		return new ArrayList<IPaymentMedia>(getPaymentMediaDAO().getPaymentMediaForTenderTransfer(parameter));
	}
	
	public Collection getPaymentMediaCardTypes() {
	    return getPaymentMediaDAO().getCardTypes();
	}
	
    /* (non-Javadoc)
     * @see com.cytelin.v21.star2.domain.paymentmedia.IPaymentMediaManager#searchByMediaNameOnly(java.lang.String)
     */
    public Collection searchByMediaNameOnly(String mediaName) {
        return paymentMediaDAO.searchByMediaNameOnly(mediaName);
    }
    
    /* (non-Javadoc)
     * @see com.cytelin.v21.star2.domain.paymentmedia.IPaymentMediaManager#searchByUsedInTransactions()
     */
    public Collection searchByUsedInTransactions() {
        return paymentMediaDAO.searchByUsedInTransactions();
    }

    /**
     * Returns a PaymentMedia using its primary key
     */
    public IPaymentMedia getById(PrimaryKey paymKey, IOrganisationalUnit orgUnit) {
        // Unlike getPaymentMedia(orgUnit, mediaNo), no copy is made and no denominations are
        // added.
        return (IPaymentMedia)paymentMediaDAO.findByPrimaryKey(orgUnit, paymKey);
    }

    /**
    * Create a Payment Media
    * @param orgUnit OrgUnit
    * @param value
    * @param quantity
    * @param mediaNumber int mediaNumber
    * @return IPaymentMedia the newly created payment media
    */
    public IPaymentMedia createPaymentMedia(IOrganisationalUnit orgUnit, BigDecimal value, BigDecimal quantity,
            int mediaNumber) {
        
        // Reuses the number lookup, so the value and quantity are set on the cloned copy with its
        // denominations already filled in.
        IPaymentMedia pm = getPaymentMedia(orgUnit, mediaNumber);
        // When no medium has this number, null is returned and value and quantity are dropped.
        if (pm != null) {
            pm.setQuantity(quantity);
            pm.setValue(value);
        }
        return pm;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star2.domain.paymentmedia.IPaymentMediaManager#getPaymentMediaTypeByName(java.lang.String, int)
     */
    public Collection<IPaymentMediaType> getPaymentMediaTypeByName(String mediaTypeName, int searchType) 
    {
        return paymentMediaDAO.getPaymentMediaTypeByName(mediaTypeName, searchType);
     }
    
    public IPaymentMediaType getPaymentMediaTypeById(String primaryKey)
    {       
        IPaymentMediaTypeDTO mediaType= paymentMediaDAO.getPaymentMediaTypeById(primaryKey);
       return (IPaymentMediaType)mediaType;       
    }     
    
    public void  save(IPaymentMediaType mediaType) 
    {
        paymentMediaDAO.save(mediaType);
        
    }

    public Collection<IPaymentMedia> getPaymentMediaByNameAndStore(IOrganisationalUnit orgUnit, String paymentMediaName,
            int paymentMediaNameSearchType)
    {
        return paymentMediaDAO.getPaymentMediaByNameAndStore(orgUnit, paymentMediaName, paymentMediaNameSearchType);
    }
    
    /**
     * For a given PrimaryKey it retrieves all the details within the PaymentMedia
     * 
     */
    
    public IPaymentMedia getDetailedById(PrimaryKey paymKey, IOrganisationalUnit orgUnit)
    {
        return (IPaymentMedia)paymentMediaDAO.getDetailedById(paymKey, orgUnit);
    }

    
    public void saveAll(IPaymentMedia paymentMedia) {        
        // The argument must also implement IPaymentMediaPI, or the cast throws ClassCastException.
        paymentMediaDAO.saveAll((IPaymentMediaPI)paymentMedia);
    }

    
    public void deleteAll(IPaymentMedia paymentMedia) {        
        paymentMediaDAO.deleteAll((IPaymentMediaPI)paymentMedia);
    }

    /**
     * Maps a session to the key of the monetary repository it belongs to. This key is the safe id
     * passed to the DAO and the denomination manager.
     */
    private PrimaryKey getSafeId(IMonetarySession safe) {
        PrimaryKey safeId = null;
        // A missing session yields null, so the lookups run without a repository key.
        if(null == safe )
        {
            return null;
        }
        else if (safe instanceof ISafeMonetarySession)
        {
              // A safe session whose repository is missing gives null and only writes a debug log
              // line, so the caller still gets a result.
              ISafeMonetaryRepository repo = ((ISafeMonetarySession)safe).getSafeMonetaryRepository();
              if(null != repo ) {
                  safeId = new SimplePrimaryKey(repo.getId()) ;
              } else {
                  log.debug("cant get repository from safe ID: " + safe.getId());
              }
        } else {
            
                // Any session that is not a safe session must also implement IMonetarySessionPI,
                // or this cast throws ClassCastException.
                safeId = ((IMonetarySessionPI)safe).getMonetaryRepositoryPI().getPrimaryKey();
            
        }
        
        return safeId;
    }


}
