<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="supplier.title"/></title></head>
<body>
<h1><bean:message key="supplier.title"/>: <bean:message key="supplier.contactDetails"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/SupplierContactDetails">
  <table>
    <tr><td>Supplier</td><td><bean:write name="supplierForm" property="supplierCode" ignore="true"/> <bean:write name="supplierForm" property="supplierName" ignore="true"/></td></tr>
    <tr><td>Title</td><td><star:text property="title"/></td></tr>
    <tr><td>First name</td><td><star:text property="firstName"/></td></tr>
    <tr><td>Surname</td><td><star:text property="surname"/></td></tr>
    <tr><td>Known as</td><td><star:text property="knownAs"/></td></tr>
    <tr><td>Address</td><td><star:text property="address1"/><br/><star:text property="address2"/><br/><star:text property="address3"/></td></tr>
    <tr><td>Post code</td><td><star:text property="postCode"/></td></tr>
    <tr><td>Telephone</td><td><star:text property="telephone"/></td></tr>
    <tr><td>Mobile</td><td><star:text property="mobile"/></td></tr>
    <tr><td>Fax</td><td><star:text property="fax"/></td></tr>
    <tr><td>E-mail</td><td><star:text property="emailAddress"/></td></tr>
  </table>
  <input type="submit" name="prevButton" value="General"/>
  <input type="submit" name="saveButton" value="Save"/>
</html:form>
</body>
</html>
