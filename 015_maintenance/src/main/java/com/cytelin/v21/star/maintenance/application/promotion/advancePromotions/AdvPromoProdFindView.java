/*
 * Form bean for the advanced promotion product search that keeps, per promotion set, a rules DTO
 * and a display name, alongside the target and discount type collections offered for selection.
 * Rules live in a lazily created Hashtable keyed by the set key's string representation. Names
 * live in a lazily created HashMap keyed by the raw set ID string. The current setID field selects
 * which set the no-argument getters read, so the set-taking getSelectedTargetType and
 * getSelectedDiscountType overloads change it as a side effect. Each selected-value getter returns
 * an empty string when no rules DTO or field is present.
 */
package com.cytelin.v21.star.maintenance.application.promotion.advancePromotions;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.promotion.PromotionProductsFindView;
import com.cytelin.v21.star.persistence.promotion.PromotionRulesDTO;

import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class AdvPromoProdFindView extends PromotionProductsFindView
{
  private Collection targetTypes;
  private Collection discountTypesCol;
  private String setsName = "";
  /**
   * Maps a set ID string to its display name; it is created on the first setSetsName call.
   */
  private Map setsMap = null;
  private int searchType = 1;
  private String setID;
  /**
   * Holds PromotionRulesDTO values keyed by set ID string. It stays null until the first
   * addRulesDTO or setRulesDTOCol call, and every lookup treats null as empty.
   */
  private Map rulesDTOCol = null;

  private String tableContainerType;

public String getTableContainerType() {
	return tableContainerType;
}

public void setTableContainerType(String tableContainerType) {
	this.tableContainerType = tableContainerType;
}
    public Collection getDiscountTypes()
  {
    return discountTypesCol;
  }

  public void setDiscountTypes(Collection discountTypesCol)
  {
    this.discountTypesCol = discountTypesCol;
  }


  public Collection getTargetTypes()
  {
    return targetTypes;
  }

  public void setTargetTypes(Collection targetTypes)
  {
    this.targetTypes = targetTypes;
  }

  private void addRulesDTO(String setID, PromotionRulesDTO rulesDTO)
  {
    addRulesDTO(new SimplePrimaryKey(setID), rulesDTO);
  }

  /**
   * Stamps the set key onto the DTO before storing it, so the DTO and its map key agree, and a
   * second DTO for the same set replaces the first. Returns the number of sets held after the put,
   * so a replacement leaves the count unchanged.
   */
  public int addRulesDTO(PrimaryKey setID, PromotionRulesDTO rulesDTO)
  {
    if (rulesDTOCol == null)
    {
      rulesDTOCol = new Hashtable();
    }

    rulesDTO.setPromotionSetId(setID);
    rulesDTOCol.put(setID.getStringRepresentation(), rulesDTO);

    return rulesDTOCol.size();
  }

  /**
   * Stores the DTO in this form first, then passes the same DTO and set ID to AdvancePromotionUtil
   * with the request so it is recorded there as well.
   */
  public void addRulesDTO(String setID, PromotionRulesDTO rulesDTO, HttpServletRequest request)
  {
    this.addRulesDTO(setID, rulesDTO);

    AdvancePromotionUtil.addRulesMapToSession(rulesDTO, setID, request);
  }

  /**
   * Looks the raw string up directly without wrapping it in a key, and returns false while no
   * rules have been added.
   */
  public boolean checkForRulesDTO(String setID)
  {
    boolean ruleDTOFound = false;

    if (rulesDTOCol != null)
    {
      ruleDTOFound = rulesDTOCol.containsKey(setID);
    }

    return ruleDTOFound;
  }

  public PromotionRulesDTO getRulesDTO(String setID)
  {
    if (rulesDTOCol == null)
    {
      return null;
    }
    else
    {
      return (PromotionRulesDTO)rulesDTOCol.get(setID);
    }
  }

  public PromotionRulesDTO getRulesDTO()
  {
    return getRulesDTO(getSetID());
  }
  public String getSetID()
  {
    return setID;
  }

  public void setSetID(String setID)
  {
    this.setID = setID;
  }
  public String getSelectedTargetType()
  {
    PromotionRulesDTO rulesDTO = getRulesDTO();
    if(rulesDTO != null && rulesDTO.getTargetTypeId() != null)
    {
      return rulesDTO.getTargetTypeId().getStringRepresentation();
    }
    else
    {
      return "";
    }
  }

  /**
   * Overwrites the current setID before reading, so later no-argument getters, getRulesDTO and
   * getSetsName also use this set.
   */
  public String getSelectedTargetType(String setID)
  {
    this.setID = setID;
    return getSelectedTargetType();
  }

  public String getTargetValue()
  {
    PromotionRulesDTO rulesDTO = getRulesDTO();
    if(rulesDTO != null && rulesDTO.getTarget() != null)
    {
      return rulesDTO.getTarget().toString();
    }
    else
    {
      return "";
    }
  }

  public String getSelectedDiscountType()
  {
    PromotionRulesDTO rulesDTO = getRulesDTO();
    if(rulesDTO != null && rulesDTO.getDiscountTypeId() != null)
    {
      return rulesDTO.getDiscountTypeId().getStringRepresentation();
    }
    else
    {
      return "";
    }
  }

  public String getSelectedDiscountType(String setID)
  {
    this.setID = setID;
    return getSelectedDiscountType();
  }

  public String getDiscountValue()
  {
    PromotionRulesDTO rulesDTO = getRulesDTO();
    if(rulesDTO != null && rulesDTO.getBenefit() != null)
    {
      return rulesDTO.getBenefit().toString();
    }
    else
    {
      return "";
    }
  }
  public String getSetsName()
  {
    // A null or empty setID yields an empty string; otherwise the map lookup may still return null
    // when no name is stored for the set.
    if(setID != null && !setID.equals(""))
    {
      return getSetsName(new SimplePrimaryKey(setID));
    }
    return "";
  }

  public String getSetsName(PrimaryKey setID)
  {
    // Returns an empty string when there is no key or no names are stored yet, but a key missing
    // from a non-empty map returns null.
    if(  setID != null && setsMap != null && setsMap.size() > 0)
    {
      return (String)setsMap.get(setID.getStringRepresentation());
    }
    return "";
  }
  /**
   * Unlike the other overloads, this one also turns a missing entry into an empty string, so its
   * result is never null.
   */
  public String getSetsName(String setID)
  {
     String setsName = "";
     if(  setID != null && !setID.equals(""))
     {
       setsName = getSetsName(new SimplePrimaryKey(setID));
     }
     if(setsName == null)
     {
        setsName = "";
     }
    return setsName;
  }

  /**
   * Stores under the current setID, so setSetID must run first; with no current set the name is
   * dropped, though the map is still created.
   */
  public void setSetsName(String setName)
  {
    if(setsMap == null)
    {
      setsMap =  new HashMap();
    }

    if(setID != null)
    {
      setsMap.put(setID,  setName);
    }

  }

   /**
    * Works like the single-argument form but with an explicit set ID, leaving the current setID
    * untouched.
    */
   public void setSetsName(String setName, String setID)
  {
    if(setsMap == null)
    {
      setsMap =  new HashMap();
    }

    if(setID != null)
    {
      setsMap.put(setID,  setName);
    }

  }

  public Map getRulesDTOCol()
  {
    return rulesDTOCol;
  }

  public void setRulesDTOCol(Map rulesDTOCol)
  {
    this.rulesDTOCol = rulesDTOCol;
  }

  /**
   * Returns the errorMessage field inherited from the parent view.
   */
  @Override
  public String getErrorMessage()
  {
    return errorMessage;
  }

  public int getSearchType()
  {
    return searchType;
  }
   public void setSearchType(int st)
  {
     searchType = st;
  }
}
