<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Find the payment media of the store (its own and its company's) by name (contains). --%>
<s:form action="findPaymentMedia" method="post">
    <s:textfield name="paymentMediaName" label="%{getText('paymentMedia.field.name')}"/>
    <s:hidden name="paymentMediaNameSearchType" value="3"/>
    <s:submit name="searchButton" value="%{getText('maintenance.button.search')}"/>
</s:form>
<table border="1" id="paymentMedias">
    <tr><th><s:text name="paymentMedia.field.number"/></th><th><s:text name="paymentMedia.field.name"/></th>
        <th><s:text name="paymentMedia.field.type"/></th></tr>
    <s:iterator value="paymentMedias">
    <tr><td><s:property value="bsMediaNumber"/></td>
        <td><a href="<s:url action="viewPaymentMedia"><s:param name="primaryKey" value="id"/></s:url>"><s:property value="name"/></a></td>
        <td><s:property value="mediaType.name"/></td></tr>
    </s:iterator>
</table>
