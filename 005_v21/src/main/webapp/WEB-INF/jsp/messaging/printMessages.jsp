<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The ticked messages of the find list, each as printed. --%>
<s:iterator value="printableMessages">
<s:push value="messageDisplayer">
<table border="1" class="printMessage">
    <tr><th><s:text name="messaging.field.number"/></th><td><s:property value="messageNumber"/></td></tr>
    <tr><th><s:text name="messaging.field.title"/></th><td><s:property value="messageName"/></td></tr>
    <tr><th><s:text name="messaging.field.type"/></th><td><s:property value="typeCode"/></td></tr>
    <tr><th><s:text name="messaging.field.status"/></th><td><s:property value="messageStatus"/></td></tr>
    <tr><th><s:text name="messaging.field.startDate"/></th><td><s:property value="startDate"/></td></tr>
    <tr><th><s:text name="messaging.field.endDate"/></th><td><s:property value="endDateNoExpiryText"/></td></tr>
    <tr><th><s:text name="messaging.field.text"/></th><td><s:property value="messageHTMLText" escape="false"/></td></tr>
    <tr><th><s:text name="messaging.field.contact"/></th><td><s:property value="contactName"/> <s:property value="telephoneNumber"/></td></tr>
</table>
</s:push>
<table border="1" class="printProducts">
    <tr><th><s:text name="messaging.field.productCode"/></th><th><s:text name="messaging.field.productName"/></th><th><s:text name="messaging.field.suppliers"/></th></tr>
    <s:iterator value="assocPrdDisplayers">
    <tr><td><s:property value="code"/></td><td><s:property value="name"/></td><td><s:property value="suppliersSummary"/></td></tr>
    </s:iterator>
</table>
<hr/>
</s:iterator>
