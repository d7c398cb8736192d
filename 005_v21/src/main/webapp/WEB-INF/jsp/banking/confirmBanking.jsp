<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The deposit to be prepared; Confirm saves it. --%>
<p><s:property value="sessionID"/> <s:property value="startDate"/> <s:text name="label.bagReference"/>: <s:property value="bagReference"/>
   <s:if test="reason != null"><s:text name="label.reason"/>: <s:property value="reason"/></s:if></p>
<table border="1">
    <tr><th><s:text name="label.tender"/></th><th><s:text name="label.inSafe"/></th><th><s:text name="label.value"/></th></tr>
    <s:iterator value="paymentMediaDisplayers"><tr><td><s:property value="paymentMedia.name"/></td><td><s:property value="previousValue"/></td><td><s:property value="value"/></td></tr></s:iterator>
    <s:iterator value="foreignPaymentMediaDisplayers"><tr><td><s:property value="paymentMedia.name"/></td><td><s:property value="previousValue"/></td><td><s:property value="value"/></td></tr></s:iterator>
    <tr><td><s:text name="label.total"/></td><td></td><td><s:property value="totalsPaymentMedia"/></td></tr>
</table>
<s:form action="confirmPreparedBanking" method="post">
    <s:submit name="saveButton" value="%{getText('button.confirm')}"/>
    <s:submit name="prevButton" value="%{getText('button.back')}"/>
    <s:submit name="cancelButton" value="%{getText('button.cancel')}"/>
</s:form>
