package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductData;
import com.cytelin.v21.iface.IDGeographicalRegion;
import com.cytelin.v21.iface.IDGeographicalRegionBoKeyLookup;
import com.cytelin.v21.iface.IDGeographicalRegionLookup;
import com.cytelin.v21.iface.IDGeographicalRegionType;
import com.cytelin.v21.iface.IDGeographicalRegionTypeBoKeyLookup;
import com.cytelin.v21.iface.IDProdGroupStructure;
import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductGroup;
import com.cytelin.v21.iface.IDProductGroupStructureLink;
import com.cytelin.v21.iface.IDProductGroupType;
import com.cytelin.v21.iface.IDProductProdGroupLink;
import com.cytelin.v21.iface.IDSelMedia;
import com.cytelin.v21.iface.IDSelMediaBoKeyLookup;
import com.cytelin.v21.iface.IDValidationCode;
import com.cytelin.v21.iface.IDValidationCodeLookup;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QFields;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.util.LocalTimestamp;

public class ProductAdapter extends BaseProductAdapter
{
  /**
   * insertBrands links the brand to this field rather than to a parameter. It starts at zero, so
   * it must already hold the product's id when insertBrands runs.
   */
  private BigDecimal prodId = new BigDecimal("0");

  private IDGeographicalRegionBoKeyLookup geographicalRegionBoKeyLookup = null;

  private IDGeographicalRegionLookup geographicalRegionLookup = null;

  private IDGeographicalRegionTypeBoKeyLookup
      geographicalRegionTypeBoKeyLookup
      = null;

  private IDSelMediaBoKeyLookup selMediaLookup = null;

  private IDValidationCodeLookup validationCodeLookup = null;

  /**
   * Get the regionId from the region code
   * @param region region
   * @param skuCode skuCode
   * @return BigDecimal
   * @throws UpdateFailedException updateFailedException
   */
  private BigDecimal getGeogRegionId(String region, String skuCode)
      throws UpdateFailedException
  {
    IDGeographicalRegion[] geographicalRegions = null;
    try
    {
      geographicalRegions = geographicalRegionBoKeyLookup.fetchByCode(region);
      if(geographicalRegions.length == 0)
      {
        throw new UpdateFailedException(getAdapterName() +
                                        "Product: " + skuCode + " - Can " +
                                        "not find regionId for region Code: "
                                        + region);
      }
    }
    catch(VException ve)
    {
      throw new UpdateFailedException(
          createErrorMessage(getAdapterName() +
                             "Product: " + skuCode + " - Failed to lookup " +
                             "region Code: " + region, ve));
    }
    // A code can match several regions; the first one returned is used.
    return geographicalRegions[0].getId();
  }

  /**
   * Get the origin region id based upon the code and region type
   * @param region region
   * @param skuCode skuCode
   * @param regionType regionType
   * @return BigDecimal
   * @throws UpdateFailedException updateFailedException
   */
  private BigDecimal getOriginRegionId(String region,
                                       String skuCode,
                                       String regionType)
      throws UpdateFailedException
  {
    IDGeographicalRegionType[] geographicalRegionTypes = null;
    try
    {
      // The region type is resolved first because its id is part of the region query below.
      geographicalRegionTypes = geographicalRegionTypeBoKeyLookup
          .fetchByName(regionType);
      if(geographicalRegionTypes.length == 0)
      {
        throw new UpdateFailedException(getAdapterName() +
                                        "Product: " + skuCode + " - Can " +
                                        "not find Origin Region Type: " +
                                        regionType);
      }
    }
    catch(VException ve)
    {
      throw new UpdateFailedException(
          createErrorMessage(getAdapterName() +
                             "Product: " + skuCode + " - Failed to lookup " +
                             "Origin Region Type: " + regionType, ve));
    }
    // Get the id of the geographical region type
    BigDecimal regTypeId = geographicalRegionTypes[0].getId();
    // Build up the query
    QQuery regQuery = new QQuery();
    // Sub conditions: code equals region and type equals the region type
    QCondition condition1 = new QCondition(new QField("IDGeographicalRegion",
        "code"), 0, region);
    QCondition condition2 = new QCondition(new QField("IDGeographicalRegion",
        "geogRegionType"), 0, regTypeId);
    // Both conditions must hold, so the code is matched only within the given region type.
    // getGeogRegionId matches by code alone.
    regQuery.setCondition(new QCondition(condition1, 8,
                                         condition2));
    // Lookup and check the results for sanities sake
    IDGeographicalRegion[] geographicalRegions = null;
    try
    {
      // Several regions may share code and type; the first match is returned.
      geographicalRegions = geographicalRegionLookup.fetchQuery(regQuery);
      if(geographicalRegions.length == 0)
      {
        throw new UpdateFailedException(getAdapterName() +
                                        "Product: " + skuCode + " - Can " +
                                        "not find regionId for Origin Region: "
                                        + region);
      }
    }
    catch(VException ve)
    {
      throw new UpdateFailedException(
          createErrorMessage(getAdapterName() +
                             "Product: " + skuCode + " - Failed to lookup " +
                             "Origin Region Code: " + region, ve));
    }
    // Return the first match
    return geographicalRegions[0].getId();
  }

  /**
   * Get the orgUnit Id
   * @param orguCode orguCode
   * @param skuCode skuCode
   * @return BigDecimal
   * @throws UpdateFailedException updateFailedException
   */
  private BigDecimal getOrgUnitId(String orguCode, String skuCode)
      throws UpdateFailedException
  {
    // This is a cache lookup, so there is no VException to wrap; a null result means the code is
    // unknown.
    BigDecimal orgUnitId = orgUnitCache.getOrguId(orguCode);
    if(null == orgUnitId)
    {
      throw new UpdateFailedException(getAdapterName() +
                                      "Failed on Product - " + skuCode + " -" +
                                      " Org Unit: " + orguCode +
                                      " not found in OrgUnitCache");
    }
    return orgUnitId;
  }

  /**
   * Get the UOM Id
   * @param uomCode uomCode
   * @param skuCode skuCode
   * @return BigDecimal
   * @throws UpdateFailedException updateFailedException
   */
  private BigDecimal getUomId(String uomCode, String skuCode)
      throws UpdateFailedException
  {
    BigDecimal uomsId = null;
    try
    {
      uomsId = dataCache.getUnitOfMeasure(uomCode);
      if(uomsId == null)
      {
        throw new UpdateFailedException(getAdapterName() +
                                        "(Failed for PRODUCT: " + skuCode +
                                        " - Unit of Measure: " + uomCode +
                                        " not found)");
      }
      return uomsId;
    }
    catch(VException ve)
    {
      throw new UpdateFailedException(
          createErrorMessage(getAdapterName() +
                             "Failed for PRODUCT: " + skuCode + " - Failed " +
                             "to lookup UNIT_OF_MEASURE for code " + uomCode,
                             ve));
    }
  }

  /**
   * Get the product group id, checking it is at the bottom level of the
   * merchandising structure
   * @param groupCode groupCode
   * @param companyId companyId
   * @return BigDecimal id
   * @throws UpdateFailedException updateFailedException
   */
  private BigDecimal getProductGroupId(String groupCode,
                                       BigDecimal companyId)
      throws UpdateFailedException
  {
    // fetch the product group bean
    IDProductGroup productGroup = fetchProductGroup(groupCode, companyId);
    // check merchandising level is ok
    checkMerchandisingLevel(productGroup);
    // The id is returned only after the level check has passed, so callers never get a group above
    // the bottom level.
    return productGroup.getId();
  }

  /**
   * Check the merchandising level
   * @param productGroup productGroup
   * @throws UpdateFailedException updateFailedException
   */
  private void checkMerchandisingLevel(IDProductGroup productGroup)
      throws UpdateFailedException
  {
    // get the product group structure links for the
    // - productGroup given to us by the caller
    IDProductGroupStructureLink [] productGroupStructureLinks = fetchProdGroupStructureLinks(productGroup);
    // Links without a type, or whose structure is not found by fetchProdGroupStructure with 1, are
    // ignored. The first remaining link with a missing type or a level other than 5 fails the
    // update. A group with no such links passes.
    IDProductGroupType productGroupType = null;
    IDProdGroupStructure prodGroupStructure = null;
    // loop around the number of productGroupStructureLinks returned
    for(int i=0; i<productGroupStructureLinks.length;i++)
    {
      // skip links without a product group type
      if(null == productGroupStructureLinks[i].getProductGroupType())
        continue;
      // fetch the associated product group structure of the found link
      prodGroupStructure = fetchProdGroupStructure(productGroupStructureLinks[i], 1);
      // if the link belongs to the merchandising structure
      if(null != prodGroupStructure)
      {
        // fetch the type of the link
        productGroupType = fetchProductGroupType(productGroupStructureLinks[i].getProductGroupType());
        // the type must exist and be at the bottom level
        if(productGroupType == null || productGroupType.getLevel() != 5)
        {
          throw new UpdateFailedException (getAdapterName() +
                                           "(Failed to " +
                                           "  - Product Group: " + productGroup.getCode() +
                                           " - not bottom level in Merchandising structure)");
        }
      }
    }
  }

  /**
   * Get the product Department Id
   * @param deptCode deptCode
   * @param skuCode skuCode
   * @param legend legend
   * @param companyId companyId
   * @return BigDecimal
   * @throws UpdateFailedException updateFailedException
   */
  private BigDecimal getProductDeptId(String deptCode,
                                      String skuCode,
                                      String legend,
                                      BigDecimal companyId)
      throws UpdateFailedException
  {
    IDProductGroup productGroup = fetchProductGroup(deptCode, companyId);
    IDProductGroupStructureLink [] productGroupStructureLinks
        = fetchProdGroupStructureLinksByChild(productGroup.getId());
    // One link whose structure is found with 8 is enough. The loop does not stop early, so every
    // link's structure is still fetched.
    boolean deptStructure = false;
    IDProdGroupStructure prodGroupStructure = null;
    for(int w=0; w < productGroupStructureLinks.length; w++)
    {
      prodGroupStructure =
          fetchProdGroupStructure(productGroupStructureLinks[w]
                                  .getProductGroupStructure(),
                                  8);
      if(prodGroupStructure != null)
      {
        deptStructure = true;
      }
    }
    if(!deptStructure)
      throw new UpdateFailedException(getAdapterName() +
                                      "(cannot " + legend + " Product: " +
                                      skuCode + " ,Dept Code: " + deptCode +
                                      " - not in Dept Structure)");

    return productGroup.getId();
  }

  /**
   * Helper method to find the registered validation code for the
   * given code at the given type, preferring the parent company's
   * code over the system client's
   * @param code code
   * @param orgUnit orgUnit
   * @param constant constant
   * @return BigDecimal
   * @throws UpdateFailedException updateFailedException
   */
  private BigDecimal findValidationCode(String code,
                                        BigDecimal orgUnit,
                                        int constant)
      throws UpdateFailedException
  {
    // let us be greedy and then paire down once we have the results back
    // We want from the IDValidationCode - ID plus orgUnit
    // system client
    BigDecimal systemClient = getSystemClient();
    Vector company = null;

    // fetch co for orgUnit
    Integer type = orgUnitCache.getOrguType(orgUnit);

    // An org unit of any type other than 1 is replaced by its first type-1 ancestor. The error
    // message below calls that ancestor the company, and the query then matches against it instead
    // of the org unit passed in.
    if((type.intValue()) != 1)
    {
      company = orgUnitCache.getAncestors(orgUnit,
                                          new
                                          Integer(1),
                                          false);

      // With no such ancestor the update fails rather than falling back to the original org unit.
      if(company.size() == 0)
        throw new UpdateFailedException(getAdapterName() +
                                        " Could not find company for OrgUnit " +
                                        orgUnit);

      orgUnit = (BigDecimal)company.get(0);
    }

    // we need to lookup to insert the validation code id
    QQuery validationCodeQuery = new QQuery();
    // Only id and orgUnit are fetched, which is all the sorting loop reads.
    validationCodeQuery.setFields(new QFields("IDValidationCode",
                                              new String[]
                                              {"id", "orgUnit"}));

    // sub conditions
    // validation type constant
    QCondition condition1 = new QCondition(
        new QField("IDValidationType", "constant"),
        0,
        new Integer(constant));
    // code
    QCondition condition2 = new QCondition(new QField("IDValidationCode",
        "code"), 0, code);
    // add them all together
    condition2 = new QCondition(condition1, 8,
                                condition2);
    // co check
    QCondition condition3 = new QCondition(
        new QField("IDValidationCode", "orgUnit"),
        0,
        orgUnit);
    QCondition condition4 = new QCondition(new QField("IDValidationCode",
        "orgUnit"), 0, systemClient);
    // Pairs the company and system client orgUnit tests, so rows from both owners can come back
    // for the loop to sort.
    condition4 = new QCondition(condition3, 9, condition4);
    // type check
    QCondition condition5 = new QCondition(
        new QField("IDValidationCode", "type"),
        0,
        new QField("IDValidationType", "id"));
    // add them together
    condition1 = new QCondition(condition2, 8,
                                condition4);
    condition1 = new QCondition(condition1, 8,
                                condition5);
    // put it all together
    validationCodeQuery.setCondition(condition1);

    // fetch validation codes
    IDValidationCode[] validationCodes = null;
    // Slot 0 collects the system client match and slot 1 the company match. If several rows match
    // the same org unit, the last one read wins.
    BigDecimal[] id = new BigDecimal[2];
    id[0] = null;
    id[1] = null;
    try
    {
      validationCodes = validationCodeLookup.fetchQuery(validationCodeQuery);

      if(validationCodes.length == 0)
      {
        throw new UpdateFailedException(getAdapterName() +
                                        " No validation codes found for Type " +
                                        constant + " and code of " + code +
                                        " for any OrgUnit");
      }

      // sort the matches into company and system client codes
      for(int x = 0; x < validationCodes.length; x++)
      {
        // The two tests are independent, so when orgUnit equals the system client one row fills
        // both slots.
        if(validationCodes[x].getOrgUnit().compareTo(orgUnit) == 0)
        {
          id[1] = validationCodes[x].getId();
        }
        if(validationCodes[x].getOrgUnit().compareTo(systemClient) == 0)
        {
          id[0] = validationCodes[x].getId();
        }
      }

      // Rows came back, but none belongs to the company or the system client, so there is nothing
      // to choose between.
      if(id[0] == null && id[1] == null)
        throw new UpdateFailedException(getAdapterName() +
                                        " No validation codes found for Type " +
                                        constant + " and code of " + code + " at Company or SystemClient");
      // The company's code wins over the system client's. If both a company row and a system
      // client row match, id[1] is returned. The system client id is used only when the company
      // has no row for this code and type.
      return (id[1] == null ? id[0] : id[1]);
    }
    catch(VException ve)
    {
      throw new UpdateFailedException(
          createErrorMessage(getAdapterName() +
                             "(cannot fetch validation code - "
                             + constant + ", " + code + ")", ve));
    }
  }

  /**
   * Get the sel media id from a name
   * @param name name
   * @return BigDecimal
   * @throws UpdateFailedException updateFailedException
   */
  private BigDecimal getSelMedia(String name)
      throws UpdateFailedException
  {
    IDSelMedia[] sel = null;
    try
    {
      sel = selMediaLookup.fetchByName(name);
      if(sel.length == 0)
      {
        throw new UpdateFailedException(getAdapterName() +
                                        " Failed to find a SelMedia for " +
                                        name);
      }
    }
    catch(VException ve)
    {
      throw new UpdateFailedException(
          createErrorMessage(getAdapterName() +
                             " Failed to find a SelMedia for " +
                             name, ve));
    }
    // Names can match several sel media; the first one is used.
    return sel[0].getId();
  }

  /**
   * Get the product prod group link
   * @param prodId prodId
   * @param prodGroupId prodGroupId
   * @return IDProductProdGroupLink[]
   * @throws UpdateFailedException updateFailedException
   */
  private IDProductProdGroupLink[] getProductProdGroupLink(BigDecimal prodId,
                                                           BigDecimal
                                                           prodGroupId)
      throws UpdateFailedException
  {
    IDProductProdGroupLink[] productProdGroupLinks = null;

    QQuery pgrpQuery = new QQuery();
    QCondition condition1 = new QCondition(
        new QField("IDProductProdGroupLink", "product"),
        0, prodId);
    pgrpQuery.setCondition(condition1);
    // With a null group id the query returns every link of the product.
    if(prodGroupId != null)
    {
      QCondition condition2 = new QCondition(
          new QField("IDProductProdGroupLink", "productGroup"),
          0, prodGroupId);
      // This replaces the product-only condition set above with the combined one.
      pgrpQuery.setCondition(new QCondition(condition1, 8,
                                            condition2));
    }
    try
    {
      productProdGroupLinks = productProdGroupLinkLookup.fetchQuery(pgrpQuery);
    }
    catch(VException ve)
    {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          "Error looking up PROD_PGRP_LINK Product " +
          prodId + ",ProductGroup " + prodGroupId, ve));
    }
    return productProdGroupLinks;
  }

  /**
   * Insert brand information
   * @param data data
   * @param sku sku
   * @throws UpdateFailedException updateFailedException
   */
  private void insertBrands(ProductData.ProductBrandData data, String sku)
      throws UpdateFailedException
  {
    String compCode = data.getCompanyCode();
    String brandCode = data.getBrandCode();
    // prodGroup stays null when the company code is not in the cache. In that case a new brand
    // group is created with a null orgUnit.
    IDProductGroup prodGroup = null;
    BigDecimal id = null;
    // try and get the company code
    BigDecimal compId = orgUnitCache.getOrguId(compCode);
    // check that you can fetch it and if so then fetch the product group
    if(null != compId)
      prodGroup = fetchProductGroup(brandCode, compId);

    // if the brand is not present then we need to insert it
    if(null == prodGroup)
    {
      // create an empty object
      prodGroup = productGroupLookup.fetchEmpty();
      // get a new id
      id = newId("PRODUCT_GROUP");
      // set the id
      prodGroup.setId(id);
      // set the code
      prodGroup.setCode(brandCode);
      // set the description
      prodGroup.setDescription(null);
      // orgUnit
      prodGroup.setOrgUnit(compId);
      // set the name
      prodGroup.setName(data.getBrandName());
      // set the creation
      prodGroup.setCreated(new LocalTimestamp(new Timestamp((new Date()).getTime())));
      // set the modified
      prodGroup.setModified(new LocalTimestamp(new Timestamp((new Date()).getTime())));
      // set can be merchandised
      prodGroup.setCanBeMerchandised(false);

      // insert it!
      insertProductGroup(prodGroup);

      // get the system client group id
      BigDecimal prodGrpRootId = null;
      try
      {
        // The root is the first product group owned by the system client; the order of the
        // returned rows decides which one if there are several.
        IDProductGroup[] sysGrps
            =
            productGroupLookup.fetchByOrgUnit(
              getSystemClient());
        if(sysGrps.length <= 0)
        {
          throw new UpdateFailedException(getAdapterName() +
                                          " (Failed to fetch the system root product group id)");
        }
        prodGrpRootId = sysGrps[0].getId();
      }
      catch(VException ve)
      {
        throw new UpdateFailedException(
            createErrorMessage(getAdapterName() +
                               " (Failed to fetch the system root product group id)", ve));
      }

      // get the product group structure
      BigDecimal structureId = null;
      QQuery query = new QQuery();

      // The brand structure is picked by constant 999996 and live 1, and the first match is used.
      QCondition condition1 = new QCondition(
          new QField("IDProdGroupStructure", "constant"),
          0,
          new BigDecimal(999996));
      QCondition condition2 = new QCondition(
          new QField("IDProdGroupStructure", "live"),
          0,
          new BigDecimal(1));

      query.setCondition(new QCondition(condition1, 8,
                                        condition2));
      try
      {
        IDProdGroupStructure[] structs
            =
            prodGroupStructureLookup.fetchQuery(
              query);
        if(structs.length <= 0)
        {
          throw new UpdateFailedException(getAdapterName() +
                                          " (Failed to fetch product group structure id" +
                                          " for live - true and constant - " +
                                          999996 + ")");
        }
        structureId = structs[0].getId();
      }
      catch(VException ve)
      {
        throw new UpdateFailedException(
            createErrorMessage(getAdapterName() +
                               " (Failed to fetch product group " +
                               "structure id for live - true and " +
                               "constant - " + 999996 + ")", ve));
      }

      BigDecimal typeId = null;
      // The type is looked up through the structure id found above, so a missing structure fails
      // before this point.
      query = new QQuery();
      condition1 = new QCondition(
          new QField("IDProductGroupType", "groupStructureLink"),
          0,
          structureId);
      query.setCondition(condition1);

      try
      {
        IDProductGroupType[] types
            =
            productGroupTypeLookup.fetchQuery(
              query);
        if(types.length <= 0)
        {
          throw new UpdateFailedException(getAdapterName() +
                                          " (Failed to fetch product group type id)");
        }
        typeId = types[0].getId();
      }
      catch(VException ve)
      {
        throw new UpdateFailedException(
            createErrorMessage(getAdapterName() +
                               " (Failed to fetch product group type id)",
                               ve));
      }

      // now insert the link with the parent
      IDProductGroupStructureLink link = productGroupStructureLinkLookup
          .fetchEmpty();
      BigDecimal linkId = null;

      // The first link records the new brand as child of the root, under the root's product group,
      // and carries the group type.
      linkId = newId("PRODGP_STR_LINK");
      link.setId(linkId);
      link.setCanBeRanged(false);
      link.setProductGroup(prodGrpRootId);
      link.setProductGroupStructure(structureId);
      link.setProductGroupType(typeId);
      link.setChild(id);
      link.setParent(null);

      insertProdGroupStructureLink(link);

      // now insert the link with the child
      IDProductGroupStructureLink link2
          = productGroupStructureLinkLookup.fetchEmpty();

      // The second link records the root as parent of the brand. It is given no product group type
      // here, so checkMerchandisingLevel skips it.
      linkId = newId("PRODGP_STR_LINK");
      link2.setId(linkId);
      link2.setCanBeRanged(false);
      link2.setProductGroup(id);
      link2.setProductGroupStructure(structureId);
      link2.setChild(null);
      link2.setParent(prodGrpRootId);

      insertProdGroupStructureLink(link2);

    } // not inserting
    else
    {
      // An existing brand group is reused as it is, and none of its fields or structure links are
      // changed.
      id = prodGroup.getId();
    }// exists

    // link the product to the brand group if not already linked
    IDProductProdGroupLink[] productProdGroupLinks = getProductProdGroupLink(
        prodId,
        id);
    // Linking only when no product/brand link exists means repeating the import for the same brand
    // adds no duplicate link.
    if(productProdGroupLinks.length
       == 0)
      createProductGroupLink(prodId, id, sku, Integer.MIN_VALUE,
                             0);
  }

  /**
   * Delete the link between a product and its brand
   * @param data data
   * @param sku sku
   * @throws UpdateFailedException updateFailedException
   */
  private void deleteBrand(ProductData.ProductBrandData data, String sku)
      throws UpdateFailedException
  {
    // now get the data
    String compCode = data.getCompanyCode();
    String brandCode = data.getBrandCode();
    IDProductGroup prodGroup = null;
    IDProduct[] prod = null;

    // try and get the company
    BigDecimal compId = orgUnitCache.getOrguId(compCode);

    // check that you can fetch it and if so then fetch the product group
    if(null != compId)
    {
      try
      {
        // The brand group is read by company id and code directly here.
        prodGroup = productGroupLookup.fetchEqual(compId, brandCode);
      }
      catch(VException ve)
      {
        throw new UpdateFailedException(
            createErrorMessage(getAdapterName() +
                               " (Failed to read a brand product " +
                               "group for code - " + brandCode + ")", ve));
      }
    }
    try
    {
      // Only the first product returned for the sku is used.
      prod = productBoKeyLookup.fetchBySku(sku);
    }
    catch(VException ve)
    {
      throw new UpdateFailedException(
          createErrorMessage(getAdapterName() +
                             " (Failed to read a product " +
                             "for sku - " + sku + ")", ve));
    }

    IDProductProdGroupLink[] productProdGroupLinks = null;

    QQuery pgrpQuery = new QQuery();
    QCondition condition1 = new QCondition(
        new QField("IDProductProdGroupLink", "product"),
        0, prod[0].getId());
    QCondition condition2 = new QCondition(
        new QField("IDProductProdGroupLink", "productGroup"),
        0, prodGroup.getId());
    pgrpQuery.setCondition(new QCondition(condition1, 8,
                                          condition2));
    try
    {
      productProdGroupLinks = productProdGroupLinkLookup.fetchQuery(pgrpQuery);
      // Unlike insertBrands, a missing link is an error here rather than something to create.
      if(productProdGroupLinks.length == 0)
      {
        throw new UpdateFailedException(getAdapterName() +
            "Error looking up PROD_PGRP_LINK Product " +
            prod[0].getId() + ",ProductGroup " + prodGroup.getId());
      }
    }
    catch(VException ve)
    {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          "Error looking up PROD_PGRP_LINK Product " +
          prod[0].getId() + ",ProductGroup " + prodGroup.getId(), ve));
    }
    try
    {
      // Only the first matching link is deleted, even if more than one matches.
      productProdGroupLinkLookup.delete(productProdGroupLinks[0]);
    }
    catch(VException ve)
    {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          "Error deleteing PROD_PGRP_LINK Product " +
          prod[0].getId() + ",ProductGroup " + prodGroup.getId(), ve));
    }
    saveData(productProdGroupLinks[0], 1);
  }

}
