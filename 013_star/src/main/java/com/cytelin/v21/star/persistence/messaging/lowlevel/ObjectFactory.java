/*
 * Builds the JAXB binding context for the messaging schema and hands out new content objects for
 * its types. Class initialization fills two static maps, one from element QNames to root types and
 * one from content types to implementation class names, and gives both to the GrammarInfoImpl it
 * creates. Every constructed ObjectFactory passes that shared grammarInfo to its
 * DefaultJAXBContextImpl superclass. Each create method instantiates one implementation class
 * directly and returns it under its declared type, while newInstance, getProperty and setProperty
 * forward to the superclass unchanged. The static block runs during class initialization, so the
 * maps are filled before another class can call any constructor or create method.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel;

import com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.GrammarInfo;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

/**
 * Acts as the JAXBContext implementation through its superclass and as the object factory for the
 * schema's content types. It holds no per-instance state, because all four fields it declares are
 * static and shared by every instance.
 */
public class ObjectFactory extends com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.DefaultJAXBContextImpl {


    /**
     * Maps each content type's Class to the fully qualified, dot-separated name of its
     * implementation class, held as a String. HashMap rounds the initial capacity of 299 up to a
     * 512-slot table, and with load factor 0.75 the resize threshold is 384. That is above the 223
     * puts made in the static block, so filling the map never triggers a rehash. Within this
     * class, only the static block writes to it.
     */
    private static HashMap defaultImplementations = new HashMap(299, (float) 0.75);
    /**
     * Maps the qualified name of each document root element to the type that element binds to. It
     * starts at the default capacity of 16 with load factor 0.75, so its 32 puts pass thresholds
     * 12 and 24 and the table grows twice, from 16 to 32 to 64 slots. Lookups use QName equality,
     * which compares namespace and local part and ignores any prefix.
     */
    private static HashMap rootTagMap = new HashMap();
    /**
     * Static field initializers run in textual order before the static block at the end of the
     * class. So when GrammarInfoImpl is constructed, both maps are still empty. It receives the
     * map objects themselves, and the entries put later by the static block land in those same
     * objects. ObjectFactory.class goes in as the third argument. Because the field is public,
     * other code can reach the same grammar without building a context.
     */
    public final static GrammarInfo grammarInfo = new com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime.GrammarInfoImpl(rootTagMap, defaultImplementations, ObjectFactory.class);
    /**
     * Public constant holding the JAXBVersion class from the impl package. Evaluating a class
     * literal loads that class but does not run its static initializer.
     */
    public final static Class version = (com.cytelin.v21.star.persistence.messaging.lowlevel.impl.JAXBVersion.class);

    /**
     * Every instance hands the single static grammarInfo to the superclass, so all contexts built
     * here share the same root-tag and implementation tables.
     */
    public ObjectFactory() {
        // Class initialization, including the static block, has finished before another class can
        // enter this constructor, so the tables are already populated when the superclass receives
        // them.
        super(grammarInfo);
    }

    /**
     * Forwards the requested content type to the superclass unchanged and returns what it
     * produces; any JAXBException from the superclass passes straight through. Unlike the typed
     * create methods, the result is a plain Object that the caller must cast.
     */
    public Object newInstance(Class javaContentInterface)
        throws JAXBException
    {
        return super.newInstance(javaContentInterface);
    }

    /**
     * Pure delegation: this override adds no handling of its own, so any PropertyException comes
     * from DefaultJAXBContextImpl.
     */
    public Object getProperty(String name)
        throws PropertyException
    {
        return super.getProperty(name);
    }

    /**
     * Keeps nothing locally and passes the name and value to the superclass as given, so any
     * checking of either happens there.
     */
    public void setProperty(String name, Object value)
        throws PropertyException
    {
        super.setProperty(name, value);
    }

    /**
     * Returns a new CustomerDetailsTypeImpl.SurnameTypeImpl under its declared SurnameType. The
     * object comes from new on every call and is never cached, so two calls give two independent
     * objects. The JAXBException in the signature is declared, but this body only runs a
     * no-argument constructor.
     */
    public CustomerDetailsType.SurnameType createCustomerDetailsTypeSurnameType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerDetailsTypeImpl.SurnameTypeImpl();
    }

    /**
     * Builds the gift-voucher part of an update-order payment line. The implementation path
     * repeats the type path one level at a time with Impl added to each name, three levels deep
     * here. AcceptPaymentRequestType.PaymentLineType has its own GiftVoucherType with a separate
     * implementation, so this method yields only the update-order variant.
     */
    public UpdateOrderRequestType.PaymentLineType.GiftVoucherType createUpdateOrderRequestTypePaymentLineTypeGiftVoucherType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.GiftVoucherTypeImpl();
    }

    /**
     * Four levels of nesting here. AcceptPaymentRequestType.PaymentLineType.CardType.ICCDataType
     * is matched segment for segment by
     * AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.ICCDataTypeImpl. The
     * update-order card has its own ICCDataType, built from a different implementation class by
     * its own method.
     */
    public AcceptPaymentRequestType.PaymentLineType.CardType.ICCDataType createAcceptPaymentRequestTypePaymentLineTypeCardTypeICCDataType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.ICCDataTypeImpl();
    }

    /**
     * Returns the tender-change amount holder for an accept-payment line. A type with the same
     * simple name sits under UpdateOrderRequestType.PaymentLineType, and the static block maps the
     * two to different implementation names.
     */
    public AcceptPaymentRequestType.PaymentLineType.TenderChangeAmountType createAcceptPaymentRequestTypePaymentLineTypeTenderChangeAmountType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.TenderChangeAmountTypeImpl();
    }

    /**
     * Creates the delivery branch of an update-order fulfilment. Its siblings DispatchType and
     * CancellationType have their own methods. DeliveryType in turn nests a ReasonType that is a
     * different type from the cancellation and hold-all-orders ReasonType.
     */
    public UpdateOrderRequestType.FulfilmentType.DeliveryType createUpdateOrderRequestTypeFulfilmentTypeDeliveryType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DeliveryTypeImpl();
    }

    /**
     * Returns the element-level CustomerListReply. The tag map resolves the CustomerListReply
     * element to this type, not to CustomerListReplyType, so this is the object to build when the
     * reply is the document root.
     */
    public CustomerListReply createCustomerListReply()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerListReplyImpl();
    }

    /**
     * Creates the root object for the publishedChange element. Its tag-map key starts with a
     * lower-case letter, unlike the other root names, and QName comparison is case-sensitive, so
     * an element spelled PublishedChange would not match that entry.
     */
    public PublishedChange createPublishedChange()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishedChangeImpl();
    }

    /**
     * Returns a new fax field for an address. AddressType keeps its phone-like fields as separate
     * nested types, FaxType, TelephoneHomeType, TelephoneMobileType and TelephoneOtherType, and
     * each has its own method and implementation.
     */
    public AddressType.FaxType createAddressTypeFaxType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.FaxTypeImpl();
    }

    /**
     * Builds the content type behind the publishedChange element. Its nested ProductType,
     * PromotionType and VersionType are obtained from their own create methods in this class.
     */
    public PublishedChangeType createPublishedChangeType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishedChangeTypeImpl();
    }

    /**
     * Returns the content type of the OpenToBuyList root. Its RequestType and ReplyType members
     * are built by createOpenToBuyListTypeRequestType and createOpenToBuyListTypeReplyType.
     */
    public OpenToBuyListType createOpenToBuyListType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyListTypeImpl();
    }

    /**
     * First of five numbered address lines. Address1Type through Address5Type are separate nested
     * types with separate methods, and no method here takes a line number, so filling several
     * lines means calling the matching method for each.
     */
    public AddressType.Address1Type createAddressTypeAddress1Type()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.Address1TypeImpl();
    }

    /**
     * Creates the after-image for a product change. PublishedChangeType holds two such pairs,
     * BeforeValuesType and AfterValuesType under ProductType and the same two names under
     * PromotionType, which makes four distinct types. The enclosing names in the method name
     * decide which one comes back.
     */
    public PublishedChangeType.ProductType.AfterValuesType createPublishedChangeTypeProductTypeAfterValuesType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishedChangeTypeImpl.ProductTypeImpl.AfterValuesTypeImpl();
    }

    /**
     * Returns a new AnyType. It has an implementation entry but no tag-map entry, so the tag map
     * does not resolve it from a document's root element.
     */
    public AnyType createAnyType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AnyTypeImpl();
    }

    /**
     * Builds the request half of FulfilmentType. The same wrapper pattern, a RequestType and a
     * ReplyType nested in one type, recurs for AcceptPaymentType, CustomerListType,
     * OpenToBuyListType, PrinterListType, ProductListType, PublishOrderType, SupplierListType and
     * UpdateOrderType.
     */
    public FulfilmentType.RequestType createFulfilmentTypeRequestType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentTypeImpl.RequestTypeImpl();
    }

    /**
     * Three unrelated SourceOrgUnitType types exist: under FulfilmentRequestType.OrderLineType,
     * under ProductListRequestType and under FulfilmentReplyType.FulfilmentType. This one belongs
     * to the fulfilment-request order line.
     */
    public FulfilmentRequestType.OrderLineType.SourceOrgUnitType createFulfilmentRequestTypeOrderLineTypeSourceOrgUnitType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentRequestTypeImpl.OrderLineTypeImpl.SourceOrgUnitTypeImpl();
    }

    /**
     * Returns the element object for the PublishOrderRequest root tag. PublishOrderRequestType is
     * the separately created content type and is not itself a tag-map value.
     */
    public PublishOrderRequest createPublishOrderRequest()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderRequestImpl();
    }

    /**
     * Returns UpdateOrderRequestType.PaymentLineType, whose implementation is PaymentLineTypeImpl.
     * The same enclosing type also declares a separate PaymentLine built from PaymentLineImpl. The
     * two names differ only by the Type suffix, and they are not the same type.
     */
    public UpdateOrderRequestType.PaymentLineType createUpdateOrderRequestTypePaymentLineType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.PaymentLineTypeImpl();
    }

    /**
     * Builds the payment line for an accept-payment request. Its child types CardType, ChequeType,
     * GiftVoucherType, CreditAgreementType, InvoiceAccountType, CashbackType, AmountType,
     * AuthorisationType and TenderChangeAmountType each have a create method here.
     */
    public AcceptPaymentRequestType.PaymentLineType createAcceptPaymentRequestTypePaymentLineType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl();
    }

    /**
     * Returns ProductListRequestType.SourceOrgUnitType. The same parent also declares
     * EnquiryOrgUnitType, which is a separate type with its own implementation class.
     */
    public ProductListRequestType.SourceOrgUnitType createProductListRequestTypeSourceOrgUnitType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListRequestTypeImpl.SourceOrgUnitTypeImpl();
    }

    /**
     * Creates the AcceptPaymentType wrapper, whose RequestType and ReplyType come from their own
     * methods. It is a different type from AcceptPayment, which is what the AcceptPayment root
     * element maps to.
     */
    public AcceptPaymentType createAcceptPaymentType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentTypeImpl();
    }

    /**
     * Returns the PaymentsMadeType part of a publish-order reply. PlannedPaymentsType is its
     * separately built neighbour with a different implementation class.
     */
    public PublishOrderReplyType.PaymentsMadeType createPublishOrderReplyTypePaymentsMadeType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderReplyTypeImpl.PaymentsMadeTypeImpl();
    }

    /**
     * Builds the UpdateOrderType content. The UpdateOrder root element maps instead to
     * UpdateOrder, which createUpdateOrder returns.
     */
    public UpdateOrderType createUpdateOrderType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderTypeImpl();
    }

    /**
     * Element object for the PrinterReply root tag. It is distinct from PrinterReplyType, whose
     * nested OrgUnitType is created by createPrinterReplyTypeOrgUnitType.
     */
    public PrinterReply createPrinterReply()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterReplyImpl();
    }

    /**
     * Returns the UpdateOrderReply element type, which the tag map resolves from the
     * UpdateOrderReply tag.
     */
    public UpdateOrderReply createUpdateOrderReply()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderReplyImpl();
    }

    /**
     * Creates the content type for an update-order request. Its nested types with methods here are
     * PaymentLineType, PaymentLine, LineType, Line, FulfilmentType, Fulfilment, HoldAllOrdersType,
     * EnquiryOrgUnitType and CustomerType, and several of them nest further.
     */
    public UpdateOrderRequestType createUpdateOrderRequestType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl();
    }

    /**
     * Returns the content type paired with the UpdateOrderReply element. This class offers no
     * methods for any type nested inside it.
     */
    public UpdateOrderReplyType createUpdateOrderReplyType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderReplyTypeImpl();
    }

    /**
     * Builds the fulfilment part of a publish-order reply. A FulfilmentType also appears under
     * UpdateOrderRequestType and under FulfilmentReplyType, and there is a top-level
     * FulfilmentType; all four are distinct types with separate implementations.
     */
    public PublishOrderReplyType.FulfilmentType createPublishOrderReplyTypeFulfilmentType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderReplyTypeImpl.FulfilmentTypeImpl();
    }

    /**
     * Creates ManagementInfoRequestType. Its RecordSetType child is built by
     * createManagementInfoRequestTypeRecordSetType.
     */
    public ManagementInfoRequestType createManagementInfoRequestType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoRequestTypeImpl();
    }

    /**
     * SizeType nested in a product of a product-list reply. ProductListRequestType has its own
     * SizeType, and the request and reply versions map to different implementations.
     */
    public ProductListReplyType.ProductType.SizeType createProductListReplyTypeProductTypeSizeType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListReplyTypeImpl.ProductTypeImpl.SizeTypeImpl();
    }

    /**
     * ProductGroupType appears under six parents in this class: ProductListRequestType,
     * SupplierListRequestType, PrinterRequestType, OpenToBuyRequestType,
     * FulfilmentRequestType.OrderLineType and ProductListReplyType.ProductType. This method
     * returns the product-list request one.
     */
    public ProductListRequestType.ProductGroupType createProductListRequestTypeProductGroupType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListRequestTypeImpl.ProductGroupTypeImpl();
    }

    /**
     * Returns the CustomerListType wrapper. Its request and reply halves come from
     * createCustomerListTypeRequestType and createCustomerListTypeReplyType.
     */
    public CustomerListType createCustomerListType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerListTypeImpl();
    }

    /**
     * Request half of OpenToBuyListType. Its reply counterpart is
     * createOpenToBuyListTypeReplyType, built from a different implementation.
     */
    public OpenToBuyListType.RequestType createOpenToBuyListTypeRequestType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyListTypeImpl.RequestTypeImpl();
    }

    /**
     * Reason attached to a cancellation in an update-order fulfilment. Two more ReasonType types
     * exist, under DeliveryType and under HoldAllOrdersType, and the chain of enclosing names is
     * what selects this one.
     */
    public UpdateOrderRequestType.FulfilmentType.CancellationType.ReasonType createUpdateOrderRequestTypeFulfilmentTypeCancellationTypeReasonType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.CancellationTypeImpl.ReasonTypeImpl();
    }

    /**
     * MinimumOrderValueType for a supplier in a supplier-list reply. Its siblings SurchargeType,
     * CreditLimitType and GeographicRegionType each have their own method.
     */
    public SupplierListReplyType.SupplierType.MinimumOrderValueType createSupplierListReplyTypeSupplierTypeMinimumOrderValueType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListReplyTypeImpl.SupplierTypeImpl.MinimumOrderValueTypeImpl();
    }

    /**
     * EnquiryOrgUnitType is declared separately under seven request types: UpdateOrderRequestType,
     * OpenToBuyRequestType, CustomerListRequestType, SupplierListRequestType,
     * FulfilmentRequestType, ProductListRequestType and AcceptPaymentRequestType. This one returns
     * the update-order variant.
     */
    public UpdateOrderRequestType.EnquiryOrgUnitType createUpdateOrderRequestTypeEnquiryOrgUnitType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.EnquiryOrgUnitTypeImpl();
    }

    /**
     * Reply half of the UpdateOrderType wrapper. The request half comes from
     * createUpdateOrderTypeRequestType.
     */
    public UpdateOrderType.ReplyType createUpdateOrderTypeReplyType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderTypeImpl.ReplyTypeImpl();
    }

    /**
     * Returns OpenToBuyRequestType.EnquiryOrgUnitType. Its only sibling with a method here is
     * OpenToBuyRequestType.ProductGroupType.
     */
    public OpenToBuyRequestType.EnquiryOrgUnitType createOpenToBuyRequestTypeEnquiryOrgUnitType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyRequestTypeImpl.EnquiryOrgUnitTypeImpl();
    }

    /**
     * ProductListRequestType.SizeType, not the SizeType nested in a product-list reply product,
     * which is built from ProductListReplyTypeImpl.ProductTypeImpl.SizeTypeImpl.
     */
    public ProductListRequestType.SizeType createProductListRequestTypeSizeType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListRequestTypeImpl.SizeTypeImpl();
    }

    /**
     * CreditAgreementType for an accept-payment line. The update-order version is built by
     * createUpdateOrderRequestTypePaymentLineTypeCreditAgreementType.
     */
    public AcceptPaymentRequestType.PaymentLineType.CreditAgreementType createAcceptPaymentRequestTypePaymentLineTypeCreditAgreementType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CreditAgreementTypeImpl();
    }

    /**
     * Request half of the AcceptPaymentType wrapper, created independently of the wrapper itself.
     */
    public AcceptPaymentType.RequestType createAcceptPaymentTypeRequestType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentTypeImpl.RequestTypeImpl();
    }

    /**
     * CardType for an update-order payment line. Its ICCDataType child comes from
     * createUpdateOrderRequestTypePaymentLineTypeCardTypeICCDataType, not from this call.
     */
    public UpdateOrderRequestType.PaymentLineType.CardType createUpdateOrderRequestTypePaymentLineTypeCardType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl();
    }

    /**
     * SurchargeType for a supplier in a supplier-list reply, one of four nested supplier fields
     * with their own methods.
     */
    public SupplierListReplyType.SupplierType.SurchargeType createSupplierListReplyTypeSupplierTypeSurchargeType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListReplyTypeImpl.SupplierTypeImpl.SurchargeTypeImpl();
    }

    /**
     * Returns UpdateOrderRequestType.PaymentLine, built from PaymentLineImpl, which is a different
     * class from the PaymentLineTypeImpl behind PaymentLineType. The same parent repeats this
     * pairing with Line and LineType and with Fulfilment and FulfilmentType.
     */
    public UpdateOrderRequestType.PaymentLine createUpdateOrderRequestTypePaymentLine()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.PaymentLineImpl();
    }

    /**
     * Content type of a transaction-ticket request. Its single nested type with a method,
     * TICKETREQUESTType, is created separately.
     */
    public TransactionTicketRequestType createTransactionTicketRequestType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.TransactionTicketRequestTypeImpl();
    }

    /**
     * NameType, ForenameType, SurnameType, TitleType, SalutationType, DateOfBirthType,
     * CustomerCodeType and TypeType are all nested in CustomerDetailsType, with one method apiece.
     * ProductListRequestType has a different NameType.
     */
    public CustomerDetailsType.NameType createCustomerDetailsTypeNameType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerDetailsTypeImpl.NameTypeImpl();
    }

    /**
     * ForenameType of CustomerDetailsType, built fresh on every call like its siblings.
     */
    public CustomerDetailsType.ForenameType createCustomerDetailsTypeForenameType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerDetailsTypeImpl.ForenameTypeImpl();
    }

    /**
     * DateOfBirthType of CustomerDetailsType; like the other factory methods, it carries no value
     * until the caller sets one on the returned object.
     */
    public CustomerDetailsType.DateOfBirthType createCustomerDetailsTypeDateOfBirthType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerDetailsTypeImpl.DateOfBirthTypeImpl();
    }

    /**
     * Returns FulfilmentReplyType. Its nested FulfilmentType has its own SourceOrgUnitType and
     * SupplierType, each created by a separate method.
     */
    public FulfilmentReplyType createFulfilmentReplyType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentReplyTypeImpl();
    }

    /**
     * Reply half of PrinterListType. Below it sits PrinterListReplyType and then PrinterNameType,
     * the longest reply-side chain in this class.
     */
    public PrinterListType.ReplyType createPrinterListTypeReplyType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListTypeImpl.ReplyTypeImpl();
    }

    /**
     * TenderChangeAmountType for an update-order line, built from
     * UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.TenderChangeAmountTypeImpl rather than the
     * accept-payment implementation.
     */
    public UpdateOrderRequestType.PaymentLineType.TenderChangeAmountType createUpdateOrderRequestTypePaymentLineTypeTenderChangeAmountType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.TenderChangeAmountTypeImpl();
    }

    /**
     * ReasonType under HoldAllOrdersType. Its parent comes from
     * createUpdateOrderRequestTypeHoldAllOrdersType, and the two objects are not linked by either
     * call.
     */
    public UpdateOrderRequestType.HoldAllOrdersType.ReasonType createUpdateOrderRequestTypeHoldAllOrdersTypeReasonType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.HoldAllOrdersTypeImpl.ReasonTypeImpl();
    }

    /**
     * Second numbered address line, separate from Address1Type and Address3Type through
     * Address5Type.
     */
    public AddressType.Address2Type createAddressTypeAddress2Type()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.Address2TypeImpl();
    }

    /**
     * SupplierType inside a product of a product-list reply. Five SupplierType types are declared
     * under different parents, plus SupplierTypeType under SupplierListRequestType, which is yet
     * another name.
     */
    public ProductListReplyType.ProductType.SupplierType createProductListReplyTypeProductTypeSupplierType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListReplyTypeImpl.ProductTypeImpl.SupplierTypeImpl();
    }

    /**
     * Element object for the PublishOrder root tag. PublishOrderType, returned by
     * createPublishOrderType, is the content type and is not a tag-map value.
     */
    public PublishOrder createPublishOrder()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderImpl();
    }

    /**
     * Four levels: PrinterListType, ReplyType, PrinterListReplyType, PrinterNameType. The
     * implementation name repeats the whole chain, so renaming any enclosing type touches the
     * return type, this expression and the matching static-block entry together.
     */
    public PrinterListType.ReplyType.PrinterListReplyType.PrinterNameType createPrinterListTypeReplyTypePrinterListReplyTypePrinterNameType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListTypeImpl.ReplyTypeImpl.PrinterListReplyTypeImpl.PrinterNameTypeImpl();
    }

    /**
     * Reply half of CustomerListType. CustomerListReplyType.CustomerType is a different nested
     * type with its own method.
     */
    public CustomerListType.ReplyType createCustomerListTypeReplyType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerListTypeImpl.ReplyTypeImpl();
    }

    /**
     * QuantityType on a fulfilment-request order line. Its sibling DeliveryDateType and the others
     * under OrderLineType have separate methods.
     */
    public FulfilmentRequestType.OrderLineType.QuantityType createFulfilmentRequestTypeOrderLineTypeQuantityType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentRequestTypeImpl.OrderLineTypeImpl.QuantityTypeImpl();
    }

    /**
     * GoodsReceivedQtyType hangs off LineType, not off Line, so it is reached through
     * UpdateOrderRequestTypeImpl.LineTypeImpl.
     */
    public UpdateOrderRequestType.LineType.GoodsReceivedQtyType createUpdateOrderRequestTypeLineTypeGoodsReceivedQtyType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.LineTypeImpl.GoodsReceivedQtyTypeImpl();
    }

    /**
     * PublishedChangeType.ProductType, the parent of the product before and after value types.
     */
    public PublishedChangeType.ProductType createPublishedChangeTypeProductType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishedChangeTypeImpl.ProductTypeImpl();
    }

    /**
     * Reply half of the ProductListType wrapper. ProductListReplyType is a different type with its
     * own method.
     */
    public ProductListType.ReplyType createProductListTypeReplyType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListTypeImpl.ReplyTypeImpl();
    }

    /**
     * Content type for a fulfilment request. Its nested OrderLineType and EnquiryOrgUnitType come
     * from their own methods.
     */
    public FulfilmentRequestType createFulfilmentRequestType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentRequestTypeImpl();
    }

    /**
     * Creates the product-list request content type. Thirteen nested types have methods here, from
     * SourceOrgUnitType to ManufacturerBrandType and EnquiryOrgUnitType.
     */
    public ProductListRequestType createProductListRequestType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListRequestTypeImpl();
    }

    /**
     * Element object the tag map resolves from the ProductListReply root tag.
     */
    public ProductListReply createProductListReply()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListReplyImpl();
    }

    /**
     * CustomerType in a publish-order reply. CustomerListReplyType and UpdateOrderRequestType each
     * declare their own CustomerType.
     */
    public PublishOrderReplyType.CustomerType createPublishOrderReplyTypeCustomerType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderReplyTypeImpl.CustomerTypeImpl();
    }

    /**
     * PrinterPropertyType nested in PrinterRequestType. PrinterRequestType.ProductGroupType is its
     * only sibling with a method here.
     */
    public PrinterRequestType.PrinterPropertyType createPrinterRequestTypePrinterPropertyType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterRequestTypeImpl.PrinterPropertyTypeImpl();
    }

    /**
     * HouseNumberType of AddressType, kept apart from the numbered address lines.
     */
    public AddressType.HouseNumberType createAddressTypeHouseNumberType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.HouseNumberTypeImpl();
    }

    /**
     * AuthorisationType for an update-order payment line; the accept-payment variant maps to
     * AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.AuthorisationTypeImpl.
     */
    public UpdateOrderRequestType.PaymentLineType.AuthorisationType createUpdateOrderRequestTypePaymentLineTypeAuthorisationType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.AuthorisationTypeImpl();
    }

    /**
     * CardNumberType in a customer-list request. It shares a parent with
     * CustomerListRequestType.EnquiryOrgUnitType and is unrelated to the payment CardType types.
     */
    public CustomerListRequestType.CardNumberType createCustomerListRequestTypeCardNumberType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerListRequestTypeImpl.CardNumberTypeImpl();
    }

    /**
     * ProductCriteriaType in a product-list reply product. The request side has a different
     * SearchCriteriaType.
     */
    public ProductListReplyType.ProductType.ProductCriteriaType createProductListReplyTypeProductTypeProductCriteriaType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListReplyTypeImpl.ProductTypeImpl.ProductCriteriaTypeImpl();
    }

    /**
     * Element object for the TransactionTicketRequest root tag.
     */
    public TransactionTicketRequest createTransactionTicketRequest()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.TransactionTicketRequestImpl();
    }

    /**
     * Returns UpdateOrderRequestType.FulfilmentType, built from FulfilmentTypeImpl. The same
     * parent's Fulfilment is built from FulfilmentImpl instead.
     */
    public UpdateOrderRequestType.FulfilmentType createUpdateOrderRequestTypeFulfilmentType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.FulfilmentTypeImpl();
    }

    /**
     * Lower price bound of a product-list request. Its upper counterpart, PriceToType, is a
     * separate type and a separate call.
     */
    public ProductListRequestType.PriceFromType createProductListRequestTypePriceFromType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListRequestTypeImpl.PriceFromTypeImpl();
    }

    /**
     * ColourType of a product-list request.
     */
    public ProductListRequestType.ColourType createProductListRequestTypeColourType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListRequestTypeImpl.ColourTypeImpl();
    }

    /**
     * Element object the tag map resolves from the FulfilmentRequest root tag.
     */
    public FulfilmentRequest createFulfilmentRequest()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentRequestImpl();
    }

    /**
     * Request half of PrinterListType. It nests PrinterListRequestType, which in turn nests
     * OrgUnitType.
     */
    public PrinterListType.RequestType createPrinterListTypeRequestType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListTypeImpl.RequestTypeImpl();
    }

    /**
     * Content type for a customer-list reply. Its nested CustomerType comes from
     * createCustomerListReplyTypeCustomerType.
     */
    public CustomerListReplyType createCustomerListReplyType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerListReplyTypeImpl();
    }

    /**
     * TaxType nested in a product of a product-list reply.
     */
    public ProductListReplyType.ProductType.TaxType createProductListReplyTypeProductTypeTaxType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListReplyTypeImpl.ProductTypeImpl.TaxTypeImpl();
    }

    /**
     * Element object for the CustomerListRequest root tag.
     */
    public CustomerListRequest createCustomerListRequest()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerListRequestImpl();
    }

    /**
     * Element object for the OpenToBuyRequest root tag.
     */
    public OpenToBuyRequest createOpenToBuyRequest()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyRequestImpl();
    }

    /**
     * Element object for the PrinterRequest root tag.
     */
    public PrinterRequest createPrinterRequest()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterRequestImpl();
    }

    /**
     * Upper price bound of a product-list request, paired with PriceFromType.
     */
    public ProductListRequestType.PriceToType createProductListRequestTypePriceToType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListRequestTypeImpl.PriceToTypeImpl();
    }

    /**
     * Request half of the ProductListType wrapper, distinct from ProductListRequestType.
     */
    public ProductListType.RequestType createProductListTypeRequestType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListTypeImpl.RequestTypeImpl();
    }

    /**
     * Before-image of a promotion change, distinct from the product BeforeValuesType.
     */
    public PublishedChangeType.PromotionType.BeforeValuesType createPublishedChangeTypePromotionTypeBeforeValuesType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishedChangeTypeImpl.PromotionTypeImpl.BeforeValuesTypeImpl();
    }

    /**
     * SupplierCodeType in a supplier-list request.
     */
    public SupplierListRequestType.SupplierCodeType createSupplierListRequestTypeSupplierCodeType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListRequestTypeImpl.SupplierCodeTypeImpl();
    }

    /**
     * TelephoneHomeType of AddressType.
     */
    public AddressType.TelephoneHomeType createAddressTypeTelephoneHomeType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.TelephoneHomeTypeImpl();
    }

    /**
     * After-image of a promotion change.
     */
    public PublishedChangeType.PromotionType.AfterValuesType createPublishedChangeTypePromotionTypeAfterValuesType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishedChangeTypeImpl.PromotionTypeImpl.AfterValuesTypeImpl();
    }

    /**
     * Before-image of a product change, built from
     * PublishedChangeTypeImpl.ProductTypeImpl.BeforeValuesTypeImpl.
     */
    public PublishedChangeType.ProductType.BeforeValuesType createPublishedChangeTypeProductTypeBeforeValuesType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishedChangeTypeImpl.ProductTypeImpl.BeforeValuesTypeImpl();
    }

    /**
     * Returns UpdateOrderRequestType.Line from LineImpl. The LineType returned by
     * createUpdateOrderRequestTypeLineType comes from LineTypeImpl and is the one holding
     * GoodsReceivedQtyType.
     */
    public UpdateOrderRequestType.Line createUpdateOrderRequestTypeLine()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.LineImpl();
    }

    /**
     * DispatchType of an update-order fulfilment. Unlike DeliveryType and CancellationType, it has
     * no nested ReasonType with a method here.
     */
    public UpdateOrderRequestType.FulfilmentType.DispatchType createUpdateOrderRequestTypeFulfilmentTypeDispatchType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DispatchTypeImpl();
    }

    /**
     * AmountType for an update-order payment line.
     */
    public UpdateOrderRequestType.PaymentLineType.AmountType createUpdateOrderRequestTypePaymentLineTypeAmountType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.AmountTypeImpl();
    }

    /**
     * Creates AddressType. Thirteen nested fields have methods here: Address1Type to Address5Type,
     * HouseNumberType, PostalRefType, FaxType, three telephone types, EmailType and URLType.
     */
    public AddressType createAddressType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl();
    }

    /**
     * Reply half of the PublishOrderType wrapper.
     */
    public PublishOrderType.ReplyType createPublishOrderTypeReplyType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderTypeImpl.ReplyTypeImpl();
    }

    /**
     * Element object for the ManagementInfoReply root tag.
     */
    public ManagementInfoReply createManagementInfoReply()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoReplyImpl();
    }

    /**
     * Element object the tag map resolves from the ProductListRequest root tag.
     */
    public ProductListRequest createProductListRequest()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListRequestImpl();
    }

    /**
     * Element object for the UpdateOrder root tag, as opposed to UpdateOrderRequest and
     * UpdateOrderReply, which are separate root tags.
     */
    public UpdateOrder createUpdateOrder()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderImpl();
    }

    /**
     * CashbackType for an accept-payment line.
     */
    public AcceptPaymentRequestType.PaymentLineType.CashbackType createAcceptPaymentRequestTypePaymentLineTypeCashbackType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CashbackTypeImpl();
    }

    /**
     * Request half of CustomerListType, distinct from CustomerListRequestType.
     */
    public CustomerListType.RequestType createCustomerListTypeRequestType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerListTypeImpl.RequestTypeImpl();
    }

    /**
     * SellingCodeType of a product-list request.
     */
    public ProductListRequestType.SellingCodeType createProductListRequestTypeSellingCodeType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListRequestTypeImpl.SellingCodeTypeImpl();
    }

    /**
     * ProductGroupType of a supplier-list request.
     */
    public SupplierListRequestType.ProductGroupType createSupplierListRequestTypeProductGroupType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListRequestTypeImpl.ProductGroupTypeImpl();
    }

    /**
     * Reply half of the top-level FulfilmentType wrapper.
     */
    public FulfilmentType.ReplyType createFulfilmentTypeReplyType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentTypeImpl.ReplyTypeImpl();
    }

    /**
     * FulfilmentType nested in FulfilmentReplyType. It is the parent of that reply's
     * SourceOrgUnitType and SupplierType.
     */
    public FulfilmentReplyType.FulfilmentType createFulfilmentReplyTypeFulfilmentType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentReplyTypeImpl.FulfilmentTypeImpl();
    }

    /**
     * Element object for the AcceptPayment root tag.
     */
    public AcceptPayment createAcceptPayment()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentImpl();
    }

    /**
     * Content type for errors. Its DescriptionType child comes from
     * createErrorTypeDescriptionType.
     */
    public ErrorType createErrorType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ErrorTypeImpl();
    }

    /**
     * Wrapper type holding ProductListType's request and reply halves.
     */
    public ProductListType createProductListType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListTypeImpl();
    }

    /**
     * Content type for a supplier-list reply. Its SupplierType child carries four nested value
     * types.
     */
    public SupplierListReplyType createSupplierListReplyType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListReplyTypeImpl();
    }

    /**
     * DeliveryDateType on a fulfilment-request order line.
     */
    public FulfilmentRequestType.OrderLineType.DeliveryDateType createFulfilmentRequestTypeOrderLineTypeDeliveryDateType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentRequestTypeImpl.OrderLineTypeImpl.DeliveryDateTypeImpl();
    }

    /**
     * Element object for the UpdateOrderRequest root tag.
     */
    public UpdateOrderRequest createUpdateOrderRequest()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestImpl();
    }

    /**
     * Content type for an accept-payment request. Its direct nested types with methods here are
     * PaymentLineType and EnquiryOrgUnitType.
     */
    public AcceptPaymentRequestType createAcceptPaymentRequestType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentRequestTypeImpl();
    }

    /**
     * DiscountsType of a publish-order reply.
     */
    public PublishOrderReplyType.DiscountsType createPublishOrderReplyTypeDiscountsType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderReplyTypeImpl.DiscountsTypeImpl();
    }

    /**
     * CardType for an accept-payment line, the parent of that line's ICCDataType.
     */
    public AcceptPaymentRequestType.PaymentLineType.CardType createAcceptPaymentRequestTypePaymentLineTypeCardType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl();
    }

    /**
     * SkuType in a product-list reply product. FulfilmentRequestType.OrderLineType declares a
     * separate SkuType.
     */
    public ProductListReplyType.ProductType.SkuType createProductListReplyTypeProductTypeSkuType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListReplyTypeImpl.ProductTypeImpl.SkuTypeImpl();
    }

    /**
     * NameType of a product-list request, unrelated to CustomerDetailsType.NameType despite the
     * shared simple name.
     */
    public ProductListRequestType.NameType createProductListRequestTypeNameType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListRequestTypeImpl.NameTypeImpl();
    }

    /**
     * GiftVoucherType for an accept-payment line, built from
     * AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.GiftVoucherTypeImpl.
     */
    public AcceptPaymentRequestType.PaymentLineType.GiftVoucherType createAcceptPaymentRequestTypePaymentLineTypeGiftVoucherType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.GiftVoucherTypeImpl();
    }

    /**
     * Content type for a management-info reply. Its nested ErrorListType and RecordCountType come
     * from their own methods.
     */
    public ManagementInfoReplyType createManagementInfoReplyType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoReplyTypeImpl();
    }

    /**
     * LineType of a publish-order reply. It shares only the simple name with
     * UpdateOrderRequestType.LineType.
     */
    public PublishOrderReplyType.LineType createPublishOrderReplyTypeLineType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderReplyTypeImpl.LineTypeImpl();
    }

    /**
     * OpenToBuyType inside an open-to-buy reply. It nests OpenToBuyValueType.
     */
    public OpenToBuyReplyType.OpenToBuyType createOpenToBuyReplyTypeOpenToBuyType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyReplyTypeImpl.OpenToBuyTypeImpl();
    }

    /**
     * Request half of SupplierListType.
     */
    public SupplierListType.RequestType createSupplierListTypeRequestType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListTypeImpl.RequestTypeImpl();
    }

    /**
     * Fourth numbered address line.
     */
    public AddressType.Address4Type createAddressTypeAddress4Type()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.Address4TypeImpl();
    }

    /**
     * Request half of the UpdateOrderType wrapper.
     */
    public UpdateOrderType.RequestType createUpdateOrderTypeRequestType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderTypeImpl.RequestTypeImpl();
    }

    /**
     * Element object for the CustomerList root tag.
     */
    public CustomerList createCustomerList()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerListImpl();
    }

    /**
     * InvoiceAccountType for an accept-payment line.
     */
    public AcceptPaymentRequestType.PaymentLineType.InvoiceAccountType createAcceptPaymentRequestTypePaymentLineTypeInvoiceAccountType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.InvoiceAccountTypeImpl();
    }

    /**
     * Content type for an open-to-buy reply.
     */
    public OpenToBuyReplyType createOpenToBuyReplyType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyReplyTypeImpl();
    }

    /**
     * PublishedChangeType.PromotionType, the parent of the promotion before and after value types.
     */
    public PublishedChangeType.PromotionType createPublishedChangeTypePromotionType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishedChangeTypeImpl.PromotionTypeImpl();
    }

    /**
     * EnquiryOrgUnitType of a customer-list request.
     */
    public CustomerListRequestType.EnquiryOrgUnitType createCustomerListRequestTypeEnquiryOrgUnitType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerListRequestTypeImpl.EnquiryOrgUnitTypeImpl();
    }

    /**
     * Reply half of AcceptPaymentType.
     */
    public AcceptPaymentType.ReplyType createAcceptPaymentTypeReplyType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentTypeImpl.ReplyTypeImpl();
    }

    /**
     * CancellationType of an update-order fulfilment. It nests its own ReasonType.
     */
    public UpdateOrderRequestType.FulfilmentType.CancellationType createUpdateOrderRequestTypeFulfilmentTypeCancellationType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.CancellationTypeImpl();
    }

    /**
     * Element object for the PublishOrderReply root tag.
     */
    public PublishOrderReply createPublishOrderReply()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderReplyImpl();
    }

    /**
     * DescriptionType of ErrorType.
     */
    public ErrorType.DescriptionType createErrorTypeDescriptionType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ErrorTypeImpl.DescriptionTypeImpl();
    }

    /**
     * Fifth and last numbered address line.
     */
    public AddressType.Address5Type createAddressTypeAddress5Type()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.Address5TypeImpl();
    }

    /**
     * Returns a new AdvertisingType. Like AnyType, it has an implementation entry but no tag-map
     * entry.
     */
    public AdvertisingType createAdvertisingType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AdvertisingTypeImpl();
    }

    /**
     * Request half of the PublishOrderType wrapper.
     */
    public PublishOrderType.RequestType createPublishOrderTypeRequestType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderTypeImpl.RequestTypeImpl();
    }

    /**
     * RecordSetType of a management-info request.
     */
    public ManagementInfoRequestType.RecordSetType createManagementInfoRequestTypeRecordSetType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoRequestTypeImpl.RecordSetTypeImpl();
    }

    /**
     * PostalRefType of AddressType.
     */
    public AddressType.PostalRefType createAddressTypePostalRefType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.PostalRefTypeImpl();
    }

    /**
     * SourceOrgUnitType inside FulfilmentReplyType.FulfilmentType, the third of the three
     * SourceOrgUnitType types.
     */
    public FulfilmentReplyType.FulfilmentType.SourceOrgUnitType createFulfilmentReplyTypeFulfilmentTypeSourceOrgUnitType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentReplyTypeImpl.FulfilmentTypeImpl.SourceOrgUnitTypeImpl();
    }

    /**
     * Content type for a publish-order reply. Seven nested types have methods here:
     * PaymentsMadeType, FulfilmentType, CustomerType, DiscountsType, LineType, OrderDetailsType
     * and PlannedPaymentsType.
     */
    public PublishOrderReplyType createPublishOrderReplyType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderReplyTypeImpl();
    }

    /**
     * CreditLimitType for a supplier in a supplier-list reply.
     */
    public SupplierListReplyType.SupplierType.CreditLimitType createSupplierListReplyTypeSupplierTypeCreditLimitType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListReplyTypeImpl.SupplierTypeImpl.CreditLimitTypeImpl();
    }

    /**
     * TitleType of CustomerDetailsType, separate from SalutationType.
     */
    public CustomerDetailsType.TitleType createCustomerDetailsTypeTitleType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerDetailsTypeImpl.TitleTypeImpl();
    }

    /**
     * Returns UpdateOrderRequestType.Fulfilment from FulfilmentImpl, not the FulfilmentTypeImpl
     * that createUpdateOrderRequestTypeFulfilmentType builds.
     */
    public UpdateOrderRequestType.Fulfilment createUpdateOrderRequestTypeFulfilment()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.FulfilmentImpl();
    }

    /**
     * SupplierType of a product-list request.
     */
    public ProductListRequestType.SupplierType createProductListRequestTypeSupplierType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListRequestTypeImpl.SupplierTypeImpl();
    }

    /**
     * Element object for the AcceptPaymentRequest root tag.
     */
    public AcceptPaymentRequest createAcceptPaymentRequest()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentRequestImpl();
    }

    /**
     * TICKETREQUESTType nested in TransactionTicketRequestType. Its upper-case middle part is used
     * unchanged in the type, the implementation and this method's name.
     */
    public TransactionTicketRequestType.TICKETREQUESTType createTransactionTicketRequestTypeTICKETREQUESTType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.TransactionTicketRequestTypeImpl.TICKETREQUESTTypeImpl();
    }

    /**
     * Content type for a printer request.
     */
    public PrinterRequestType createPrinterRequestType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterRequestTypeImpl();
    }

    /**
     * SkuType on a fulfilment-request order line.
     */
    public FulfilmentRequestType.OrderLineType.SkuType createFulfilmentRequestTypeOrderLineTypeSkuType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentRequestTypeImpl.OrderLineTypeImpl.SkuTypeImpl();
    }

    /**
     * CustomerCodeType of CustomerDetailsType.
     */
    public CustomerDetailsType.CustomerCodeType createCustomerDetailsTypeCustomerCodeType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerDetailsTypeImpl.CustomerCodeTypeImpl();
    }

    /**
     * OrderDetailsType of a publish-order reply. It nests OwningOrgUnitType and
     * CreatingOrgUnitType.
     */
    public PublishOrderReplyType.OrderDetailsType createPublishOrderReplyTypeOrderDetailsType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderReplyTypeImpl.OrderDetailsTypeImpl();
    }

    /**
     * Third numbered address line.
     */
    public AddressType.Address3Type createAddressTypeAddress3Type()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.Address3TypeImpl();
    }

    /**
     * Element object for the SupplierList root tag.
     */
    public SupplierList createSupplierList()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListImpl();
    }

    /**
     * SupplierNameType of a supplier-list request.
     */
    public SupplierListRequestType.SupplierNameType createSupplierListRequestTypeSupplierNameType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListRequestTypeImpl.SupplierNameTypeImpl();
    }

    /**
     * URLType of AddressType.
     */
    public AddressType.URLType createAddressTypeURLType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.URLTypeImpl();
    }

    /**
     * OpenToBuyValueType, three levels down inside OpenToBuyReplyType.OpenToBuyType.
     */
    public OpenToBuyReplyType.OpenToBuyType.OpenToBuyValueType createOpenToBuyReplyTypeOpenToBuyTypeOpenToBuyValueType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyReplyTypeImpl.OpenToBuyTypeImpl.OpenToBuyValueTypeImpl();
    }

    /**
     * PrinterListReplyType inside PrinterListType.ReplyType. It is the parent of PrinterNameType.
     */
    public PrinterListType.ReplyType.PrinterListReplyType createPrinterListTypeReplyTypePrinterListReplyType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListTypeImpl.ReplyTypeImpl.PrinterListReplyTypeImpl();
    }

    /**
     * Content type for a publish-order request. It is separate from the PublishOrderRequest
     * element that the tag map resolves.
     */
    public PublishOrderRequestType createPublishOrderRequestType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderRequestTypeImpl();
    }

    /**
     * EnquiryOrgUnitType of a supplier-list request.
     */
    public SupplierListRequestType.EnquiryOrgUnitType createSupplierListRequestTypeEnquiryOrgUnitType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListRequestTypeImpl.EnquiryOrgUnitTypeImpl();
    }

    /**
     * PlannedPaymentsType of a publish-order reply, separate from PaymentsMadeType.
     */
    public PublishOrderReplyType.PlannedPaymentsType createPublishOrderReplyTypePlannedPaymentsType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderReplyTypeImpl.PlannedPaymentsTypeImpl();
    }

    /**
     * TelephoneOtherType of AddressType.
     */
    public AddressType.TelephoneOtherType createAddressTypeTelephoneOtherType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.TelephoneOtherTypeImpl();
    }

    /**
     * HoldAllOrdersType of an update-order request. Its ReasonType is created separately.
     */
    public UpdateOrderRequestType.HoldAllOrdersType createUpdateOrderRequestTypeHoldAllOrdersType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.HoldAllOrdersTypeImpl();
    }

    /**
     * CreditAgreementType for an update-order payment line.
     */
    public UpdateOrderRequestType.PaymentLineType.CreditAgreementType createUpdateOrderRequestTypePaymentLineTypeCreditAgreementType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CreditAgreementTypeImpl();
    }

    /**
     * Returns UpdateOrderRequestType.LineType from LineTypeImpl, the parent of
     * GoodsReceivedQtyType.
     */
    public UpdateOrderRequestType.LineType createUpdateOrderRequestTypeLineType()
        throws JAXBException {
            return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.LineTypeImpl();
    }

    /**
     * Wrapper type holding SupplierListType's request and reply halves.
     */
    public SupplierListType createSupplierListType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListTypeImpl();
    }

    /**
     * DetermineStockType of a product-list request.
     */
    public ProductListRequestType.DetermineStockType createProductListRequestTypeDetermineStockType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListRequestTypeImpl.DetermineStockTypeImpl();
    }

    /**
     * Wrapper type holding PrinterListType's request and reply halves.
     */
    public PrinterListType createPrinterListType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListTypeImpl();
    }

    /**
     * OrgUnitType four levels deep in the printer-list request. PrinterReplyType declares a
     * separate OrgUnitType with a different implementation.
     */
    public PrinterListType.RequestType.PrinterListRequestType.OrgUnitType createPrinterListTypeRequestTypePrinterListRequestTypeOrgUnitType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListTypeImpl.RequestTypeImpl.PrinterListRequestTypeImpl.OrgUnitTypeImpl();
    }

    /**
     * ReasonType under an update-order delivery, the deepest of the three update-order ReasonType
     * types.
     */
    public UpdateOrderRequestType.FulfilmentType.DeliveryType.ReasonType createUpdateOrderRequestTypeFulfilmentTypeDeliveryTypeReasonType()
        throws JAXBException {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DeliveryTypeImpl.ReasonTypeImpl();
    }

    /**
     * ICCDataType for an update-order card, built from
     * UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.ICCDataTypeImpl.
     */
    public UpdateOrderRequestType.PaymentLineType.CardType.ICCDataType createUpdateOrderRequestTypePaymentLineTypeCardTypeICCDataType()
        throws JAXBException {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.ICCDataTypeImpl();
    }

    /**
     * SupplierType of a supplier-list reply, the parent of MinimumOrderValueType, SurchargeType,
     * CreditLimitType and GeographicRegionType.
     */
    public SupplierListReplyType.SupplierType createSupplierListReplyTypeSupplierType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListReplyTypeImpl.SupplierTypeImpl();
    }

    /**
     * SupplierTypeType of a supplier-list request. The name ends in TypeType and is used as it
     * stands.
     */
    public SupplierListRequestType.SupplierTypeType createSupplierListRequestTypeSupplierTypeType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListRequestTypeImpl.SupplierTypeTypeImpl();
    }

    /**
     * AmountType for an accept-payment line.
     */
    public AcceptPaymentRequestType.PaymentLineType.AmountType createAcceptPaymentRequestTypePaymentLineTypeAmountType()
        throws JAXBException
    {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.AmountTypeImpl();
    }

    /**
     * OwningOrgUnitType under a publish-order reply's OrderDetailsType.
     */
    public PublishOrderReplyType.OrderDetailsType.OwningOrgUnitType createPublishOrderReplyTypeOrderDetailsTypeOwningOrgUnitType()
        throws JAXBException {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderReplyTypeImpl.OrderDetailsTypeImpl.OwningOrgUnitTypeImpl();
    }

    /**
     * SupplierType inside FulfilmentReplyType.FulfilmentType.
     */
    public FulfilmentReplyType.FulfilmentType.SupplierType createFulfilmentReplyTypeFulfilmentTypeSupplierType()
        throws JAXBException {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentReplyTypeImpl.FulfilmentTypeImpl.SupplierTypeImpl();
    }

    /**
     * InvoiceAccountType for an update-order payment line.
     */
    public UpdateOrderRequestType.PaymentLineType.InvoiceAccountType createUpdateOrderRequestTypePaymentLineTypeInvoiceAccountType()
        throws JAXBException {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.InvoiceAccountTypeImpl();
    }

    /**
     * PriceType in a product-list reply product.
     */
    public ProductListReplyType.ProductType.PriceType createProductListReplyTypeProductTypePriceType()
        throws JAXBException {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListReplyTypeImpl.ProductTypeImpl.PriceTypeImpl();
    }

    /**
     * ProductGroupType on a fulfilment-request order line.
     */
    public FulfilmentRequestType.OrderLineType.ProductGroupType createFulfilmentRequestTypeOrderLineTypeProductGroupType()
        throws JAXBException {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentRequestTypeImpl.OrderLineTypeImpl.ProductGroupTypeImpl();
    }

    /**
     * Content type for an accept-payment reply.
     */
    public AcceptPaymentReplyType createAcceptPaymentReplyType()
        throws JAXBException {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentReplyTypeImpl();
    }

    /**
     * Reply half of SupplierListType.
     */
    public SupplierListType.ReplyType createSupplierListTypeReplyType()
        throws JAXBException {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListTypeImpl.ReplyTypeImpl();
    }

    /**
     * Content type for a product-list reply. Its ProductType nests eight value types with methods
     * here.
     */
    public ProductListReplyType createProductListReplyType()
        throws JAXBException {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListReplyTypeImpl();
    }

    /**
     * Inside this package, the simple name Error refers to the package's own Error type, because a
     * type in the same package shadows the implicit java.lang import. The result is therefore not
     * a java.lang.Error, and the Error root tag maps to this same type.
     */
    public Error createError()
        throws JAXBException {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ErrorImpl();
    }

    /**
     * SearchCriteriaType of a product-list request.
     */
    public ProductListRequestType.SearchCriteriaType createProductListRequestTypeSearchCriteriaType()
        throws JAXBException {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListRequestTypeImpl.SearchCriteriaTypeImpl();
    }

    /**
     * TelephoneMobileType of AddressType.
     */
    public AddressType.TelephoneMobileType createAddressTypeTelephoneMobileType()
        throws JAXBException {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.TelephoneMobileTypeImpl();
    }

    /**
     * ChequeType for an accept-payment line.
     */
    public AcceptPaymentRequestType.PaymentLineType.ChequeType createAcceptPaymentRequestTypePaymentLineTypeChequeType()
        throws JAXBException {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.ChequeTypeImpl();
    }

    /**
     * StockLevelType in a product-list reply product.
     */
    public ProductListReplyType.ProductType.StockLevelType createProductListReplyTypeProductTypeStockLevelType()
        throws JAXBException {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListReplyTypeImpl.ProductTypeImpl.StockLevelTypeImpl();
    }

    /**
     * EnquiryOrgUnitType of a fulfilment request.
     */
    public FulfilmentRequestType.EnquiryOrgUnitType createFulfilmentRequestTypeEnquiryOrgUnitType()
        throws JAXBException {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentRequestTypeImpl.EnquiryOrgUnitTypeImpl();
    }

    /**
     * ErrorListType of a management-info reply.
     */
    public ManagementInfoReplyType.ErrorListType createManagementInfoReplyTypeErrorListType()
        throws JAXBException {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoReplyTypeImpl.ErrorListTypeImpl();
    }

    /**
     * CustomerType of a customer-list reply.
     */
    public CustomerListReplyType.CustomerType createCustomerListReplyTypeCustomerType()
        throws JAXBException {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerListReplyTypeImpl.CustomerTypeImpl();
    }

    /**
     * SalutationType of CustomerDetailsType.
     */
    public CustomerDetailsType.SalutationType createCustomerDetailsTypeSalutationType()
        throws JAXBException {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerDetailsTypeImpl.SalutationTypeImpl();
    }

    /**
     * Content type for a printer reply.
     */
    public PrinterReplyType createPrinterReplyType()
        throws JAXBException {
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterReplyTypeImpl();
    }

    /**
     * Element object for the PrinterList root tag.
     */
    public PrinterList createPrinterList()
        throws JAXBException{
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListImpl();
    }

    /**
     * EmailType of AddressType.
     */
    public AddressType.EmailType createAddressTypeEmailType()
            throws JAXBException {
            return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.EmailTypeImpl();
    }

    /**
     * Element object for the AcceptPaymentReply root tag, one of three root tags whose local names
     * begin with AcceptPayment.
     */
    public AcceptPaymentReply createAcceptPaymentReply()
        throws JAXBException {
            return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentReplyImpl();
    }

    /**
     * AuthorisationType for an accept-payment line.
     */
    public AcceptPaymentRequestType.PaymentLineType.AuthorisationType createAcceptPaymentRequestTypePaymentLineTypeAuthorisationType()
        throws JAXBException {
            return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.AuthorisationTypeImpl();
    }

    /**
     * ProductGroupType of a printer request.
     */
    public PrinterRequestType.ProductGroupType createPrinterRequestTypeProductGroupType()
        throws JAXBException {
            return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterRequestTypeImpl.ProductGroupTypeImpl();
    }

    /**
     * ProductGroupType of an open-to-buy request.
     */
    public OpenToBuyRequestType.ProductGroupType createOpenToBuyRequestTypeProductGroupType()
        throws JAXBException {
            return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyRequestTypeImpl.ProductGroupTypeImpl();
    }

    /**
     * SupplierType on a fulfilment-request order line.
     */
    public FulfilmentRequestType.OrderLineType.SupplierType createFulfilmentRequestTypeOrderLineTypeSupplierType()
        throws JAXBException {
            return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentRequestTypeImpl.OrderLineTypeImpl.SupplierTypeImpl();
    }


    /**
     * Element object for the OpenToBuyReply root tag.
     */
    public OpenToBuyReply createOpenToBuyReply()
        throws JAXBException{
    return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyReplyImpl();
    }

    /**
     * ChequeType for an update-order payment line.
     */
    public UpdateOrderRequestType.PaymentLineType.ChequeType createUpdateOrderRequestTypePaymentLineTypeChequeType()
        throws JAXBException{
            return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.ChequeTypeImpl();
    }

    /**
     * Reply half of OpenToBuyListType.
     */
    public OpenToBuyListType.ReplyType createOpenToBuyListTypeReplyType()
        throws JAXBException{
            return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyListTypeImpl.ReplyTypeImpl();
    }

    /**
     * CashbackType for an update-order payment line.
     */
    public UpdateOrderRequestType.PaymentLineType.CashbackType createUpdateOrderRequestTypePaymentLineTypeCashbackType()
        throws JAXBException{
            return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CashbackTypeImpl();
    }

    /**
     * ManufacturerBrandType of a product-list request.
     */
    public ProductListRequestType.ManufacturerBrandType createProductListRequestTypeManufacturerBrandType()
        throws JAXBException{
            return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListRequestTypeImpl.ManufacturerBrandTypeImpl();
    }

    /**
     * VersionType of PublishedChangeType.
     */
    public PublishedChangeType.VersionType createPublishedChangeTypeVersionType()
        throws JAXBException{
           return new  com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishedChangeTypeImpl.VersionTypeImpl();
    }

    /**
     * PrinterListRequestType inside PrinterListType.RequestType. It is the parent of OrgUnitType.
     */
    public PrinterListType.RequestType.PrinterListRequestType  createPrinterListTypeRequestTypePrinterListRequestType()
        throws JAXBException{
    return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListTypeImpl.RequestTypeImpl.PrinterListRequestTypeImpl();
    }

    /**
     * Content type for the publish-order wrapper, holding its RequestType and ReplyType.
     */
    public PublishOrderType createPublishOrderType()
        throws JAXBException{
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderTypeImpl();
    }

    /**
     * Element object for the SupplierListRequest root tag.
     */
    public SupplierListRequest createSupplierListRequest()
        throws JAXBException{
        return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListRequestImpl();
    }

    /**
     * OrgUnitType of PrinterReplyType.
     */
    public PrinterReplyType.OrgUnitType createPrinterReplyTypeOrgUnitType()
        throws JAXBException{
    return new  com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterReplyTypeImpl.OrgUnitTypeImpl();
    }

    /**
     * GeographicRegionType for a supplier in a supplier-list reply.
     */
    public SupplierListReplyType.SupplierType.GeographicRegionType createSupplierListReplyTypeSupplierTypeGeographicRegionType()
        throws JAXBException{
    return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListReplyTypeImpl.SupplierTypeImpl.GeographicRegionTypeImpl();
    }

    /**
     * ProductType of a product-list reply. Eight nested types have methods here: SizeType,
     * SupplierType, ProductCriteriaType, TaxType, SkuType, PriceType, StockLevelType and
     * ProductGroupType.
     */
    public ProductListReplyType.ProductType createProductListReplyTypeProductType()
        throws JAXBException{
    return new  com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListReplyTypeImpl.ProductTypeImpl();
    }

    /**
     * Element object for the ManagementInfoRequest root tag.
     */
    public ManagementInfoRequest createManagementInfoRequest()
        throws JAXBException{
    return new  com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoRequestImpl();
    }
    /**
     * Content type for a supplier-list request. Its five nested types with methods are
     * SupplierCodeType, ProductGroupType, SupplierNameType, EnquiryOrgUnitType and
     * SupplierTypeType.
     */
    public SupplierListRequestType createSupplierListRequestType()
        throws JAXBException{
    return new  com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListRequestTypeImpl();
    }

    /**
     * TypeType of CustomerDetailsType. The name is used as it stands.
     */
    public CustomerDetailsType.TypeType createCustomerDetailsTypeTypeType()
        throws JAXBException{
    return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerDetailsTypeImpl.TypeTypeImpl();
    }

    /**
     * CreatingOrgUnitType under a publish-order reply's OrderDetailsType, beside
     * OwningOrgUnitType.
     */
    public PublishOrderReplyType.OrderDetailsType.CreatingOrgUnitType createPublishOrderReplyTypeOrderDetailsTypeCreatingOrgUnitType()
        throws JAXBException{
    return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderReplyTypeImpl.OrderDetailsTypeImpl.CreatingOrgUnitTypeImpl();
    }
    /**
     * Top-level FulfilmentType wrapper, distinct from the three FulfilmentType types nested in
     * other types.
     */
    public FulfilmentType createFulfilmentType()
        throws JAXBException{
    return new  com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentTypeImpl();
    }

    /**
     * Element object for the FulfilmentReply root tag.
     */
    public FulfilmentReply createFulfilmentReply()
        throws JAXBException{
    return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentReplyImpl();
    }
    /**
     * ProductGroupType in a product-list reply product.
     */
    public ProductListReplyType.ProductType.ProductGroupType createProductListReplyTypeProductTypeProductGroupType()
        throws JAXBException{
    return new  com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListReplyTypeImpl.ProductTypeImpl.ProductGroupTypeImpl();
    }

    /**
     * Element object for the OpenToBuyList root tag.
     */
    public OpenToBuyList createOpenToBuyList()
        throws JAXBException{
    return new  com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyListImpl();
    }
    /**
     * Content type for a customer-list request. Its nested CardNumberType and EnquiryOrgUnitType
     * come from their own methods.
     */
    public CustomerListRequestType createCustomerListRequestType()
        throws JAXBException{
    return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerListRequestTypeImpl();
    }
    /**
     * EnquiryOrgUnitType of an accept-payment request.
     */
    public AcceptPaymentRequestType.EnquiryOrgUnitType createAcceptPaymentRequestTypeEnquiryOrgUnitType()
        throws JAXBException{
    return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentRequestTypeImpl.EnquiryOrgUnitTypeImpl();
    }

    /**
     * Creates CustomerDetailsType, the parent of the eight name, title and code types above.
     */
    public CustomerDetailsType createCustomerDetailsType()
        throws JAXBException{
    return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerDetailsTypeImpl();
    }
    /**
     * OrderLineType of a fulfilment request. Its six nested types have methods here:
     * SourceOrgUnitType, QuantityType, DeliveryDateType, SkuType, ProductGroupType and
     * SupplierType.
     */
    public FulfilmentRequestType.OrderLineType createFulfilmentRequestTypeOrderLineType()
        throws JAXBException{
    return new  com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentRequestTypeImpl.OrderLineTypeImpl();
    }

    /**
     * Element object for the Fulfilment root tag, distinct from FulfilmentRequest and
     * FulfilmentReply.
     */
    public Fulfilment createFulfilment()
        throws JAXBException{
    return new  com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentImpl();
    }

    /**
     * RecordCountType of a management-info reply.
     */
    public ManagementInfoReplyType.RecordCountType createManagementInfoReplyTypeRecordCountType()
        throws JAXBException{
    return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoReplyTypeImpl.RecordCountTypeImpl();
    }

    /**
     * Content type for an open-to-buy request.
     */
    public OpenToBuyRequestType createOpenToBuyRequestType()
        throws JAXBException{
    return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyRequestTypeImpl();
    }

    /**
     * EnquiryOrgUnitType of a product-list request, separate from its SourceOrgUnitType.
     */
    public ProductListRequestType.EnquiryOrgUnitType createProductListRequestTypeEnquiryOrgUnitType()
        throws JAXBException{
    return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListRequestTypeImpl.EnquiryOrgUnitTypeImpl();
    }

    /**
     * Element object for the SupplierListReply root tag.
     */
    public SupplierListReply createSupplierListReply()
        throws JAXBException{
    return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListReplyImpl();
    }

    /**
     * Element object for the ProductList root tag.
     */
    public ProductList createProductList()
        throws JAXBException{
    return new  com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListImpl();
    }

    /**
     * CustomerType of an update-order request, separate from the CustomerType under
     * PublishOrderReplyType and the one under CustomerListReplyType.
     */
    public UpdateOrderRequestType.CustomerType createUpdateOrderRequestTypeCustomerType()
     throws JAXBException{
     return new com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.CustomerTypeImpl();
     }

    static {
        // This block runs once, after the field initializers, as the last step of class
        // initialization. It is the only code in this class that fills either map. All 32 tag
        // entries share one namespace, so a root element in another namespace matches none of
        // them. Each key is an element's local name and each value is the element-level type,
        // never the matching content type.
        rootTagMap.put(new QName("http://www.cytelin.com/XML", "Error"), com.cytelin.v21.star.persistence.messaging.lowlevel.Error.class);
        rootTagMap.put(new QName("http://www.cytelin.com/XML", "SupplierListReply"), com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListReply.class);
        rootTagMap.put(new QName("http://www.cytelin.com/XML", "ProductListRequest"), com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequest.class);
        // The one lower-case local name among the root tags. Because QName matching is
        // case-sensitive, the element must be spelled exactly publishedChange to resolve to
        // PublishedChange.
        rootTagMap.put(new QName("http://www.cytelin.com/XML", "publishedChange"), com.cytelin.v21.star.persistence.messaging.lowlevel.PublishedChange.class);
        rootTagMap.put(new QName("http://www.cytelin.com/XML", "ProductList"), com.cytelin.v21.star.persistence.messaging.lowlevel.ProductList.class);
        rootTagMap.put(new QName("http://www.cytelin.com/XML", "SupplierList"), com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierList.class);
        rootTagMap.put(new QName("http://www.cytelin.com/XML", "FulfilmentRequest"), com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequest.class);
        rootTagMap.put(new QName("http://www.cytelin.com/XML", "OpenToBuyRequest"), com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyRequest.class);
        rootTagMap.put(new QName("http://www.cytelin.com/XML", "Fulfilment"), com.cytelin.v21.star.persistence.messaging.lowlevel.Fulfilment.class);
        rootTagMap.put(new QName("http://www.cytelin.com/XML", "SupplierListRequest"), com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListRequest.class);
        rootTagMap.put(new QName("http://www.cytelin.com/XML", "OpenToBuyReply"), com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyReply.class);
        rootTagMap.put(new QName("http://www.cytelin.com/XML", "ProductListReply"), com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReply.class);
        rootTagMap.put(new QName("http://www.cytelin.com/XML", "CustomerListReply"), com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerListReply.class);
        rootTagMap.put(new QName("http://www.cytelin.com/XML", "UpdateOrderRequest"), com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequest.class);
        rootTagMap.put(new QName("http://www.cytelin.com/XML", "AcceptPaymentReply"), com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentReply.class);
        rootTagMap.put(new QName("http://www.cytelin.com/XML", "FulfilmentReply"), com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentReply.class);
        rootTagMap.put(new QName("http://www.cytelin.com/XML", "ManagementInfoRequest"), com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoRequest.class);
        rootTagMap.put(new QName("http://www.cytelin.com/XML", "UpdateOrder"), com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrder.class);
        rootTagMap.put(new QName("http://www.cytelin.com/XML", "PrinterReply"), com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterReply.class);
        rootTagMap.put(new QName("http://www.cytelin.com/XML", "AcceptPaymentRequest"), com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequest.class);
        // AcceptPayment, AcceptPaymentRequest and AcceptPaymentReply are three separate root tags
        // mapped to three separate types; a shared prefix in the local name gives no relationship.
        rootTagMap.put(new QName("http://www.cytelin.com/XML", "AcceptPayment"), com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPayment.class);
        rootTagMap.put(new QName("http://www.cytelin.com/XML", "UpdateOrderReply"), com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderReply.class);
        rootTagMap.put(new QName("http://www.cytelin.com/XML", "CustomerListRequest"), com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerListRequest.class);
        rootTagMap.put(new QName("http://www.cytelin.com/XML", "PublishOrderRequest"), com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderRequest.class);
        rootTagMap.put(new QName("http://www.cytelin.com/XML", "TransactionTicketRequest"), com.cytelin.v21.star.persistence.messaging.lowlevel.TransactionTicketRequest.class);
        rootTagMap.put(new QName("http://www.cytelin.com/XML", "ManagementInfoReply"), com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoReply.class);
        rootTagMap.put(new QName("http://www.cytelin.com/XML", "OpenToBuyList"), com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyList.class);
        rootTagMap.put(new QName("http://www.cytelin.com/XML", "PrinterList"), com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterList.class);
        rootTagMap.put(new QName("http://www.cytelin.com/XML", "PublishOrderReply"), com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReply.class);
        rootTagMap.put(new QName("http://www.cytelin.com/XML", "CustomerList"), com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerList.class);
        rootTagMap.put(new QName("http://www.cytelin.com/XML", "PrinterRequest"), com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterRequest.class);
        // Last of the 32 tag entries. A new root element needs an entry here as well as a create
        // method, or the tag map has nothing to resolve it to.
        rootTagMap.put(new QName("http://www.cytelin.com/XML", "PublishOrder"), com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrder.class);
        // First of 223 implementation entries. Keys are class literals, which load each type
        // without initializing it. Values are dot-separated implementation names matching the
        // classes the create methods construct. For example, SurnameType maps to the
        // CustomerDetailsTypeImpl.SurnameTypeImpl that createCustomerDetailsTypeSurnameType
        // builds.
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.SurnameType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerDetailsTypeImpl.SurnameTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.GiftVoucherType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.GiftVoucherTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.CardType.ICCDataType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.ICCDataTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.TenderChangeAmountType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.TenderChangeAmountTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.DeliveryType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DeliveryTypeImpl");
        // Element types such as CustomerListReply get entries too, so the table covers both root
        // element types and content types.
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerListReply.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerListReplyImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PublishedChange.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishedChangeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.FaxType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.FaxTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PublishedChangeType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishedChangeTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyListType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyListTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address1Type.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.Address1TypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PublishedChangeType.ProductType.AfterValuesType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishedChangeTypeImpl.ProductTypeImpl.AfterValuesTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AnyTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentType.RequestType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentTypeImpl.RequestTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.SourceOrgUnitType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentRequestTypeImpl.OrderLineTypeImpl.SourceOrgUnitTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderRequest.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderRequestImpl");
        // PaymentLineType maps to PaymentLineTypeImpl here, while the PaymentLine entry further
        // down maps to PaymentLineImpl. The two keys are different classes, so neither put
        // replaces the other.
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.PaymentLineTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.SourceOrgUnitType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListRequestTypeImpl.SourceOrgUnitTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.PaymentsMadeType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderReplyTypeImpl.PaymentsMadeTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterReply.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterReplyImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderReply.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderReplyImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderReplyType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderReplyTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.FulfilmentType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderReplyTypeImpl.FulfilmentTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoRequestType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoRequestTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.SizeType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListReplyTypeImpl.ProductTypeImpl.SizeTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.ProductGroupType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListRequestTypeImpl.ProductGroupTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerListType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerListTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyListType.RequestType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyListTypeImpl.RequestTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.CancellationType.ReasonType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.CancellationTypeImpl.ReasonTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListReplyType.SupplierType.MinimumOrderValueType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListReplyTypeImpl.SupplierTypeImpl.MinimumOrderValueTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.EnquiryOrgUnitType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.EnquiryOrgUnitTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderType.ReplyType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderTypeImpl.ReplyTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyRequestType.EnquiryOrgUnitType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyRequestTypeImpl.EnquiryOrgUnitTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.SizeType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListRequestTypeImpl.SizeTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.CreditAgreementType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CreditAgreementTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentType.RequestType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentTypeImpl.RequestTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.CardType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListReplyType.SupplierType.SurchargeType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListReplyTypeImpl.SupplierTypeImpl.SurchargeTypeImpl");
        // Key for the separate PaymentLine type, whose value names PaymentLineImpl, matching
        // createUpdateOrderRequestTypePaymentLine.
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLine.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.PaymentLineImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.TransactionTicketRequestType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.TransactionTicketRequestTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.NameType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerDetailsTypeImpl.NameTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.ForenameType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerDetailsTypeImpl.ForenameTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.DateOfBirthType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerDetailsTypeImpl.DateOfBirthTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentReplyType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentReplyTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterListType.ReplyType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListTypeImpl.ReplyTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.TenderChangeAmountType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.TenderChangeAmountTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.HoldAllOrdersType.ReasonType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.HoldAllOrdersTypeImpl.ReasonTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address2Type.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.Address2TypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.SupplierType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListReplyTypeImpl.ProductTypeImpl.SupplierTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrder.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterListType.ReplyType.PrinterListReplyType.PrinterNameType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListTypeImpl.ReplyTypeImpl.PrinterListReplyTypeImpl.PrinterNameTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerListType.ReplyType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerListTypeImpl.ReplyTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.QuantityType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentRequestTypeImpl.OrderLineTypeImpl.QuantityTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.LineType.GoodsReceivedQtyType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.LineTypeImpl.GoodsReceivedQtyTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PublishedChangeType.ProductType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishedChangeTypeImpl.ProductTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListType.ReplyType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListTypeImpl.ReplyTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentRequestTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListRequestTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReply.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListReplyImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.CustomerType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderReplyTypeImpl.CustomerTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterRequestType.PrinterPropertyType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterRequestTypeImpl.PrinterPropertyTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.HouseNumberType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.HouseNumberTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.AuthorisationType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.AuthorisationTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerListRequestType.CardNumberType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerListRequestTypeImpl.CardNumberTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.ProductCriteriaType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListReplyTypeImpl.ProductTypeImpl.ProductCriteriaTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.TransactionTicketRequest.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.TransactionTicketRequestImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.FulfilmentTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.PriceFromType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListRequestTypeImpl.PriceFromTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.ColourType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListRequestTypeImpl.ColourTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequest.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentRequestImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterListType.RequestType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListTypeImpl.RequestTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerListReplyType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerListReplyTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.TaxType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListReplyTypeImpl.ProductTypeImpl.TaxTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerListRequest.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerListRequestImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyRequest.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyRequestImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterRequest.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterRequestImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.PriceToType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListRequestTypeImpl.PriceToTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListType.RequestType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListTypeImpl.RequestTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PublishedChangeType.PromotionType.BeforeValuesType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishedChangeTypeImpl.PromotionTypeImpl.BeforeValuesTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListRequestType.SupplierCodeType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListRequestTypeImpl.SupplierCodeTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.TelephoneHomeType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.TelephoneHomeTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PublishedChangeType.PromotionType.AfterValuesType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishedChangeTypeImpl.PromotionTypeImpl.AfterValuesTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PublishedChangeType.ProductType.BeforeValuesType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishedChangeTypeImpl.ProductTypeImpl.BeforeValuesTypeImpl");
        // Line maps to LineImpl, separately from LineType, whose entry names LineTypeImpl.
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.Line.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.LineImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.DispatchType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DispatchTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.AmountType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.AmountTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderType.ReplyType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderTypeImpl.ReplyTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoReply.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoReplyImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequest.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListRequestImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrder.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.CashbackType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CashbackTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerListType.RequestType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerListTypeImpl.RequestTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.SellingCodeType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListRequestTypeImpl.SellingCodeTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListRequestType.ProductGroupType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListRequestTypeImpl.ProductGroupTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentType.ReplyType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentTypeImpl.ReplyTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentReplyType.FulfilmentType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentReplyTypeImpl.FulfilmentTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPayment.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ErrorType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ErrorTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListReplyType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListReplyTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.DeliveryDateType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentRequestTypeImpl.OrderLineTypeImpl.DeliveryDateTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequest.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentRequestTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.DiscountsType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderReplyTypeImpl.DiscountsTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.CardType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.SkuType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListReplyTypeImpl.ProductTypeImpl.SkuTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.NameType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListRequestTypeImpl.NameTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.GiftVoucherType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.GiftVoucherTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoReplyType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoReplyTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.LineType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderReplyTypeImpl.LineTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyReplyType.OpenToBuyType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyReplyTypeImpl.OpenToBuyTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListType.RequestType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListTypeImpl.RequestTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address4Type.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.Address4TypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderType.RequestType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderTypeImpl.RequestTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerList.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerListImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.InvoiceAccountType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.InvoiceAccountTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyReplyType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyReplyTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PublishedChangeType.PromotionType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishedChangeTypeImpl.PromotionTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerListRequestType.EnquiryOrgUnitType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerListRequestTypeImpl.EnquiryOrgUnitTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentType.ReplyType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentTypeImpl.ReplyTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.CancellationType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.CancellationTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReply.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderReplyImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ErrorType.DescriptionType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ErrorTypeImpl.DescriptionTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address5Type.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.Address5TypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AdvertisingType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AdvertisingTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderType.RequestType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderTypeImpl.RequestTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoRequestType.RecordSetType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoRequestTypeImpl.RecordSetTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.PostalRefType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.PostalRefTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentReplyType.FulfilmentType.SourceOrgUnitType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentReplyTypeImpl.FulfilmentTypeImpl.SourceOrgUnitTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderReplyTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListReplyType.SupplierType.CreditLimitType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListReplyTypeImpl.SupplierTypeImpl.CreditLimitTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.TitleType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerDetailsTypeImpl.TitleTypeImpl");
        // Fulfilment under UpdateOrderRequestType maps to FulfilmentImpl, apart from
        // FulfilmentType's FulfilmentTypeImpl entry.
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.Fulfilment.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.FulfilmentImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.SupplierType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListRequestTypeImpl.SupplierTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequest.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentRequestImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.TransactionTicketRequestType.TICKETREQUESTType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.TransactionTicketRequestTypeImpl.TICKETREQUESTTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterRequestType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterRequestTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.SkuType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentRequestTypeImpl.OrderLineTypeImpl.SkuTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.CustomerCodeType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerDetailsTypeImpl.CustomerCodeTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.OrderDetailsType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderReplyTypeImpl.OrderDetailsTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.Address3Type.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.Address3TypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierList.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListRequestType.SupplierNameType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListRequestTypeImpl.SupplierNameTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.URLType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.URLTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyReplyType.OpenToBuyType.OpenToBuyValueType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyReplyTypeImpl.OpenToBuyTypeImpl.OpenToBuyValueTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterListType.ReplyType.PrinterListReplyType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListTypeImpl.ReplyTypeImpl.PrinterListReplyTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderRequestType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderRequestTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListRequestType.EnquiryOrgUnitType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListRequestTypeImpl.EnquiryOrgUnitTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.PlannedPaymentsType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderReplyTypeImpl.PlannedPaymentsTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.TelephoneOtherType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.TelephoneOtherTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.HoldAllOrdersType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.HoldAllOrdersTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.CreditAgreementType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CreditAgreementTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.LineType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.LineTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.DetermineStockType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListRequestTypeImpl.DetermineStockTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterListType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterListType.RequestType.PrinterListRequestType.OrgUnitType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListTypeImpl.RequestTypeImpl.PrinterListRequestTypeImpl.OrgUnitTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.FulfilmentType.DeliveryType.ReasonType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.FulfilmentTypeImpl.DeliveryTypeImpl.ReasonTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.CardType.ICCDataType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CardTypeImpl.ICCDataTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListReplyType.SupplierType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListReplyTypeImpl.SupplierTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListRequestType.SupplierTypeType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListRequestTypeImpl.SupplierTypeTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.AmountType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.AmountTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.OrderDetailsType.OwningOrgUnitType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderReplyTypeImpl.OrderDetailsTypeImpl.OwningOrgUnitTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentReplyType.FulfilmentType.SupplierType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentReplyTypeImpl.FulfilmentTypeImpl.SupplierTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.InvoiceAccountType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.InvoiceAccountTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.PriceType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListReplyTypeImpl.ProductTypeImpl.PriceTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.ProductGroupType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentRequestTypeImpl.OrderLineTypeImpl.ProductGroupTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentReplyType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentReplyTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListType.ReplyType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListTypeImpl.ReplyTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListReplyTypeImpl");
        // The key is the package's own Error type, not java.lang.Error, because a same-package
        // type shadows the implicit java.lang import; its value names ErrorImpl.
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.Error.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ErrorImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.SearchCriteriaType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListRequestTypeImpl.SearchCriteriaTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.TelephoneMobileType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.TelephoneMobileTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.ChequeType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.ChequeTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.StockLevelType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListReplyTypeImpl.ProductTypeImpl.StockLevelTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.EnquiryOrgUnitType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentRequestTypeImpl.EnquiryOrgUnitTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoReplyType.ErrorListType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoReplyTypeImpl.ErrorListTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerListReplyType.CustomerType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerListReplyTypeImpl.CustomerTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.SalutationType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerDetailsTypeImpl.SalutationTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterReplyType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterReplyTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterList.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AddressType.EmailType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AddressTypeImpl.EmailTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentReply.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentReplyImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.PaymentLineType.AuthorisationType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentRequestTypeImpl.PaymentLineTypeImpl.AuthorisationTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterRequestType.ProductGroupType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterRequestTypeImpl.ProductGroupTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyRequestType.ProductGroupType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyRequestTypeImpl.ProductGroupTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.SupplierType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentRequestTypeImpl.OrderLineTypeImpl.SupplierTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyReply.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyReplyImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.ChequeType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.ChequeTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyListType.ReplyType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyListTypeImpl.ReplyTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.PaymentLineType.CashbackType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.PaymentLineTypeImpl.CashbackTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.ManufacturerBrandType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListRequestTypeImpl.ManufacturerBrandTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PublishedChangeType.VersionType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishedChangeTypeImpl.VersionTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterListType.RequestType.PrinterListRequestType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterListTypeImpl.RequestTypeImpl.PrinterListRequestTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListRequest.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListRequestImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterReplyType.OrgUnitType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PrinterReplyTypeImpl.OrgUnitTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListReplyType.SupplierType.GeographicRegionType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListReplyTypeImpl.SupplierTypeImpl.GeographicRegionTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListReplyTypeImpl.ProductTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoRequest.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoRequestImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListRequestType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListRequestTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.TypeType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerDetailsTypeImpl.TypeTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.PublishOrderReplyType.OrderDetailsType.CreatingOrgUnitType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.PublishOrderReplyTypeImpl.OrderDetailsTypeImpl.CreatingOrgUnitTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentReply.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentReplyImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.ProductGroupType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListReplyTypeImpl.ProductTypeImpl.ProductGroupTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyList.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyListImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerListRequestType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerListRequestTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.AcceptPaymentRequestType.EnquiryOrgUnitType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.AcceptPaymentRequestTypeImpl.EnquiryOrgUnitTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.CustomerDetailsType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.CustomerDetailsTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentRequestTypeImpl.OrderLineTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.Fulfilment.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.FulfilmentImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoReplyType.RecordCountType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ManagementInfoReplyTypeImpl.RecordCountTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyRequestType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.OpenToBuyRequestTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.EnquiryOrgUnitType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListRequestTypeImpl.EnquiryOrgUnitTypeImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.SupplierListReply.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.SupplierListReplyImpl");
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.ProductList.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.ProductListImpl");
        // Last of the 223 puts. Even if all 223 keys are distinct, the map stays below its
        // 384-entry resize threshold, so the 512-slot table set up by the 299 capacity is never
        // rebuilt.
        defaultImplementations.put((com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType.CustomerType.class), "com.cytelin.v21.star.persistence.messaging.lowlevel.impl.UpdateOrderRequestTypeImpl.CustomerTypeImpl");
    }

}
