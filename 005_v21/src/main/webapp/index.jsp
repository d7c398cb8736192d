<% response.sendRedirect("welcome.action"); %>
