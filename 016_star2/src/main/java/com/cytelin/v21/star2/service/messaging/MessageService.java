/*
 * Service-layer operations for messages: it searches and loads them through the message manager,
 * builds new messages numbered from a sequence parameter, and edits a message's in-memory lists of
 * targets, per-target suppliers, recipients and organisational units before they are saved. Every
 * collaborator arrives through a setter and must be set before a method that uses it runs.
 * Removing a target, product supplier or recipient flags a persisted entry as deleted and keeps it
 * in its list, while an unsaved entry is dropped; org-unit links are always flagged. The has and
 * get lookups skip flagged entries. saveMessage persists the message, on insert stores a
 * confirmation URL and saves again, then hands it to the publishing hook.
 */
package com.cytelin.v21.star2.service.messaging;

import com.cytelin.v21.star2.domain.applicationsubsystem.IApplicationSubsystemParameter;
import com.cytelin.v21.star2.domain.exception.BaseException;
import com.cytelin.v21.star2.domain.messaging.IMessage;
import com.cytelin.v21.star2.domain.messaging.IMessageCentral;
import com.cytelin.v21.star2.domain.messaging.IMessageDestination;
import com.cytelin.v21.star2.domain.messaging.IMessageManager;
import com.cytelin.v21.star2.domain.messaging.IMessageOrgUnit;
import com.cytelin.v21.star2.domain.messaging.IMessageProductSupplier;
import com.cytelin.v21.star2.domain.messaging.IMessageRecipient;
import com.cytelin.v21.star2.domain.messaging.IMessageTarget;
import com.cytelin.v21.star2.domain.messaging.IMessageText;
import com.cytelin.v21.star2.domain.messaging.MessageStatus;
import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnitManager;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMediaManager;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.IProductManager;
import com.cytelin.v21.star2.domain.product.IUnitOfPurchase;
import com.cytelin.v21.star2.domain.productgroup.IProductGroup;
import com.cytelin.v21.star2.domain.productgroup.IProductGroupManager;
import com.cytelin.v21.star2.domain.reason.IReasonManager;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.domain.validationcode.IValidationCodeManager;
import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.persistence.messaging.IMessageDestinationPI;
import com.cytelin.v21.star2.persistence.messaging.IMessageOrgUnitPI;
import com.cytelin.v21.star2.persistence.messaging.IMessagePI;
import com.cytelin.v21.star2.persistence.messaging.IMessageProductSupplierPI;
import com.cytelin.v21.star2.persistence.messaging.IMessageRecipientPI;
import com.cytelin.v21.star2.persistence.messaging.IMessageTargetPI;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.product.IProductPI;
import com.cytelin.v21.star2.persistence.supplier.ISupplierPI;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;
import com.cytelin.v21.star2.service.applicationsubsystem.IApplicationSubsystemParameterService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Support methods for managing the message
 * objects with in the system.
 *
 */
public class MessageService implements IMessageService {

    /**
     * Logger keyed by the runtime class, so a subclass logs under its own name; saveMessage uses
     * it to record failures of the confirmation-URL step.
     */
    protected Logger log = Logger.getLogger(getClass());

    /**
     * Timestamp pattern: date and time fields run together, milliseconds printed with at least two
     * digits (5 ms as 05, 123 ms as 123), then the characters +0000 copied as they are rather than
     * computed from the time zone.
     */
    public static final SimpleDateFormat xml1DateFormat = new SimpleDateFormat("yyyyMMddHHmmssSS+0000");
    
    /**
     * Product-group codes looked up by getAllowedProductGroups, which lists FOOD first and GM
     * second.
     */
    public static final String GM_CODE = "GM";
    public static final String FOOD_CODE = "FOOD";

    /**
     * Collaborators are package-private and stay null until their setters run.
     */
    IReasonManager reasonManager;
    IMessageManager messageManager;
    IProductManager productManager;
    IValidationCodeManager validationCodeManager;
    IOrganisationalUnitManager organisationalUnitManager;
    IProductGroupManager productGroupManager;  
    IPaymentMediaManager paymentMediaManager; 
    IMessagingXML1OutboundService messagingXML1OutboundService; 
    IApplicationSubsystemParameterService systemParameterService;
    
    /**
     * Needed before getValidPaymentMedia is called.
     */
    public void setPaymentMediaManager(IPaymentMediaManager paymentMediaManager) {
		this.paymentMediaManager = paymentMediaManager;
	}

	/**
     *
     * @param messagingXML1OutboundService the messagingXML1OutboundService to set
     */
    public void setMessagingXML1OutboundService(IMessagingXML1OutboundService messagingXML1OutboundService) {
        this.messagingXML1OutboundService = messagingXML1OutboundService;
    }

    /**
     *
     * @param reasonManager the reasonManager to set
     */
    public void setReasonManager(IReasonManager reasonManager) {
        this.reasonManager = reasonManager;
    }

    /**
     *
     * @param messageManager the messageManager to set
     */
    public void setMessageManager(IMessageManager messageManager) {
        this.messageManager = messageManager;
    }

    /**
     *
     * @param validationCodeManager the validationCodeManager to set
     */
    public void setValidationCodeManager(IValidationCodeManager validationCodeManager) {
        this.validationCodeManager = validationCodeManager;
    }

    /**
     *
     * @param productManager the productManager to set
     */
    public void setProductManager(IProductManager productManager) {
        this.productManager = productManager;
    }

    /**
     *
     * @param organisationalUnitManager the organisationalUnitManager to set
     */
    public void setOrganisationalUnitManager(IOrganisationalUnitManager organisationalUnitManager) {

        this.organisationalUnitManager = organisationalUnitManager;
    }

    /**
     * 
     * @param productGroupManager the productGroupManager to set
     */
    public void setProductGroupManager(IProductGroupManager productGroupManager) {
        this.productGroupManager = productGroupManager;
    }


    /**
     * Delegates the search and copies the result into a new ArrayList, so the caller can add to or
     * remove from the list without changing the manager's collection.
     */
    public List<IMessage> messageSearch() {
        Collection<IMessage> result = messageManager.messageSearch();

        return toList(result);
    }

    public IMessage findMessage(PrimaryKey id, final IStore fromStore) {
        return messageManager.findMessage(id, fromStore);
    }

    /**
     * Newness is judged from the id as the caller passed it: null or empty means insert (action
     * 0), anything else means update (action 2). Only the insert branch reads the id again after
     * the first save.
     */
    public void saveMessage(IMessage message) {
        /*
         * Determine if this is a new message
         * insert (0) or an update (2)
         */
        int action = -1;

        // This must run before saveMessage, while the id still reflects the message as it came in.
        if (message.getId() != null && message.getId().length() != 0) {
            action = 2;
        } else {
            action = 0;
        }

        messageManager.saveMessage(message);

        if ( action == 0 ){
            try {
                // Looks up the CD parameter messagingConfirmUrl for the owner org unit; if none is
                // found, the message stays as first saved.
                IApplicationSubsystemParameter parameter = systemParameterService.getValue(message.getOwnerOrgUnit(), "CD", "messagingConfirmUrl");
                if ( parameter != null ){
                    // The string id is parsed as a double and truncated to an int, so an id of
                    // "123" or "123.0" gives 123, and a parameter value "confirm?id=" yields
                    // "confirm?id=123".
                    Double d = Double.parseDouble(message.getId());
                    Integer savedId = new Integer(d.intValue());
                    String confirmURL = parameter.getValue()+savedId;
                    message.setParameter("CONFIRM_URL", confirmURL);
                    // A second save stores the CONFIRM_URL parameter set just above.
                    messageManager.saveMessage(message);
                }
            } catch (Exception e) {
                // Any failure here, such as a non-numeric id or a failed lookup, is only logged.
                // The message stays saved without the URL, and publishing still runs.
                log.error(e);
            }
        }

        // Called for both inserts and updates, with the action code chosen at the top.
        convertAndPublishAsXML1(message, action);    
    }

    /**
     * Receives 0 for an insert or 2 for an update from saveMessage; the body is empty, so a save
     * produces no output through it.
     */
    public void convertAndPublishAsXML1( IMessage message, int action ){
    }

    /**
     * This creates a list of the non-deleted targets of the
     * given type that are associated with the message.
     *
     * @param message
     *            the message object
     * @param targetType
     *            the type of target to be returned from the
     *            association table.
     * @return the list of matching targets.
     */
    public List<IMessageTarget> getTargets(IMessage message, int targetType) {

        // Builds a new list, so adding to it does not add to the message; the target objects
        // themselves are shared. Deleted targets are skipped before the type check.
        List<IMessageTargetPI> targets = message.getMessageTargets();

        List<IMessageTarget> productTargets = new ArrayList<IMessageTarget>();

        for (IMessageTargetPI target : targets) {
            if ( target.isDeleted() )
                continue;
            if (target.getKeyType() == targetType) {
                productTargets.add((IMessageTarget) target);
            }
        }

        return productTargets;
    }

    /**
     * Returns the first non-deleted target whose type matches and whose key equals targetId, or
     * null. Because a deleted target with the same key is passed over, addTarget creates a fresh
     * entry beside it.
     */
    public IMessageTarget getTarget(IMessage message, int targetType,
            PrimaryKey targetId) {
        
        for ( IMessageTargetPI target : message.getMessageTargets() ){
            if ( target.getKeyType() == targetType && target.getKey().equals(targetId) && !target.isDeleted() )
                return (IMessageTarget)target;
        }
        
        return null;
    }

    /**
     * Same search as the PrimaryKey overload, but it compares the key's string representation with
     * targetId, for callers that hold only the string form.
     */
    public IMessageTarget getTarget(IMessage message, final int targetType,
            final String targetId) {

        for (IMessageTargetPI target : message.getMessageTargets()) {
            if (target.getKeyType() == targetType
                    && target.getKey().getStringRepresentation().equals(
                            targetId) && !target.isDeleted()) {
                return (IMessageTarget) target;
            }
        }

        return null;
    }


    /**
     * Idempotent: if a live target with this type and key exists, it is returned unchanged and no
     * supplier links are added. Otherwise a new target is created, linked to the message, appended
     * and handed to addTargetSuppliers.
     */
    public IMessageTarget addTarget(IMessage message, int targetType, PrimaryKey targetId) {

        IMessageTarget theOne = getTarget(message, targetType, targetId);

        if (theOne == null) {
            theOne = this.createMessageTarget(message);

            theOne.setKeyType(targetType);
            theOne.setKey(targetId);
            theOne.setMessage((IMessagePI) message);

            message.getMessageTargets().add((IMessageTargetPI) theOne);

            // Runs after the target is in the list; targetId is loaded as a product key whatever
            // the target type is.
            addTargetSuppliers(message, theOne, targetId);
        }

        return theOne;
    }

    /**
     * Each supplier is attached with recharge false. addProductSupplier skips one that is already
     * linked, so a supplier named by several units of purchase appears only once.
     */
    private void addTargetSuppliers(IMessage message,
            IMessageTarget target, PrimaryKey targetId) {
        
        // only messages of type 82901 get the product's suppliers attached
        if ( message.getType().getConstant().intValue() == 82901 ){
            List<ISupplier> suppliers = getSuppliers(targetId, message.getOwnerOrgUnit());
            for ( ISupplier supplier : suppliers ){
                addProductSupplier(target, supplier, false);    
            }
        }
    }

    /**
     * Does nothing when no live target matches. A persisted target is flagged deleted and kept in
     * the list, where the lookups here ignore it; an unsaved one is simply dropped from the list.
     */
    public void removeTarget(IMessage message, int targetType, PrimaryKey targetId) {

        IMessageTarget target = getTarget( message, targetType, targetId );
        
        if ( target == null )
            return;
        
        if ( target.isPersisted() )
            target.setDeleted();
        else
            message.getMessageTargets().remove(target);
    }




    /**
     * Collects the supplier of every unit of purchase of the product as loaded for orgUnit, in
     * iteration order. A supplier with several units appears several times, and a product with no
     * units gives an empty list.
     */
    public List<ISupplier> getSuppliers(PrimaryKey productId, IOrganisationalUnit orgUnit) {
        List<ISupplier> suppliers = new ArrayList<ISupplier>();

        IProduct product = productManager.getProduct(productId, orgUnit);

        @SuppressWarnings("unchecked")
        Collection<IUnitOfPurchase> ps = ((IProductPI) product).getUnitsOfPurchase();

        for (IUnitOfPurchase sourceO : ps) {
            ISupplier supplier = sourceO.getSupplier();

            suppliers.add(supplier);
        }

        return suppliers;
    }

    /**
     * Matches on the supplier's primary key rather than object identity, so another instance of
     * the same supplier is found. Deleted links are skipped, and null is returned when nothing
     * matches.
     */
    public IMessageProductSupplier getProductSupplier(IMessageTarget target,
            ISupplier supp) {

        Iterator<IMessageProductSupplierPI> iterator = target.getSuppliers().iterator();

        while (iterator.hasNext()) {
            IMessageProductSupplierPI prodSupplier = iterator.next();

            if (prodSupplier.getSupplier().getPrimaryKey().equals(((ISupplierPI) supp).getPrimaryKey())
                    && !prodSupplier.isDeleted()) {
                return (IMessageProductSupplier) prodSupplier;
            }
        }

        return null;
    }

    public boolean hasProductSupplier(IMessageTarget target, ISupplier supp) {
        IMessageProductSupplier productSupplier = getProductSupplier(target,
                supp);

        if (productSupplier != null) {
            return true;
        }

        return false;
    }

    /**
     * A supplier that already has a live link is left as it is, including its existing recharge
     * value. A deleted link to the same supplier does not block a new one.
     */
    public void addProductSupplier(IMessageTarget target, ISupplier supp, Boolean recharge) {
        if (hasProductSupplier(target, supp)) {
            return;
        }

        IMessageProductSupplier newSupplier = (IMessageProductSupplier) ObjectFactory
                .getInstance().getInstance(IMessageProductSupplier.class);

        ((IMessageProductSupplierPI)newSupplier).setSupplier((ISupplierPI) supp);
        ((IMessageProductSupplierPI)newSupplier).setRecharge(recharge);
        
        target.getSuppliers().add((IMessageProductSupplierPI)newSupplier);
    }

    /**
     * Follows the same persisted-versus-unsaved rule as removeTarget.
     */
    public void removeProductSupplier(IMessageTarget target, ISupplier supp) {
        IMessageProductSupplier productSupplier = getProductSupplier(target,
                supp);

        if ( productSupplier == null )
            return;
        
        if ( productSupplier.isPersisted() )
            productSupplier.setDeleted();
        else
            target.getSuppliers().remove(productSupplier);
    }


    /**
     *
     * @return List of IValidationCode objects
     */
    public List<IValidationCode> getMessageStatusCodes(IOrganisationalUnit organisationalUnit) {

        // Fetches validation codes with type constant 830 for the org unit and copies them into a
        // new list.
        Collection<IValidationCode> result = validationCodeManager.getByTypeConst(
                830, organisationalUnit, true);

        return toList(result);
    }

    /**
     *
     * @return List of IValidationCode objects
     */
    public List<IValidationCode> getMessageTypeCodes(IOrganisationalUnit organisationalUnit) {

        // Type constant 829 is the same set that the filtering overload starts from.
        return toList(validationCodeManager.getByTypeConst(829, organisationalUnit, true));
    }

    /**
     * Returns the message type codes. When filterResults is set and the
     * org. unit is a store, only the message types 82901, 82902 and 82903
     * are kept.
     *
     * @return List of IValidationCode objects
     */
    public List<IValidationCode> getMessageTypeCodes(IOrganisationalUnit organisationalUnit, boolean filterResults) {
    	// Unlike the other overload, this returns the manager's own collection when nothing is
    	// filtered. The manager must return an ArrayList here, or the cast throws
    	// ClassCastException.
    	ArrayList<IValidationCode> messageTypes =  (ArrayList<IValidationCode>)validationCodeManager.getByTypeConst(
                829, organisationalUnit, true);
    	
    	// A null or empty result skips filtering and is returned as it is, so callers may receive
    	// null.
    	if(messageTypes != null && messageTypes.size() > 0)
    	{
	    	// Only a store with filterResults set is restricted; a company, or a call with
	    	// filterResults false, gets every type. For example, a store with types 82901 and
	    	// 82904 gets only 82901.
	    	if (filterResults && organisationalUnit instanceof IStore) {
	    		ArrayList<IValidationCode> filteredTypes = new ArrayList<IValidationCode>();
	        	for (IValidationCode messageType : messageTypes) {
	        		int type = ((IValidationCodePI)messageType).getConstant();
	        		
	        		if (type == 82901 || 
	        				type == 82902 || 
	        				type == 82903) {
	        			filteredTypes.add(messageType);
	        		}
	        	}
	    	messageTypes = filteredTypes;
	    	}
    	}
    	return messageTypes;
    }

    /**
     * Always returns two entries, FOOD then GM; no lookup result is checked here.
     */
    public List<IProductGroup> getAllowedProductGroups(IOrganisationalUnit orgUnit) {
    	List<IProductGroup> messageGroupTypes = new ArrayList<IProductGroup>();
    	messageGroupTypes.add(productGroupManager.getByCode(FOOD_CODE, orgUnit));
    	messageGroupTypes.add(productGroupManager.getByCode(GM_CODE, orgUnit));
    	return messageGroupTypes;
    }

    /**
     * This returns all of the payment media objects.
     *
     * @param organisationalUnit
     *            the org. unit to be looked up
     * @return a list of the payment medias.
     */
    public List<IPaymentMedia> getValidPaymentMedia(IOrganisationalUnit organisationalUnit) {

        Collection<IPaymentMedia> result = paymentMediaManager
                .getAllPaymentMedia(organisationalUnit);

        List<IPaymentMedia> list = toList(result);

        return list;
    }

    /**
     * Only a user logged on to a company may create a message. Any other unit gets a
     * PersistenceException before a number is requested. The message is built in memory and is not
     * saved here.
     */
    public IMessage createMessage(IUser user) throws PersistenceException {
        if (!(user.getLoggedOnOrganisation() instanceof ICompany)) {
            throw new PersistenceException(
                    "Message can only be created from head office");
        }

        // The number comes from the company's CD parameter NEXT_MESSAGE_NUMBER through
        // getValueAndIncrement. param is used without a null check, so that parameter must exist
        // for the company.
        IApplicationSubsystemParameter param = systemParameterService.getValueAndIncrement( user.getLoggedOnOrganisation(), "CD", "NEXT_MESSAGE_NUMBER");
        
        IMessageCentral newMessage = (IMessageCentral) ObjectFactory
                .getInstance().getInstance(IMessageCentral.class);

        newMessage.setCreatedBy(user);

        // The starting status is the validation code with constant 83001 for the company.
        newMessage.setStatus((IValidationCodePI) validationCodeManager
                .getByValcConst(83001, user.getLoggedOnOrganisation(), true));

        newMessage.setOwnerOrgUnit(user.getLoggedOnOrganisation());

        newMessage.setDateRaised(new Date());

        newMessage.setNumber(param.getValue());

        return newMessage;
    }

    /**
     * Builds a text object without attaching it to any message; the destination is resolved from
     * destinationType through the message manager.
     */
    public IMessageText createMessageText(Boolean acknowlegementRequired,
            int textType, String text, String barcode, int destinationType) {

        IMessageText messageText = (IMessageText) ObjectFactory.getInstance()
                .getInstance(IMessageText.class);

        messageText.setAcknowlegementRequired(acknowlegementRequired);
        messageText.setTextType(textType);
        messageText.setText(text);
        messageText.setBarcode(barcode);
        messageText.setDestination((IMessageDestinationPI) getDestinationByType(destinationType));

        return messageText;
    }

    public IMessageTarget createMessageTarget(IMessage message) {
       IMessageTarget target = (IMessageTarget) ObjectFactory.getInstance().getInstance(IMessageTarget.class);
             
        target.setMessage((IMessagePI) message);
        
        return target;
    }

    /**
     * Duplicates are judged by the exact detail string and destination type among non-deleted
     * recipients, so the same detail with another destination type counts as a separate recipient.
     */
    public void addRecipient(IMessage message, String details, int destType) {
        if (hasRecipient(message, details, destType)) {
            return;
        }

        IMessageRecipientPI recipient = (IMessageRecipientPI) ObjectFactory
                .getInstance().getInstance(IMessageRecipient.class);

        recipient.setRecipientDetail(details);
        recipient.setDestination((IMessageDestinationPI) getDestinationByType(destType));

        List<IMessageRecipientPI> recipients = message.getRecipients();
        recipients.add(recipient);
    }

    /**
     * Handles every matching recipient, not just the first. The iterator's own remove is used, so
     * dropping unsaved entries during the loop does not throw ConcurrentModificationException.
     */
    public void removeRecipient(IMessage message, String details, int destType) {

        List<IMessageRecipientPI> recipients = message.getRecipients();
        
        Iterator<IMessageRecipientPI> iterator = recipients.iterator();

        while (iterator.hasNext()) {
            IMessageRecipientPI recipient = iterator.next();

            if (recipient.getRecipientDetail().equals(details)
                    && recipient.getDestination().getType() == destType){
                if ( recipient.isPersisted() )
                    recipient.setDeleted();
                else
                    iterator.remove();
            }
        }
    }

    /**
     * Scans the whole list without stopping at the first match; the result is true when any
     * non-deleted recipient matches both the detail and the destination type.
     */
    public boolean hasRecipient(IMessage message, String recptDetails, int destinationType){
        boolean receipientFound = false;
        
        List<IMessageRecipientPI> recipients = message.getRecipients();
        
        for ( IMessageRecipientPI receipient : recipients ){
            if ( receipient.getRecipientDetail().equals(recptDetails) && receipient.getDestination().getType() == destinationType && !receipient.isDeleted() ){
                receipientFound = true;
            }
        }
        
        return receipientFound;
    }
    
    public IMessageDestination getDestinationByType(int type) {
        return messageManager.getDestinationByType(type);
    }

    /**
     * Works only on messages that are IMessageCentral, such as those from createMessage; any other
     * IMessage fails the cast. Units are compared by getId, and deleted links are skipped.
     */
    @SuppressWarnings("unchecked")
    public boolean hasOrgUnit(IMessage message, IOrganisationalUnit orgUnit) {

        IMessagePI messagePI = (IMessagePI) message;
        
        List<IMessageOrgUnitPI> messageOrgUnits = ((IMessageCentral)messagePI).getMessageOrgUnits();
        
        for ( IMessageOrgUnitPI messageOrgUnitPI : messageOrgUnits ){
            if ( orgUnit.getId().equals(messageOrgUnitPI.getOrgUnit().getId()) && !messageOrgUnitPI.isDeleted() ){
                return true;
            }
        }

        return false;
    }

    /**
     * Adds a link only when no live link to a unit with the same id exists; the new link is given
     * the unit but not the message.
     */
    @SuppressWarnings("unchecked")
    public void addOrgUnit(IMessage message, IOrganisationalUnit orgUnit) {

        if (hasOrgUnit(message, orgUnit)) {
            return;
        }

        IMessageOrgUnit messageOrgUnit = (IMessageOrgUnit) ObjectFactory
                .getInstance().getInstance(IMessageOrgUnit.class);

        ((IMessageOrgUnitPI)messageOrgUnit).setOrgUnit((IOrganisationalUnitPI) orgUnit);

        ((IMessageCentral) message).getMessageOrgUnits().add((IMessageOrgUnitPI)messageOrgUnit);
    }

    /**
     * Flags every link to the unit as deleted, including ones already flagged, and keeps all of
     * them in the list. Unlike the other removals, an unsaved link is flagged too rather than
     * dropped.
     */
    @SuppressWarnings("unchecked")
    public void removeOrgUnit(IMessage message, IOrganisationalUnit orgUnit) {

        IMessagePI messagePI = (IMessagePI) message;
        
        List<IMessageOrgUnitPI> messageOrgUnits = ((IMessageCentral)messagePI).getMessageOrgUnits();
        
        for ( IMessageOrgUnitPI messageOrgUnitPI : messageOrgUnits ){
            if ( orgUnit.getId().equals(messageOrgUnitPI.getOrgUnit().getId()) ){
                messageOrgUnitPI.setDeleted();
            }
        }
    }

    /**
     * Each filter is passed on unchanged, and the result is copied into a new list.
     */
    public List<IMessage> messageSearchAdvanced(IOrganisationalUnit orgUnit, IStore fromStore, String numberOrTitle, String productGroupCode, String upc, String supplierCode, MessageStatus status, IValidationCode type, int searchType, Boolean noExpiry, IUser creator) {
        Collection<IMessage> result = messageManager.messageSearchAdvanced(orgUnit, fromStore, numberOrTitle, productGroupCode, upc, supplierCode, status, type, searchType, noExpiry, creator);

        return toList(result);
    }

    /**
     * Walks the live type-1 targets in order and loads each key as a product for orgunit. It
     * returns the code of the first product whose type constant is 38, or null if there is none.
     */
    public String getTargetCouponCode(IMessage message, IOrganisationalUnit orgunit) {
        // coupons are held as targets of type 1 whose product type is 38
        List<IMessageTarget> targets = getTargets(message, 1);

        IProduct coupon = null;

        for (IMessageTarget target : targets) {
            if ( target.isDeleted() )
                continue;
            
            IProduct product = productManager.getProduct(target.getKey(),
                    orgunit);

            if (product != null && product.getProductType() != null
                    && product.getProductType().getConstant().intValue() == 38) {
                coupon = product;
                break;
            }
        }
        
        if (coupon == null) {
            return null;
        }

        return coupon.getCode();
    }

    /**
     * Removes every type-1 target whose product has type constant 38, not only the first.
     * removeTarget receives the target's own key, so each call finds that same target.
     */
    public void removeTargetCouponCode(IMessage message, IOrganisationalUnit orgUnit) {

        List<IMessageTarget> targets = getTargets(message, 1);

        for (IMessageTarget target : targets) {
            IProduct coupon = productManager.getProduct(target.getKey(),
                    orgUnit);

            if (coupon != null && coupon.getProductType() != null
                    && coupon.getProductType().getConstant().intValue() == 38) {
                removeTarget(message, 1, ((IMessageTargetPI)target).getKey());
            }
        }

    }

    /**
     * A null or empty code clears all coupon targets. An unknown code throws BaseException before
     * the message is changed. Otherwise coupon targets with other keys are removed, and the named
     * product is added as a type-1 target unless it is already present.
     */
    public void setTargetCouponCode(IMessage message, String code, IOrganisationalUnit orgunit) throws BaseException {
        
        if ( code == null || code.length() == 0 ){
            removeTargetCouponCode(message, orgunit);
            return;
        }
        
        // Uses the code-taking getProduct overload; its primary key is then compared with the
        // stored target keys.
        IProduct product = productManager.getProduct(code, orgunit);
        
        if ( product == null ){
            throw new BaseException("Cannot find coupon: "+code);
        }
        
        final PrimaryKey couponId  = ((IProductPI)product).getPrimaryKey();
        
        List<IMessageTarget> targets = getTargets(message, 1);
        
        IMessageTarget alreadyExists = null;
        
        for ( IMessageTarget target : targets ){
            IProduct coupon = productManager.getProduct(target.getKey(), orgunit);
            // check to see if one of the targets is a coupon
            if ( coupon != null && coupon.getProductType() != null && coupon.getProductType().getConstant().intValue() == 38 ){
                // is it already assigned?
                if ( target.getKey().equals(couponId) ){
                    alreadyExists = target;
                } else
                    // remove other coupons if the new one isnt also involved
                    removeTarget(message, 1, ((IMessageTargetPI)target).getKey());
            }
        }
        
        if ( alreadyExists != null )
            return;
        
        IMessageTarget newTarget = this.createMessageTarget(message);

        // addTarget does the actual insert, including any supplier attachment that
        // addTargetSuppliers makes for the message type.
        addTarget( message, 1, couponId );
        
        targets.add(newTarget);
    }

	/**
	 * Needed by saveMessage and createMessage.
	 */
	public void setSystemParameterService(IApplicationSubsystemParameterService systemParameterService) {
        this.systemParameterService = systemParameterService;
    }

	public boolean checkModified(IMessage message) {
		return messageManager.checkModified(message);
	}

	/**
	 * String form of addTarget: it skips when a live target has the same type and string key,
	 * otherwise it wraps targetId in a SimplePrimaryKey. Unlike the PrimaryKey overload, it
	 * attaches no suppliers and returns nothing.
	 */
	public void addTarget(IMessage message, final int targetType,
			final String targetId) {
		
		List<IMessageTargetPI> targets = message.getMessageTargets();
		
		for ( IMessageTargetPI target : targets ){
			if ( target.isDeleted() )
				continue;
			if ( target.getKeyType() == targetType && target.getKey().getStringRepresentation().equals(targetId) )
				return;
		}
		
		IMessageTarget newTarget = (IMessageTarget)ObjectFactory.getInstance().getInstance(IMessageTarget.class);
		
		newTarget.setKeyType(targetType);
		newTarget.setKey(new SimplePrimaryKey(targetId));
		newTarget.setMessage((IMessagePI) message);
		
		targets.add((IMessageTargetPI)newTarget);
	}

	/**
	 * Copies any collection into a fresh ArrayList in iteration order; a null source throws
	 * NullPointerException at the loop.
	 */
	private <T> List<T> toList(Collection<T> source) {
	    List<T> resultList = new ArrayList<T>();
	        	    
	    for ( T sourceObject : source ){
	    	resultList.add(sourceObject);
	    }
		
		return resultList;
	}
}
