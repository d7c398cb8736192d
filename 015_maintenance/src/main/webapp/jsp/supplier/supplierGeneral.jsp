<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="supplier.title"/></title></head>
<body>
<h1><bean:message key="supplier.title"/>: <bean:message key="supplier.general"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/Supplier">
  <table>
    <tr><td>Code</td><td><star:text property="supplierCode"/></td></tr>
    <tr><td>Name</td><td><star:text property="supplierName"/></td></tr>
    <tr><td>Status</td><td><star:select property="supplierStatus"><html:option value="1">active</html:option><html:option value="2">inactive</html:option><html:option value="3">deleted</html:option></star:select></td></tr>
    <tr><td>Type</td><td><star:select property="supplierType"><html:option value="1">central</html:option><html:option value="2">local</html:option></star:select></td></tr>
    <tr><td>Parent supplier</td><td><star:text property="parentSupplier"/></td></tr>
    <tr><td>VAT number</td><td><star:text property="vat"/></td></tr>
    <tr><td>Payment method</td><td><star:select property="paymentMethod"><html:option value=""></html:option><html:option value="1">cheque</html:option><html:option value="2">cash</html:option><html:option value="3">BACS</html:option><html:option value="4">other</html:option></star:select></td></tr>
    <tr><td>Payment term</td><td><star:select property="paymentTerm"><html:option value=""></html:option><logic:present name="supplierForm" property="paymentTerms"><html:optionsCollection name="supplierForm" property="paymentTerms" value="settlementDescription" label="settlementDescription"/></logic:present></star:select></td></tr>
    <tr><td>Minimum order value</td><td><star:text property="minimumOrderValue"/></td></tr>
    <tr><td>Credit limit</td><td><star:text property="creditLimit"/></td></tr>
    <tr><td>Lead time (days)</td><td><star:text property="leadTime"/></td></tr>
    <tr><td>Stock cover</td><td><star:text property="stockCover"/></td></tr>
    <tr><td>Maximum days</td><td><star:text property="maximumDays"/></td></tr>
    <tr><td>Delivery days</td><td>Mon<star:checkbox property="mondayDelivery"/> Tue<star:checkbox property="tuesdayDelivery"/> Wed<star:checkbox property="wednesdayDelivery"/> Thu<star:checkbox property="thursdayDelivery"/> Fri<star:checkbox property="fridayDelivery"/> Sat<star:checkbox property="saturdayDelivery"/> Sun<star:checkbox property="sundayDelivery"/></td></tr>
    <tr><td>Transmission days</td><td>Mon<star:checkbox property="mondayTrans"/> Tue<star:checkbox property="tuesdayTrans"/> Wed<star:checkbox property="wednesdayTrans"/> Thu<star:checkbox property="thursdayTrans"/> Fri<star:checkbox property="fridayTrans"/> Sat<star:checkbox property="saturdayTrans"/> Sun<star:checkbox property="sundayTrans"/></td></tr>
    <tr><td>Address</td><td><star:text property="supplierAddress1"/><br/><star:text property="supplierAddress2"/><br/><star:text property="supplierAddress3"/></td></tr>
    <tr><td>Post code</td><td><star:text property="supplierPostCode"/></td></tr>
    <tr><td>Telephone</td><td><star:text property="supplierTelephone"/></td></tr>
    <tr><td>Fax</td><td><star:text property="supplierFax"/></td></tr>
    <tr><td>E-mail</td><td><star:text property="supplierEmailAddress"/></td></tr>
    <tr><td>Created</td><td><bean:write name="supplierForm" property="dateCreated" ignore="true"/></td></tr>
  </table>
  <input type="submit" name="prevButton" value="Back"/>
  <input type="submit" name="nextButton" value="Contact details"/>
  <input type="submit" name="forward" value="Products"/>
  <input type="submit" name="saveButton" value="Save"/>
</html:form>
</body>
</html>
