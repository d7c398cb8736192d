package com.cytelin.v21.star.framework.common.util.checkstyle;

import com.puppycrawl.tools.checkstyle.api.Check;
import com.puppycrawl.tools.checkstyle.api.CheckstyleException;
import com.puppycrawl.tools.checkstyle.api.DetailAST;
import com.puppycrawl.tools.checkstyle.api.TokenTypes;

import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.List;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CheckLogLevelCheck extends Check {
	
	private Log log = LogFactory.getLog(CheckLogLevelCheck.class);
	
	private LogCheckMethodMapping[] 	methodMappings 	= null;
	
	/**
	 * Comma-separated levelCheck:logMethod pairs. The order matters: a log method is satisfied by
	 * its own level check or by any pair listed after it.
	 */
	private String levelCheckAndLogMethods = "isFatalEnabled:fatal,isErrorEnabled:error,isWarnEnabled:warn,isInfoEnabled:info,isDebugEnabled:debug,isTraceEnabled:trace";
	
	/**
	 * Comma-separated log method names that may be called without any level check.
	 */
	private String logMethodsCheckNotRequired = "fatal,error";
	
	public void setLevelCheckAndLogMethods(String levelCheckAndLogMethods) {
		this.levelCheckAndLogMethods = levelCheckAndLogMethods;
	}
	
	public void setLogMethodsCheckNotRequired(String logMethodsCheckNotRequired) {
		this.logMethodsCheckNotRequired = logMethodsCheckNotRequired;
	}

	// the stack of level check methods tested by enclosing if statements
	private Stack ifStack = new Stack();

	// the statement guarded by the if that pushed each entry of ifStack, in the same order
	private Stack ifBodies = new Stack();

	/**
	 * Null until finishLocalSetup fills it from logMethodsCheckNotRequired.
	 */
	private List ifsNotRequired = null;
	
	protected void finishLocalSetup() throws CheckstyleException {
		Vector v = new Vector();
		StringTokenizer st = new StringTokenizer(levelCheckAndLogMethods, ",");
		while(st.hasMoreTokens()) {
			String next = st.nextToken();
			
			int colonIndex = next.indexOf(":");
			if(colonIndex == -1) {
				throw new CheckstyleException("Configuration is of the form 'levelCheckMethod:logMethod'");
			}
			String levelCheckMethod = next.substring(0, colonIndex).trim();
			String logMethod 	= next.substring(colonIndex + 1).trim();
			
			if(levelCheckMethod.equals("") || logMethod.equals("")) {
				throw new CheckstyleException("Configuration is of the form 'levelCheckMethod:logMethod'");
			}
			
			LogCheckMethodMapping ic = new LogCheckMethodMapping(levelCheckMethod, logMethod);
			if(log.isDebugEnabled()) {
				log.debug("Configured log level: " + levelCheckMethod + ":" + logMethod);
			}
			v.addElement(ic);
		}

		methodMappings = new LogCheckMethodMapping[v.size()];
		v.copyInto(methodMappings);
		
		// Names are trimmed, and blank entries such as " " are skipped.
		ifsNotRequired = new ArrayList();
		st = new StringTokenizer(logMethodsCheckNotRequired, ",");
		while(st.hasMoreTokens()) {
			String next = st.nextToken().trim();
			if(!next.equals("")) {
				ifsNotRequired.add(next);
			}
		}
    }
	
	/**
	 * A closing parenthesis ends both an if condition and a call's argument list. A closing brace
	 * can end an if block.
	 */
	public int[] getDefaultTokens() {
	    return new int[] {TokenTypes.RPAREN, TokenTypes.RCURLY};
	  }
	  
	public void visitToken(DetailAST aAST) {
		try {
			int type = aAST.getType();
			if(type == TokenTypes.RPAREN) {
				// Drops entries for ifs whose body the walk has already left, such as an unbraced
				// body or a passed else. Without this, stale guards would approve later calls.
				popFinishedIfs(aAST);
				DetailAST parent = aAST.getParent();
				if(parent.getType() == TokenTypes.LITERAL_IF) {
					
					// The closing parenthesis of an if sits right after the condition's EXPR node.
					DetailAST expression = aAST.getPreviousSibling();

					if(expression.getType() != TokenTypes.EXPR) {
						return;
					}
					
					// Only direct children of EXPR are scanned, from last to first. So if
					// (log.isDebugEnabled()) pushes "isDebugEnabled", but a call under && or !
					// pushes nothing.
					DetailAST next = expression.getLastChild();
					while(next != null) {
						if(next.getType() == TokenTypes.METHOD_CALL) {
							DetailAST methodName = getMethodIdentAST(next);
							if (methodName != null) {
								String methodNameStr = methodName.getText();

								ifStack.push(methodNameStr);
								// The sibling after the parenthesis is the guarded statement, the
								// SLIST for a braced body. The RCURLY branch and popFinishedIfs
								// compare against it.
								ifBodies.push(aAST.getNextSibling());
								
								if(log.isDebugEnabled()) {
									log.debug("Pushed method: " + methodNameStr);
								}
							}
						}
						
						next = next.getPreviousSibling();
					}
					
					
				} else if(parent.getType() == TokenTypes.METHOD_CALL) {
					
					DetailAST methodIdentAST = getMethodIdentAST(parent);
					if (methodIdentAST != null) {
						String methodName = methodIdentAST.getText();

						if(log.isDebugEnabled()) {
							log.debug("Found method call: " + methodName);
						}

						int ifCheckIndex = getIfCheckIndexByLogMethod(methodName);

						// If ifCheckIndex is -1 that means the method found does not match any log methods configured
						if (ifCheckIndex == -1) {
							if (log.isDebugEnabled()) {
								log.debug("Method does not match any log method: " + methodName);
							}
						} else {
							// if it does match one, check there is a log level check
							boolean found = false;
							// With the default pairs, a call to info maps to index 3, so an
							// enclosing isInfoEnabled, isDebugEnabled or isTraceEnabled satisfies
							// it. A call to error maps to index 1, and "error" is in
							// ifsNotRequired, so it passes at once.
							for (int i=ifCheckIndex; i< methodMappings.length; i++) {

								if (ifStack.contains(methodMappings[i].getLevelCheckMethod())
										|| ifsNotRequired
												.contains(methodMappings[i].getLogMethod())) {
									found = true;
									break;
								}
							}
							if(!found) {
								// incorrect useage
								if(log.isDebugEnabled()) {
									log.debug("Incorrect useage found: [line=" 
											+ methodIdentAST.getLineNo() 
											+ ",col=" + methodIdentAST.getColumnNo());
								}
								// Check.log reports a violation at the method name's position; it
								// is separate from the logging field.
								log(methodIdentAST.getLineNo(), methodIdentAST.getColumnNo(), 
										"Log method call without appropriate level check.");
							} else {
								// correct useage
								if(log.isDebugEnabled()) {
									log.debug("Correct useage found: [line=" 
											+ methodIdentAST.getLineNo() 
											+ ",col=" + methodIdentAST.getColumnNo());
								}
							}
						}
					}
											
				}
				
			} else if(type == TokenTypes.RCURLY) {
				DetailAST parent = aAST.getParent();
				DetailAST parentParent = parent.getParent();
				// RCURLY, then SLIST, then LITERAL_IF marks the end of an if block, so its pushed
				// name is popped. An if whose condition had no direct method call pushed nothing,
				// so nothing is popped for it.
				if(parentParent.getType() == TokenTypes.LITERAL_IF) {
					try {
						// Pops every entry pushed for this body, one for each method call in its
						// condition.
						while(!ifBodies.isEmpty() && ifBodies.peek() == parent) {
							ifBodies.pop();
							String methodName = (String)ifStack.pop();
							if(log.isDebugEnabled()) {
								log.debug("Popped method: " + methodName);
							}
						}
					} catch(EmptyStackException ese) {
						// not a big deal!
					}
				}
			}
		} catch (RuntimeException re) {
			re.printStackTrace();
			throw re;
		} catch (Error err) {
			err.printStackTrace();
			throw err;
		}
	}

	/**
	 * Returns the index of the first pair whose log method matches, or -1. When a log method is
	 * listed twice, the first pair wins.
	 */
	private int getIfCheckIndexByLogMethod(String logMethod) {
		for(int i=0; i<methodMappings.length; i++) {
			if(methodMappings[i].getLogMethod().equals(logMethod)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Pops the entries of ifs whose guarded statement does not contain the given node.
	 */
	private void popFinishedIfs(DetailAST ast) {
		while(!ifBodies.isEmpty() && !isInside(ast, (DetailAST)ifBodies.peek())) {
			ifBodies.pop();
			ifStack.pop();
		}
	}

	/**
	 * True when ancestor is the node itself or any node on its parent chain.
	 */
	private boolean isInside(DetailAST ast, DetailAST ancestor) {
		for(DetailAST a = ast; a != null; a = a.getParent()) {
			if(a == ancestor) {
				return true;
			}
		}
		return false;
	}

	private DetailAST getMethodIdentAST(DetailAST methodCallAST) {
		try {
			if(methodCallAST.getType() != TokenTypes.METHOD_CALL) {
				return null;
			}
	
			DetailAST dot = methodCallAST.findFirstToken(TokenTypes.DOT);
			if(dot == null) {
				return null;
			}
			// For log.debug(x), the last child of the DOT is the identifier debug. An unqualified
			// call such as debug(x) has no DOT, so it returns null and is ignored.
			DetailAST name = dot.getLastChild();
			return name;
		} catch (RuntimeException re) {
			re.printStackTrace();
			throw re;
		} catch (Error err) {
			err.printStackTrace();
			throw err;
		}
	}
  
	/**
	 * Pairs a level check method with the log method it guards.
	 */
	private class LogCheckMethodMapping {
		
		private String levelCheckMethod = null;
		private String logMethod = null;
		
		public LogCheckMethodMapping(String levelCheckMethod, String logMethod) {
			this.levelCheckMethod = levelCheckMethod;
			this.logMethod = logMethod;
		}

		public String getLevelCheckMethod() {
			return levelCheckMethod;
		}

		public String getLogMethod() {
			return logMethod;
		}
	}
}
