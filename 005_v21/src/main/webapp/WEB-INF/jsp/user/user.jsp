<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- A user: logon name, names, employee number, password (twice), back office access (the initial menu "Maintenance"),
     language; then contact, roles and org units. --%>
<s:fielderror/>
<s:form action="processUser" method="post">
    <s:textfield name="user.username" value="%{userDisplayer.user.username}" label="%{getText('user.field.username')}"/>
    <s:textfield name="user.forename" value="%{userDisplayer.user.forename}" label="%{getText('user.field.forename')}"/>
    <s:textfield name="user.surname" value="%{userDisplayer.user.surname}" label="%{getText('user.field.surname')}"/>
    <s:textfield name="user.employeeNumber" value="%{userDisplayer.user.employeeNumber}" label="%{getText('user.field.employeeNumber')}"/>
    <s:password name="newPassword" label="%{getText('user.field.newPassword')}"/>
    <s:password name="retypePassword" label="%{getText('user.field.retypePassword')}"/>
    <s:checkbox name="user.forcePasswordChange" value="%{userDisplayer.user.forcePasswordChange}" label="%{getText('user.field.forcePasswordChange')}"/>
    <s:checkbox name="initialMenu" value="%{userDisplayer.initialMenu}" label="%{getText('user.field.initialMenu')}"/>
    <s:select name="language" value="%{userDisplayer.language}" list="userDisplayer.languages" listKey="code" listValue="name" label="%{getText('user.field.language')}"/>
    <s:submit name="nextButton" value="%{getText('user.button.contact')}"/>
    <s:submit name="saveButton" value="%{getText('maintenance.button.save')}"/>
</s:form>
