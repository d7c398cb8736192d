<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The user's roles and org units: pick a role (training mode or not) and an org unit (preferred or not) and
     "Add"; remove one with its link. --%>
<s:fielderror/>
<p><s:property value="userDisplayer.user.username"/></p>
<table border="1" id="roles">
    <tr><th><s:text name="user.field.role"/></th><th><s:text name="user.field.trainingMode"/></th><th></th></tr>
    <s:iterator value="userDisplayer.nonDeletedRoles">
    <tr><td><s:property value="role.code"/> <s:property value="role.name"/></td><td><s:property value="trainingMode"/></td>
        <td><a href="<s:url action="deleteUserRole"><s:param name="primaryKey" value="role.code"/></s:url>"><s:text name="maintenance.button.remove"/></a></td></tr>
    </s:iterator>
</table>
<table border="1" id="organisations">
    <tr><th><s:text name="user.field.organisation"/></th><th><s:text name="user.field.preferred"/></th><th></th></tr>
    <s:iterator value="userDisplayer.nonDeletedOrganisations">
    <tr><td><s:property value="organisation.code"/> <s:property value="organisation.name"/></td><td><s:property value="preferred"/></td>
        <td><a href="<s:url action="deleteUserOrganisation"><s:param name="primaryKey" value="organisation.code"/></s:url>"><s:text name="maintenance.button.remove"/></a></td></tr>
    </s:iterator>
</table>
<s:form action="processUserRoles" method="post">
    <s:select name="role" value="%{userDisplayer.role}" list="userDisplayer.roles" listKey="code" listValue="name" label="%{getText('user.field.role')}"/>
    <s:checkbox name="trainingMode" label="%{getText('user.field.trainingMode')}"/>
    <s:select name="organisationCode" value="%{userDisplayer.organisationCode}" list="userDisplayer.organisations" listKey="code" listValue="code + ' ' + name" label="%{getText('user.field.organisation')}"/>
    <s:checkbox name="preferred" label="%{getText('user.field.preferred')}"/>
    <s:submit name="addButton" value="%{getText('maintenance.button.add')}"/>
    <s:submit name="saveButton" value="%{getText('maintenance.button.save')}"/>
</s:form>
