<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- For each store the message goes to: when it went live and when, by whom, the store actioned it. --%>
<s:property value="messageNumber"/> <s:property value="messageName"/> <s:property value="messageStatus"/>
<table border="1" id="responseStatus">
    <tr><th><s:text name="messaging.field.storeCode"/></th><th><s:text name="messaging.field.storeName"/></th>
        <th><s:text name="messaging.field.approved"/></th><th><s:text name="messaging.field.actioned"/></th><th><s:text name="messaging.field.actionedBy"/></th></tr>
    <s:iterator value="responseStatus">
    <tr><td><s:property value="storeCode"/></td><td><s:property value="storeName"/></td><td><s:property value="approvedDate"/></td>
        <td><s:property value="actionedDate"/></td><td><s:property value="actionedBy"/></td></tr>
    </s:iterator>
</table>
<s:form action="processResponseStatus" method="post">
    <s:submit name="prevButton" value="%{getText('messaging.button.previous')}"/>
    <s:submit name="saveButton" value="%{getText('messaging.button.save')}"/>
    <s:submit name="nextButton" value="%{getText('messaging.button.done')}"/>
</s:form>
