package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.geog.GeogRegionProdGroupLinkHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.IPrivateOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.validationcode.ValidationCodeManagerHome;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.geog.GeogRegionProdGroupLinkDAOHome;
import com.cytelin.v21.star.persistence.geog.GeogRegionProdGroupLinkDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDAOHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.product.IDeprecatedProductGroupDAO;
import com.cytelin.v21.star.persistence.product.IOpglTxgpLinkDAO;
import com.cytelin.v21.star.persistence.product.IOrguPrgpLinkDAO;
import com.cytelin.v21.star.persistence.product.OpglTxgpLinkDAOHome;
import com.cytelin.v21.star.persistence.product.OpglTxgpLinkDTO;
import com.cytelin.v21.star.persistence.product.OpglTxgpLinkDTOHome;
import com.cytelin.v21.star.persistence.product.OrguPrgpLinkDAOHome;
import com.cytelin.v21.star.persistence.product.OrguPrgpLinkDTO;
import com.cytelin.v21.star.persistence.product.OrguPrgpLinkDTOHome;
import com.cytelin.v21.star.persistence.product.ProductGroupDAOHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureLinkDTOHome;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDAOHome;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;
import com.cytelin.v21.star.persistence.timerestriction.TimeRestrictionDAOHome;
import com.cytelin.v21.star.persistence.timerestriction.TimeRestrictionDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * ProductGroupManager is an implementation of the <b>IProductGroupManager</b> business interface.
 * <p>
 */
public class ProductGroupManager extends DataBusinessObject implements IProductGroupManager {

	protected ProductGroupManager() throws BOException, RemoteException {
	}

	protected IDbDAO getDAO() throws PersistenceConfigException {
		// Returns a newly created deprecated product group DAO on each call.
		return DeprecatedProductGroupDAOHome.create();
	}

	/**
	 * Here we search by code an IProductGroup records based on the blockSize
	 *
	 * @param code
	 *            of type String
	 * @param start
	 *            of type int
	 * @param blockSize
	 *            of type int
	 * @return RecordBlock of the data
	 * @throws BOException
	 *             - business exception
	 * @throws RemoteException
	 *             - Remote exception
	 */
	public RecordBlock searchByCode(String code, int searchType, int start, int blockSize) throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IDeprecatedProductGroupDAO dao = DeprecatedProductGroupDAOHome.create();
			block = dao.searchByCode(transactionContext, code, searchType, start, blockSize);
			transactionContext.commit();

		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of " + "IProductGroupDAO", ce);
			throw new BOException("Could not get an instance of " + "IProductGroupDAO", ce);
		} catch (PersistenceException de) {
			log.error("Could not search by ProductGroup code due to an error in the persistence layer", de);
			throw new BOException("Could not search by ProductGroup code due to an error in the persistence layer", de);
		} finally {
			// The finally block runs on every exit, after commit as well as on error. A rollback
			// failure is only logged, so it never replaces the thrown exception or the returned
			// block.
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return block;
	}

	/**
	 * Here we find by code an IProductGroup
	 *
	 * @param code
	 *            of type String
	 * @return DeprecatedProductGroupDTO of the data
	 * @throws BOException
	 *             - business exception
	 * @throws RemoteException
	 *             - Remote exception
	 */
	public DeprecatedProductGroupDTO findByCode(String code) throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		DeprecatedProductGroupDTO dto = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			// Runs the two-argument form inside this method's own transaction.
			dto = findByCode(transactionContext, code);
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {

			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of " + "IProductGroupDAO", ce);
			}

			throw new BOException("Could not get an instance of " + "IProductGroupDAO", ce);
		} catch (PersistenceException de) {

			if (log.isErrorEnabled()) {
				log.error("Could not find by ProductGroup code due to an error in the persistence layer", de);
			}

			throw new BOException("Could not find by ProductGroup code due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return dto;
	}

	/**
	 * Here we find by code an IProductGroup
	 *
	 * @param transactionContext
	 *            of type ITransactionContext
	 * @param code
	 *            of type String
	 * @return DeprecatedProductGroupDTO of the data
	 * @throws BOException
	 *             - business exception
	 * @throws RemoteException
	 *             - Remote exception
	 */
	public DeprecatedProductGroupDTO findByCode(ITransactionContext transactionContext, String code) throws BOException, RemoteException {

		try {
			IDeprecatedProductGroupDAO dao = DeprecatedProductGroupDAOHome.create();

			// Runs in the caller's transaction. Nothing is committed or rolled back here.
			return dao.fetchByCode(transactionContext, code);

		} catch (PersistenceException e) {
			throw new BOException("Could not find by ProductGroup code due to an error in the persistence layer", e);
		}
	}

	/**
	 * Here we search by name an IProductGroup records based on the blockSize
	 *
	 * @param name
	 *            of type String
	 * @param start
	 *            of type int
	 * @param blockSize
	 *            of type int
	 * @return RecordBlock of the data
	 * @throws BOException
	 *             - business exception
	 * @throws RemoteException
	 *             - Remote exception
	 */
	public RecordBlock searchByName(String name, int searchType, int start, int blockSize) throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IDeprecatedProductGroupDAO dao = DeprecatedProductGroupDAOHome.create();
			block = dao.searchByName(transactionContext, name, searchType, start, blockSize);
			transactionContext.commit();

		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of " + "IProductGroupDAO", ce);
			throw new BOException("Could not get an instance of " + "IProductGroupDAO", ce);
		} catch (PersistenceException de) {
			log.error("Could not search by ProductGroup name due to an error in the persistence layer", de);
			throw new BOException("Could not search by ProductGroup name due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return block;
	}

	/**
	 * Here we search by description an IProductGroup records based on the blockSize
	 *
	 * @param description
	 *            of type String
	 * @param start
	 *            of type int
	 * @param blockSize
	 *            of type int
	 * @return RecordBlock of the data
	 * @throws BOException
	 *             - business exception
	 * @throws RemoteException
	 *             - Remote exception
	 */
	public RecordBlock searchByDescription(String description, int searchType, int start, int blockSize) throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IDeprecatedProductGroupDAO dao = DeprecatedProductGroupDAOHome.create();
			block = dao.searchByDescription(transactionContext, description, searchType, start, blockSize);
			transactionContext.commit();

		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of " + "IProductGroupDAO", ce);
			throw new BOException("Could not get an instance of " + "IProductGroupDAO", ce);
		} catch (PersistenceException de) {
			log.error("Could not search by ProductGroup description due to an error in the persistence layer", de);
			throw new BOException("Could not search by ProductGroup description due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return block;
	}

	/**
	 * Here we search by code, description and org unit IProductGroup records based on the blockSize
	 *
	 * @param code
	 *            of type String
	 * @param codeSearchType
	 *            of type int
	 * @param start
	 *            of type int
	 * @param blockSize
	 *            of type int
	 * @return RecordBlock of the data
	 * @throws BOException
	 *             - business exception
	 * @throws RemoteException
	 *             - Remote exception
	 */
	public RecordBlock searchByCodeDescriptionOrgUnit(String code, int codeSearchType, String description, int descriptionSearchType,
			PrimaryKey orgUnitKey, int start, int blockSize) throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IDeprecatedProductGroupDAO dao = DeprecatedProductGroupDAOHome.create();
			block = dao.searchByCodeDescriptionOrgUnit(transactionContext, code, codeSearchType, description, descriptionSearchType, orgUnitKey,
					1, true, start, blockSize);
			transactionContext.commit();

		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of " + "IProductGroupDAO", ce);
			throw new BOException("Could not get an instance of " + "IProductGroupDAO", ce);
		} catch (PersistenceException de) {
			log.error("Could not search by ProductGroup description due to an error in the persistence layer", de);
			throw new BOException("Could not search by ProductGroup description due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return block;
	}

	/**
	 * Here we search IProductGroup records by structure and org unit
	 *
	 * @param structureConstant
	 *            of type int
	 * @param orguKey
	 *            of type PrimaryKey
	 * @return RecordBlock of the data
	 * @throws BOException
	 *             - business exception
	 * @throws RemoteException
	 *             - Remote exception
	 */
	public RecordBlock findProductGroupRecords(int structureConstant, PrimaryKey orguKey) throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {

			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IDeprecatedProductGroupDAO dao = DeprecatedProductGroupDAOHome.create();
			block = dao.searchByStructure(transactionContext, structureConstant, true, orguKey, 1, -1);
			transactionContext.commit();

		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of " + "IProductGroupStructureLinkDAO", ce);
			throw new BOException("Could not get an instance of " + "IProductGroupStructureLinkDAO", ce);
		} catch (PersistenceException de) {
			log.error("Could not search by ProductGroupStructureLink productGroup due to an error in the persistence layer", de);
			throw new BOException("Could not search by ProductGroupStructureLink productGroup due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return block;
	}

	public RecordBlock fetchTopLevelProductGroupsByConstantAndOu(PrimaryKey orgUnitKey, int constant) throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {

			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IDeprecatedProductGroupDAO dao = DeprecatedProductGroupDAOHome.create();
			block = dao.fetchTopLevelProductGroupsByConstantAndOu(transactionContext, orgUnitKey, constant, 1, -1);
			transactionContext.commit();

		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of " + "IProductGroupStructureLinkDAO", ce);
			throw new BOException("Could not get an instance of " + "IProductGroupStructureLinkDAO", ce);
		} catch (PersistenceException de) {
			log.error("Could not search by ProductGroupStructureLink productGroup due to an error in the persistence layer", de);
			throw new BOException("Could not search by ProductGroupStructureLink productGroup due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return block;
	}

	/**
	 *
	 * @param code
	 *            - Product Group code
	 * @param name
	 *            - Product Group name
	 * @param desc
	 *            - Product Group desc
	 * @param structureConstant
	 *            - Product Group Structure Constant
	 * @param orguKey
	 *            - Current User's Org Unit
	 * @return - Result set of Top Level product GRoups
	 * @throws BOException
	 *             - business exception
	 * @throws RemoteException
	 *             - Remote exception
	 */
	public RecordBlock fetchTopLevelProductGroups(String code, String name, String desc, int structureConstant, PrimaryKey orguKey)
			throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {

			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IDeprecatedProductGroupDAO dao = DeprecatedProductGroupDAOHome.create();
			block = dao.fetchTopLevelProductGroups(transactionContext, orguKey, code, name, desc, structureConstant, 1, -1);
			transactionContext.commit();

		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of " + "IProductGroupStructureLinkDAO", ce);
			throw new BOException("Could not get an instance of " + "IProductGroupStructureLinkDAO", ce);
		} catch (PersistenceException de) {
			log.error("Could not search by ProductGroupStructureLink productGroup due to an error in the persistence layer", de);
			throw new BOException("Could not search by ProductGroupStructureLink productGroup due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return block;
	}

	public RecordBlock fetchChildProductGroups(PrimaryKey orgUnitKey, int constant, String code) throws RemoteException, BOException {
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {

			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IDeprecatedProductGroupDAO dao = DeprecatedProductGroupDAOHome.create();
			block = dao.fetchChildProductGroups(transactionContext, orgUnitKey, constant, code, 1, -1);
			transactionContext.commit();

		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of " + "IProductGroupStructureLinkDAO", ce);
			throw new BOException("Could not get an instance of " + "IProductGroupStructureLinkDAO", ce);
		} catch (PersistenceException de) {
			log.error("Could not search by ProductGroupStructureLink productGroup due to an error in the persistence layer", de);
			throw new BOException("Could not search by ProductGroupStructureLink productGroup due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return block;
	}

	public RecordBlock fetchBottomLevelProductGroup(PrimaryKey orgUnitKey, String parentCode, String code, int constant) throws BOException,
			RemoteException {
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {

			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IDeprecatedProductGroupDAO dao = DeprecatedProductGroupDAOHome.create();
			block = dao.fetchBottomLevelProductGroup(transactionContext, orgUnitKey, constant, parentCode, code, 1, -1);
			transactionContext.commit();

		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of " + "IProductGroupStructureLinkDAO", ce);
			throw new BOException("Could not get an instance of " + "IProductGroupStructureLinkDAO", ce);
		} catch (PersistenceException de) {
			log.error("Could not search by ProductGroupStructureLink productGroup due to an error in the persistence layer", de);
			throw new BOException("Could not search by ProductGroupStructureLink productGroup due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return block;
	}

	public IProductGroupBE fetchBE(final PrimaryKey groupId, final IOrganisationalUnitBE orguBE, final int structure) throws BOException,
			RemoteException {

		// Define the transaction pattern
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
			public Object invoke(ITransactionContext transaction) throws PersistenceException, BOException, RemoteException {

				OrganisationalUnitDTO storeOrgu = ((IPrivateOrganisationalUnitBE) orguBE).getDto();
				OrganisationalUnitDTO cmpyOrgu = ((IPrivateOrganisationalUnitBE) orguBE.getCompany()).getDto();

				GeogRegionDTO homeGeog = OrganisationalUnitHome.create().getHomeGeogRegion(storeOrgu);
				// The store's home region is preferred. The company's region is used only when the
				// store has none.
				if (homeGeog == null) {
					homeGeog = OrganisationalUnitHome.create().getHomeGeogRegion(cmpyOrgu);
				}

				List orguList = OrganisationalUnitHome.create().getOrguStructure(storeOrgu);

				IPrivateProductGroupBE startGroup = constructBE(transaction, groupId, structure, homeGeog, orguList);
				// Returns null when the start group is not found in the requested structure.
				if (startGroup == null) {
					return null;
				}

				if (startGroup.getProductGroupDTO().getParentGroup() == null) {
					return startGroup;
				}

				IPrivateProductGroupBE lastGroup = startGroup;
				// Walks from the start group up to the root, attaching each parent to the group
				// below it. It stops at the first group whose DTO has no parent. Every level is
				// built with the same structure, region and org unit list, so a chain of n levels
				// costs n calls to constructBE.
				do {
					IPrivateProductGroupBE parentGroup = constructBE(transaction, lastGroup.getProductGroupDTO().getParentGroup(), structure,
							homeGeog, orguList);
					lastGroup.setParentGroup(parentGroup);
					if (parentGroup.getProductGroupDTO().getParentGroup() == null) {
						lastGroup = null;
					} else {
						lastGroup = parentGroup;
					}
				} while (lastGroup != null);
				return startGroup;
			}
		};

		// Return result from the pattern (see invoke above)
		// (Transaction is generated by the pattern)
		return (IProductGroupBE) TransactionPattern.invokeTransactionPattern(txnBody);
	}

	/**
	 * Build a BE using the GroupIdentifier
	 *
	 * @param transaction
	 *            - A transaction
	 * @param groupId
	 *            - ProductGroup PK
	 * @param structure
	 *            - ProductGroup Structure
	 * @return - A ProductGroup BE
	 * @throws PersistenceException
	 *             - Thrown if a persistence API error is encountered
	 * @throws BOException
	 *             - Thrown if a business error is encountered
	 * @throws RemoteException
	 *             - Thrown if a remote error is encountered
	 */
	private IPrivateProductGroupBE constructBE(ITransactionContext transaction, PrimaryKey groupId, int structure, GeogRegionDTO homeGeog, List orguList)
			throws PersistenceException, BOException, RemoteException {

		IPrivateProductGroupBE group = PrivateProductGroupBEHome.create();
		// The BE is marked as not new because its data come from the store.
		group.setNewBE(false);
		// Fetch the DTO and embed it in the BE
		DeprecatedProductGroupDTO dto = fetchGroupAndParentContext(transaction, groupId, structure);

		// If there is a DTO
		if (dto != null) {
			group.setProductGroupDTO(dto);

			// The dependant-group check always uses structure 1, whatever structure was requested.
			ProductGroupStructureDTO contextStructure = ProductGroupStructureHome.create().fetchByConstant(1);
			group.setStructureLinkDTO(ProductGroupStructureLinkHome.create().findByStructureAndChild(contextStructure.getPrimaryKey(),
					dto.getPrimaryKey()));

			// A group is reported as having dependant groups when it has no child-null link in
			// structure 1. saveBE gives every new group such a link and fills in its child when
			// the first child is added. deleteBE recreates it for a parent left without children.
			// So its absence means the group has children.
			if ((ProductGroupStructureLinkHome.create().fetchByStructureGroupAndChildNull(contextStructure.getPrimaryKey(), dto.getPrimaryKey()) == null)) {
				group.setDependantGroups(true);
			} else {
				group.setDependantGroups(false);
			}

			// check if database integrity will be violated if we delete this product group
			if (ProductProductGroupLinkHome.create().searchByProductGroupKey(dto.getPrimaryKey(), "", 1, "", 1, 1, -1)
					.getRecords().size() > 0) {
				group.setDependantProducts(true);
			} else {
				group.setDependantProducts(false);
			}

			Iterator grRestrictions = GeogRegionProdGroupLinkDAOHome.create().fetchByGeogProduct(transaction, homeGeog.getPrimaryKey(), groupId, 1, -1)
					.getRecords().iterator();
			while (grRestrictions.hasNext()) {
				GeogRegionProdGroupLinkDTO gr = (GeogRegionProdGroupLinkDTO) grRestrictions.next();
				// Link rows with any other validation constant are ignored. For 110, the time
				// restriction itself is also loaded, by the link's limit factor id.
				switch (gr.getValcConst()) {
				case 101:
					group.setCustomerMinAge(gr);
					break;
				case 104:
					group.setOperatorMinAge(gr);
					break;
				case 105:
					group.setAllowResale(gr);
					break;
				case 106:
					group.setMaxSaleQty(gr);
					break;
				case 110:
					group.setTimeRestrictionGr(gr);
					group.setTimeRestriction((TimeRestrictionDTO) TimeRestrictionDAOHome.create().fetchByPrimaryKey(transaction, gr.getLimitFactorId()));
					break;
				}
			}

			group.setOrgStructure(orguList);
			IOrguPrgpLinkDAO orguPrgpLinkDAO = OrguPrgpLinkDAOHome.create();
			Iterator i = orguList.iterator();
			List attributes = new ArrayList();
			while (i.hasNext()) {
				// One attributes entry is added per org unit, in the same order as orguList. Where
				// a unit has no link to this group, a blank link DTO is added so the positions
				// still line up with the org structure.
				OrguPrgpLinkDTO orguPrgpLinkDTO = orguPrgpLinkDAO.fetchByPrimaryKeyFields(transaction, ((OrganisationalUnitDTO) i.next())
						.getPrimaryKey(), groupId);
				if (orguPrgpLinkDTO == null) {
					attributes.add(OrguPrgpLinkDTOHome.create());
				} else {
					attributes.add(orguPrgpLinkDTO);
				}
			}
			group.setAttributes(attributes);

			// Retrieve the EFT PG
			ProductGroupStructureDTO eftStructure = ProductGroupStructureHome.create().fetchByConstant(21);
			// EFT details are filled in only when structure 21 exists and this group is a child in
			// it. The EFT group is the group that owns that link.
			if (eftStructure != null) {
				ProductGroupStructureLinkDTO eftLink = ProductGroupStructureLinkHome.create().findByStructureAndChild(eftStructure.getPrimaryKey(),
						dto.getPrimaryKey());
				if (eftLink != null) {
					group.setEftGroupLink(eftLink);
					group.setEftGroup((DeprecatedProductGroupDTO) DeprecatedProductGroupDAOHome.create().fetchByPrimaryKey(transaction,
							eftLink.getProductGroup()));
				}
			}

			return group;
		}

		return null;
	}

	/**
	 *
	 * @param orguBE
	 * @param parentGroup
	 * @param structure
	 * @return IProductGroupBE
	 * @throws BOException
	 * @throws RemoteException
	 */
	public IProductGroupBE constructNewBE(final IOrganisationalUnitBE orguBE, final PrimaryKey parentGroup, final int structure) throws BOException,
			RemoteException {

		// Define the transaction pattern
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
			public Object invoke(ITransactionContext transaction) throws PersistenceException, BOException, RemoteException {

				// The parent BE is built with its full chain through the manager's own fetchBE,
				// which runs its own transaction pattern.
				IPrivateProductGroupBE parentBE = (IPrivateProductGroupBE) ProductGroupManagerHome.create().fetchBE(parentGroup, orguBE, structure);
				IPrivateProductGroupBE newBe = PrivateProductGroupBEHome.create();
				newBe.setParentGroup(parentBE);

				OrganisationalUnitDTO storeOrgu = ((IPrivateOrganisationalUnitBE) orguBE).getDto();
				List orguList = OrganisationalUnitHome.create().getOrguStructure(storeOrgu);

				newBe.setOrgStructure(orguList);

				// Set the Owning Company
				newBe.setOwningOrgUnit(((IPrivateOrganisationalUnitBE) orguBE.getCompany()).getDto());

				// The creation time is set when the BE is built, not when it is saved.
				newBe.setCreated(new Date());

				PrimaryKey prodGroupType = getProdGroupTypeFromParent(transaction, parentBE);

				// If no type can be derived from the parent, BOException is thrown and no new BE
				// is returned.
				newBe.getProductGroupDTO().setProductGroupType(prodGroupType);

				// One blank link per org unit, in the same order as orguList. i.next() only
				// advances the iterator.
				Iterator i = orguList.iterator();
				List attributes = new ArrayList();
				while (i.hasNext()) {
					attributes.add(OrguPrgpLinkDTOHome.create());
					i.next();
				}
				newBe.setAttributes(attributes);

				return newBe;
			}
		};

		// Return result from the pattern (see invoke above)
		// (Transaction is generated by the pattern)
		return (IProductGroupBE) TransactionPattern.invokeTransactionPattern(txnBody);

	}

	/**
	 * This method will be used to persist the Business Entity with the help of the Database Access Object (DAO). It will start a Transaction and invoke the
	 * <b>save()</b> method of the superclass,
	 * <p>
	 *
	 * @param be
	 *            - the Business Entity to be persisted
	 * @throws BOException
	 * @throws PersistenceConfigException
	 * @throws PersistenceException
	 * @throws RemoteException
	 */
	public void saveBE(IProductGroupBE be, OrganisationalUnitDTO orgUnit, GeogRegionDTO homeGeog) throws BOException, RemoteException,
			PersistenceConfigException, PersistenceException {

		// Everything the transaction body needs is read into final locals before the pattern runs,
		// because the anonymous body reads them.
		final DeprecatedProductGroupDTO groupDTO = ((IPrivateProductGroupBE) be).getProductGroupDTO();
		final ProductGroupStructureLinkDTO eftGroupLink = ((IPrivateProductGroupBE) be).getEftGroupLink();
		final OrguPrgpLinkDTO attributes = be.getAttributesByOrgUnit(orgUnit);
		final GeogRegionProdGroupLinkDTO operatorMinAge = ((IPrivateProductGroupBE) be).getOperatorMinAgeDTO();
		final GeogRegionProdGroupLinkDTO custMinAge = ((IPrivateProductGroupBE) be).getCustomerMinAgeDTO();
		final GeogRegionProdGroupLinkDTO maxSaleQty = ((IPrivateProductGroupBE) be).getMaxSaleQtyDTO();
		final GeogRegionProdGroupLinkDTO allowResale = ((IPrivateProductGroupBE) be).getAllowResaleDTO();
		final GeogRegionProdGroupLinkDTO timeRestriction = ((IPrivateProductGroupBE) be).getTimeRestrictionGrDTO();

		// The root org unit is resolved before the transaction starts. All five geog link saves
		// use it to find validation codes.
		final OrganisationalUnitDTO rootOrgu = OrganisationalUnitHome.create().findSystemClient(orgUnit.getPrimaryKey());

		// Define the transaction pattern
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
			public Object invoke(ITransactionContext transaction) throws BOException, RemoteException, PersistenceConfigException, PersistenceException {

				// Save the group first
				DeprecatedProductGroupDTO newGroup = (DeprecatedProductGroupDTO) ProductGroupManager.this.save(transaction, groupDTO);

				// The group is saved first so that its key exists for the org unit link.
				// attributes is the BE's link for the given org unit.
				attributes.setOrguKey(orgUnit.getPrimaryKey());
				attributes.setPrgpKey(newGroup.getPrimaryKey());
				OrguPrgpLinkDTO orguPrgpLinkDto = (OrguPrgpLinkDTO) OrguPrgpLinkHome.create().save(transaction, attributes);

				// handle the tax group code relationship
				IOpglTxgpLinkDAO taxDao = OpglTxgpLinkDAOHome.create();
				OpglTxgpLinkDTO pgTax = taxDao.fetchByOrganisationProductGroup(transaction, orguPrgpLinkDto.getPrimaryKey());
				// Tax link rules: an existing link with a different code is deleted, and recreated
				// only for a non-null, non-empty code.
				// An existing link with the same code is kept. With no existing link, one is
				// created only for a non-null, non-empty code, so no link and code "" writes
				// nothing.
				boolean createTax = false;

				// if there has been an existing link
				if (pgTax != null) {
					// if the link has changed
					if (!pgTax.getTxgpCode().equals(attributes.getTaxGroupCode())) {
						taxDao.delete(transaction, pgTax);
						createTax = attributes.getTaxGroupCode() != null && !attributes.getTaxGroupCode().equals("");
					}
				} else if (attributes.getTaxGroupCode() != null && !attributes.getTaxGroupCode().equals("")) {
					createTax = true;
				}

				if (createTax) {
					// create the new tax group link
					OpglTxgpLinkDTO newTax = OpglTxgpLinkDTOHome.create();
					newTax.setOpglKey(orguPrgpLinkDto.getPrimaryKey());
					newTax.setTxgpCode(attributes.getTaxGroupCode());
					taxDao.create(transaction, newTax);
				}

				// validation codes are looked up against the SYSTEM client
				saveGeogProdGroupLinkDTO(transaction, operatorMinAge, rootOrgu, groupDTO.getPrimaryKey(), homeGeog.getPrimaryKey());
				saveGeogProdGroupLinkDTO(transaction, custMinAge, rootOrgu, groupDTO.getPrimaryKey(), homeGeog.getPrimaryKey());
				saveGeogProdGroupLinkDTO(transaction, maxSaleQty, rootOrgu, groupDTO.getPrimaryKey(), homeGeog.getPrimaryKey());
				saveGeogProdGroupLinkDTO(transaction, allowResale, rootOrgu, groupDTO.getPrimaryKey(), homeGeog.getPrimaryKey());
				saveGeogProdGroupLinkDTO(transaction, timeRestriction, rootOrgu, groupDTO.getPrimaryKey(), homeGeog.getPrimaryKey());

				// EFT links are maintained on every save, not only for new groups.
				maintainEFTLinks(transaction, be.getEftGroupCode(), eftGroupLink, groupDTO.getPrimaryKey());

				// if the product group is new
				if (groupDTO.isNew()) {

					// For a new group the BE must have a parent. The grandparent may be null.
					IPrivateProductGroupBE parentBE = (IPrivateProductGroupBE) be.getParentGroup();
					IPrivateProductGroupBE parentsParentBE = (IPrivateProductGroupBE) parentBE.getParentGroup();

					ProductGroupTypeDTO thisLevel = null;

					ProductGroupStructureDTO contextStructure = ProductGroupStructureHome.create().fetchByConstant(1);

					// if product group has no parent
					if (parentBE.getStructureLinkDTO() == null) {
						// If the parent has no structure link, the new group takes the top type of
						// structure 1. Otherwise it takes the type whose parent is the type on the
						// parent's link.
						thisLevel = ProductGroupTypeHome.create().fetchByStructureAndParentNull(contextStructure.getPrimaryKey());
					} else {
						thisLevel = ProductGroupTypeHome.create().findByParent(parentBE.getStructureLinkDTO().getProductGroupType());
					}

					// CHECK: if product group is a child
					ProductGroupStructureLinkDTO childLink = ProductGroupStructureLinkHome.create().fetchByStructureGroupAndChildNull(
							thisLevel.getStructureId(), parentBE.getProductGroupDTO().getPrimaryKey());
					// If the parent still has its child-null marker, that link is reused: filling
					// in its child turns it into the link from the parent to the new group, and
					// the parent stops counting as childless. If there is no marker, a full link
					// is built instead, with the parent as its group, the new group as child, and
					// the grandparent as parent where one exists.
					if (childLink != null) {
						childLink.setChild(newGroup.getPrimaryKey());
						childLink.setProductGroupType(thisLevel.getPrimaryKey());
					} else {
						childLink = ProductGroupStructureLinkDTOHome.create();
						childLink.setProductGroup(newGroup.getPrimaryKey());
						childLink.setProductGroupStructure(thisLevel.getStructureId());
						childLink.setChild(newGroup.getPrimaryKey());
						childLink.setProductGroup(parentBE.getProductGroupDTO().getPrimaryKey());
						if (parentsParentBE != null) {
							childLink.setParent(parentsParentBE.getProductGroupDTO().getPrimaryKey());
						}
						childLink.setProductGroupType(thisLevel.getPrimaryKey());
						childLink.setCanBeRanged(true);
					}

					// CHECK: if product group is a parent
					// Set the Parent, Reference and Structure values
					ProductGroupStructureLinkDTO parentLink = ProductGroupStructureLinkDTOHome.create();
					parentLink.setProductGroup(newGroup.getPrimaryKey());
					parentLink.setProductGroupStructure(thisLevel.getStructureId());
					parentLink.setProductGroup(newGroup.getPrimaryKey());
					parentLink.setParent(parentBE.getProductGroupDTO().getPrimaryKey());
					parentLink.setChild(null);
					parentLink.setProductGroupType(null);
					parentLink.setCanBeRanged(true);

					// Persist the entity
					// Make sure all relationships are defined before saving
					ProductGroupStructureLinkHome.create().save(transaction, childLink);
					ProductGroupStructureLinkHome.create().save(transaction, parentLink);
				}
				return null;
			}
		};

		// Return result from the pattern (see invoke above)
		// (Transaction is generated by the pattern)
		TransactionPattern.invokeTransactionPattern(txnBody);

	}

	/**
	 * This method will be used to create and persist the EFT (EFT_REF) PG from the EFT Group Code <b>eftGroupCode</b> and save <b>eftGroupLink</b>.
	 * <p>
	 * The system will first determine if a <b>eftGroupLink</b> already exists and update or remove the PG based on the value of <b>eftGroupCode</b>
	 *
	 * @param transaction
	 *            - the transaction context
	 * @param eftGroupCode
	 *            - the Code of the EFT Group to be associated
	 * @param eftGroupLink
	 *            - the EFT Group Structure Link DTO to be updated
	 * @param groupKey
	 *            - the pk of the PG that is to be associated with the EFT Group
	 * @throws BOException
	 * @throws RemoteException
	 * @throws PersistenceException
	 */
	private void maintainEFTLinks(ITransactionContext transaction, String eftGroupCode, ProductGroupStructureLinkDTO eftGroupLink, PrimaryKey groupKey)
			throws BOException, RemoteException, PersistenceException {

		// Nothing is done when the BE has neither an existing EFT link nor an EFT group code.
		if (eftGroupLink == null && eftGroupCode == null) {
			return;
		}

		IProductGroupStructureLink pgsl = ProductGroupStructureLinkHome.create();

		// linkAction stays "UNDEFINED", and nothing is written, when none of the three cases below
		// match. For example, a code is given that names no group and there is no existing link.
		String linkAction = "UNDEFINED";

		ProductGroupStructureDTO eftStructure = ProductGroupStructureHome.create().fetchByConstant(21);

		if (eftStructure == null) {
			return;
		}

		DeprecatedProductGroupDTO syscDTO = DeprecatedProductGroupDAOHome.create().fetchByCode(transaction, "SYSTEM");
		ProductGroupTypeDTO structureLevel = ProductGroupTypeHome.create().findByStructureAndLevel(eftStructure.getPrimaryKey(), 2);

		DeprecatedProductGroupDTO eftGroupDTO = DeprecatedProductGroupDAOHome.create().fetchByCode(transaction, eftGroupCode);
		ProductGroupStructureLinkDTO childMarkerDTO = null;

		// determine pathway
		if (eftGroupLink == null && eftGroupDTO != null) {

			// Add the structure link
			eftGroupLink = ProductGroupStructureLinkDTOHome.create();
			// New link: its type is level 2 of the EFT structure, its parent is the SYSTEM group,
			// its group is the EFT group and its child is this group.
			eftGroupLink.setProductGroupType(structureLevel.getPrimaryKey());
			eftGroupLink.setProductGroupStructure(eftStructure.getPrimaryKey());
			eftGroupLink.setParent(syscDTO.getPrimaryKey());
			eftGroupLink.setProductGroup(eftGroupDTO.getPrimaryKey());
			eftGroupLink.setChild(groupKey);

			// Add a "child marker" which provides the EFT structure "anchor"
			childMarkerDTO = pgsl.fetchByStructureGroupAndChildNull(eftStructure.getPrimaryKey(), eftGroupDTO.getPrimaryKey());
			// The EFT group's child-null link is reused if present, otherwise a new one is made.
			// Either way it is rewritten to hang this group under the EFT group with no child and
			// no type.
			if (childMarkerDTO == null) {
				childMarkerDTO = ProductGroupStructureLinkDTOHome.create();
			}
			childMarkerDTO.setProductGroupType(null);
			childMarkerDTO.setProductGroupStructure(eftStructure.getPrimaryKey());
			childMarkerDTO.setParent(eftGroupDTO.getPrimaryKey());
			childMarkerDTO.setProductGroup(groupKey);
			childMarkerDTO.setChild(null);

			linkAction = "SAVE";

		} else if (eftGroupLink != null && eftGroupDTO == null) {

			// if there was a previous EFT Link but no current EFT Group then delete the link
			childMarkerDTO = pgsl.fetchByStructureGroupAndChildNull(eftStructure.getPrimaryKey(), groupKey);
			linkAction = "DELETE";

		} else if (eftGroupLink != null && eftGroupDTO != null && !eftGroupDTO.getPrimaryKey().equals(eftGroupLink.getProductGroup())) {

			// Remap the link
			eftGroupLink.setProductGroup(eftGroupDTO.getPrimaryKey());
			// The existing link is re-pointed to the found EFT group, and this group's marker gets
			// that group as its parent.
			childMarkerDTO = pgsl.fetchByStructureGroupAndChildNull(eftStructure.getPrimaryKey(), groupKey);
			if (childMarkerDTO == null) {
				childMarkerDTO = ProductGroupStructureLinkDTOHome.create();
				childMarkerDTO.setProductGroupStructure(eftStructure.getPrimaryKey());
				childMarkerDTO.setProductGroup(groupKey);
			}
			childMarkerDTO.setParent(eftGroupDTO.getPrimaryKey());
			linkAction = "SAVE";
		}

		// In both the delete and the save case, the link is written before its marker.
		if (linkAction.equals("DELETE")) {
			pgsl.delete(transaction, eftGroupLink);
			pgsl.delete(transaction, childMarkerDTO);
		}
		if (linkAction.equals("SAVE")) {
			pgsl.save(transaction, eftGroupLink);
			pgsl.save(transaction, childMarkerDTO);
		}
	}

	/**
	 *
	 * @param transaction
	 * @param dto
	 * @param rootOrgu
	 * @return GeogRegionProdGroupLinkDTO
	 * @throws BOException
	 * @throws RemoteException
	 */
	private GeogRegionProdGroupLinkDTO saveGeogProdGroupLinkDTO(ITransactionContext transaction, GeogRegionProdGroupLinkDTO dto,
			OrganisationalUnitDTO rootOrgu, PrimaryKey groupKey, PrimaryKey regionKey) throws BOException, RemoteException {
		// this will be used to return the persisted DTO
		GeogRegionProdGroupLinkDTO savedDTO = null;

		// update the region, product group and validation code keys so we can
		// check existence and persist
		dto.setGeorId(regionKey);
		dto.setProdGroup(groupKey);
		// The validation code is looked up under constant 100 against the root org unit, using
		// this link's own validation constant.
		dto.setValcId(ValidationCodeManagerHome.create().findByConstant(100, rootOrgu, dto.getValcConst()).getPrimaryKey());

		// after generating the object allow it to plot its own course
		if (dto.isPersisted()) {
			// if we no longer have an Limit Factor remove the DTO
			if (dto.getLimitFactor() == null && dto.getLimitFactorId() == null) {
				// if the object has been logically deleted remove it
				dto.setAction(1);
			}
			// if there is an Limit Factor (Text) update (as long as there are changes)
			else if (dto.isModified()) {
				dto.setAction(2);
			}
		} else {
			// New time restriction links are keyed by limit factor id, not by text.
			if (dto.getValcConst() == 110) {
				// if there has been an Time Restriction selected create a new entrance
				if (dto.getLimitFactorId() != null) {
					dto.setAction(3);
				}
			}

			// if not a time restriction then
			else if (dto.getLimitFactor() != null) {

				// null out the TextArea for Allow Resale only
				if (dto.getValcConst() == 105) {
					// Allow resale is created with its text cleared, so only the row's presence is
					// stored.
					dto.setLimitFactor(null);
				}
				// create the new object
				dto.setAction(3);
			}
		}

		// Action 1 deletes, and 2 and 3 both save. A stored link with neither limit factor text
		// nor id is deleted. A stored link that is unchanged is given no action here. A new link
		// is given an action only when it carries a value: a limit factor id for constant 110,
		// limit factor text for all others.
		switch (dto.getAction()) {
		case 1:
			GeogRegionProdGroupLinkHome.create().delete(transaction, dto);
			break;
		case 2:
		case 3:
			savedDTO = (GeogRegionProdGroupLinkDTO) GeogRegionProdGroupLinkHome.create().save(transaction, dto);
			break;
		}
		// Returns null when the link was deleted or nothing was done, otherwise the DTO returned
		// by save. saveBE ignores the return value.
		return savedDTO;
	}

	/**
	 * * This method will be used to delete the Business Entity with the help of the Database Access Object (DAO). It will start a Transaction and invoke the
	 * <b>delete()</b> method of the superclass.
	 * <p>
	 *
	 * @param be
	 *            - the Business Entity to be deleted
	 * @return the original BE parameter
	 * @throws BOException
	 *             - business exception
	 * @throws RemoteException
	 *             - Remote exception
	 */
	public IProductGroupBE deleteBE(final IProductGroupBE be) throws BOException, RemoteException {

		// Define the transaction pattern
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {

			public Object invoke(ITransactionContext transaction) throws BOException, RemoteException, PersistenceConfigException {
				final IPrivateProductGroupBE privateBE = ((IPrivateProductGroupBE) be);
				// The parent is dereferenced, so the BE must have one. The grandparent may be
				// null.
				final IPrivateProductGroupBE parentBE = ((IPrivateProductGroupBE) privateBE.getParentGroup());
				final IPrivateProductGroupBE parentsParentBE = ((IPrivateProductGroupBE) parentBE.getParentGroup());
				
				// Each of the five geog DTOs is dereferenced, so the BE must hold all five. Only
				// rows already stored are deleted.
				if (privateBE.getCustomerMinAgeDTO().isPersisted()) {
					GeogRegionProdGroupLinkHome.create().delete(transaction, privateBE.getCustomerMinAgeDTO());
				}
				if (privateBE.getOperatorMinAgeDTO().isPersisted()) {
					GeogRegionProdGroupLinkHome.create().delete(transaction, privateBE.getOperatorMinAgeDTO());
				}
				if (privateBE.getMaxSaleQtyDTO().isPersisted()) {
					GeogRegionProdGroupLinkHome.create().delete(transaction, privateBE.getMaxSaleQtyDTO());
				}
				if (privateBE.getTimeRestrictionGrDTO().isPersisted()) {
					GeogRegionProdGroupLinkHome.create().delete(transaction, privateBE.getTimeRestrictionGrDTO());
				}
				if (privateBE.getAllowResaleDTO().isPersisted()) {
					GeogRegionProdGroupLinkHome.create().delete(transaction, privateBE.getAllowResaleDTO());
				}

				// Org unit links are deleted before the structure links and the group row. Unsaved
				// entries, such as blank ones, are skipped.
				Iterator i = privateBE.getAttributes().iterator();
				while (i.hasNext()) {
					OrguPrgpLinkDTO orguLink = (OrguPrgpLinkDTO) i.next();
					if (orguLink.isPersisted()) {
						OrguPrgpLinkHome.create().delete(transaction, orguLink);
					}
				}

				// Parent Link
				ProductGroupStructureDTO contextStructure = ProductGroupStructureHome.create().fetchByConstant(1);

				// Delete the Structure link first (which points to the BE)
				if (privateBE.getStructureLinkDTO() != null) {
					// The group's own structure link is deleted first, then its child-null marker
					// in structure 1, and only after that are the parent's links counted.
					ProductGroupStructureLinkHome.create().delete(transaction, privateBE.getStructureLinkDTO());
				}

				// Now for the Parent "Child" Links
				// Child Link
				if (privateBE.getProductGroupDTO().getPrimaryKey() != null && contextStructure != null && contextStructure.getPrimaryKey() != null) {

					ProductGroupStructureLinkDTO pstrDTO = ProductGroupStructureLinkHome.create().fetchByStructureGroupAndChildNull(
							contextStructure.getPrimaryKey(), privateBE.getProductGroupDTO().getPrimaryKey());

					if (pstrDTO != null) {
						ProductGroupStructureLinkHome.create().delete(transaction, pstrDTO);
					}
				}

				// Fetch the link(s) to the Parent Group of the group we are about to delete
				Collection parentLinks = ProductGroupStructureLinkHome.create()
						.fetchByStructureAndParent(contextStructure.getPrimaryKey(), parentBE.getProductGroupDTO().getPrimaryKey(), 1, -1).getRecords();

				// If no parent link remains, the parent group of the group we are about to delete has no other children
				if (parentLinks.isEmpty()) {
					// This link has no child and no type, the same shape as the marker saveBE
					// gives a new group. constructBE therefore sees the parent as having no
					// dependant groups again. Its parent is the grandparent when there is one.
					ProductGroupStructureLinkDTO newParentLink = ProductGroupStructureLinkDTOHome.create();
					newParentLink.setProductGroupStructure(contextStructure.getPrimaryKey());
					newParentLink.setProductGroup(parentBE.getProductGroupDTO().getPrimaryKey());
					newParentLink.setProductGroupType(null);

					if (parentsParentBE != null) {
						newParentLink.setParent(parentsParentBE.getProductGroupDTO().getPrimaryKey());
					}

					// Persist this link to re-establish the relationship of the Structure to the parent.
					ProductGroupStructureLinkHome.create().save(transaction, newParentLink);

				}

				// Only delete the Product Group itself if it has been persisted
				if (privateBE.getProductGroupDTO().isPersisted()) {
					ProductGroupManager.this.delete(transaction, privateBE.getProductGroupDTO());
				}
				return null;
			}
		};

		// Return result from the pattern (see invoke above)
		// (Transaction is generated by the pattern)
		TransactionPattern.invokeTransactionPattern(txnBody);

		// return the be (required return of delete method)
		return be;

	}

	/**
	 * Here we find an IProductGroup by its key within its parent context
	 *
	 * @param groupID
	 *            of type PrimaryKey
	 * @param structureType
	 *            of type int
	 * @return DeprecatedProductGroupDTO of the data
	 * @throws BOException
	 *             - business exception
	 * @throws RemoteException
	 *             - Remote exception
	 */
	public DeprecatedProductGroupDTO fetchGroupAndParentContext(PrimaryKey groupID, int structureType) throws BOException, RemoteException {
		try {
			// Return the record
			ITransactionContext transaction = TransactionContextHome.create(this);
			return fetchGroupAndParentContext(transaction, groupID, structureType);

		} catch (PersistenceException e) {
			log.error("Could not search by Group and Context due to an error in the persistence layer", e);
			throw new BOException("Could not search by Group and Context due to an error in the persistence layer", e);
		}
	}

	/**
	 * Here we find an IProductGroup by its key within its parent context
	 *
	 * @param transaction
	 *            of type ITransactionContext
	 * @param groupID
	 *            of type PrimaryKey
	 * @param structureType
	 *            of type int
	 * @return DeprecatedProductGroupDTO of the data
	 * @throws BOException
	 *             - business exception
	 * @throws RemoteException
	 *             - Remote exception
	 */
	public DeprecatedProductGroupDTO fetchGroupAndParentContext(ITransactionContext transaction, final PrimaryKey groupID, final int structureType)
			throws BOException, RemoteException {
		// Define the transaction pattern

		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {

			// The body uses the transaction handed in by the pattern. That parameter shadows the
			// method's transaction argument, so the argument is not used here.
			public Object invoke(ITransactionContext transaction) throws PersistenceException {
				int structure;
				// -1 selects the default (merchandising) structure
				if (structureType == -1) {
					structure = 1;
				} else {
					structure = structureType;
				}
				RecordBlock records = DeprecatedProductGroupDAOHome.create().fetchGroupAndParentContext(transaction, structure, groupID, 1, -1);

				// If there is a single record and it is SYSTEM
				if (records.getSize() == 1) {
					DeprecatedProductGroupDTO dto = (DeprecatedProductGroupDTO) records.getRecords().iterator().next();

					if (dto.getCode().equals("SYSTEM")) {
						return dto;
					}
				}

				Iterator i = records.getRecords().iterator();
				while (i.hasNext()) {
					DeprecatedProductGroupDTO dto = (DeprecatedProductGroupDTO) i.next();
					if (dto.getStructureConstant() == structure) {
						return dto;
					}
				}
				return null;
			}
		};

		// Return result from the pattern (see invoke above)
		// (Transaction is generated by the pattern)
		return (DeprecatedProductGroupDTO) TransactionPattern.invokeTransactionPattern(txnBody);
	}

	/**
	 * Here we get the top level product group type value
	 *
	 * @return int result
	 * @throws BOException
	 *             - business exception
	 * @throws RemoteException
	 *             - Remote exception
	 */
	public int getTopLevelProductGroupTypeValue() throws BOException, RemoteException {
		try {
			return ProductGroupDAOHome.create().getTopLevelProductGroupTypeValue();
		} catch (PersistenceException e) {
			log.error("Could not determine the number of levels in the product group hierarchy", e);
			throw new BOException("Could not determine the number of levels in the product group hierarchy", e);
		}
	}

	/**
	 * Given a parent group, get the new product group's type
	 *
	 * @param transaction
	 *            - The current transaction context
	 * @param parentBE
	 *            - The product group's parent
	 * @return The value for the new product group's PRGP_TYPE
	 * @throws BOException
	 *             Thrown if there is a business exception
	 * @throws RemoteException
	 *             Thrown if there is a remote exception
	 * @throws PersistenceException
	 *             Thrown if a persistence exception is found
	 * @throws PersistenceConfigException
	 *             Thrown if persistence config exception is found
	 */
	private PrimaryKey getProdGroupTypeFromParent(ITransactionContext transaction, IPrivateProductGroupBE parentBE) throws BOException, RemoteException,
			PersistenceException, PersistenceConfigException {
		PrimaryKey prodGroupType = null;

		// A parent with no parent of its own gives the top type of structure 1. Otherwise the type
		// comes from the first link in which the parent is the child, by taking the type whose
		// parent is that link's type.
		if ((parentBE.getParentGroup() == null)) {
			ProductGroupStructureDTO merchandisingStructure = ProductGroupStructureHome.create().fetchByConstant(1);

			ProductGroupTypeDTO productGroupTypeDTO = ProductGroupTypeDAOHome.create().fetchByStructureAndParentNull(transaction,
					merchandisingStructure.getPrimaryKey());
			prodGroupType = productGroupTypeDTO.getProdGroupLevelType();
		} else {
			RecordBlock rb = ProductGroupStructureLinkHome.create().searchByChild(transaction, parentBE.getPrimaryKey(), 1, -1);
			if (rb != null) {

				// When the parent is the child in several links, only the first is used.
				Iterator<ProductGroupStructureLinkDTO> it = rb.getRecords().iterator();
				if (it != null) {
					if (it.hasNext()) {
						ProductGroupStructureLinkDTO productGroupStructureLinkDTO = it.next();
						PrimaryKey productGroupType = productGroupStructureLinkDTO.getProductGroupType();
						ProductGroupTypeDTO productGroupTypeDTO = ProductGroupTypeDAOHome.create().fetchByParent(transaction, productGroupType);
						prodGroupType = productGroupTypeDTO.getProdGroupLevelType();
					}
				}
			}
		}

		// Thrown when no type was found, including when the parent is not the child of any link.
		if (prodGroupType == null) {
			log.error("Could not find the product group type (PRGP_TYPE)");
			throw new BOException("Could not find the product group type (PRGP_TYPE)");
		}
		return prodGroupType;
	}
}
