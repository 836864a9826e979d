/*
 * Lets a wrapper produce an SWT declaration for a named variable.
 */
package com.cloudgarden.jigloo.wrappers;

import com.cloudgarden.jigloo.JavaClassManipulator;

public interface ISWTDisposableWrapper {
	String getSWTDeclaration(String varName, JavaClassManipulator jcm);
}
