<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The steps of a stock count. --%>
<p><a href="<s:url action="stockCountFind"/>"><s:text name="menu.stockcount.find"/></a> &gt;
   <a href="<s:url action="stockCountSession"/>"><s:text name="label.stockcount.session"/></a> &gt;
   <a href="<s:url action="stockCountSummary"/>"><s:text name="label.stockcount.reviewVariances"/></a> &gt;
   <a href="<s:url action="stockCountConfirmValidation"/>"><s:text name="label.stockcount.submit"/></a></p>
