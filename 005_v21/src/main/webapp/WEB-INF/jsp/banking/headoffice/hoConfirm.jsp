<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Head-office banking: what will be banked from the safe; Confirm banks it. --%>
<s:actionerror/>
<p><s:property value="selectedSafeRepositoryDisplayName"/> <s:property value="sessionID"/> <s:property value="startDate"/></p>
<table border="1">
    <tr><th><s:text name="label.tender"/></th><th><s:text name="label.quantity"/></th><th><s:text name="label.value"/></th></tr>
    <s:iterator value="hoDisplayers">
    <tr><td><s:property value="paymentMedia.name"/></td><td><s:property value="quantity"/></td><td><s:property value="value"/></td></tr>
    </s:iterator>
</table>
<s:form action="performHOBanking" method="post">
    <s:submit name="saveButton" value="%{getText('button.confirm')}"/>
</s:form>
<a href="retrieveHOPaymentMedias.action"><s:text name="button.previous"/></a>
