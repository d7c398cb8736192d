package com.cytelin.v21.star.maintenance.application.promotion.advancePromotions;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.loyalty.LoyaltyHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.framework.common.error.ErrorHandler;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.EntryBarHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.promotion.PromotionProductsFindView;
import com.cytelin.v21.star.maintenance.service.location.LocationServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.loyalty.LoyaltySchemeDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.product.IProductDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionData;
import com.cytelin.v21.star.persistence.promotion.PromotionMemberDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * This class handles the Advanced Promotion Search Bar Actions. This includes
 * handling search types and parsing criteria.
 */
public final class AdvancePromoSearchBarUtils
{
    /**
     * Sentinel returned by getSearchType for a missing, non-numeric or negative parameter. Any
     * value of 0 or more is accepted, so callers must compare against this value.
     */
    private static int INVALID_SEARCH_TYPE = -1;
    private static ILog log = LogFactory.getLog(AdvancePromoSearchBarUtils.class);

    /**
     * This method is used to parse and validate the Search Type.
     * 
     * @param req
     *            The HTTP Servlet Request Object.
     * @param view
     *            the PromotionProductsFindView
     * @return int sType
     */
    public static int getSearchType(HttpServletRequest req, PromotionProductsFindView view)
    {
        // Every failure path sets an error message on the view and returns -1. For example, "3"
        // returns 3 with selection "3", and "-2" returns -1 with an error.
        String searchType = req.getParameter("searchType");
        int sType = INVALID_SEARCH_TYPE;

        if (searchType == null)
        {
            view.setErrorMessage("Invalid Search Type has been selected");
            return INVALID_SEARCH_TYPE;
        }

        try
        {
            sType = Integer.parseInt(searchType);
            if (sType < 0)
            {
                view.setErrorMessage("Invalid Search Type, must be >=0");
                sType = INVALID_SEARCH_TYPE;
            }
            // Runs after the negative check, so input "-2" leaves the selection as "-1".
            // Non-numeric input throws before this line and leaves the selection untouched.
            view.setSelection(String.valueOf(sType));
        }
        catch (NumberFormatException nfe)
        {
            view.setErrorMessage("The Search Type must be a Numberic Value");
            sType = INVALID_SEARCH_TYPE;
        }

        return sType;
    }

    /**
     * This method is used to parse and validate the Entry Bar Criteria.
     * 
     * @param req
     *            The HTTP Servlet Request Object.
     * @param view
     *            the PromotionProductsFindView
     * @return String searchCriteria
     */
    public static String getSearchCriteria(HttpServletRequest req, PromotionProductsFindView view)
    {
        // A missing or empty "entry" is turned into null, and the view receives the same null, so
        // the returned value and the view's search always agree.
        String searchCriteria = req.getParameter("entry");
        // set attribute to the view
        if (searchCriteria == null || searchCriteria.length() < 1)
        {
            view.setErrorMessage("Invalid Search Criteria has been selected");
            searchCriteria = null;
        }
        view.setSearch(searchCriteria);
        return searchCriteria;
    }

    /**
     * This method is used to check on whether a promotion member already exists
     * in a promotion.
     * 
     * @param memberCode
     *            The Code of the Member
     * @param promotionMemberCol
     *            The Collection of Promotion Members for a particular
     *            PromotionSet
     * @param request
     *            The Servlet Request Object
     * @param setID
     *            The Sets' ID
     * @param searchType
     *            The Members object type
     * @return boolean value signalling a successful or unsuccessful search on
     *         member existence
     * @exception BOException
     * @exception RemoteException
     */
    public static boolean isMemberInPromotionOnly(String memberCode, Collection promotionMemberCol,
            HttpServletRequest request, String setID, int searchType) throws BOException, RemoteException
    {
        PrimaryKey newMemberKey = null;
        IOrganisationalUnitBE storeOu = null;

        // A code that fails validateString yields false before the store is read or any lookup
        // runs.
        if (!AdvancePromotionUtil.validateString(memberCode))
            return false;

        debug("Looking for Code " + memberCode);

        storeOu = StrutsActionHelper.getStore(request);
        // A null key makes the check below return false, which reads as "not present" rather than
        // as an error. This happens for an unrecognised type, or when no product has this code.
        newMemberKey = AdvancePromoSearchBarUtils.getPrimaryKey(memberCode, searchType, storeOu);

        return isMemberInPromotionOnly(newMemberKey, promotionMemberCol);
    }

    /**
     * This method is used to check on whether a promotion member already exists
     * in a promotion. Only existing members with both a member key and a set
     * ID are compared.
     * 
     * 
     * @param newMemberKey
     * @param promotionMemberCol
     *            The Collection of Promotion Members for a particular
     *            PromotionSet
     * 
     * @return boolean value signalling a successful or unsuccessful search on
     *         member existence
     * @exception BOException
     * @exception RemoteException
     */
    public static boolean isMemberInPromotionOnly(PrimaryKey newMemberKey, Collection promotionMemberCol)
            throws BOException, RemoteException
    {
        // Matching is on member key only. An existing entry must have a non-null set ID, but its
        // value is never compared, so a key present under any set counts as present.
        if (newMemberKey == null)
            return false;

        if (promotionMemberCol == null || promotionMemberCol.size() < 1)
            return false;

        Iterator it = promotionMemberCol.iterator();
        while (it.hasNext())
        {
            PromotionMemberDTO memberDTO = (PromotionMemberDTO) it.next();
            // Null entries, and entries without a member key or set ID, are skipped and can never
            // match.
            if (memberDTO == null)
                continue;

            PrimaryKey existingMemberKey = memberDTO.getMemberKey();
            PrimaryKey existingSetID = memberDTO.getPromSetId();

            if (existingMemberKey != null && existingSetID != null )
            {
              if (existingMemberKey.equals(newMemberKey))
                    return true;
            }

        }
        return false;
    }

    /**
     * This method handles the validation of the Code.
     * 
     * @param code
     *            The member Code.
     * 
     * @param memberType
     *            The member Type.
     * 
     * @param storeBE
     *            The Store OU
     * 
     * @return Object - The Member found, or null if none was found.
     */
    public static Object validateMember(String code, int memberType, IOrganisationalUnitBE storeBE) throws Throwable
    {
        // Returns whatever findMemberByCode finds, which is null for an unrecognised member type.
        debug("Processing Code - " + code + " of " + PromotionMembersUtil.getMemberName(memberType));
        Object objectFound = null;

        // Attempt to find the Member.
        objectFound = findMemberByCode(code, memberType, storeBE);

        return objectFound;
    }

    /**
     * This method is used to retrieve a promo editor member using their code.
     * 
     * @param memberID
     *            The ID of the Member
     * @param memberType
     *            The Type of the Member
     * @return Object The Member found.
     * @exception BOException
     */
    public static final Object findMemberByCode(String memberID, int memberType, IOrganisationalUnitBE storeOu)
            throws Throwable
    {
        // Types 2, 1, 4, 6, 15 and 14 go to the product, selling code, product group, location,
        // supplier and loyalty lookups. Any other type returns null. Selling codes are looked up
        // without a blank fallback here, so an unknown selling code gives null.
        switch (memberType)
        {
        case 2:
            return findByProductCode(memberID, storeOu);
        case 1:
            return findSellingCodeDTO(memberID, false);
        case 4:
            return findProductGroupDTO(memberID);
        case 6:
            // The code is a String here, so findLocationDTO wraps it as a SimplePrimaryKey. A
            // location code is used directly as the key value.
            return findLocationDTO(memberID);
        case 15:
            return findSupplierDTO(memberID);
        case 14:
            return findLoyaltyDTO(memberID);
        }
        return null;
    }

    /**
     * This method is used to retrieve a promo editor member using their code.
     * 
     * @param objectCode
     *            The Code of the Member
     * @param objectType
     *            The Type of the Member
     * @return Object the member PrimaryKey found.
     * @exception BOException
     * @exception RemoteException
     */
    public static final PrimaryKey getPrimaryKey(String objectCode, int objectType, IOrganisationalUnitBE storeOu)
            throws BOException, RemoteException
    {
        // Uses the same type codes as findMemberByCode. Returns null for a null code or a type
        // outside that set. The product path returns null when nothing is found. The selling-code
        // path goes through findSellingCodeByCode, which substitutes a blank DTO on a miss, so it
        // yields whatever key that blank DTO reports.
        PrimaryKey objectID = null;

        if (objectCode == null)
            return null;

        debug("objectType=" + objectType + " - " + 4);

        if ((objectType == 2)
                || (objectType == 2))
        {
            objectID = findProductIDBySKU(objectCode, storeOu);
        }
        else if ((objectType == 1)
                || (objectType == 1))
        {
            objectID = findSellingCodeByCode(objectCode).getPrimaryKey();
        }
        else if ((objectType == 4)
                || (objectType == 4))
        {
            objectID = findProductGroupDTO(objectCode).getPrimaryKey();
        }
        else if ((objectType == 6))
        {
            objectID = findLocationDTO(objectCode).getPrimaryKey();
        }
        else if ((objectType == 14)
                || (objectType == 14))
        {
            objectID = findLoyaltyDTO(objectCode).getPrimaryKey();
        }
        else if ((objectType == 15)
                || (objectType == 15))
        {
            objectID = findSupplierDTO(objectCode).getPrimaryKey();
        }

        return objectID;
    }

    /**
     * This method is used to retrieve a Product DTO using the Products Code.
     * 
     * @param memberCode
     *            The Code of the Member
     * @param storeOu
     *            The Store Organisational Unit
     * @return IProductDTO The Member's DTO
     * @exception BOException
     * @exception RemoteException
     */
    private static IProductDTO findByProductCode(String memberCode, IOrganisationalUnitBE storeOu)
            throws RemoteException, BOException
    {
        debug("PRODUCT Code Search - " + memberCode);
        IProductDTO productDTO = null;
        productDTO = ProductManagerHome.create().findByProductCode(memberCode, storeOu);
        return productDTO;
    }

    public static DeprecatedProductDTO findByProductID(PrimaryKey pk) throws BOException, RemoteException
    {
        debug("PRODUCT ID Search - " + pk);
        return ProductServiceHome.create().findByPrimaryKey(pk);
    }

    /**
     * This method is used to retrieve a Product DTO using the Products Code and
     * the store OU
     * 
     * @param memberCode
     *            The Code of the Member
     * @param storeOu
     *            The store OU
     * @return PrimaryKey The Member's PK
     * @exception BOException
     * @exception RemoteException
     */
    public static PrimaryKey findProductIDBySKU(String memberCode, IOrganisationalUnitBE storeOu) throws BOException,
            RemoteException
    {
        IProductDTO product = findByProductCode(memberCode, storeOu);
        if (product != null)
        {
            return product.getPrimaryKey();
        }
        return null;
    }

    /**
     * This method is used to retrieve a Product Group DTO using a Product Group
     * Code.
     * 
     * @param memberCode
     *            The Code of the Member
     * @return DeprecatedProductGroupDTO The Member's DTO
     * @exception BOException
     * @exception RemoteException
     */
    public static DeprecatedProductGroupDTO findProductGroupDTO(String memberCode) throws BOException, RemoteException
    {
        debug("PRODUCT GROUP Search - " + memberCode);
        DeprecatedProductGroupDTO suppDTO = ProductGroupServiceHome.create().findByCode(memberCode);
        return suppDTO;
    }

    /**
     * This method is used to retrieve a Product Group DTO using a PK.
     * 
     * @param pk
     *            The PK of the Member
     * @return DeprecatedProductGroupDTO The Member's DTO
     * @exception BOException
     * @exception RemoteException
     */
    public static DeprecatedProductGroupDTO findProductGroupDTO(PrimaryKey pk) throws BOException, RemoteException
    {
        debug("PRODUCT GROUP Search - " + pk);
        return ProductGroupServiceHome.create().findByPrimaryKey(pk);
    }

    /**
     * This method is used to retrieve a Location DTO using a Locations ID.
     * 
     * @return ILocation The Location DTO
     * @param key
     *            The Member's Key
     * @exception BOException
     * @exception RemoteException
     */
    private static ILocation findLocationDTO(Object key) throws BOException, RemoteException
    {
        debug("LOCATION Search - " + key);
        // Accepts either a PrimaryKey or a String, and wraps a String in a SimplePrimaryKey. Any
        // other argument, including null, returns null without calling the service.
        if (key instanceof PrimaryKey)
        {
            return LocationServiceHome.create().fetchByPrimaryKey((PrimaryKey) key);
        }
        else if (key instanceof String)
        {
            return LocationServiceHome.create().fetchByPrimaryKey(new SimplePrimaryKey((String) key));
        }
        else
            return null;
    }

    /**
     * This method is used to retrieve a Loyalty DTO using a Loyalty Code.
     * 
     * @return LoyaltySchemeDTO The Loyalty DTO
     * @param memberCode
     *            The Code of the Member
     * @exception BOException
     * @exception RemoteException
     */
    private static LoyaltySchemeDTO findLoyaltyDTO(String memberCode) throws BOException, RemoteException
    {
        debug("LOYALTY Search - " + memberCode);
        return LoyaltyHome.create().findSchemeByCode(memberCode);
    }

    /**
     * This method is used to retrieve a Loyalty DTO using a Loyalty Key.
     * 
     * @return LoyaltySchemeDTO The Loyalty DTO
     * @param key
     *            The Key of the Member
     * @exception BOException
     * @exception RemoteException
     */
    private static LoyaltySchemeDTO findLoyaltyDTO(PrimaryKey key) throws BOException, RemoteException
    {
        debug("LOYALTY Search - " + key);
        return LoyaltyHome.create().findSchemeByPrimaryKey(key);
    }

    /**
     * This method is used to Selling Code DTO using a Code.
     * 
     * @param memberCode
     *            The Code of the Member
     * @param createEmpty
     *            Used to instruct for the creation of a Blank DTO if one is not
     *            found.
     * @return DeprecatedSellingCodeDTO The Member's DTO
     * @exception BOException
     * @exception RemoteException
     */
    private static DeprecatedSellingCodeDTO findSellingCodeDTO(String memberCode, boolean createEmpty)
            throws BOException, RemoteException
    {
        debug("SELLING CODE Search - " + memberCode);
        DeprecatedSellingCodeDTO scDTO = null;
        // A null or empty code skips the service call, so scDTO stays null.
        if (memberCode != null && !memberCode.equals(""))
        {
            scDTO = SellingCodeServiceHome.create().findByCodeOnly(memberCode);
        }

        // With createEmpty set, a miss returns a new blank DTO instead of null. A configuration
        // failure is rethrown as a RemoteException carrying only the message.
        if (createEmpty)
            if (scDTO == null)
            {
                try
                {
                    scDTO = DeprecatedSellingCodeDTOHome.create();
                }
                catch (PersistenceConfigException pce)
                {
                    throw new RemoteException(pce.getMessage());
                }
            }
        return scDTO;
    }

    /**
     * This method is used to Selling Code DTO using a Code.
     * 
     * @param memberCode
     *            The Code of the Member
     * @return DeprecatedSellingCodeDTO The Member's DTO
     * @exception BOException
     * @exception RemoteException
     */
    public static DeprecatedSellingCodeDTO findSellingCodeByCode(String memberCode) throws BOException, RemoteException
    {
        // A miss returns a blank DTO rather than null.
        return findSellingCodeDTO(memberCode, true);
    }

    /**
     * This method is used to Selling Code DTO using a PK.
     * 
     * @param pk
     *            The PK of the Member
     * @return DeprecatedSellingCodeDTO The Member's DTO
     * @exception BOException
     * @exception RemoteException
     */
    public static DeprecatedSellingCodeDTO findSellingCodeByPK(PrimaryKey pk) throws BOException, RemoteException
    {
        // Returns null when no selling code has this key, because the fallback passes no code and
        // no blank-DTO flag.
        DeprecatedSellingCodeDTO sellingCodeDTO = SellingCodeServiceHome.create().findByPrimaryKey(pk);
        if (sellingCodeDTO == null)
        {
            sellingCodeDTO = findSellingCodeDTO(null, false);
        }
        return sellingCodeDTO;
    }

    /**
     * This method is used to Selling Code DTO using a Product PK.
     * 
     * @param productKey
     *            The PK of the Products
     * @return DeprecatedSellingCodeDTO The Member's DTO
     * @exception BOException
     * @exception RemoteException
     */
    public static DeprecatedSellingCodeDTO findSellingCodeByProduct(PrimaryKey productKey) throws BOException,
            RemoteException
    {
        DeprecatedSellingCodeDTO sellingCodeDTO = null;
        RecordBlock scBlock = SellingCodeServiceHome.create().fetchByProductKey(productKey, 1, -1);
        // Only the first record of the block is used. A null or empty block returns null, as the
        // fallback passes no code.
        if (scBlock != null && scBlock.getSize() > 0)
        {
            sellingCodeDTO = (DeprecatedSellingCodeDTO) scBlock.getRecords().iterator().next();
        }
        if (sellingCodeDTO == null)
        {
            sellingCodeDTO = findSellingCodeDTO(null, false);
        }
        return sellingCodeDTO;
    }

    /**
     * This method is used to retrieve a Supplier DTO using their Code.
     * 
     * @param memberCode
     *            The Code of the Member
     * @return SupplierDTO The Member's DTO
     * @exception BOException
     */
    private static SupplierDTO findSupplierDTO(String memberCode) throws BOException, RemoteException
    {
        debug("SUPPLIER Search - " + memberCode);
        return SupplierServiceHome.create().fetchBySupplierCodeNoOrgu(memberCode);
    }

    /**
     * This method is used to retrieve a Supplier DTO using their PK.
     * 
     * @param key
     *            The PK of the Member
     * @return SupplierDTO The Member's DTO
     * @exception BOException
     */
    private static SupplierDTO findSupplierDTO(PrimaryKey key) throws BOException, RemoteException
    {
        debug("SUPPLIER Search - " + key);
        return SupplierServiceHome.create().findByPrimaryKey(key);
    }

    /**
     * This method is used to save newly collected promotion Members into the
     * global Collection bound to a Promotions' Set.
     * 
     * @param form
     *            The AdvPromoProdFindView Action Form.
     * @param request
     *            The Servlet Request Object
     * @param searchType
     *            The Members' Type
     * @exception Throwable
     */
    public final static boolean saveNewMemberInfo(AdvPromoProdFindView form, HttpServletRequest request, int searchType)
            throws Throwable
    {
        // The return value is the outcome of the last retail-price check made. For search types
        // other than 1 and 2 no check runs, so the result stays false even when members were
        // added.
        boolean success = false;
        PrimaryKey pk = null;
        Iterator it = null;
        String setID = null;
        Collection cachedMemberCol = null;
        IOrganisationalUnitBE storeOu = null;
        PromotionData promotionData = null;
        ErrorHandler errorHandler = null;

        setID = AdvancePromotionUtil.retrieveSetID(request);

        cachedMemberCol = AdvancePromotionUtil.getMembersCollection(request);
        storeOu = StrutsActionHelper.getStore(request);

        promotionData = AdvancePromotionUtil.getPromotionData(request);

        // With no cached collection, nothing is changed and the result is false.
        if (cachedMemberCol == null)
        {
            debug("Collection doesnt contain any members");
            return success;
        }

        debug("Adding " + cachedMemberCol.size() + " members to collection [" + 
        promotionData.getPromotionMembers().size() + "]");
        debug("BEFORE COL SIZE=" + promotionData.getPromotionMembers().size());
        it = cachedMemberCol.iterator();
        while (it != null && it.hasNext())
        {
            PromotionMemberDTO memberDTO = (PromotionMemberDTO) it.next();
            pk = (memberDTO != null) ? memberDTO.getMemberKey() : null;
            if (pk != null)
              if (memberDTO != null)
            {
                // For search types 2 and 1, participation is validated before the uniqueness
                // check. A nonzero error code stops the loop, stores the message under "ERROR_MSG"
                // and returns false. The failing member is still added to the promotion members,
                // and the cached collection is not cleared, so any remaining members stay cached.
                if ((searchType == 2)
                        || (searchType == 1))
                {
                    errorHandler = AdvancePromotionUtil.validatePromotionParticipation(promotionData
                                .getPromotion(), memberDTO.getMemberKey());
                    if (errorHandler.getErrorCode() != 0)
                    {
                        form.setErrorMessage(errorHandler.getErrorMessage());
                        
                        AdvancePromotionUtil.saveObject("ERROR_MSG",
                                form.getErrorMessage(), request);
                        
                        promotionData.getPromotionMembers().add(memberDTO);
                        return false;
                    }
                }

                /*
                 * Ensure the Member is Unique.
                 */
                if (!isMemberInPromotionOnly(pk, promotionData.getPromotionMembers()))
                {
                    // selling codes and products get their retail price checked
                    if (searchType == 1 || 
                                searchType == 2)
                    {
                        success = AdvancePromotionUtil.checkMembersRetailPrice(memberDTO.getMemberKey(),
                            searchType, form, request);
                        // A failed price check empties the whole cached batch and returns false.
                        // Members added earlier in this loop stay in the promotion.
                        if (!success)
                        {
                            cachedMemberCol.clear();
                            return false;
                        }
                    }
                    // Adding to the live member list here means a later entry with the same key in
                    // this batch is reported as already existing.
                    promotionData.getPromotionMembers().add(memberDTO);
                }
                else
                {
                    // A duplicate does not stop the loop. Each duplicate overwrites the form
                    // message, so only the last one is shown.
                    form.setErrorMessage("Member '" + pk + "' already exists in Promotion");
                }
            }
        }
        debug("AFTER COL SIZE=" + promotionData.getPromotionMembers().size());
        // The cache is emptied after a full pass so the same members are not added again on the
        // next call.
        cachedMemberCol.clear();
        return success;
    }

    /**
     * This method is used to dump a debugging string to the log file.
     * 
     * @param message
     *            The message
     */
    private static void debug(String message)
    {
        // The check only skips the log call; callers still build the message string.
        if (log.isDebugEnabled())
        {
            log.debug(message);
        }
    }
    
    /**
     * 
     * @param member the member DTO
     * @param type the Member's type
     * @param orgUnit the Org Unit BE
     * @return boolean returns the is fuel flag
     * @throws BOException
     * @throws RemoteException
     */
    public static boolean isFuelType(Object member, int type, IOrganisationalUnitBE orgUnit) throws BOException, RemoteException
    {
      // The member must be the DTO type returned for its type code: IProductDTO for 2 and
      // DeprecatedSellingCodeDTO for 1, or the cast throws ClassCastException. Every other type
      // returns false.
      switch (type)
      {
      case 2:
          return EntryBarHelper.isFuelProduct(((IProductDTO) member).getCode(), orgUnit);
      case 1:
        
          String sku = ((DeprecatedSellingCodeDTO) member).getProductSku();
          // A selling code without a SKU is checked through its product key instead.
          if (sku == null)
          {
            return EntryBarHelper.isFuelProductByID(((DeprecatedSellingCodeDTO) member).getProductKey(), orgUnit);
          }
          else
            return EntryBarHelper.isFuelProduct(sku, orgUnit);
          
      }
      
      return false;
    }
}
