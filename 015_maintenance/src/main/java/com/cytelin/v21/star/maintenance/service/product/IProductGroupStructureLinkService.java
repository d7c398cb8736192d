/*
 * Contract for maintaining and querying links that place a product group under a parent within a
 * product group structure. Besides save, delete and lookup by primary key, it offers paged
 * searches by each link column and combined fetches by structure, group, parent and child. Code
 * and name searches each take their own int match type, and tree reads return the structure tree,
 * a group's descendants, the root node and the order group structure.
 */
package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureLinkDTO;
import com.cytelin.v21.star.persistence.readonly.ProductGroupStructureTreeReadOnlyDTO;

import java.rmi.RemoteException;
import java.util.Collection;

public interface IProductGroupStructureLinkService {

	/**
	 * Saves the given link DTO.
	 */
	public void save(ProductGroupStructureLinkDTO objValueObject)
		throws BOException, RemoteException;
	
	public void delete(ProductGroupStructureLinkDTO objValueObject)
		throws BOException, RemoteException;
	
	/**
	 * Returns a single DTO, not a block.
	 */
	public ProductGroupStructureLinkDTO findByPrimaryKey(PrimaryKey key)
		throws BOException,RemoteException;
	
	/**
	 * The single-column searches each take start and blockSize and return one page of links.
	 */
	public RecordBlock searchByProductGroup(PrimaryKey productGroup,int start,int blockSize)
			        throws BOException,RemoteException;
			        
	public RecordBlock searchByProductGroupStructure(PrimaryKey productGroupStructure,int start,int blockSize)
			        throws BOException,RemoteException;
					
	public RecordBlock searchByParent(PrimaryKey parent,int start,int blockSize)
			        throws BOException,RemoteException;
					
	public RecordBlock searchByChild(PrimaryKey child,int start,int blockSize)
			        throws BOException,RemoteException;
	
	public RecordBlock searchByProductGroupType(PrimaryKey productGroupType,int start,int blockSize)
			        throws BOException,RemoteException;
					
	    /**
	     * The ParentNull methods select links that have no parent, which is the top level of a
	     * structure. Here code and name each come with their own match type.
	     */
	    public RecordBlock searchByStructureParentNull(PrimaryKey structure,java.lang.String code, int searchTypeCode,java.lang.String name, int searchTypeName,int start,int blockSize)
				        throws BOException,RemoteException;
	
	/**
	 * Applies the same code and name filters as searchByStructureParentNull, but to the children
	 * of a given parent.
	 */
	public RecordBlock searchByStructureAndParent(PrimaryKey structure, PrimaryKey parent, java.lang.String code, int searchTypeCode,java.lang.String name, int searchTypeName,int start,int blockSize)
			        throws BOException,RemoteException;
					
	/**
	 * These fetches narrow a structure and group by a parent or child key; the parent variant also
	 * takes a child key, named prgpPkChild.
	 */
	public RecordBlock fetchByStructureGroupAndParent(PrimaryKey structure,PrimaryKey productGroup, PrimaryKey prgpPkChild, int start,int blockSize)
				        throws BOException,RemoteException;
					
	public RecordBlock fetchByStructureGroupAndChild(PrimaryKey structure,PrimaryKey productGroup, PrimaryKey prgpPkChild,int start,int blockSize)
				        throws BOException,RemoteException;
					
	/**
	 * The narrowest combined fetch, with structure, group, parent and child all given; it still
	 * returns a paged block.
	 */
	public RecordBlock fetchByStructureGroupParentAndChild(PrimaryKey structure,PrimaryKey productGroup,PrimaryKey parent,PrimaryKey child,int start,int blockSize)
				        throws BOException,RemoteException;
					
	public RecordBlock fetchByStructureAndGroup(PrimaryKey structure,PrimaryKey productGroup,int start,int blockSize)
			        throws BOException,RemoteException;
					
	/**
	 * Filters by product group type within a structure, plus code and name, each with its own
	 * match type.
	 */
	public RecordBlock searchByStructureAndProductGroupType(PrimaryKey structure,PrimaryKey productGroupType,java.lang.String code,int searchCode,java.lang.String name,int searchName,int start,int blockSize)
			        throws BOException,RemoteException;
		
	
   /**
    * The unfiltered counterpart of searchByStructureParentNull: all top-level links of a
    * structure, paged.
    */
   public RecordBlock fetchByStructureParentNull(PrimaryKey structure,int start,
                                                 int blockSize)
                                          throws BOException,RemoteException;				        
					
	/**
	 * Top-level links of a structure, narrowed to one child key.
	 */
	public RecordBlock fetchByStructureParentNullAndChild(PrimaryKey structure,PrimaryKey child,int start,int blockSize)
        throws BOException,RemoteException;
				        
   /**
    * All links under a given parent in a structure, with no code or name filter.
    */
   public RecordBlock fetchByStructureAndParent(PrimaryKey structure,PrimaryKey parent,int start,int blockSize)
        throws BOException,RemoteException;

	/**
	 * Unlike the other structure queries, this returns one DTO instead of a paged block.
	 */
	public ProductGroupStructureLinkDTO findByStructureAndChild(PrimaryKey structure,PrimaryKey child)
		throws BOException,RemoteException;
	

    /**
     * The tree is selected by a deviation key and an organisational unit DTO and paged by current
     * and blockSize.
     */
    public RecordBlock fetchStructureTree(PrimaryKey currentDeviation, OrganisationalUnitDTO orgUnitValueObject,
            int current, int blockSize) throws BOException, RemoteException;

    /**
     * Here the deviation is passed as a String, while fetchStructureTree takes a PrimaryKey; the
     * result is an unpaged Collection.
     */
    public Collection fetchDescendentProductGroups(PrimaryKey key, String currentDeviation)                                            throws BOException,RemoteException;
	
	
	
    /**
     * Takes no arguments and returns the single root node as a read-only DTO.
     */
    public ProductGroupStructureTreeReadOnlyDTO fetchRootNode()                                            throws BOException,RemoteException;
	
	
	
    /**
     * Paged like fetchStructureTree, but the deviation is a String and no organisational unit is
     * given.
     */
    public RecordBlock fetchOrderGroupStructure(java.lang.String currentDeviation,int current,int blockSize)                                            throws BOException,RemoteException;

	
	 
}
