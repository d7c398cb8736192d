/*
 * Static helpers that change an in-memory collection of promotion members for one set. They can
 * create members from a code and a type, mark members with action 1 or 0 through removeMember and
 * unDeleteMember, or move cached members into a removed-items map and back. Most methods match a
 * member by its member key plus its set id. The key is resolved from the code, type and store unit
 * by AdvancePromoSearchBarUtils. removeExistingMember instead matches the member's own primary key
 * string. Callers own the collections and maps, and the methods change them in place.
 */
package com.cytelin.v21.star.maintenance.application.promotion.advancePromotions;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.error.ErrorHandler;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionMemberDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionMemberDTOHome;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public final class PromotionMembersUtil
{
    private static ILog log = LogFactory.getLog(PromotionMembersUtil.class);
    
    /**
     * Returns the member count after adding; for example, 3 existing members give 4.
     */
    public static final int addNewMembers(String setID, String memberCode, int type,
            Collection existingMembers, IOrganisationalUnitBE storeOu, HttpServletRequest request)
            throws Throwable
    {
        
        return addNewMember(setID, memberCode, type, storeOu, request, existingMembers);
    }
    
    /**
     * Sets action 0 on the first member whose key equals the resolved key and whose set id string
     * equals setID exactly. Unlike removeMember, this comparison is case-sensitive. A null code
     * does nothing, and members with a null set id are skipped.
     */
    public static final void unDeleteMember(String setID, String memberCode, int memberType,
            Collection membersCol, IOrganisationalUnitBE storeOu) throws Throwable
    {
        debug("Undeleting Member [Code] " + memberCode + " from Set " + setID);
        if (memberCode != null)
        {
            PrimaryKey pk = AdvancePromoSearchBarUtils.getPrimaryKey(memberCode, memberType,
                    storeOu);
            if (membersCol != null && membersCol.size() > 0)
            {
                Iterator it = membersCol.iterator();
                while (it.hasNext())
                {
                    PromotionMemberDTO promMemberDTO = (PromotionMemberDTO) it.next();
                    if (promMemberDTO != null && promMemberDTO.getPromSetId() != null)
                    {
                        String memberSetID = promMemberDTO.getPromSetId()
                                .getStringRepresentation();
                        if (promMemberDTO.getMemberKey().equals(pk) && memberSetID.equals(setID))
                        {
                            promMemberDTO.setAction(0);
                            debug("Member Object - " + promMemberDTO.getPrimaryKey()
                                    + " has been deleted");
                            break;
                        }
                    }
                }
            } else
            {
                debug("Members Object is empty");
            }
            
        }
    }
    
    /**
     * Builds a new member for the given set. The member key is resolved from the code, type and
     * store unit. resetMemberKey returns every input value unchanged, so the stored key type
     * equals memberType.
     */
    public static final PromotionMemberDTO createMember(PrimaryKey setID, String memberCode,
            int memberType, IOrganisationalUnitBE storeOu) throws Throwable
    {
        PromotionMemberDTO promMemberDTO = PromotionMemberDTOHome.create();
        promMemberDTO.setPromSetId(setID);
        promMemberDTO.setMemberKey(AdvancePromoSearchBarUtils.getPrimaryKey(memberCode, memberType,
                storeOu));
        memberType = resetMemberKey(memberType);
        promMemberDTO.setKeyType(memberType);
        return promMemberDTO;
    }
    
    private static int resetMemberKey(int currentMemberKey)
    {
        switch (currentMemberKey)
        {
            case 14:
                return 14;
            case 15:
                return 15;
            case 1:
                return 1;
            case 2:
                return 2;
            case 4:
                return 4;
            default:
                return currentMemberKey;
        }
    }
    
    /**
     * Matches both the member's own primary key string against memberCode and its set id against
     * setID, ignoring case. The first match is recorded in removedItems under memberCode and then
     * removed from the collection. The break right after the remove stops the iterator, which the
     * direct collection remove would otherwise leave invalid for the next call to next.
     */
    public static final void removeExistingMember(String setID, String memberCode,
            Collection cachedMemberCol, Map removedItems) throws Throwable
    {
        if (removedItems == null)
        {
            removedItems = new Hashtable();
        }
        debug("Removing Existing Member [Code] " + memberCode + " from Set " + setID);
        if (memberCode != null)
        {
            if (cachedMemberCol != null && cachedMemberCol.size() > 0)
            {
                Iterator it = cachedMemberCol.iterator();
                debug("COL BEFORE " + cachedMemberCol.size());
                while (it.hasNext())
                {
                    PromotionMemberDTO promMemberDTO = (PromotionMemberDTO) it.next();
                    if (promMemberDTO != null
                            && promMemberDTO.getPrimaryKey() != null
                            && promMemberDTO.getPrimaryKey().getStringRepresentation()
                                    .equalsIgnoreCase(memberCode)
                            && promMemberDTO.getPromSetId().getStringRepresentation()
                                    .equalsIgnoreCase(setID))
                    {
                        
                        removedItems.put(memberCode, promMemberDTO);
                        
                        cachedMemberCol.remove(promMemberDTO);
                        
                        debug("Member Object - " + promMemberDTO.getPrimaryKey()
                                + " has been deleted");
                        break;
                    }
                }
                debug("COL AFTER " + cachedMemberCol.size());
            } else
            {
                debug("Members Object is empty");
            }
            
        }
    }
    
    /**
     * Resolves the member key first. If it is null, an error is logged and nothing changes.
     * Otherwise the first member with an equal key and a set id equal to setID, ignoring case,
     * gets action 1. The member stays in the collection.
     */
    public static final void removeMember(String setID, String memberCode,
            Collection mainMemberCol, int memberType, IOrganisationalUnitBE storeOu)
            throws Throwable
    {
        PrimaryKey pk = AdvancePromoSearchBarUtils.getPrimaryKey(memberCode, memberType, storeOu);
        if (pk == null)
        {
            log.error("Cant find pk for member code " + memberCode + " of type " + memberType);
        }
        debug("Removing Member [Code] " + memberCode + " of type " + memberType + " from Set "
                + setID);
        if (memberCode != null && pk != null)
        {
            if (mainMemberCol != null && mainMemberCol.size() > 0)
            {
                Iterator it = mainMemberCol.iterator();
                while (it.hasNext())
                {
                    PromotionMemberDTO promMemberDTO = (PromotionMemberDTO) it.next();
                    if (promMemberDTO.getMemberKey().equals(pk)
                            && promMemberDTO.getPromSetId().getStringRepresentation()
                                    .equalsIgnoreCase(setID))
                    {
                        promMemberDTO.setAction(1);
                        debug("Member Object - " + promMemberDTO.getMemberKey()
                                + " has been deleted");
                        break;
                    }
                }
            } else
            {
                debug("Members Object is empty");
            }
            
        }
    }
    
    /**
     * A null setID or a null collection is logged and leaves everything unchanged. If memberCode
     * is a key in removedItems, that earlier removed member object is added back, and its map
     * entry is kept; otherwise a new member is built. For type 2, promotion participation is
     * checked. A nonzero code stores the message under "ERROR_MSG", but the member stays added.
     */
    public static final void addExistingMember(String setID, String memberCode, int type,
            Collection cachedMemberCol, Map removedItems, IOrganisationalUnitBE storeOu,
            PromotionDTO promotion, HttpServletRequest request) throws Throwable
    {
        if (setID == null)
        {
            error("setID is NULL");
            return;
        }
        if (cachedMemberCol == null)
        {
            error("cachedMemberCol is NULL");
            return;
        }
        if (!checkRemovedItemsCache(removedItems, memberCode))
        {
            addNewMember(setID, memberCode, type, storeOu, request, cachedMemberCol);
        } else
        {
            cachedMemberCol.add(removedItems.get(memberCode));
        }
        
        if (type == 2)
        {
            ErrorHandler errorHandler = AdvancePromotionUtil.validatePromotionParticipation(
                    memberCode, storeOu, promotion);
            if (errorHandler.getErrorCode() != 0)
            {
                AdvancePromotionUtil.saveObject("ERROR_MSG", errorHandler.getErrorMessage(),
                        request);
            }
        }
        
        debug("Member Added");
        debug("COL AFTER " + cachedMemberCol.size());
    }
    
    /**
     * When the collection is null, the member goes into a new local list and 1 is returned. For
     * type 4, the code is looked up as a product group, and its group level from
     * fetchGroupAndParentContext becomes the member's level number. If either lookup returns null,
     * the level number is not set.
     */
    private static int addNewMember(String setID, String memberCode, int type,
            IOrganisationalUnitBE storeOu, HttpServletRequest request, Collection existingMembers)
            throws Throwable
    {
        if (existingMembers == null)
        {
            existingMembers = new ArrayList();
        }
        debug("Adding Member [Code] " + memberCode + " to Set " + setID);
        PromotionMemberDTO promMemberDTO = createMember(new SimplePrimaryKey(setID), memberCode,
                type, storeOu);
        if (type == 4)
        {
            DeprecatedProductGroupDTO productGroup = AdvancePromoSearchBarUtils
                    .findProductGroupDTO(memberCode);
            if (productGroup != null)
            {
                DeprecatedProductGroupDTO productGroups = ProductGroupServiceHome.create()
                        .fetchGroupAndParentContext(productGroup.getPrimaryKey(), 1);
                if (productGroups != null)
                {
                    promMemberDTO.setLevelNumber(new BigDecimal(productGroups.getGroupLevel()));
                }
            }
        }
        existingMembers.add(promMemberDTO);
        
        return existingMembers.size();
        
    }
    
    /**
     * A null map is treated as empty, so the result is false.
     */
    private static boolean checkRemovedItemsCache(Map removedItems, String memberCode)
            throws BOException
    {
        if (removedItems == null)
        {
            removedItems = new Hashtable();
        }
        return removedItems.containsKey(memberCode);
    }
    
    /**
     * Gives the label for a member type code, for example 4 gives "Product Group"; an unknown code
     * gives an empty string.
     */
    public static String getMemberName(int memberType)
    {
        switch (memberType)
        {
            case 14:
                return "Loyalty";
            case 1:
                return "Selling Code";
            case 2:
                return "Product";
            case 6:
                return "Location";
            case 4:
                return "Product Group";
            case 15:
                return "Supplier";
            default:
                return "";
        }
    }
    
    private static void debug(String message)
    {
        if (log.isDebugEnabled())
        {
            log.debug(message);
        }
    }
    
    /**
     * Logs at error level with no level check.
     */
    private static void error(String message)
    {
        log.error(message);
    }
    
}
