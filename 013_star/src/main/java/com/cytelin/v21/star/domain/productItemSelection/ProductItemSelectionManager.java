/*
 * Searches product category structures and saves product display positions. findStructureByName
 * merges three DAO searches (by sub-category name, category name and structure name) into one
 * deduplicated block. findStructureByProduct finds the level-2 categories of matching products.
 * Each search fills the category name on its rows from the product group manager and logs
 * PersistenceException rather than throwing it. saveItemSelectionPositions writes each item's
 * position to its product group link, then aligns matching panel items to the same row. The class
 * provides no DAO of its own, so all data access goes through the DAO and manager homes.
 */
package com.cytelin.v21.star.domain.productItemSelection;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.panels.PanelHome;
import com.cytelin.v21.star.domain.panels.PanelItemHome;
import com.cytelin.v21.star.domain.product.CategoryProductsStructure;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IProductProductGroupLink;
import com.cytelin.v21.star.domain.product.ProductGroupManagerHome;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.product.ProductProductGroupLinkHome;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.panels.PanelDTO;
import com.cytelin.v21.star.persistence.panels.PanelItemDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.product.ProductProductGroupLinkDTO;
import com.cytelin.v21.star.persistence.productItemSelection.IProductItemSelectionDTO;
import com.cytelin.v21.star.persistence.productItemSelection.ProductItemSelectionDAOHome;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ProductItemSelectionManager extends DataBusinessObject implements IProductItemSelectionManager {

  /**
   * Start record and size arguments passed to every RecordBlock built here. Each block is built
   * with all of its rows and a total equal to their count.
   */
  private int START_RECORD = 1;
  private int SIZE = -1;
  /**
   * Level name for sub-category rows; category rows use the literal "Image Level 1".
   */
  private static final String CATEGORY_SRT = "Image Level 2";

  public ProductItemSelectionManager() throws BOException, RemoteException {
    super();
  }

  /**
   * The int is passed on as the DAO search type. The searches run in the order sub-category,
   * category, structure, and a later hit equal by primary key to an earlier one is dropped. The
   * result therefore lists sub-category hits first: for example, a row found by both sub-category
   * name and structure name appears once, in its sub-category position.
   */
  public RecordBlock findStructureByName(String categoryName, int searchType) throws RemoteException, BOException {
    RecordBlock searchedByStructureBlock = RecordBlock.EMPTY_BLOCK;
    RecordBlock searchedByCategoryBlock = RecordBlock.EMPTY_BLOCK;
    RecordBlock searchedBySubCategoryBlock = RecordBlock.EMPTY_BLOCK;

    Collection resultsCollection = new ArrayList();
    RecordBlock resultsBlock = RecordBlock.EMPTY_BLOCK;

    searchedBySubCategoryBlock = this.findStructureBySubCategoryName(categoryName, searchType);
    log.info("##Sub Category Search = " + searchedBySubCategoryBlock.getSize());

    this.addRecords(resultsCollection, searchedBySubCategoryBlock);

    searchedByCategoryBlock = this.findStructureByCategoryName(categoryName, searchType);
    log.info("##Category Search = " + searchedByCategoryBlock.getSize());

    this.addRecords(resultsCollection, searchedByCategoryBlock);

    searchedByStructureBlock = this.findStructureByStructureName(categoryName, searchType);
    log.info("##Structure Search = " + searchedByStructureBlock.getSize());

    this.addRecords(resultsCollection, searchedByStructureBlock);

    resultsBlock = new RecordBlock(resultsCollection, START_RECORD, SIZE, 1, resultsCollection.size());

    return resultsBlock;
  }

  /**
   * Appends rows that are not already present, using ProductItemSelection.equals on primary key,
   * and each contains call scans the whole list. Every record must be a ProductItemSelection or
   * the cast fails. A null or empty block, or a null target, leaves the target unchanged.
   */
  private void addRecords(Collection resultsCollection, RecordBlock searchedBySubCategoryBlock) {
    ProductItemSelection itemSelection;
    if (searchedBySubCategoryBlock == null || searchedBySubCategoryBlock.getSize() < 1 || resultsCollection == null) {
      return;
    }
    for (Iterator it = searchedBySubCategoryBlock.getRecords().iterator(); it.hasNext(); ) {
      itemSelection = (ProductItemSelection) it.next();

      if (!resultsCollection.contains(itemSelection)) {
        resultsCollection.add(itemSelection);
      }
    }
  }

  /**
   * Runs the product search with searchType in both of its first two arguments, then fetches each
   * product's level-2 categories by product key. A row keeps its original category name when no
   * product group matches, and duplicates across products are not removed. A PersistenceException
   * stops the loop, and the rows gathered so far are returned.
   */
  public RecordBlock findStructureByProduct(String product, int searchType,
                                     IOrganisationalUnitBE organisationalUnitBE) throws RemoteException, BOException {
    RecordBlock productsBlock = RecordBlock.EMPTY_BLOCK;

    RecordBlock categoriesBlock = RecordBlock.EMPTY_BLOCK;
    List resultsCollection = new ArrayList();

    RecordBlock resultsBlock = RecordBlock.EMPTY_BLOCK;
    try {
      RecordBlock block =
        ProductManagerHome.create().searchProducts(searchType, searchType, product, null, organisationalUnitBE);


      if (block != null && block.getSize() > 0) {
        for (Iterator it = block.getRecords().iterator(); it.hasNext(); ) {
          IProduct dto = (IProduct) it.next();
          if (dto == null)
            continue;

          categoriesBlock =
              ProductItemSelectionDAOHome.create().findCategoriesByProductID(CATEGORY_SRT, dto.getPrimaryKey());
          if (categoriesBlock != null && categoriesBlock.getSize() > 0) {

            DeprecatedProductGroupDTO grp;
            for (Iterator catIT = categoriesBlock.getRecords().iterator(); catIT.hasNext(); ) {
              IProductItemSelectionDTO itemsDTO = (IProductItemSelectionDTO) catIT.next();

              // The category name comes from the product group whose key is the row's category ID.
              grp = (DeprecatedProductGroupDTO) ProductGroupManagerHome.create().findByPrimaryKey(itemsDTO.getCategoryID());
              if (grp != null)
                itemsDTO.setCategory(grp.getName());
              resultsCollection.add(itemsDTO);
            }
          }
        }
      }
    } catch (PersistenceException e) {
      log.error("Unable to get all categories - " + e.getLocalizedMessage(), e);
    }

    return new RecordBlock(resultsCollection, START_RECORD, SIZE, 1, resultsCollection.size());
  }

  /**
   * This manager has no DAO of its own, so any inherited path that asks for one gets this
   * exception.
   */
  protected IDbDAO getDAO() throws PersistenceConfigException {
    throw new PersistenceConfigException("The class doesnt provide DAO Support");
  }

  /**
   * Looks up rows by structure name and keeps those that processBlock accepts. On
   * PersistenceException the empty block is returned.
   */
  private RecordBlock findStructureByStructureName(String structureName, int searchType) throws RemoteException,
                                                                                         BOException {
    RecordBlock recordsBlock = RecordBlock.EMPTY_BLOCK;
    RecordBlock subCategoriesBlock = RecordBlock.EMPTY_BLOCK;

    try {
      recordsBlock = ProductItemSelectionDAOHome.create().findCategoriesByStructureName(structureName, searchType);

      subCategoriesBlock = this.processBlock(recordsBlock);

    } catch (PersistenceException e) {
      log.error("Unable to get all categories - " + e.getLocalizedMessage(), e);
    }

    return subCategoriesBlock;
  }

  /**
   * Works like the structure search, but matches rows by name at the level-2 category level.
   */
  private RecordBlock findStructureBySubCategoryName(String categoryName, int searchType) throws RemoteException,
                                                                                             BOException {
    RecordBlock recordsBlock = RecordBlock.EMPTY_BLOCK;
    RecordBlock subCategoriesBlock = RecordBlock.EMPTY_BLOCK;

    try {
      recordsBlock = ProductItemSelectionDAOHome.create().findCategoriesByName(CATEGORY_SRT, categoryName, searchType);

      subCategoriesBlock = this.processBlock(recordsBlock);

    } catch (PersistenceException e) {
      log.error("Unable to get all categories - " + e.getLocalizedMessage(), e);
    }

    return subCategoriesBlock;
  }

  /**
   * Finds level-1 rows by name. For each row it uses the sub-category ID as the parent key to load
   * that parent's level-2 children, which processCollection labels with the parent group's name.
   * Indexes restart at 1 for each parent, so they are not unique across the result. Rows gathered
   * before a PersistenceException are still returned.
   */
  private RecordBlock findStructureByCategoryName(String categoryName, int searchType) throws RemoteException,
                                                                                           BOException {
    RecordBlock recordsBlock = RecordBlock.EMPTY_BLOCK;
    Collection subCategories = new ArrayList();

    try {
      recordsBlock = ProductItemSelectionDAOHome.create().findCategoriesByName("Image Level 1", categoryName, searchType);

      if (recordsBlock != null && recordsBlock.getSize() > 0) {
        for (Iterator recordsIt = recordsBlock.getRecords().iterator(); recordsIt.hasNext(); ) {
          IProductItemSelectionDTO itemsDTO = (IProductItemSelectionDTO) recordsIt.next();
          if (itemsDTO == null)
            continue;

          PrimaryKey categoryPK = itemsDTO.getSubCategoryID();
          if (categoryPK == null)
            continue;


          // Reassigning recordsBlock here does not disturb the outer loop, whose iterator was
          // taken from the first block.
          recordsBlock = ProductItemSelectionDAOHome.create().findSubCategoriesByCatID(CATEGORY_SRT, categoryPK);

          recordsBlock = processCollection(recordsBlock.getRecords(), itemsDTO.getSubCategoryID());

          subCategories.addAll(recordsBlock.getRecords());
        }
      }
    }

    catch (PersistenceException e) {
      log.error("Unable to get all categories - " + e.getLocalizedMessage(), e);
    }

    return new RecordBlock(subCategories, START_RECORD, SIZE, 1, subCategories.size());
  }

  /**
   * Gives every row the name of the group keyed by categoryID and a 1-based index in kept order.
   * The group is looked up again for each row, and a row is skipped when that lookup returns null.
   */
  private RecordBlock processCollection(Collection subCategories,
                                        PrimaryKey categoryID) throws BOException, RemoteException {
    Collection subCategoriesCollection = new ArrayList();
    IProductItemSelectionDTO itemsDTO;
    DeprecatedProductGroupDTO grp;
    int index = 1;
    if (subCategories != null && subCategories.size() > 0) {
      log.debug("recordsBlock = " + subCategories.size());
      for (Iterator recordsIt = subCategories.iterator(); recordsIt.hasNext(); ) {
        itemsDTO = (IProductItemSelectionDTO) recordsIt.next();
        if (itemsDTO == null)
          continue;

        grp = (DeprecatedProductGroupDTO) ProductGroupManagerHome.create().findByPrimaryKey(categoryID);

        if (grp == null)
          continue;
        itemsDTO.setCategory(grp.getName());
        itemsDTO.setIndex(index);
        index += 1;
        subCategoriesCollection.add(itemsDTO);
      }
    }
    log.debug("new recordsBlock = " + subCategories.size());
    return new RecordBlock(subCategoriesCollection, START_RECORD, SIZE, 1, subCategoriesCollection.size());
  }

  /**
   * Keeps only rows whose level name equals CATEGORY_SRT (ignoring case), that have a category ID,
   * and whose product group exists. Each kept row gets that group's name and a 1-based index
   * counted over kept rows only. For example, rows [level 2 with group, level 1, level 2 with
   * group] come out as two rows indexed 1 and 2.
   */
  private RecordBlock processBlock(RecordBlock recordsBlock) throws BOException, RemoteException {
    Collection subCategories = new ArrayList();
    IProductItemSelectionDTO itemsDTO;
    DeprecatedProductGroupDTO grp;
    PrimaryKey categoryPK;
    int index = 1;
    if (recordsBlock != null && recordsBlock.getSize() > 0) {

      log.debug("recordsBlock = " + recordsBlock.getSize());
      for (Iterator recordsIt = recordsBlock.getRecords().iterator(); recordsIt.hasNext(); ) {
        itemsDTO = (IProductItemSelectionDTO) recordsIt.next();
        if (itemsDTO == null || (itemsDTO.getLevelName() == null ||
              !itemsDTO.getLevelName().equalsIgnoreCase(CATEGORY_SRT)))
          continue;

        categoryPK = itemsDTO.getCategoryID();
        if (categoryPK == null)
          continue;

        grp =
            (DeprecatedProductGroupDTO) ProductGroupManagerHome.create().findByPrimaryKey(categoryPK);

        if (grp == null)
          continue;
        itemsDTO.setCategory(grp.getName());
        itemsDTO.setIndex(index);
        index += 1;
        subCategories.add(itemsDTO);
      }
    }

    log.debug("new recordsBlock = " + subCategories.size());
    return new RecordBlock(subCategories, START_RECORD, SIZE, 1, subCategories.size());
  }

  /**
   * Each element must be a CategoryProductsStructure, and its primary key is used as the product
   * group link key. A null or empty list does nothing and null elements are skipped. An element
   * with no matching link is skipped without touching panel items.
   */
  public void saveItemSelectionPositions(List itemSelections) throws RemoteException, BOException {
    CategoryProductsStructure prodStructure;
    ProductProductGroupLinkDTO prodGroupLinkDTO = null;

    if (itemSelections == null || itemSelections.size() < 1) {
      return;
    }
    log.info("SAVING " + itemSelections.size() + " ITEMS");

    // One link manager is reused for all lookups and saves.
    IProductProductGroupLink prodGroupLink = ProductProductGroupLinkHome.create();

    for (int x = 0; x < itemSelections.size(); x++) {
      prodStructure = (CategoryProductsStructure) itemSelections.get(x);
      if (prodStructure == null) {
        continue;
      }
      log.info("Modifying Link " + prodStructure.getPrimaryKey());
      prodGroupLinkDTO = (ProductProductGroupLinkDTO) prodGroupLink.findByPrimaryKey(prodStructure.getPrimaryKey());

      if (prodGroupLinkDTO != null) {
        // The item's position becomes the link's display sequence, and the DTO is marked modified
        // before it is saved.
        prodGroupLinkDTO.setDisplaySequence(prodStructure.getPosition());
        prodGroupLinkDTO.setModified();
        prodGroupLink.save(prodGroupLinkDTO);


        // Panel items are aligned only after the link save has returned.
        addPanelItems(prodStructure);
      }
    }
  }

  /**
   * Loads the panel items of the item's sub-category product group and the product by SKU. It sets
   * the row of each panel item that matchesPanelItemAction accepts to the item's position, saving
   * only when the row actually changes. BOException and RemoteException are logged and not
   * rethrown, so one failing item does not stop saveItemSelectionPositions.
   */
  private void addPanelItems(CategoryProductsStructure modStructure) throws BOException, RemoteException {
    log.debug("Creating the Products Panel Items");
    PrimaryKey paneId = null;
    try {
      Collection panelItems = PanelItemHome.create().findByProductGroup(modStructure.getSubCategoryID(), 1, -1).getRecords();
      DeprecatedProductDTO product = ProductManagerHome.create().findByProductSku(modStructure.getProductSku());
      PanelItemDTO panelItemDTO;

      if (panelItems != null && panelItems.size() > 0) {
        log.info("Product has " + panelItems.size() + " panel items");
      } else {
        log.info("Product has no panel items");
      }

      for (Iterator iterator = panelItems.iterator(); iterator.hasNext(); ) {
        panelItemDTO = (PanelItemDTO) iterator.next();

        // Remembers the panel of the last panel item seen.
        paneId = panelItemDTO.getPanelId();

        if (modStructure.matchesPanelItemAction(panelItemDTO, product)) {
          // For example, a matching panel item at row 3 with position 5 is saved with row 5, while
          // one already at row 5 is not saved.
          if (panelItemDTO.getRow() != modStructure.getPosition()) {
            log.info("Updating existing Panel Item");
            panelItemDTO.setRow(modStructure.getPosition());
            PanelItemHome.create().save(panelItemDTO);
          }
        }
      }

      Collection panels = null;
        // With no panel items, the first panel of the product group supplies the panel key.
        if (paneId == null) {
            panels = PanelHome.create().findByProductGroup(modStructure.getSubCategoryID(), 1, -1).getRecords();

            if (panels != null) {
                for (Iterator panelIterator = panels.iterator(); panelIterator.hasNext(); ) {
                    PanelDTO panelDTO = (PanelDTO)panelIterator.next();
                    if (panelDTO != null) {
                        paneId = panelDTO.getPrimaryKey();
                    }
                    // The loop stops after the first panel, whether or not that panel is null.
                    break;

                }
            }
        }
    } catch (BOException boe) {
      log.error("Exception occured while creating Panel Items - " + boe.getLocalizedMessage(), boe);
    } catch (RemoteException re) {
      log.error("Exception occured while creating Panel Items - " + re.getLocalizedMessage(), re);
    }
  }
}
