<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- A store: name and address (the address lines head the store's receipts). --%>
<p><s:property value="storeDisplayer.store.code"/></p>
<s:form action="processStore" method="post">
    <s:textfield name="name" value="%{storeDisplayer.name}" label="%{getText('store.field.name')}"/>
    <s:textfield name="address1" value="%{storeDisplayer.address1}" label="%{getText('store.field.address')}"/>
    <s:textfield name="store.addressPI.address2" value="%{storeDisplayer.store.addressPI.address2}" label=""/>
    <s:textfield name="store.addressPI.address3" value="%{storeDisplayer.store.addressPI.address3}" label=""/>
    <s:textfield name="store.addressPI.address4" value="%{storeDisplayer.store.addressPI.address4}" label=""/>
    <s:textfield name="store.addressPI.address5" value="%{storeDisplayer.store.addressPI.address5}" label=""/>
    <s:textfield name="store.addressPI.postalRef" value="%{storeDisplayer.store.addressPI.postalRef}" label="%{getText('store.field.postalRef')}"/>
    <s:submit name="nextButton" value="%{getText('store.button.defaults')}"/>
    <s:submit name="saveButton" value="%{getText('maintenance.button.save')}"/>
</s:form>
