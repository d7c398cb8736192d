package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.IProductGroupStructureLink;
import com.cytelin.v21.star.domain.product.ProductGroupStructureLinkHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureLinkDTO;
import com.cytelin.v21.star.persistence.readonly.ProductGroupStructureTreeReadOnlyDTO;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Service facade over the product group structure link domain object. Every method gets a fresh
 * IProductGroupStructureLink from ProductGroupStructureLinkHome on each call, so no link state is
 * held between calls. Paging arguments are passed on unchanged.
 */
public class ProductGroupStructureLinkService extends BusinessObject implements IProductGroupStructureLinkService{
    /**
     * Protected, so only this package and subclasses can construct it;
     * ProductGroupStructureLinkServiceHome obtains instances through DomainFactory.
     */
    protected ProductGroupStructureLinkService() throws BOException, RemoteException{
        super();
    }

    /**
     * Saves the information that the system keeps about a product group structure
     * link to the database.
     * @param dto a populated data transfer object representing the product group structure link we wish to persist
     * @throws BOException An Exception at the business logic level occurred.
     * @throws RemoteException A low level technical exception occurred.
     */
    public void save(ProductGroupStructureLinkDTO dto) throws BOException, RemoteException{
        IProductGroupStructureLink productGroupStructureLink =
            ProductGroupStructureLinkHome.create();

        // This method makes no insert-or-update choice itself; the dto goes to the domain object
        // unchanged.
        productGroupStructureLink.save(dto);
    }

    /**
     * Deletes a product group structure link from the database.
     * @param dto a populated data transfer object representing the product group structure link we wish to remove
     * @throws BOException An Exception at the business logic level occurred.
     * @throws RemoteException A low level technical exception occurred.
     */
    public void delete(ProductGroupStructureLinkDTO dto) throws BOException, RemoteException{
        // The guard stops the dto string concatenation from running when debug logging is off.
        if (log.isDebugEnabled())
        {
            log.debug("ProductGroupStructureLinkService.delete dto=" + dto);
        }
        IProductGroupStructureLink productGroupStructureLink =
            ProductGroupStructureLinkHome.create();

        // No existence check is made here; any exception from the domain object propagates to the
        // caller unchanged.
        productGroupStructureLink.delete(dto);
    }

    /**
     * Searches the database for product group structure links in which the product group
     * corresponds to the primary key given. The method will return at maximum x records
     * where x = blockSize.
     *
     * @param startRecord the record to start searching from
     * @param blockSize the block size to return
     * @param productGroup primary key of the product group
     * @return the block of records (of type ProductGroupStructureLinkDTO)
     * @throws BOException
     * @throws RemoteException A low level technical exception occurred
     */
    public RecordBlock searchByProductGroup(PrimaryKey productGroup, int startRecord, int blockSize)
        throws BOException, RemoteException {
        RecordBlock collection = null;

        IProductGroupStructureLink productGroupStructureLink = ProductGroupStructureLinkHome.create();

        // startRecord and blockSize are not validated here; both go straight to the domain object.
        collection = productGroupStructureLink.searchByProductGroup(productGroup, startRecord, blockSize);


        // Debug only: logs the block size and then one line per record, so the cost grows with
        // blockSize. This block needs the domain object to return a non-null RecordBlock.
        if (log.isDebugEnabled())
        {
            log.debug("productGroup=" + productGroup + " collection=" + collection.getSize());

            Iterator i = collection.getRecords().iterator();

            while (i.hasNext())
            {
                // Every record must be a ProductGroupStructureLinkDTO or the cast throws
                // ClassCastException, though only while debug logging is on.
                ProductGroupStructureLinkDTO dto = (ProductGroupStructureLinkDTO) i.next();

                log.debug("dto=" + dto);
            }
        }

        return collection;
    }

    /**
     * Searches for the links of the given product group structure.
     *
     * @param productGroupStructure the primary key of the product group structure
     * @param startRecord the record to start searching from
     * @param blockSize the block size to return
     * @return the block of records (of type ProductGroupStructureLinkDTO)
     * @throws BOException
     * @throws RemoteException A low level technical exception occurred
     */
    public RecordBlock searchByProductGroupStructure(PrimaryKey productGroupStructure, int startRecord, int blockSize)
        throws BOException, RemoteException {
        RecordBlock collection = null;


        IProductGroupStructureLink productGroupStructureLink = ProductGroupStructureLinkHome.create();

        // Same pass-through as searchByProductGroup, keyed on the structure instead of the group.
        collection = productGroupStructureLink.searchByProductGroupStructure(productGroupStructure, startRecord, blockSize);


        // Same debug dump of every record as in searchByProductGroup, with the same non-null and
        // record-type requirements.
        if (log.isDebugEnabled())
        {
            log.debug("productGroupStructure=" + productGroupStructure + " collection=" + collection.getSize());

            Iterator i = collection.getRecords().iterator();

            while (i.hasNext())
            {
                ProductGroupStructureLinkDTO dto = (ProductGroupStructureLinkDTO) i.next();

                log.debug("dto=" + dto);
            }
        }

        return collection;
    }

    /**
     * Searches for the links of a given parent.
     *
     * @param parent the primary key of the parent which you wish to perform the search on
     * @param startRecord the record to start returning records from
     * @param blockSize the maximum number of records to return
     * @return the block of records (of type ProductGroupStructureLinkDTO)
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchByParent(PrimaryKey parent, int startRecord, int blockSize)
        throws BOException, RemoteException {
        RecordBlock collection = null;


        IProductGroupStructureLink productGroupStructureLink = ProductGroupStructureLinkHome.create();

        // Keyed on the parent only; no structure key is given, so links under that parent in any
        // structure may come back.
        collection = productGroupStructureLink.searchByParent(parent, startRecord, blockSize);


        if (log.isDebugEnabled())
        {
            log.debug("parent=" + parent + " collection=" + collection.getSize());

            Iterator i = collection.getRecords().iterator();

            while (i.hasNext())
            {
                ProductGroupStructureLinkDTO dto = (ProductGroupStructureLinkDTO) i.next();

                log.debug("dto=" + dto);
            }
        }

        return collection;
    }

    /**
     * Searches for the links of a given child.
     *
     * @param child the primary key of the child which you wish to perform the search on
     * @param startRecord the record to start returning records from
     * @param blockSize the maximum number of records to return
     * @return the block of records (of type ProductGroupStructureLinkDTO)
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchByChild(PrimaryKey child, int startRecord, int blockSize)
        throws BOException, RemoteException {
        RecordBlock collection = null;


        IProductGroupStructureLink productGroupStructureLink = ProductGroupStructureLinkHome.create();

        // Keyed on the child only, with the same unrestricted scope as searchByParent.
        collection = productGroupStructureLink.searchByChild(child, startRecord, blockSize);


        if (log.isDebugEnabled())
        {
            log.debug("child=" + child + " collection=" + collection.getSize());

            Iterator i = collection.getRecords().iterator();

            while (i.hasNext())
            {
                ProductGroupStructureLinkDTO dto = (ProductGroupStructureLinkDTO) i.next();

                log.debug("dto=" + dto);
            }
        }

        return collection;
    }

    /**
     *Returns instances where the productGroupType field of Product Group corresponds to the criteria.
     *@param productGroupType the primary key of the product group type which you wish to perform the search on
     *@param startRecord the record to start returning records from
     *@param blockSize the maximum number of records to return
     *@return the block of records (of type ProductGroupStructureLinkDTO)
     *@throws BOException
     *@throws RemoteException
     */

    public RecordBlock searchByProductGroupType(PrimaryKey productGroupType, int startRecord, int blockSize)
            throws BOException, RemoteException {
        RecordBlock collection = null;


        IProductGroupStructureLink productGroupStructureLink = ProductGroupStructureLinkHome.create();

        // The group type key is passed as is; how it filters links is decided by the domain
        // object.
        collection = productGroupStructureLink.searchByProductGroupType(productGroupType, startRecord, blockSize);


        if (log.isDebugEnabled())
        {
            log.debug("productGroupType=" + productGroupType + " collection=" + collection.getSize());

            Iterator i = collection.getRecords().iterator();

            while (i.hasNext())
            {
                ProductGroupStructureLinkDTO dto = (ProductGroupStructureLinkDTO) i.next();

                log.debug("dto=" + dto);
            }
        }

        return collection;
    }

    /**
     * Returns the link with the given primary key.
     *
     * @param primaryKey the product group structure link's primary key
     * @return the data transfer object representing the link
     * @throws BOException
     * @throws RemoteException
     */
    public ProductGroupStructureLinkDTO findByPrimaryKey(PrimaryKey primaryKey)
        throws BOException, RemoteException {

        //Get a product group structure link domain object
        IProductGroupStructureLink productGroupStructureLink =
        ProductGroupStructureLinkHome.create();

        //Find the dto using the given primary key
        ProductGroupStructureLinkDTO productGroupStructureLinkDTO = (ProductGroupStructureLinkDTO)
            productGroupStructureLink.findByPrimaryKey(primaryKey);

        // The cast above requires the domain result to be a ProductGroupStructureLinkDTO.
        return productGroupStructureLinkDTO;
    }

    /**
     * Returns links in which the structure is given and the link's parent is null.
     * The methods searches the database for product group structure links which match
     * the search criteria given. The method will return at maximum x records
     * where x = blockSize.
     *
     * @param productGroupStructure the primary key of the product group structure
     * @param productGroupCode The group code of the product group
     * @param codeSearchType Represents the search criteria used to search the group code field.
     * @param productGroupName The group name of the product group
     * @param nameSearchType Represents the search criteria used to search the group name field.
     * @param startRecord the record to start searching from
     * @param blockSize the max number of records to be returned
     * @return the block of records (of type ProductGroupStructureLinkDTO)
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchByStructureParentNull(PrimaryKey productGroupStructure,
        String productGroupCode,
        int codeSearchType,
        String productGroupName,
        int nameSearchType,
        int startRecord,
        int blockSize) throws BOException, RemoteException {
        RecordBlock collection = null;


        IProductGroupStructureLink productGroupStructureLink = ProductGroupStructureLinkHome.create();

        // The code and name criteria and their search-type ints go through unchanged; no default
        // is applied here when a string is null or empty.
        collection = productGroupStructureLink.searchByStructureParentNull(productGroupStructure, productGroupCode, codeSearchType, productGroupName, nameSearchType, startRecord, blockSize);


        // Only the structure key is logged, not the code or name criteria.
        if (log.isDebugEnabled())
        {
            log.debug("productGroupStructure=" + productGroupStructure + " collection=" + collection.getSize());

            Iterator i = collection.getRecords().iterator();

            while (i.hasNext())
            {
                ProductGroupStructureLinkDTO dto = (ProductGroupStructureLinkDTO) i.next();

                log.debug("dto=" + dto);
            }
        }

        return collection;
    }

    /**
     * Returns instances in which the structure is given and the parent is set to the parent given.
     * The methods searches the database for product group structure links which match
     * the search criteria given. The method will return at maximum x records
     * where x = blockSize.
     *
     * @param productGroupStructure the primary key of the product group structure
     * @param parent the primary key of the parent
     * @param productGroupCode The group code of the product group
     * @param codeSearchType Represents the search criteria used to search the group code field.
     * @param productGroupName The group name of the product group
     * @param nameSearchType Represents the search criteria used to search the group name field.
     * @param startRecord the record to start returning results from
     * @param blockSize the maximum number of records to return
     * @return the block of records (of type ProductGroupStructureLinkDTO)
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchByStructureAndParent(PrimaryKey productGroupStructure,
        PrimaryKey parent, String productGroupCode, int codeSearchType, String productGroupName, int nameSearchType, int startRecord, int blockSize) throws BOException, RemoteException {
            RecordBlock collection = null;


            IProductGroupStructureLink productGroupStructureLink = ProductGroupStructureLinkHome.create();

            // Same criteria pass-through as searchByStructureParentNull, plus the parent key.
            collection = productGroupStructureLink.searchByStructureAndParent(productGroupStructure, parent, productGroupCode, codeSearchType, productGroupName, nameSearchType, startRecord, blockSize);

            if (log.isDebugEnabled()) {
                log.debug("productGroupStructure=" + productGroupStructure + " collection=" + collection.getSize());
                Iterator i = collection.getRecords().iterator();
                while (i.hasNext()) {
                    ProductGroupStructureLinkDTO dto = (ProductGroupStructureLinkDTO) i.next();
                    log.debug("dto=" + dto);
                }
            }
            return collection;
    }

    /**
     * Fetches instances for the given parameters.
     *
     * @param productGroupStructure the primary key of the structure you wish to perform the search on
     * @param productGroup the primary key of the product group you wish perform the search on
     * @param parent the primary key of the parent which you wish to perform the search on
     * @param startRecord the record to start returning records from
     * @param blockSize the maximum number of records to return
     * @return the block of records (of type ProductGroupStructureLinkDTO)
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock fetchByStructureGroupAndParent(PrimaryKey productGroupStructure,
        PrimaryKey productGroup, PrimaryKey parent, int startRecord, int blockSize)
        throws BOException, RemoteException {
        RecordBlock collection = null;


        IProductGroupStructureLink productGroupStructureLink = ProductGroupStructureLinkHome.create();

        // Three keys are passed, but only the structure key is logged below, so debug lines for
        // different groups or parents look alike.
        collection = productGroupStructureLink.fetchByStructureGroupAndParent(productGroupStructure,
            productGroup, parent, startRecord, blockSize);


        if (log.isDebugEnabled())
        {
            log.debug("productGroupStructure=" + productGroupStructure + " collection=" + collection.getSize());

            Iterator i = collection.getRecords().iterator();

            while (i.hasNext())
            {
                ProductGroupStructureLinkDTO dto = (ProductGroupStructureLinkDTO) i.next();

                log.debug("dto=" + dto);
            }
        }

        return collection;
    }

    /**
     * Fetches instances for the given parameters.
     *
     * @param productGroupStructure the primary key of the structure you wish to perform the search on
     * @param productGroup the primary key of the product group you wish perform the search on
     * @param child the primary key of the child which you wish to perform the search on
     * @param startRecord the record to start returning records from
     * @param blockSize the maximum number of records to return
     * @return the block of records (of type ProductGroupStructureLinkDTO)
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock fetchByStructureGroupAndChild(PrimaryKey productGroupStructure,
        PrimaryKey productGroup, PrimaryKey child, int startRecord, int blockSize)
        throws BOException, RemoteException {
        RecordBlock collection = null;


        IProductGroupStructureLink productGroupStructureLink = ProductGroupStructureLinkHome.create();

        // Child variant of fetchByStructureGroupAndParent; argument order must match the domain
        // signature, since the three keys share the PrimaryKey type.
        collection = productGroupStructureLink.fetchByStructureGroupAndChild(productGroupStructure,
            productGroup,
            child,
            startRecord,
            blockSize);


        if (log.isDebugEnabled())
        {
            log.debug("productGroupStructure=" + productGroupStructure + " collection=" + collection.getSize());

            Iterator i = collection.getRecords().iterator();

            while (i.hasNext())
            {
                ProductGroupStructureLinkDTO dto = (ProductGroupStructureLinkDTO) i.next();

                log.debug("dto=" + dto);
            }
        }

        return collection;
    }

    /**
     * Fetches instances for the given parameters.
     *
     * @param productGroupStructure the primary key of the structure you wish to perform the search on
     * @param productGroup the primary key of the product group you wish perform the search on
     * @param parent the primary key of the parent which you wish to perform the search on
     * @param child the primary key of the child which you wish to perform the search on
     * @param startRecord the record to start returning records from
     * @param blockSize the maximum number of records to return
     * @return the block of records (of type ProductGroupStructureLinkDTO)
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock fetchByStructureGroupParentAndChild(PrimaryKey productGroupStructure,
        PrimaryKey productGroup, PrimaryKey parent, PrimaryKey child, int startRecord, int blockSize)
        throws BOException, RemoteException {
        RecordBlock collection = null;


        IProductGroupStructureLink productGroupStructureLink = ProductGroupStructureLinkHome.create();

        // Four PrimaryKey arguments of the same type; swapping parent and child would still
        // compile.
        collection = productGroupStructureLink.fetchByStructureGroupParentAndChild(productGroupStructure,
            productGroup,
            parent,
            child,
            startRecord,
            blockSize);


        if (log.isDebugEnabled())
        {
            log.debug("productGroupStructure=" + productGroupStructure + " collection=" + collection.getSize());

            Iterator i = collection.getRecords().iterator();

            while (i.hasNext())
            {
                ProductGroupStructureLinkDTO dto = (ProductGroupStructureLinkDTO) i.next();

                log.debug("dto=" + dto);
            }
        }

        return collection;
    }

    /**
     * Fetches instances for the given parameters.
     *
     * @param productGroupStructure the primary key of the structure you wish to perform the search on
     * @param productGroup the primary key of the product group you wish perform the search on
     * @param startRecord the record to start returning records from
     * @param blockSize the maximum number of records to return
     * @return the block of records (of type ProductGroupStructureLinkDTO)
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock fetchByStructureAndGroup(PrimaryKey productGroupStructure,
        PrimaryKey productGroup, int startRecord, int blockSize)
        throws BOException, RemoteException {
        RecordBlock collection = null;


        IProductGroupStructureLink productGroupStructureLink = ProductGroupStructureLinkHome.create();

        // Structure and group only; parent and child are not constrained here.
        collection = productGroupStructureLink.fetchByStructureAndGroup(productGroupStructure,
            productGroup, startRecord, blockSize);


        if (log.isDebugEnabled())
        {
            log.debug("productGroupStructure=" + productGroupStructure + " collection=" + collection.getSize());

            Iterator i = collection.getRecords().iterator();

            while (i.hasNext())
            {
                ProductGroupStructureLinkDTO dto = (ProductGroupStructureLinkDTO) i.next();

                log.debug("dto=" + dto);
            }
        }

        return collection;
    }

    /**
     * Returns instances in which Product Group Type of Product Group matches the criteria.
     * The method searches the database for product group structure links which match
     * the search criteria given. The method will return at maximum x records
     * where x = blockSize.
     *
     * @param productGroupStructure the primary key of the product group structure
     * @param productGroupType the primary key of the product group type
     * @param productGroupCode The group code of the product group
     * @param codeSearchType Represents the search criteria used to search the group code field.
     * @param productGroupName The group name of the product group
     * @param nameSearchType Represents the search criteria used to search the group name field.
     * @param startRecord the record to start searching from
     * @param blockSize the max number of records to be returned
     * @return the block of records (of type ProductGroupStructureLinkDTO)
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchByStructureAndProductGroupType(PrimaryKey productGroupStructure,
        PrimaryKey productGroupType, String productGroupCode, int codeSearchType,
        String productGroupName, int nameSearchType, int startRecord, int blockSize)
        throws BOException, RemoteException {
        RecordBlock collection = null;


        IProductGroupStructureLink productGroupStructureLink = ProductGroupStructureLinkHome.create();

        // Criteria are passed in declared order; the two int search types sit next to their
        // strings and are easy to swap.
        collection = productGroupStructureLink.searchByStructureAndProductGroupType(productGroupStructure,
            productGroupType,
            productGroupCode,
            codeSearchType,
            productGroupName,
            nameSearchType,
            startRecord,
            blockSize);


        if (log.isDebugEnabled())
        {
            log.debug("productGroupStructure=" + productGroupStructure + " collection=" + collection.getSize());

            Iterator i = collection.getRecords().iterator();

            while (i.hasNext())
            {
                ProductGroupStructureLinkDTO dto = (ProductGroupStructureLinkDTO) i.next();

                log.debug("dto=" + dto);
            }
        }

        return collection;
    }

    /**
     * Fetches instances in which the structure is given and the parent is null.
     *
     * @param productGroupStructure the primary key of the structure you wish to perform the search on
     * @param startRecord the record to start returning records from
     * @param blockSize the maximum number of records to return
     * @return the block of records (of type ProductGroupStructureLinkDTO)
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock fetchByStructureParentNull(PrimaryKey productGroupStructure,
        int startRecord, int blockSize)
        throws BOException, RemoteException {
        RecordBlock collection = null;


        IProductGroupStructureLink productGroupStructureLink = ProductGroupStructureLinkHome.create();

        // Returns the links whose parent is null, that is, the top level of the structure.
        collection = productGroupStructureLink.fetchByStructureParentNull(productGroupStructure,
            startRecord,
            blockSize);


        if (log.isDebugEnabled())
        {
            log.debug("productGroupStructure=" + productGroupStructure + " collection=" + collection.getSize());

            Iterator i = collection.getRecords().iterator();

            while (i.hasNext())
            {
                ProductGroupStructureLinkDTO dto = (ProductGroupStructureLinkDTO) i.next();

                log.debug("dto=" + dto);
            }
        }

        return collection;
    }

    /**
     * Fetches instances in which the structure is given, the parent is null and the child is given.
     *
     * @param productGroupStructure the primary key of the structure you wish to perform the search on
     * @param child the primary key of the child which you wish to perform the search on
     * @param startRecord the record to start returning records from
     * @param blockSize the maximum number of records to return
     * @return the block of records (of type ProductGroupStructureLinkDTO)
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock fetchByStructureParentNullAndChild(PrimaryKey productGroupStructure,
        PrimaryKey child, int startRecord, int blockSize)
        throws BOException, RemoteException {
        RecordBlock collection = null;


        IProductGroupStructureLink productGroupStructureLink = ProductGroupStructureLinkHome.create();

        // Top-level links restricted to one child key.
        collection = productGroupStructureLink.fetchByStructureParentNullAndChild(productGroupStructure,
            child,
            startRecord,
            blockSize);


        if (log.isDebugEnabled())
        {
            log.debug("productGroupStructure=" + productGroupStructure + " collection=" + collection.getSize());

            Iterator i = collection.getRecords().iterator();

            while (i.hasNext())
            {
                ProductGroupStructureLinkDTO dto = (ProductGroupStructureLinkDTO) i.next();

                log.debug("dto=" + dto);
            }
        }

        return collection;
    }

    /**
     * Fetches instances in which the structure is given and the parent is set to the parent given.
     *
     * @param productGroupStructure the primary key of the structure you wish to perform the search on
     * @param parent the primary key of the parent which you wish to perform the search on
     * @param startRecord the record to start returning records from
     * @param blockSize the maximum number of records to return
     * @return the block of records (of type ProductGroupStructureLinkDTO)
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock fetchByStructureAndParent(PrimaryKey productGroupStructure,
        PrimaryKey parent, int startRecord, int blockSize)
        throws BOException, RemoteException {
        RecordBlock collection = null;


        IProductGroupStructureLink productGroupStructureLink = ProductGroupStructureLinkHome.create();

        // Counterpart of searchByStructureAndParent without the code and name criteria.
        collection = productGroupStructureLink.fetchByStructureAndParent(productGroupStructure,
            parent,
            startRecord,
            blockSize);


        if (log.isDebugEnabled())
        {
            log.debug("productGroupStructure=" + productGroupStructure + " collection=" + collection.getSize());

            Iterator i = collection.getRecords().iterator();

            while (i.hasNext())
            {
                ProductGroupStructureLinkDTO dto = (ProductGroupStructureLinkDTO) i.next();

                log.debug("dto=" + dto);
            }
        }

        return collection;
    }

    /**
     * Find a particular link given the structure and child.
     * @param productGroupStructure the primary key of the product group tree
     * @param child the primary key of the child node
     * @return the dto representing the instance
     * @throws BOException
     * @throws RemoteException
     */
    public ProductGroupStructureLinkDTO findByStructureAndChild(PrimaryKey productGroupStructure, PrimaryKey child) throws BOException, RemoteException{

        IProductGroupStructureLink productGroupStructureLink = ProductGroupStructureLinkHome.create();

        ProductGroupStructureLinkDTO dto = productGroupStructureLink.findByStructureAndChild(productGroupStructure, child);

        // Returned as is, with no logging; this method adds no check of its own when no link
        // matches.
        return dto;
    }

    /**
     * Find the descendent product groups of a product group code.
     * @param orgUnitId PrimaryKey containing the organisation unit ID for which the product group is being looked for.
     * @param productGroup the code of the product group at the root of the returned groups.
     * @return A collection of product group codes from the product group structure.
     * @throws BOException
     * @throws RemoteException
     */
    public Collection fetchDescendentProductGroups(PrimaryKey orgUnitId, String productGroup) throws BOException, RemoteException{

        // Returns the code of the first record whose code equals productGroup, followed by the
        // codes of every record reached below it. Codes appear in record order. The list is empty
        // when no record carries that code, and duplicates are kept because an ArrayList is used.
        Collection productGroups = new ArrayList();
        // Loads the whole structure for the org unit in one block, with no paging. The walk below
        // depends on record order: a record is picked up only if it comes after the record that
        // introduced its product group as a child. Anything earlier, including everything before
        // the first match, is skipped.
        RecordBlock results = ProductGroupStructureLinkHome.create().fetchWholeProductGroupStructure(orgUnitId);

        Iterator records = results.getRecords().iterator();
        // Flips to true once, at the first record whose code equals productGroup. After that no
        // code is compared again, so a later record with the same code is included only if it
        // hangs under the first match.
        boolean match = false;
        // Used as a set of child keys already reached; each key is stored as its own value.
        // Lookups rely on the keys' equals and hashCode.
        HashMap structure = new HashMap();

        //Walk the entire product group structure
        while (records.hasNext())
        {
            ProductGroupStructureTreeReadOnlyDTO pgs = (ProductGroupStructureTreeReadOnlyDTO) records.next();

            if (!match)
            {
                // productGroup must not be null, or this throws NullPointerException; a record
                // with a null code simply does not match. Example: a record with code "X" and
                // child k1 adds "X" and remembers k1. A later record with product group k1, child
                // k2 and code "Y" then adds "Y" and remembers k2. A record after that with product
                // group k2 is added too.
                if (productGroup.equals(pgs.getProductGroupCode()))
                {
                    match = true;
                    //remember the child so that its descendants can be matched
                    structure.put(pgs.getChild(), pgs.getChild());
                    productGroups.add(pgs.getProductGroupCode());
                }
            }
            else if (structure.containsKey(pgs.getProductGroup()))
            {
                // Each newly reached child is remembered so that records naming it as their
                // product group, further down the block, also match.
                structure.put(pgs.getChild(), pgs.getChild());
                productGroups.add(pgs.getProductGroupCode());
            }
        }
        return productGroups;
    }


  /**
    * Method that fetches the product group structure tree for the given structure and store.
    * The company of the store is looked up and passed along with the store.
    *
    * @param productGroupStructure PrimaryKey of a structure within which links resides
    * @param store OrganisationalUnitDTO object data that can be passed from the presentation layer
    * @param startRecord int startRecord index
    * @param blockSize int numberOfRecords
    * @return RecordBlock containing one or more records of type ProductGroupStructureTreeReadOnlyDTO
    * @throws BOException
    * @throws RemoteException
    */
    public RecordBlock fetchStructureTree(PrimaryKey productGroupStructure, OrganisationalUnitDTO store, int startRecord, int blockSize)
             throws BOException, RemoteException {
        RecordBlock collection = null;

        IProductGroupStructureLink productGroupStructureLink = ProductGroupStructureLinkHome.create();

        // The variable named create holds the organisational unit service, not a factory.
        IOrganisationalUnitService create = OrganisationalUnitServiceHome.create();

        //Get the company from the store
        PrimaryKey storeKey    = store.getPrimaryKey();
        // The company is looked up first because the tree fetch needs both the store key and the
        // company key. store must be non-null, and findCompany must return a company, or
        // getPrimaryKey throws NullPointerException.
        OrganisationalUnitDTO company = create.findCompany(storeKey);

        PrimaryKey companyKey = company.getPrimaryKey();
        collection = productGroupStructureLink.fetchStructureTree(productGroupStructure, storeKey, companyKey, startRecord, blockSize);


        if (log.isDebugEnabled())
        {
            log.debug("productGroupStructure=" + productGroupStructure + " collection=" + collection.getSize());

            Iterator i = collection.getRecords().iterator();

            while (i.hasNext())
            {
                // Records here are tree read-only DTOs, not link DTOs, so this cast differs from
                // the other search methods.
                ProductGroupStructureTreeReadOnlyDTO dto = (ProductGroupStructureTreeReadOnlyDTO) i.next();

                log.debug("dto=" + dto);
            }
        }

        return collection;
    }


    /**
     * A convenience method for retrieving the root node in this structure tree.
     * @return contains the root node
     * @throws BOException
     * @throws RemoteException
    */
    public ProductGroupStructureTreeReadOnlyDTO fetchRootNode() throws BOException, RemoteException{
        // Takes no structure key, so which root is returned is left to the domain object. No debug
        // logging.
        return ProductGroupStructureLinkHome.create().fetchRootNode();

    }


    /**
     * Fetch order group structure.
     *
     * @param orderGroupName the order group name
     * @param start the start
     * @param blockSize the block size
     * @return the record block
     *
     * @throws BOException the bO exception
     * @throws RemoteException the remote exception
     */
   public RecordBlock fetchOrderGroupStructure(String orderGroupName,  int start, int blockSize)
   throws BOException, RemoteException{
    // Straight pass-through with no debug logging, unlike the search methods.
    return ProductGroupStructureLinkHome.create().fetchOrderGroupStructure(orderGroupName,start, blockSize);
   }

}
