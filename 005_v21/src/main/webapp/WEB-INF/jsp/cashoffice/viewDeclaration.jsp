<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Declared against expected per media, with the totals. A difference outside the store's tolerance needs
     a second user's authorisation (Authorise); otherwise the declaration is submitted and the session reconciled. --%>
<p><s:text name="label.session"/> <s:property value="sessionID"/> <s:property value="tillName"/> <s:property value="startDate"/></p>
<s:actionerror/>
<table border="1">
    <tr><th><s:text name="label.tender"/></th><th><s:text name="label.quantity"/></th><th><s:text name="label.value"/></th>
        <th><s:text name="label.expected"/></th><th><s:text name="label.difference"/></th></tr>
    <s:iterator value="paymentMediaDisplayers">
    <tr><td><s:property value="paymentMedia.name"/></td><td><s:property value="quantity"/></td><td><s:property value="value"/></td>
        <td><s:property value="expectedValue"/></td><td><s:property value="valueDifference"/></td></tr>
    </s:iterator>
    <s:iterator value="foreignMediaDisplayers">
    <tr><td><s:property value="paymentMedia.name"/></td><td><s:property value="quantity"/></td><td><s:property value="value"/></td>
        <td><s:property value="expectedValue"/></td><td><s:property value="valueDifference"/></td></tr>
    </s:iterator>
    <tr><th><s:text name="label.total"/></th><td></td><td><s:property value="actualTotal"/></td>
        <td><s:property value="expectedTotal"/></td><td><s:property value="totalDifference"/></td></tr>
</table>
<s:form action="reconciliationNavigator" method="post">
    <s:submit name="prevButton" value="%{getText('button.back')}"/>
    <s:submit name="saveButton" value="%{getText('button.saveDeclaration')}"/>
    <s:if test="isAuthorisationRequired"><s:submit name="authoriseButton" value="%{getText('button.authorise')}"/></s:if>
    <s:else><s:submit name="submitButton" value="%{getText('button.submit')}"/></s:else>
</s:form>
