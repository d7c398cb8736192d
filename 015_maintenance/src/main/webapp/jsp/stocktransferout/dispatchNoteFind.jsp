<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%-- Stock transfers out: the delivery note a transfer left for its receiving store, by its number --%>
<html>
<head><title><bean:message key="stockTransferOut.dispatchNotes"/></title></head>
<body>
<h1><bean:message key="stockTransferOut.dispatchNotes"/></h1>
<a href="<html:rewrite page='/cleanUpStockTransferOut.do'/>"><bean:message key="stock.menu"/></a>
<a href="<html:rewrite page='/viewStockTransferOutFind.do'/>"><bean:message key="stockTransferOut.title"/></a>
<html:errors/>
<html:form action="/stockTransferFindDispatchNotes">
  <bean:message key="stockTransferOut.deliveryNote"/> <star:text property="searchString"/>
  <html:submit property="findButton"><bean:message key="stockTake.find"/></html:submit>
</html:form>
<table border="1">
  <tr><th><bean:message key="stockTransferOut.deliveryNote"/></th><th><bean:message key="stockTake.status"/></th></tr>
  <logic:present name="stockTransferDispatchNoteFindForm" property="list">
  <logic:iterate id="note" name="stockTransferDispatchNoteFindForm" property="list">
  <tr><td><bean:write name="note" property="adviceNoteNumber" ignore="true"/></td>
      <td><bean:write name="note" property="status" ignore="true"/></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
