/*
 * Domain message that wraps its stored data and lazily fills in related records on first access:
 * parameters, targets, recipients, texts, org units, the owner org unit and the product group.
 * Each child list is fetched once through a DAO from ObjectFactory and then edited in place. New
 * unsaved children are dropped from the list on removal, while persisted ones are only flagged
 * deleted so that a later save can act on them. Helpers find the single active child that matches
 * a key, keep recipient lists in sync with a wanted set, and build comma-separated summaries from
 * product targets.
 */
package com.cytelin.v21.star2.domain.messaging;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnitManager;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.IProductManager;
import com.cytelin.v21.star2.domain.productgroup.IProductGroup;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.inf.util.StringUtils;
import com.cytelin.v21.star2.persistence.messaging.IMessageDestinationDAO;
import com.cytelin.v21.star2.persistence.messaging.IMessageDestinationPI;
import com.cytelin.v21.star2.persistence.messaging.IMessageOrgUnitDAO;
import com.cytelin.v21.star2.persistence.messaging.IMessageOrgUnitPI;
import com.cytelin.v21.star2.persistence.messaging.IMessagePI;
import com.cytelin.v21.star2.persistence.messaging.IMessageParameterDAO;
import com.cytelin.v21.star2.persistence.messaging.IMessageParameterPI;
import com.cytelin.v21.star2.persistence.messaging.IMessageProductSupplierPI;
import com.cytelin.v21.star2.persistence.messaging.IMessageRecipientDAO;
import com.cytelin.v21.star2.persistence.messaging.IMessageRecipientPI;
import com.cytelin.v21.star2.persistence.messaging.IMessageTargetDAO;
import com.cytelin.v21.star2.persistence.messaging.IMessageTargetPI;
import com.cytelin.v21.star2.persistence.messaging.IMessageTextDAO;
import com.cytelin.v21.star2.persistence.messaging.IMessageTextPI;
import com.cytelin.v21.star2.persistence.messaging.MessageDTO;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.productgroup.IProductGroupDAO;
import com.cytelin.v21.star2.persistence.productgroup.IProductGroupPI;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class Message extends MessageDTO implements IMessage {
  IOrganisationalUnit ownerOrgUnit;
  /**
   * Set only after a lookup by id succeeds, so while the id is null it stays false and an id set
   * later is still fetched.
   */
  boolean ownerOrgUnitLoaded = false;
  IProductGroup productGroup;
  boolean productGroupLoaded=false;
  /**
   * Each flag marks its child list as already read from its DAO, so the list is fetched once per
   * instance and later edits to it survive further getter calls.
   */
  boolean messageParametersLoaded,messageTargetsLoaded,recipientsLoaded,messageTextsLoaded;
  public boolean messageOrgUnitsLoaded; 
  @Override
  public PrimaryKey getPrimaryKey () {
    PrimaryKey superPk = super.getPrimaryKey();
    if (superPk==null) return null;
    // Normalise the stored key to a plain integer string
    BigDecimal pkbd = new BigDecimal (superPk.getStringRepresentation());
    // BigDecimal accepts stored forms such as "42.00" or "1.2E3"; longValue turns these into 42
    // and 1200, giving keys "42" and "1200".
    PrimaryKey fixedKey = new SimplePrimaryKey (Long.toString (pkbd.longValue ()));
    return fixedKey;
  }
 
  @Override
  public String getNumber() {
	  // A stored number wins; otherwise the normalised key string is used, so an unsaved message
	  // with neither gives null.
	  String number = super.getNumber();
	  if (number != null) {
		  return number;
	  } else if (getPrimaryKey() != null) {
		  return getPrimaryKey().getStringRepresentation();
	  } else {
		  return null;
	  }	  
  }

  @Override
  public List<IMessageParameterPI> getMessageParameters () {
    // The load happens only while the flag is false and only when this object is an IMessagePI;
    // otherwise whatever list the parent already holds is returned.
    if (!messageParametersLoaded && this instanceof IMessagePI) {
      IMessageParameterDAO dao = (IMessageParameterDAO) ObjectFactory.getInstance ().getInstance (IMessageParameterDAO.class);
      setMessageParameters (dao.getParametersForMessage ((IMessagePI) this));
      messageParametersLoaded = true;
    }
    return super.getMessageParameters ();
  }

  @Override
  public List<IMessageTargetPI> getMessageTargets () {
    if (!messageTargetsLoaded && this instanceof IMessagePI) {
      IMessageTargetDAO dao = (IMessageTargetDAO) ObjectFactory.getInstance ().getInstance (IMessageTargetDAO.class);
      setMessageTargets (dao.getTargetsForMessage ((IMessagePI) this));
      messageTargetsLoaded = true;
    }
    return super.getMessageTargets ();
  }

  @Override
  public List<IMessageRecipientPI> getRecipients () {
    if (!recipientsLoaded && this instanceof IMessagePI) {
      IMessageRecipientDAO dao = (IMessageRecipientDAO) ObjectFactory.getInstance ().getInstance (IMessageRecipientDAO.class);
      setRecipients (dao.getRecipientsForMessage ((IMessagePI) this));
      recipientsLoaded = true;
    }
    return super.getRecipients ();
  }

  @Override
  public List<IMessageTextPI> getMessageTexts () {
    if (!messageTextsLoaded && this instanceof IMessagePI) {
      IMessageTextDAO dao = (IMessageTextDAO) ObjectFactory.getInstance ().getInstance (IMessageTextDAO.class);
      setMessageTexts (dao.getTextsForMessage ((IMessagePI) this));
      messageTextsLoaded = true;
    }
    return super.getMessageTexts ();
  }
  
  public void setOwnerOrgUnit (IOrganisationalUnit ownerOrgUnit) {
    this.ownerOrgUnit = ownerOrgUnit;
    // Keeps the stored id in step with the object, and null clears both.
    setOwnerOrgUnitId(ownerOrgUnit == null ? null : ((IOrganisationalUnitPI) ownerOrgUnit).getPrimaryKey ());
  }

  public IOrganisationalUnit getOwnerOrgUnit () {
    // setOwnerOrgUnit does not set this flag, so the first call after it fetches the unit again by
    // id through the manager and replaces the stored object.
    if (!ownerOrgUnitLoaded) {
      if (getOwnerOrgUnitId()!=null) {
        IOrganisationalUnitManager ownerOrgUnitManager = (IOrganisationalUnitManager) ObjectFactory.getInstance().getInstance(IOrganisationalUnitManager.class);
        ownerOrgUnit = ownerOrgUnitManager.get(getOwnerOrgUnitId().getStringRepresentation());
        ownerOrgUnitLoaded = true;
      }
    }
    return ownerOrgUnit;
  }
  
  public IProductGroup getProductGroup() {
	  if (!productGroupLoaded) {
		  if (getProductGroupId() != null) {
			  IProductGroupDAO dao = (IProductGroupDAO)ObjectFactory.getInstance().getInstance(IProductGroupDAO.class);
			  // Looks the group up in the scope of the owner org unit, which is loaded first if
			  // needed.
			  productGroup = (IProductGroup) dao.getByPrimaryKey(getProductGroupId(), (IOrganisationalUnitPI) getOwnerOrgUnit(), 1);
			  productGroupLoaded = true;
		  }
	  }
	  return productGroup;
  }

  public void setProductGroup(IProductGroup productGroup) {
	  this.productGroup = productGroup;
	  setProductGroupId(productGroup == null ? null : ((IProductGroupPI) productGroup).getPrimaryKey());
  }
  /**
   * Acts on the first non-deleted parameter whose name matches: a non-null value overwrites it,
   * and null removes it. If none matches, a non-null value creates a new parameter and appends it,
   * while null does nothing.
   */
  public void setParameter(String name, String value) {
    List<IMessageParameterPI> params = getMessageParameters();
    for (Iterator iterator = params.iterator(); iterator.hasNext();) {
      IMessageParameterPI param = (IMessageParameterPI) iterator.next();
      if (!param.isDeleted() && param.getName().equals(name)) {
        if (value != null) {
          param.setValue(value);
        }
        else {
          // If it's a new param and we're removing it, physically remove it from list
          if (param.isPersisted()) {
            param.setDeleted();
          } else {
            iterator.remove();
          }
        }
        // Returning here means that only the first match is changed, even when several share the
        // name.
        return;
      }
    }
    // if we didn't find it, and value is not null add it to the list
    if (value != null) {
      IMessageParameter newParam = ((IMessageParameter)ObjectFactory.getInstance().getInstance(IMessageParameter.class));
      newParam.setName(name);
      newParam.setValue(value);
      getMessageParameters().add((IMessageParameterPI) newParam);
    }
    
  }

  /**
   * Gives the value of the first non-deleted parameter with this name, or null when there is none.
   */
  public String getParameter(String name) {
    List<IMessageParameterPI> params = getMessageParameters();
    for (Iterator iterator = params.iterator(); iterator.hasNext();) {
      IMessageParameterPI param = (IMessageParameterPI) iterator.next();
      if (!param.isDeleted() && param.getName().equals(name)) {
        return param.getValue();
      }
    }
    return null;
  }

  /**
   * Matches on text type and on destination type, and ignores texts flagged deleted.
   */
  public IMessageTextPI getMessageText(int textType, int destination) {
    List<IMessageTextPI> texts = getMessageTexts();
    IMessageTextPI match = null; // if several match, the last one wins
    for (Iterator<IMessageTextPI> iterator = texts.iterator(); iterator.hasNext();) {
      IMessageTextPI messageText = iterator.next();
      if (messageText.getTextType() == textType) {
        if (messageText.getDestination().getType() == destination) {
          if (!messageText.isDeleted()) {
            match = messageText;
          }
        }
      }
    }
    return match;
  }

  /**
   * A null or empty text removes the current match, by flagging it deleted if it is persisted or
   * dropping it from the list if not. Any other text overwrites the match or creates a new one.
   */
  public void setMessageText(int textType, int destination, String text) {
    List<IMessageTextPI> texts = getMessageTexts();
    IMessageTextPI currentText = getMessageText(textType, destination);
    if (text == null || text.length() == 0) {
      if (currentText != null) {
        if (currentText.isPersisted()) {
          currentText.setDeleted();
        } else {
          texts.remove(currentText);
        }
      }
    } else { 
      // if we didn't find a text of the specified type, and the passed text is not empty add it to the messageTexts list.
      
      if (currentText == null) {
        IMessageText newText = ((IMessageText)ObjectFactory.getInstance().getInstance(IMessageText.class));
        IMessageDestinationDAO destDAO = ((IMessageDestinationDAO) ObjectFactory.getInstance ().getInstance (IMessageDestinationDAO.class));
        newText.setTextType(textType);
        // The destination comes from IMessageDestinationDAO by type, while addRecipient gets its
        // destination through IMessageManager instead.
        newText.setDestination(destDAO.getByType(destination));
        newText.setText(text);
        texts.add((IMessageTextPI) newText);
      } else {
        currentText.setText(text);
      }
      

    }    
  }

  @Override
  public List<IMessageOrgUnitPI> getMessageOrgUnits() {
    if (!messageOrgUnitsLoaded && this instanceof IMessagePI) {
      IMessageOrgUnitDAO dao = (IMessageOrgUnitDAO) ObjectFactory.getInstance ().getInstance (IMessageOrgUnitDAO.class);
      setMessageOrgUnits (dao.getOrgUnitsForMessage ((IMessagePI) this));
      messageOrgUnitsLoaded = true;
    }
    return super.getMessageOrgUnits ();
  }
  
  public boolean isGM () {
    IProductGroup department = getProductGroup();
    // Example: code "T12" or "GM" gives true, while "G1" gives false, as does a message with no
    // product group.
    return department == null ? false : department.getCode().startsWith("T") || department.getCode().equals("GM");
  }
  
  public boolean isFood() {
    IProductGroup department = getProductGroup();
    // Example: code "F3" gives true and "T3" gives false.
    return department == null ? false : department.getCode().startsWith("F") || department.getCode().equals("FOOD");
  }
  
  /**
   * Does nothing when an active recipient with the same details and destination type exists, so
   * repeated calls never add duplicates.
   */
  public void addRecipient(String details, int destType) {
    IMessage message = this;
    if (hasRecipient(details, destType))
      return;
    IMessageRecipientPI recipient = (IMessageRecipientPI)ObjectFactory.getInstance ().getInstance(IMessageRecipient.class);
    recipient.setRecipientDetail(details);
    recipient.setDestination((IMessageDestinationPI)getDestinationByType(destType));
    List<IMessageRecipientPI> recipients = message.getRecipients();
    recipients.add(recipient);
  }
  
  public void removeRecipient(String details, int destType) {
    IMessage message = this;
    List<IMessageRecipientPI> recipients = message.getRecipients();
    // Acts on every match and not just the first, and also re-flags any recipient that is already
    // deleted.
    for (Iterator<IMessageRecipientPI> iterator = recipients.iterator(); iterator.hasNext();) {
      IMessageRecipientPI recipient = iterator.next();
      if (recipient.getRecipientDetail().equals(details) && recipient.getDestination().getType() == destType) {
        if (recipient.isPersisted())
          recipient.setDeleted();
        else
          iterator.remove();
      }
    }
  }
  


	public List<String> getEmailAddresses() {
		IMessage message = this;
		List<String> emails = new ArrayList<String>();
		List<IMessageRecipientPI> recipients = message.getRecipients();
		for (Iterator<IMessageRecipientPI> iterator = recipients.iterator(); iterator.hasNext();) {
			IMessageRecipientPI recipient = iterator.next();
			// Takes active recipients of destination type 6 in list order, and keeps duplicates.
			if (!recipient.isDeleted() && recipient.getDestination().getType() == 6) {
				emails.add(recipient.getRecipientDetail());
			}
		}
		return emails;
	}
  
	/**
	 * Example: old addresses [a, b] and new [b, c] lead to a being removed, b being left alone
	 * because addRecipient skips it, and c being added. New recipients are created in HashSet
	 * order, not in the order of the input.
	 */
	public void setEmailAddresses(List<String> emailAddresses) {
		IMessage message = this;
		Set<String> newEmailSet = new HashSet<String>();
		for (String email : emailAddresses) {
			newEmailSet.add(email);
		}
		// The old list is read before any change, so newly added addresses are never checked for
		// removal.
		List<String> oldEmailList = getEmailAddresses();
		for (String oldEmail : oldEmailList) {
			if (!newEmailSet.contains(oldEmail)) {
				removeRecipient(oldEmail, 6);
			}
		}
		for (String emailAddr : newEmailSet) {
			addRecipient(emailAddr, 6);
		}
  }


	public boolean hasRecipient(String recptDetails, int destinationType) {
		IMessage message = this;
		boolean receipientFound = false;
		List<IMessageRecipientPI> recipients = message.getRecipients();
		// Scans the whole list and reports true if any non-deleted recipient matches both the
		// details and the type.
		for (IMessageRecipientPI receipient : recipients) {
			if (receipient.getRecipientDetail().equals(recptDetails) && 
					receipient.getDestination().getType() == destinationType) {
				if (!receipient.isDeleted())
					receipientFound = true;
			}
		}
		return receipientFound;
	}
  
	public IMessageDestination getDestinationByType(int type) {
		IMessageManager messageManager = (IMessageManager) ObjectFactory.getInstance().getInstance(IMessageManager.class);
		return messageManager.getDestinationByType(type);
	}
	
	/**
	 * Lists codes of the active products behind key-type-1 targets. For a GM message each code
	 * gets its merchandising group prefix, so products A (group S1) and B (no group) give "S1/A,
	 * B". Targets whose product is not found are skipped.
	 */
	public String getStrokeUPCSummary() {
		
		IProductManager productManager = (IProductManager)ObjectFactory.getInstance().getInstance(IProductManager.class );
		
		StringBuffer sb = new StringBuffer();
		List<IMessageTargetPI> prodTargets = getMessageTargets();
		for (IMessageTargetPI messageTargetPI : prodTargets) {
			if (!messageTargetPI.isDeleted() && messageTargetPI.getKeyType() == 1) {
				
				IProduct product = productManager.getProduct(messageTargetPI.getKey(), getOwnerOrgUnit());
				if (product == null)
					continue;
				if (product.getProductType().getConstant().intValue() == 38) 
					continue; //skip virtual products
				
				// isGM reads the product group every time, but after the first load that read is
				// cached.
				if (isGM() && product.getMerchandisingProductGroup() != null) {
					String stroke = product.getMerchandisingProductGroup().getCode();
					sb.append(stroke + "/");
				}
				sb.append(product.getCode() + ", ");
			}
		}
		// Every code is appended with ", ", so the trailing separator is stripped here.
		return StringUtils.stripTrailingCharacters(", ",sb.toString());
	}
	
	/**
	 * Joins the codes of active suppliers under active key-type-1 targets, such as "S1, S2, S1".
	 * Codes shared by several targets appear once per target.
	 */
	public String getSeriesSummary() {
		StringBuffer sb = new StringBuffer();
		List<IMessageTargetPI> prodTargets = getMessageTargets();
		for (IMessageTargetPI messageTargetPI : prodTargets) {
			if (!messageTargetPI.isDeleted() && messageTargetPI.getKeyType() == 1) {
				List<IMessageProductSupplierPI> mps = messageTargetPI.getSuppliers();
				for (IMessageProductSupplierPI messageProductSupplierPI : mps) {
					if (!messageProductSupplierPI.isDeleted()) 
						sb.append(messageProductSupplierPI.getSupplier().getCode() + ", ");
				}
			}
		}
		return StringUtils.stripTrailingCharacters(", ",sb.toString());
	}

}
