<%@ taglib prefix="s" uri="/struts-tags" %>
<table>
    <tr><td><s:text name="label.safe"/></td><td><s:property value="data.safeName"/></td></tr>
    <tr><td><s:text name="label.tender"/></td><td><s:property value="data.paymentMediaObj.name"/></td></tr>
    <tr><td><s:text name="label.reason"/></td><td><s:property value="data.reasonObj.description"/></td></tr>
    <tr><td><s:text name="label.value"/></td><td><s:property value="data.value"/></td></tr>
    <tr><td><s:text name="label.comments"/></td><td><s:property value="data.comments"/></td></tr>
</table>
<s:form action="processPayOut" method="post"><s:submit name="saveButton" value="%{getText('button.confirm')}"/></s:form>
<a href="payOutForm.action"><s:text name="button.back"/></a>
