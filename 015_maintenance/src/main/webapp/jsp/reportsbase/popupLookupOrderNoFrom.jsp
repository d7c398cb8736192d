<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://displaytag.sf.net" prefix="display" %>
<%-- purchase order lookup of the report pages: a row's link hands its order number and supplier name to the page's
     orderNoFrom / orderNoFromName fields --%>
<%@ include file="/jsp/reportsbase/selectSearchValue.jspf" %>
<display:table name="requestScope.popupLookupOrderNoForm.list" decorator="com.cytelin.v21.star.maintenance.presentation.wrappers.PopupLookupOrderNoFromWrapper">
  <display:column property="linkCode" title="Order"/>
  <display:column property="linkName" title="Supplier"/>
  <display:column property="linkDate" title="Raised"/>
</display:table>
</body>
</html>
