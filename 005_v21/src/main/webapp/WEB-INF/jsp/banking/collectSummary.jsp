<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The deposits collected. --%>
<p><s:text name="message.bankingCollected"/></p>
<table border="1">
    <tr><th><s:text name="label.bagReference"/></th><th><s:text name="label.value"/></th></tr>
    <s:iterator value="bankedEventDisplayers"><tr><td><s:property value="sessionEvent.reference"/></td><td><s:property value="value"/></td></tr></s:iterator>
    <tr><td><s:text name="label.total"/></td><td><s:property value="totalValue"/></td></tr>
</table>
