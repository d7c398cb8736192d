<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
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
    <tr><td>Code</td><td><html:text property="supplierCode"/></td></tr>
    <tr><td>Name</td><td><html:text property="supplierName"/></td></tr>
    <tr><td>Status</td><td><html:select property="supplierStatus"><html:option value="1">active</html:option><html:option value="2">inactive</html:option><html:option value="3">deleted</html:option></html:select></td></tr>
    <tr><td>Type</td><td><html:select property="supplierType"><html:option value="1">central</html:option><html:option value="2">local</html:option></html:select></td></tr>
    <tr><td>Parent supplier</td><td><html:text property="parentSupplier"/></td></tr>
    <tr><td>VAT number</td><td><html:text property="vat"/></td></tr>
    <tr><td>Payment method</td><td><html:select property="paymentMethod"><html:option value=""></html:option><html:option value="1">cheque</html:option><html:option value="2">cash</html:option><html:option value="3">BACS</html:option><html:option value="4">other</html:option></html:select></td></tr>
    <tr><td>Payment term</td><td><html:text property="paymentTerm"/></td></tr>
    <tr><td>Minimum order value</td><td><html:text property="minimumOrderValue"/></td></tr>
    <tr><td>Credit limit</td><td><html:text property="creditLimit"/></td></tr>
    <tr><td>Lead time (days)</td><td><html:text property="leadTime"/></td></tr>
    <tr><td>Stock cover</td><td><html:text property="stockCover"/></td></tr>
    <tr><td>Maximum days</td><td><html:text property="maximumDays"/></td></tr>
    <tr><td>Delivery days</td><td>Mon<html:checkbox property="mondayDelivery"/> Tue<html:checkbox property="tuesdayDelivery"/> Wed<html:checkbox property="wednesdayDelivery"/> Thu<html:checkbox property="thursdayDelivery"/> Fri<html:checkbox property="fridayDelivery"/> Sat<html:checkbox property="saturdayDelivery"/> Sun<html:checkbox property="sundayDelivery"/></td></tr>
    <tr><td>Transmission days</td><td>Mon<html:checkbox property="mondayTrans"/> Tue<html:checkbox property="tuesdayTrans"/> Wed<html:checkbox property="wednesdayTrans"/> Thu<html:checkbox property="thursdayTrans"/> Fri<html:checkbox property="fridayTrans"/> Sat<html:checkbox property="saturdayTrans"/> Sun<html:checkbox property="sundayTrans"/></td></tr>
    <tr><td>Address</td><td><html:text property="supplierAddress1"/><br/><html:text property="supplierAddress2"/><br/><html:text property="supplierAddress3"/></td></tr>
    <tr><td>Post code</td><td><html:text property="supplierPostCode"/></td></tr>
    <tr><td>Telephone</td><td><html:text property="supplierTelephone"/></td></tr>
    <tr><td>Fax</td><td><html:text property="supplierFax"/></td></tr>
    <tr><td>E-mail</td><td><html:text property="supplierEmailAddress"/></td></tr>
    <tr><td>Created</td><td><bean:write name="supplierForm" property="dateCreated" ignore="true"/></td></tr>
  </table>
  <input type="submit" name="prevButton" value="Back"/>
  <input type="submit" name="nextButton" value="Contact details"/>
  <input type="submit" name="saveButton" value="Save"/>
</html:form>
</body>
</html>
