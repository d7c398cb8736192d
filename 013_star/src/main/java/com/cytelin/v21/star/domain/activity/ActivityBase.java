/*
 * Holds one activity record as a persistable entity: its status, note, parameter list, audit dates
 * and users, organisational unit keys, descriptive strings, priority, type and number. Each
 * accessor stores or returns the field reference as given, with no copying or checks, except
 * setActivityStatus, which converts its argument to IActivityStatus first. Parameters are looked
 * up by name through getActivityParam, which walks activityParamList, so the list must be set
 * before a lookup can find anything. getTableName and getChangeXMLColumns answer the persistence
 * base class with the ACTIVITY table name and an empty column map.
 */
package com.cytelin.v21.star.domain.activity;

import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.activity.IActivityDTO;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Abstract, so a concrete subclass such as Activity is what gets instantiated; the subclasses add
 * interface behaviour while the state lives here.
 */
public abstract class ActivityBase extends BasePersistenceEntity implements IActivityDTO
{
	/**Table name for use in DB query*/
	private static final String TABLE_NAME = "ACTIVITY";

	/** @see com.cytelin.v21.star.persistence.activity.IActivityDTO#activityStatus */
	private IActivityStatus activityStatus;

	/** @see com.cytelin.v21.star.persistence.activity.IActivityDTO#activityNote */
	private IActivityNote activityNote;
	
  /** @see com.cytelin.v21.star.persistence.activity.IActivityDTO#activityParamList */
  private Collection activityParamList;

  /** @see com.cytelin.v21.star.persistence.activity.IActivityDTO#dateModified */
  private Date dateModified;

  /** @see com.cytelin.v21.star.persistence.activity.IActivityDTO#dateCreated */
  private Date dateCreated;

  /** @see com.cytelin.v21.star.persistence.activity.IActivityDTO#actualFinishDate */
  private Date actualFinishDate;

  /** @see com.cytelin.v21.star.persistence.activity.IActivityDTO#modifiedUser */
  private PrimaryKey modifiedUser;

  /** @see com.cytelin.v21.star.persistence.activity.IActivityDTO#createdUser */
  private PrimaryKey createdUser;

  /** @see com.cytelin.v21.star.persistence.activity.IActivityDTO#orgUnitId */
  private PrimaryKey orgUnitId;

  /** @see com.cytelin.v21.star.persistence.activity.IActivityDTO#orgUnitIdFrom */
  private PrimaryKey orgUnitIdFrom;

  /** @see com.cytelin.v21.star.persistence.activity.IActivityDTO#description */
  private String description;

  /** @see com.cytelin.v21.star.persistence.activity.IActivityDTO#externalReference */
  private String externalReference;

  /** @see com.cytelin.v21.star.persistence.activity.IActivityDTO#system */
  private String system;

  /** @see com.cytelin.v21.star.persistence.activity.IActivityDTO#priority */
  private PrimaryKey priority;

  /** @see com.cytelin.v21.star.persistence.activity.IActivityDTO#activityType */
  private PrimaryKey activityType;

  /** @see com.cytelin.v21.star.persistence.activity.IActivityDTO#activityNumber */
  private int activityNumber;


	/**
	 * Constructor for ActivityBase.
	 */
	public ActivityBase()
	{
		// Only delegates; every field starts null, or 0 for activityNumber, until a setter fills
		// it.
		super();
	}

	/**
	 * Returns the activityStatus.
	 * @return IActivityStatus
	 */
	public IActivityStatus getActivityStatus()
	{
		return activityStatus;
	}
	
	/**
	 * @see com.cytelin.v21.star.persistence.activity.IActivityDTO#setActivityStatus(com.cytelin.v21.star.domain.validationcode.IValidationCode)
	 */
	public void setActivityStatus(IValidationCode activityStatus)
	{
		// The argument is converted through its own convert method rather than cast, so any
		// IValidationCode can be passed; a null argument throws NullPointerException before the
		// field changes.
		this.activityStatus = (IActivityStatus) activityStatus.convert(IActivityStatus.class);
	}

	/**
	 * Returns the activityNote.
	 * @return IActivityNote
	 */
	public IActivityNote getActivityNote()
	{
		return activityNote;
	}

	/**
	 * Sets the activityNote.
	 * @param activityNote The activityNote to set
	 */
	public void setActivityNote(IActivityNote activityNote)
	{
		this.activityNote = activityNote;
	}


  /**
   * @see com.cytelin.v21.star.persistence.activity.IActivityDTO#getActivityParamList()
   */
  public Collection getActivityParamList()
  {
    // Returns the stored collection itself, so changes a caller makes to it are seen by
    // getActivityParam; it is null until setActivityParamList runs.
    return activityParamList;
  }

  /**
   * @see com.cytelin.v21.star.persistence.activity.IActivityDTO#setActivityParamList(Collection)
   */
  public void setActivityParamList( Collection activityParamList )
  {
    // The collection is kept by reference, and getActivityParam expects every element to be an
    // IActivityParam with a non-null parameter name.
    this.activityParamList = activityParamList;
  }

  /**
   * @see com.cytelin.v21.star.persistence.activity.IActivityDTO#getDateModified()
   */
  public Date getDateModified()
  {
    return dateModified;
  }

  /**
   * @see com.cytelin.v21.star.persistence.activity.IActivityDTO#setDateModified(Date)
   */
  public void setDateModified( Date dateModified )
  {
    // The Date is kept by reference, so later changes to the caller's Date object also change this
    // activity's modified date.
    this.dateModified = dateModified;
  }

  /**
   * @see com.cytelin.v21.star.persistence.activity.IActivityDTO#getDateCreated()
   */
  public Date getDateCreated()
  {
    return dateCreated;
  }

  /**
   * @see com.cytelin.v21.star.persistence.activity.IActivityDTO#setDateCreated(Date)
   */
  public void setDateCreated( Date dateCreated )
  {
    this.dateCreated = dateCreated;
  }

  /**
   * @see com.cytelin.v21.star.persistence.activity.IActivityDTO#getActualFinishDate()
   */
  public Date getActualFinishDate()
  {
    return actualFinishDate;
  }

  /**
   * @see com.cytelin.v21.star.persistence.activity.IActivityDTO#setActualFinishDate(Date)
   */
  public void setActualFinishDate( Date actualFinishDate )
  {
    this.actualFinishDate = actualFinishDate;
  }

  /**
   * @see com.cytelin.v21.star.persistence.activity.IActivityDTO#getModifiedUser()
   */
  public PrimaryKey getModifiedUser()
  {
    return modifiedUser;
  }

  /**
   * @see com.cytelin.v21.star.persistence.activity.IActivityDTO#setModifiedUser(com.cytelin.v21.star.framework.persistence.PrimaryKey)
   */
  public void setModifiedUser( PrimaryKey modifiedUser )
  {
    this.modifiedUser = modifiedUser;
  }

  /**
   * @see com.cytelin.v21.star.persistence.activity.IActivityDTO#getCreatedUser()
   */
  public PrimaryKey getCreatedUser()
  {
    return createdUser;
  }

  /**
   * @see com.cytelin.v21.star.persistence.activity.IActivityDTO#setCreatedUser(com.cytelin.v21.star.framework.persistence.PrimaryKey)
   */
  public void setCreatedUser( PrimaryKey createdUser )
  {
    this.createdUser = createdUser;
  }

  /**
   * @see com.cytelin.v21.star.persistence.activity.IActivityDTO#getOrgUnitId()
   */
  public PrimaryKey getOrgUnitId()
  {
    return orgUnitId;
  }

  /**
   * @see com.cytelin.v21.star.persistence.activity.IActivityDTO#setOrgUnitId(com.cytelin.v21.star.framework.persistence.PrimaryKey)
   */
  public void setOrgUnitId( PrimaryKey orgUnitId )
  {
    this.orgUnitId = orgUnitId;
  }

  /**
   * @see com.cytelin.v21.star.persistence.activity.IActivityDTO#getOrgUnitIdFrom()
   */
  public PrimaryKey getOrgUnitIdFrom()
  {
    return orgUnitIdFrom;
  }

  /**
   * @see com.cytelin.v21.star.persistence.activity.IActivityDTO#setOrgUnitIdFrom(com.cytelin.v21.star.framework.persistence.PrimaryKey)
   */
  public void setOrgUnitIdFrom( PrimaryKey orgUnitIdFrom )
  {
    this.orgUnitIdFrom = orgUnitIdFrom;
  }

  /**
   * @see com.cytelin.v21.star.persistence.activity.IActivityDTO#getDescription()
   */
  public String getDescription()
  {
    return description;
  }

  /**
   * @see com.cytelin.v21.star.persistence.activity.IActivityDTO#setDescription(String)
   */
  public void setDescription( String description )
  {
    this.description = description;
  }

  /**
   * @see com.cytelin.v21.star.persistence.activity.IActivityDTO#getExternalReference()
   */
  public String getExternalReference()
  {
    return externalReference;
  }

  /**
   * @see com.cytelin.v21.star.persistence.activity.IActivityDTO#setExternalReference(String)
   */
  public void setExternalReference( String externalReference )
  {
    this.externalReference = externalReference;
  }

  /**
   * @see com.cytelin.v21.star.persistence.activity.IActivityDTO#getSystem()
   */
  public String getSystem()
  {
    return system;
  }

  /**
   * @see com.cytelin.v21.star.persistence.activity.IActivityDTO#setSystem(String)
   */
  public void setSystem( String system )
  {
    this.system = system;
  }

  /**
   * @see com.cytelin.v21.star.persistence.activity.IActivityDTO#getPriority()
   */
  public PrimaryKey getPriority()
  {
    return priority;
  }

  /**
   * @see com.cytelin.v21.star.persistence.activity.IActivityDTO#setPriority(com.cytelin.v21.star.framework.persistence.PrimaryKey)
   */
  public void setPriority( PrimaryKey priority )
  {
    this.priority = priority;
  }

  /**
   * @see com.cytelin.v21.star.persistence.activity.IActivityDTO#getActivityType()
   */
  public PrimaryKey getActivityType()
  {
    return activityType;
  }

  /**
   * @see com.cytelin.v21.star.persistence.activity.IActivityDTO#setActivityType(com.cytelin.v21.star.framework.persistence.PrimaryKey)
   */
  public void setActivityType( PrimaryKey activityType )
  {
    this.activityType = activityType;
  }

  /**
   * @see com.cytelin.v21.star.persistence.activity.IActivityDTO#getActivityNumber()
   */
  public int getActivityNumber()
  {
    return activityNumber;
  }

  /**
   * @see com.cytelin.v21.star.persistence.activity.IActivityDTO#setActivityNumber(int)
   */
  public void setActivityNumber( int activityNumber )
  {
    // A primitive int, so it reads 0 until set and can never be null.
    this.activityNumber = activityNumber;
  }


  /**
   * Finds the parameter with the given name, ignoring case. Returns null if not found.
   */
  public IActivityParam getActivityParam(String key)
  {
	  // Reads through the getter rather than the field, so a subclass overriding
	  // getActivityParamList changes what is searched.
	  Collection activityList = getActivityParamList();
	  // A null or empty list skips the loop and falls through to the null result.
	  if(activityList != null && activityList.size() > 0)
	  {
		  for(Iterator it = activityList.iterator(); it.hasNext();)
		  {
			  // The raw collection is cast element by element; an element of another type throws
			  // ClassCastException.
			  IActivityParam param = (IActivityParam)it.next();
			  // Comparison ignores case, so key "amount" matches a parameter named "AMOUNT"; a
			  // null key never matches because equalsIgnoreCase(null) is false, and a parameter
			  // with a null name throws NullPointerException.
			  if( param.getParameterName().equalsIgnoreCase(key))
			  {
				  // The first match in iteration order wins, so when names are duplicated the
				  // later entries are never returned.
				  return param;
			  }
		  }
	  }
	  // Activity.getActivityParamValue turns this null into an empty string.
	  return null;
	
  }
  
  public HashMap getChangeXMLColumns()
  {
        // A new empty map is built on each call, so a caller that fills it does not affect later
        // calls, and no columns are listed.
        HashMap map = new HashMap();
        return map;
  }
  
  /**
   * ACTIVITY is the constant table name used for this entity's database queries.
   */
  public String getTableName()
  { return TABLE_NAME; }
}
