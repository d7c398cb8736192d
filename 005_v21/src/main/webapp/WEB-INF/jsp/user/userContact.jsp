<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The user's contact details (address, telephone, email). --%>
<s:fielderror/>
<p><s:property value="userDisplayer.user.username"/></p>
<s:form action="processUserContactDetails" method="post">
    <s:textfield name="user.address.address1" value="%{userDisplayer.user.address.address1}" label="%{getText('store.field.address')}"/>
    <s:textfield name="user.address.address2" value="%{userDisplayer.user.address.address2}" label=""/>
    <s:textfield name="user.address.postalRef" value="%{userDisplayer.user.address.postalRef}" label="%{getText('store.field.postalRef')}"/>
    <s:textfield name="user.address.telephone" value="%{userDisplayer.user.address.telephone}" label="%{getText('user.field.telephone')}"/>
    <s:textfield name="user.address.email" value="%{userDisplayer.user.address.email}" label="%{getText('user.field.email')}"/>
    <s:submit name="nextButton" value="%{getText('user.button.roles')}"/>
    <s:submit name="saveButton" value="%{getText('maintenance.button.save')}"/>
</s:form>
