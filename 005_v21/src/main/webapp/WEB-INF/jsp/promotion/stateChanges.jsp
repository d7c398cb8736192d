<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The chosen state changes, to confirm (or the ones that could not be made). --%>
<table border="1" id="stateChanges">
    <tr><th><s:text name="promotion.field.code"/></th><th><s:text name="promotion.field.description"/></th>
        <th><s:text name="promotion.field.status"/></th><th><s:text name="promotion.field.newStatus"/></th></tr>
    <s:iterator value="selectedStateChanges">
    <tr><td><s:property value="promotion.code"/></td><td><s:property value="promotion.description"/></td>
        <td><s:property value="statusText"/></td><td><s:property value="newStatusText"/></td></tr>
    </s:iterator>
    <s:iterator value="invalidStateChanges">
    <tr><td><s:property value="promotion.code"/></td><td><s:property value="promotion.description"/></td>
        <td><s:property value="statusText"/></td><td><s:property value="statusErrorText"/></td></tr>
    </s:iterator>
</table>
<s:form action="savePromotionStateChanges" method="post"><s:submit name="saveButton" value="%{getText('promotion.button.save')}"/></s:form>
<a href="<s:url action="findPromotionByStatus"/>"><s:text name="promotion.button.previous"/></a>
