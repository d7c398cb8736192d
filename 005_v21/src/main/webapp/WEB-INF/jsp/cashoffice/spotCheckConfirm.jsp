<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The count against the safe's figures; Perform records it (M and its differences O), Cancel drops it (N). --%>
<s:iterator value="sessionDisplayers">
<table border="1">
    <tr><th><s:text name="label.tender"/></th><th><s:text name="label.value"/></th><th><s:text name="label.expected"/></th></tr>
    <s:iterator value="localMediaDisplayers">
    <tr><td><s:property value="paymentMedia.name"/></td><td><s:property value="value"/></td><td><s:property value="expectedValue"/></td></tr>
    </s:iterator>
    <s:iterator value="foreignMediaDisplayers">
    <tr><td><s:property value="paymentMedia.name"/></td><td><s:property value="value"/></td><td><s:property value="expectedValue"/></td></tr>
    </s:iterator>
</table>
</s:iterator>
<s:form action="performSpotCheck" method="post"><s:submit name="saveButton" value="%{getText('button.perform')}"/></s:form>
<s:form action="performCancelSpotCheck" method="post"><s:submit name="cancelButton" value="%{getText('button.cancelSpotCheck')}"/></s:form>
