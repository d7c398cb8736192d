<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%-- .orderScheduleAddDetailsPopup: the question or message of the schedule screen (popup, popupMessage) --%>
<% String ctx = request.getContextPath(); %>
<p><bean:write name="orderScheduleForm" property="popupMessage" ignore="true"/></p>
<logic:equal name="orderScheduleForm" property="popup" value="delete">
  <form action="<%= ctx %>/OrderSchedule.do" method="post"><input type="hidden" name="deleteMessageShown" value="true"/>
    <input type="submit" name="deleteButton" value="Yes"/></form>
</logic:equal>
<a href="<%= ctx %>/orderScheduleLoad.do">Back to the schedule</a>
