<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The payment media has been saved. --%>
<p id="saved"><s:text name="paymentMedia.saved"/></p>
<a href="<s:url action="findPaymentMedia"/>"><s:text name="title.paymentMedia.find"/></a>
