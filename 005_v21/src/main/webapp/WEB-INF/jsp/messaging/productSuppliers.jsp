<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The suppliers held for one product of the message. --%>
<table border="1" id="suppliers">
    <tr><th><s:text name="messaging.field.supplierCode"/></th><th><s:text name="messaging.field.supplierName"/></th></tr>
    <s:iterator value="suppliers">
    <tr><td><s:property value="code"/></td><td><s:property value="name"/></td></tr>
    </s:iterator>
</table>
<a href="<s:url action="getAssociatedProducts"/>"><s:text name="messaging.button.previous"/></a>
