/*
 * Round-trips the low-level message types through the JAXB context that JAXBContextHome.create()
 * builds. Objects made with ObjectFactory are marshalled to strings and checked by substring, and
 * hand-written XML is unmarshalled and checked through the getters. Each test, and each call of
 * the read helper, builds its own context, so tests share no state. The substring checks depend on
 * the default marshaller writing no indentation between elements, because no formatting property
 * is set anywhere here.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;

import org.junit.Test;

public class UpdateOrderRequestMarshalTest {

    @Test
    public void orderRequestIsWrittenWithItsAddressAndPaymentLines() throws Exception {
        // ObjectFactory has a create method for each nested type, such as
        // AddressType.PostalRefType and UpdateOrderRequestType.PaymentLine, and the nested objects
        // are built with these and set on their parents.
        ObjectFactory of = new ObjectFactory();
        UpdateOrderRequest request = of.createUpdateOrderRequest();
        request.setOrderNumber("42");
        request.setDateTime("2026-12-15T10:00:00");
        AddressType address = of.createAddressType();
        AddressType.PostalRefType postalRef = of.createAddressTypePostalRefType();
        postalRef.setValue("AB1 2CD");
        address.setPostalRef(postalRef);
        request.setAddress(address);
        UpdateOrderRequestType.PaymentLine line = of.createUpdateOrderRequestTypePaymentLine();
        line.setPaymentMedia("CASH");
        // Payment lines go in through the list the getter returns. The list is shared by line,
        // fulfilment and payment entries, and each entry keeps its own element name when written.
        request.getLineOrFulfilmentOrPaymentLine().add(line);

        JAXBContext jc = JAXBContextHome.create();
        StringWriter out = new StringWriter();
        // The marshaller's defaults are left alone, so the output is unindented. The exact
        // substrings below rely on that.
        jc.createMarshaller().marshal(request, out);
        String xml = out.toString();

        // The expected text closes the tag right after dateTime. Any further attribute or
        // namespace declaration on the root would make this check fail.
        assertTrue(xml, xml.indexOf("<UpdateOrderRequest dateTime=\"2026-12-15T10:00:00\">") >= 0);
        assertTrue(xml, xml.indexOf("<Address><PostalRef>AB1 2CD</PostalRef></Address>") >= 0);
        assertTrue(xml, xml.indexOf("<PaymentLine><PaymentMedia>CASH</PaymentMedia></PaymentLine>") >= 0);
        assertTrue(xml, xml.indexOf("<OrderNumber>42</OrderNumber>") >= 0);
    }

    @Test
    public void inboundOrderRequestIsReadWithItsAddressAndPaymentLines() throws Exception {
        // The input is indented and puts PaymentLine first and OrderNumber last. This also shows
        // that the unmarshaller accepts the whitespace and this element order.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<UpdateOrderRequest dateTime=\"2026-12-15T11:30:00\">\n"
                + "  <PaymentLine><PaymentMedia>CARD</PaymentMedia></PaymentLine>\n"
                + "  <Address><PostalRef>ZX9 8YW</PostalRef></Address>\n"
                + "  <OrderNumber>77</OrderNumber>\n"
                + "</UpdateOrderRequest>\n";

        // unmarshal returns Object. The cast holds because the UpdateOrderRequest root element is
        // bound to this class.
        UpdateOrderRequest request = (UpdateOrderRequest) JAXBContextHome.create().createUnmarshaller()
                .unmarshal(new StringReader(xml));

        assertEquals("77", request.getOrderNumber());
        assertEquals("2026-12-15T11:30:00", request.getDateTime());
        assertEquals("ZX9 8YW", request.getAddress().getPostalRef().getValue());
        // Only the PaymentLine lands in the mixed list, because Address and OrderNumber are read
        // into their own properties. That makes the size 1.
        assertEquals(1, request.getLineOrFulfilmentOrPaymentLine().size());
        // The cast is needed because the mixed list holds entries of several types.
        assertEquals("CARD", ((UpdateOrderRequestType.PaymentLine) request.getLineOrFulfilmentOrPaymentLine().get(0))
                .getPaymentMedia());
    }

    @Test
    public void inboundProductListRequestIsReadWithItsDetermineStock() throws Exception {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<ProductListRequest><DetermineStock>true</DetermineStock><Sku>230001</Sku></ProductListRequest>\n";

        ProductListRequest request = (ProductListRequest) JAXBContextHome.create().createUnmarshaller()
                .unmarshal(new StringReader(xml));

        assertEquals("230001", request.getSku());
        // getDetermineStock returns a wrapper object, and its isValue reads the element text
        // "true" as a boolean.
        assertTrue(request.getDetermineStock().isValue());
    }

    /**
     * This fragment is shared by every wrapped request in wrappedRequestsAreReadWithTheirContent.
     * Its Service text "S" is read back through CustomerList.
     */
    private static final String MANAGEMENT_INFO_REQUEST = "<ManagementInfoRequest><Service>S</Service><Action>A</Action>"
            + "<Timeout>30</Timeout></ManagementInfoRequest>";

    /**
     * Builds a fresh context and unmarshaller on each call. Callers cast the result to the root
     * type they expect, and a different root makes that cast throw ClassCastException.
     */
    private static Object read(String xml) throws Exception {
        return JAXBContextHome.create().createUnmarshaller().unmarshal(new StringReader(xml));
    }

    @Test
    public void requestRootsAreReadWithTheirEnquiryOrgUnit() throws Exception {
        // EnquiryOrgUnit's value is its element text. The company attribute is parsed but not
        // asserted.
        AcceptPaymentRequest payment = (AcceptPaymentRequest) read(
                "<AcceptPaymentRequest><EnquiryOrgUnit company=\"1\">100</EnquiryOrgUnit></AcceptPaymentRequest>");
        assertEquals("100", payment.getEnquiryOrgUnit().getValue());
        OpenToBuyRequest openToBuy = (OpenToBuyRequest) read(
                "<OpenToBuyRequest><EnquiryOrgUnit company=\"1\">200</EnquiryOrgUnit></OpenToBuyRequest>");
        assertEquals("200", openToBuy.getEnquiryOrgUnit().getValue());
    }

    @Test
    public void emptyAcceptPaymentReplyIsRead() throws Exception {
        // An empty root element still maps to its class. Only the type is checked here.
        assertTrue(read("<AcceptPaymentReply/>") instanceof AcceptPaymentReply);
    }

    @Test
    public void wrappedRequestsAreReadWithTheirContent() throws Exception {
        // Inside Request, the management info fragment comes before the specific request. The
        // inner request is reached through getRequest().
        AcceptPayment payment = (AcceptPayment) read("<AcceptPayment><Request>" + MANAGEMENT_INFO_REQUEST
                + "<AcceptPaymentRequest><EnquiryOrgUnit company=\"1\">100</EnquiryOrgUnit></AcceptPaymentRequest>"
                + "</Request></AcceptPayment>");
        assertEquals("100", payment.getRequest().getAcceptPaymentRequest().getEnquiryOrgUnit().getValue());
        CustomerList customers = (CustomerList) read("<CustomerList><Request>" + MANAGEMENT_INFO_REQUEST
                + "<CustomerListRequest><EnquiryOrgUnit company=\"1\">300</EnquiryOrgUnit></CustomerListRequest>"
                + "</Request></CustomerList>");
        assertEquals("S", customers.getRequest().getManagementInfoRequest().getService());
        Fulfilment fulfilment = (Fulfilment) read("<Fulfilment><Request>" + MANAGEMENT_INFO_REQUEST
                + "<FulfilmentRequest><OrderNumber>77</OrderNumber></FulfilmentRequest></Request></Fulfilment>");
        assertEquals("77", fulfilment.getRequest().getFulfilmentRequest().getOrderNumber());
    }

    @Test
    public void errorIsReadBackWithItsId() throws Exception {
        ObjectFactory of = new ObjectFactory();
        // Error is resolved to this package's class, not java.lang.Error, because a type in the
        // same package shadows the implicit java.lang import.
        Error error = of.createError();
        error.setDateTime("2026-12-15T10:00:00");
        error.setErrorCode("UPDATE_ORDER");
        error.setId(java.math.BigInteger.valueOf(7));
        error.setLocation("here");
        error.setSeverity("ERROR");
        ErrorType.DescriptionType description = of.createErrorTypeDescriptionType();
        description.setLang("en");
        description.setValue("failed");
        // Descriptions are added through the list the getter returns. Each one carries a language
        // and a text value.
        error.getDescription().add(description);
        StringWriter out = new StringWriter();
        JAXBContextHome.create().createMarshaller().marshal(error, out);

        // Reads back the exact string just marshalled, so this is a full write-then-read round
        // trip.
        Error read = (Error) read(out.toString());

        assertEquals(java.math.BigInteger.valueOf(7), read.getId());
        assertEquals("ERROR", read.getSeverity());
    }

    @Test
    public void productChangeIsWrittenWithItsSkuCode() throws Exception {
        ObjectFactory of = new ObjectFactory();
        PublishedChange change = of.createPublishedChange();
        PublishedChangeType.VersionType version = of.createPublishedChangeTypeVersionType();
        version.setDatabase("");
        version.setBuild("");
        change.setVersion(version);
        change.setPublishID("1");
        change.setPublishDateTime("2026-12-15T10:00:00");
        change.setChangeDateTime("2026-12-15T10:00:00");
        change.setAction(java.math.BigInteger.valueOf(3));
        change.setUser("");
        PublishedChangeType.ProductType product = of.createPublishedChangeTypeProductType();
        product.setSkuCode("230001");
        // The empty before and after value objects are set so that a beforeValues element is
        // written. The assertion expects it directly after skuCode.
        product.setBeforeValues(of.createPublishedChangeTypeProductTypeBeforeValuesType());
        product.setAfterValues(of.createPublishedChangeTypeProductTypeAfterValuesType());
        change.setProduct(product);
        StringWriter out = new StringWriter();
        JAXBContextHome.create().createMarshaller().marshal(change, out);
        String xml = out.toString();

        // These element names are lower case, unlike the capitalised names of the order messages.
        // The expected text stops at "<beforeValues", so it passes whether that element is written
        // empty or with content.
        assertTrue(xml, xml.indexOf("<product><skuCode>230001</skuCode><beforeValues") >= 0);
    }
}
