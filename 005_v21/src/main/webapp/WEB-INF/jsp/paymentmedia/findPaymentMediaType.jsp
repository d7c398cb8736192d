<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Find payment media types by name (contains); open one to change it. --%>
<s:form action="findPaymentMediaType" method="post">
    <s:textfield name="search" label="%{getText('paymentMedia.field.typeName')}"/>
    <s:hidden name="searchType" value="3"/>
    <s:submit name="searchButton" value="%{getText('maintenance.button.search')}"/>
</s:form>
<table border="1" id="paymentMediaTypes">
    <tr><th><s:text name="paymentMedia.field.typeName"/></th><th><s:text name="reason.field.description"/></th></tr>
    <s:iterator value="paymentMediaTypes">
    <tr><td><a href="<s:url action="viewPaymentMediaType"><s:param name="primaryKey" value="id"/></s:url>"><s:property value="name"/></a></td>
        <td><s:property value="description"/></td></tr>
    </s:iterator>
</table>
