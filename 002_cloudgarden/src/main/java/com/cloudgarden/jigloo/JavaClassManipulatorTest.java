/*
 * Edits a Java type through the JDT model so that it holds generated GUI code. init must run
 * first: it binds the compilation unit and its main type and caches their constructors, methods,
 * fields and imports. The add, remove and rename methods keep those caches in step as they delete
 * members and recreate them from source text. createGUICode drives the rest: it sets the
 * superclass, prepares a constructor that calls initGUI, adds fields and imports, writes initGUI,
 * main and showGUI, and returns the unit's buffer. Most failures are printed and kept in
 * lastError.
 */
package com.cloudgarden.jigloo;

import com.cloudgarden.jigloo.editors.FormEditor;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.ICodeFormatter;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IImportDeclaration;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageDeclaration;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.IWorkingCopy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.jdom.DOMFactory;
import org.eclipse.jdt.core.jdom.IDOMField;
import org.eclipse.jdt.ui.refactoring.RenameSupport;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Shell;

public class JavaClassManipulatorTest {

	private DOMFactory domFac = new DOMFactory();

	/**
	 * Field name to IField in main; addField replaces an entry when it recreates that field.
	 */
	private HashMap fields = new HashMap();

	/**
	 * Non-constructor methods keyed by simple name; with overloads, the last one read in init is
	 * kept.
	 */
	private HashMap methods = new HashMap();

	/**
	 * Import names as plain strings, e.g. "javax.swing.*"; it is filled by init and by addImport.
	 */
	private Vector imports = new Vector();

	private ICompilationUnit compUnit;

	private IType main;

	private IPackageDeclaration packNode;

	/**
	 * Constructors of main, searched by findConstructor and extended by prepConstructor.
	 */
	private Vector constructors = new Vector();
	
	private static ICodeFormatter codeFormatter;
	
	/**
	 * Set by most catch blocks and reset to null at the start of init.
	 */
	private Throwable lastError = null;
	
	private IFile javaFile;
	
	/**
	 * Working copy of compUnit; getWorkingCopy creates it once when it is null.
	 */
	IWorkingCopy wcopy = null;

	/**
	 * main is null until init has run, so calling this first throws a NullPointerException.
	 */
	public String getClassName() {
		return main.getElementName();
	}
	
	/**
	 * A constructor matches when both type arrays are null, or when both are non-null with equal
	 * length and the same simple type names. Returns the first such constructor, or null.
	 */
	private IMethod findConstructor(String[] paramTypes) {
		if(constructors == null)
			return null;
		next: for (int i = 0; i < constructors.size(); i++) {
			IMethod constructor = (IMethod) constructors.elementAt(i);
			String[] params = constructor.getParameterTypes();
			// The model gives no parameters as an empty array, the callers as null.
			if(params != null && params.length == 0)
				params = null;
			if(params == null && paramTypes == null)
				return constructor;
			else if((params == null && paramTypes != null) || (params != null && paramTypes == null))
				continue;
			else if (params.length != paramTypes.length)
				continue;
			// The model gives signatures such as "QString;"; their simple names are compared.
			for (int j = 0; j < params.length; j++) {
				// E.g. "QComposite;" becomes "Composite", which equals
				// getBasicName("org.eclipse.swt.widgets.Composite"); one mismatch skips to the
				// next constructor.
				if(!getBasicName(Signature.toString(params[j])).equals(getBasicName(paramTypes[j]))) {
					continue next;
				}
			}
			return constructor;
		}
		return null;
	}
	
	/**
	 * Deletes the first constructor that findConstructor matches; with no match nothing changes,
	 * and a failure goes to lastError.
	 */
	public void removeConstructor(String[] paramTypes) {
		try {
			IMethod con = findConstructor(paramTypes);
			if(con != null) {
				con.delete(false, null);				
			}
		}
		catch(Throwable t) {
			t.printStackTrace();
			this.lastError = t;
		}
	}

	/**
	 * Find an existing constructor which matches the supplied types, or create
	 * a new constructor, and make sure it calls initGUI().
	 * 
	 * @param paramTypes
	 *            List of simple names of parameter types, for example
	 *            {"Composite", "int"}
	 * @param paramNames
	 *            List of parameter names, for example {"parent", "style"}
	 */
	public void prepConstructor(String[] paramTypes, String[] paramNames) {
		try {
			IMethod constructor = findConstructor(paramTypes);
			String code = null;
			// No match: a skeleton is built, e.g. types {"Composite","int"} and names
			// {"parent","style"} give "public Foo(Composite parent, int style) {\n}\n". paramNames
			// drives the loop, so paramTypes needs at least as many entries.
			if (constructor == null) {
				code = "public " + main.getElementName() + "(";
				for (int i = 0; paramNames != null && i < paramNames.length; i++) {
					code += paramTypes[i] + " " + paramNames[i];
					if (i != paramNames.length - 1)
						code += ", ";
				}
				code += ") {\n}\n";
			} else {
				// An existing constructor is read as text and deleted, then recreated below from
				// the edited text.
				code = constructor.getSource();
				constructor.delete(false, null);
			}
			// A call "initComponents();" after a space, tab or newline becomes the comment
			// "//initComponents()", so the constructor no longer runs it.
			code = JiglooUtils.replace(code, " initComponents();", " //initComponents()");
			code = JiglooUtils.replace(code, "	initComponents();", "	//initComponents()");
			code = JiglooUtils.replace(code, "\ninitComponents();", "\n//initComponents()");
			
			
			String body = "		initGUI();\n";
			// The super call assumes the parameters are named parent and style, as the SWT caller
			// passes them; it is added only when the constructor lacks it.
			if (paramNames != null && code.indexOf("super(parent, style)") < 0)
				body = "		super(parent, style);\n" + "		initGUI();\n";
			int pos;
			// initGUI is inserted before the last closing brace, the end of the constructor, only
			// when the text lacks "initGUI()", so repeated runs add it once.
			if (code.indexOf("initGUI()") < 0) {
				pos = code.lastIndexOf("}");
				code = code.substring(0, pos) + body + code.substring(pos);
			}
			// A null sibling appends the constructor to main; caching it lets later
			// findConstructor calls see it.
			constructor =
				main.createMethod(code, null, false, null);
			constructors.add(constructor);
		}
		catch(Throwable t) {
			t.printStackTrace();
			this.lastError = t;
		}
	}

	/**
	 * E.g. "org.eclipse.swt.widgets.Button" gives "org.eclipse.swt.widgets"; a name without a dot
	 * gives null.
	 */
	public String getPackage(String fieldType) {
		int pos = fieldType.lastIndexOf(".");
		if(pos < 0)
			return null;
		return fieldType.substring(0, pos);
	}
	
	/**
	 * With no dot lastIndexOf is -1, so the whole string comes back, e.g. "int" stays "int".
	 */
	public String getBasicName(String fieldType) {
		int pos = fieldType.lastIndexOf(".");
		return fieldType.substring(pos+1);
	}
	
	public void addField(String name, String type) {
		try {
			// For "org.eclipse.swt.widgets.Button" the import is skipped when either
			// "org.eclipse.swt.widgets.*" or the full name is already recorded.
			String pack = getPackage(type)+".*";
			if(!imports.contains(pack) && !imports.contains(type))
				this.addImport(type);
			type = getBasicName(type);
			// An existing field of that name is deleted first, so the field is recreated with the
			// new type instead of being declared twice.
			if (fields.containsKey(name)) {
				IField field = (IField)fields.get(name);
				field.delete(false, null);
			}
			IField field = main.createField(type + " " + name + ";\n", null, false, null);
			fields.put(name, field);
		}
		catch(Throwable t) {
			t.printStackTrace();
			this.lastError = t;
		}
	}

	public void addImport(String name) {
		try {
			// Only the cache is checked, so imports read by init or added earlier are not created
			// again.
			if (imports.contains(name))
				return;
			compUnit.createImport(name, null, null);
			imports.add(name);
		}
		catch(Throwable t) {
			t.printStackTrace();
			this.lastError = t;
		}
	}

	public boolean hasMethod(String name) {
		return methods.containsKey(name);
	}
	
	public void renameMethod(String oldMethod, String newMethod) {
		try {
			if(!methods.containsKey(oldMethod)) {
				return;
			}
			IMethod meth = (IMethod) methods.get(oldMethod);
			String src = meth.getSource();
			// Only the first occurrence in the method's source is replaced, and that source
			// includes any leading comment.
			int pos = src.indexOf(oldMethod);
			src = src.substring(0, pos)+newMethod+src.substring(pos+oldMethod.length());			
			// The new method is created next to the old one before the old one is deleted, and the
			// cache follows.
			IMethod renamed = main.createMethod(src, meth, false, null);
			meth.delete(false, null);
			methods.remove(oldMethod);
			methods.put(newMethod, renamed);
		}
		catch(Exception e) {
			e.printStackTrace();
			this.lastError = e;
		}
	}

	public void addMethod(String name, String body, String returnType, String[] paramTypes, String[] paramNames, boolean isStatic, String comment) {
		try {
			// A method of the same name is deleted first, so a later call replaces it, as each
			// createGUICode run does for initGUI.
			if (methods.containsKey(name)) {
				IMethod meth = (IMethod) methods.get(name);
				meth.delete(false, null);
			}
			String dec = "";
			if(comment != null)
				dec = comment+"\n";
			// Static methods are public and others private; e.g. "initGUI" with no return type, no
			// parameters and not static gives "private void initGUI(){\n" + body + "}\n".
			if(isStatic)
				dec += "public static ";
			else
				dec += "private ";
			if(returnType != null)
				dec +=returnType;
			else dec += "void";
			dec += " " + name + "(";
			for(int i=0;paramNames != null && i<paramNames.length; i++) {
				dec += paramTypes[i]+" "+paramNames[i];
				if (i != paramNames.length - 1)
					dec += ", ";
			}
			dec += "){\n" + body
				+ "}\n";
			IMethod meth =
				main.createMethod(dec, null, false, null);
			methods.put(name, meth);

		}
		catch(Throwable t) {
			t.printStackTrace();
			this.lastError = t;
		}
	}

	private Class findClass(String name) {
		try {
			IType[] types = compUnit.getTypes();
			for(int i=0; i<types.length; i++) {
				System.err.println("FOUND TYPE "+types[i]);
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	private Class findClass1(String name) {
		IProject[] projs = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		System.err.println("PROJS = "+projs);
		Class supCls = null;
		for(int j=0;j<projs.length;j++) {
			System.err.println("PROJ = "+projs[j]);
			try {
				IJavaProject proj = JavaCore.create(projs[j]);
				if (proj instanceof IJavaProject) {
					IClasspathEntry[] cps = proj.getRawClasspath();
					System.err.println("CPS = "+cps);
					URL[] urls = {new File("c:/eclipse/runtime-workspace/testProj").toURL()};
					ClassLoader cl = new URLClassLoader(urls);
					try {
						supCls = cl.loadClass(name);
						System.err.println("FOUND "+supCls);
					}
					catch(Exception e) {
						System.err.println("CNF "+e);
					}
				}
			}
			catch(Exception e2) {
				System.err.println("EX2 = "+e2);
			}
		}
		return supCls;
	}

	public void setSuperclass(String name, boolean superclassChanged) {
		try {
			// Nothing changes when a superclass already exists and superclassChanged is false.
			name = JiglooUtils.trim(name);
			String sup = main.getSuperclassName();
			if(sup == null || superclassChanged) {
				String body = main.getSource();
				int pos = 0;
				// With no superclass, " extends Name" goes right after "class Foo", so
				// "public class Foo {" becomes "public class Foo extends Bar {".
				if(sup == null) {
					String cn = "class " + main.getElementName();
					pos = body.indexOf(cn) + cn.length();
					body = body.substring(0, pos) + " extends " + name + body.substring(pos);
				}
				else {
					// Otherwise the old superclass name after "class Foo" is replaced, so neither the
					// class name nor a comment before it changes.
					String cn = "class " + main.getElementName();
					pos = body.indexOf(sup, body.indexOf(cn) + cn.length());
					body = body.substring(0, pos)+name+body.substring(pos+sup.length());
				}
				// The type is deleted and recreated from the edited source, so main is rebound to
				// the new handle.
				main.delete(false, null);
				main = compUnit.createType(body, null, false, null);
				
			}
		}
		catch(Throwable t) {
			System.err.println("***ERROR setting superclass - "+t);
			this.lastError = t;
		}
	}
	
	 public static void main(String[] args) {
	 	
		String className = 
				"c:/eclipse/workspace/jigloo/src/com/cloudgarden/jigloo/NewComponentDialog.java";
		
		 
		try {
			IWorkspaceRoot wsr = ResourcesPlugin.getWorkspace().getRoot();		
			IPath path =new Path(className);
			
			path = path.removeFileExtension().addFileExtension("java");
			IFile javaFile = wsr.getFileForLocation(path);
			IJavaElement ele = JavaCore.create(javaFile);
			org.eclipse.jdt.core.dom.CompilationUnit compUnit =
				AST.parseCompilationUnit((ICompilationUnit) ele, true);
			System.out.println(compUnit);
		}
		catch(Exception e) {
			e.printStackTrace();
		}

	}

	public void init(IWorkingCopy wcopy, IFile javaFile) {
		this.lastError = null;
		this.javaFile = javaFile;
		// A second init (as after renameField) starts from the unit as it is now.
		fields.clear();
		methods.clear();
		imports.clear();
		constructors.clear();
		try {

			String className = javaFile.getName();
			// Drops the five characters of ".java", e.g. "MyForm.java" gives "MyForm".
			className = className.substring(0, className.length() - 5);
			IJavaElement ele = JavaCore.create(javaFile);
			compUnit = (ICompilationUnit) ele;
			
			

			// With no working copy passed, getWorkingCopy makes one from compUnit, which is why
			// compUnit is set just before.
			if (wcopy == null) {
				wcopy = getWorkingCopy();
			} else
				this.wcopy = wcopy;

			

			main = compUnit.getType(className);
			// The handle is there even when the file lacks the type, which is then created.
			if (!main.exists()) {
				main =
					compUnit.createType(
						"public class " + className + "{\n}",
						null,
						false,
						null);
			}
			// Constructors go to their own list for findConstructor, and the other methods are
			// keyed by name.
			IMethod[] meths = main.getMethods();
			for (int i = 0; i < meths.length; i++) {
				if (meths[i].isConstructor())
					constructors.add(meths[i]);
				else
					methods.put(meths[i].getElementName(), meths[i]);
			}
			packNode = null;
			IPackageDeclaration[] pds = compUnit.getPackageDeclarations();
			if (pds.length > 0)
				packNode = pds[0];

			IImportDeclaration[] imps = compUnit.getImports();
			for (int i = 0; i < imps.length; i++) {
				imports.add(imps[i].getElementName());
			}

			IField[] flds = main.getFields();
			for (int i = 0; i < flds.length; i++) {
				fields.put(flds[i].getElementName(), flds[i]);
			}
			// Walks up through package-fragment parents, joining names with dots; a fragment's
			// name is already dotted, e.g. "com.cloudgarden.jigloo". In the default package the
			// name stays null.
			String packageName = null;
			while (ele.getParent() != null && ((ele.getParent().getElementType() == IJavaElement.PACKAGE_FRAGMENT))) {
				if (packageName == null)
					packageName = ele.getParent().getElementName();
				else
					packageName = ele.getParent().getElementName() + "." + packageName;
				ele = ele.getParent();
			}
			// packNode is replaced by the declaration made for the computed name.
			packNode = compUnit.createPackageDeclaration(packageName, null);

		}
		catch(Throwable t) {
			t.printStackTrace();
			this.lastError = t;
		}
	}

	public boolean renameField(Shell shell, String oldName, String newName) {
		try {
			wcopy = getWorkingCopy();
			// The field is looked up in the first type of the working copy.
			IType[] types = ((ICompilationUnit)wcopy).getTypes();
			IField field = types[0].getField(oldName);
			
			// Besides references, the rename also updates Javadoc and regular comments, string
			// literals, and getter and setter methods.
			RenameSupport rs = RenameSupport.create(field, newName, RenameSupport.UPDATE_REFERENCES
					| RenameSupport.UPDATE_JAVADOC_COMMENTS | RenameSupport.UPDATE_REGULAR_COMMENTS
					| RenameSupport.UPDATE_STRING_LITERALS | RenameSupport.UPDATE_GETTER_METHOD
					| RenameSupport.UPDATE_SETTER_METHOD);
			rs.perform(shell, new ProgressMonitorDialog(shell));
			// After reconciling, init rebuilds every cache from the renamed source, because the
			// old handles and names are out of date.
			wcopy.reconcile();
			System.out.println("RENAMED "+oldName+", as "+newName);
			init(wcopy, javaFile);
			return true;
		}
		catch(Exception e) {
			// Any exception gives false, and lastError is not changed.
			e.printStackTrace();
			return false;
		}
	}

	public void update() {
		
	}

	public IWorkingCopy getWorkingCopy() {
		try {
			// Created once from compUnit and then reused; on failure null is returned.
			if (wcopy == null)
				wcopy = (IWorkingCopy) compUnit.getWorkingCopy();
			return wcopy;
		}
		catch(Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String formatCode(String code) {
		return code;
	}
	/**
	 * Create the GUI code, and put it inside a method called "initGUI".
	 * 
	 * @param root - the root component of the form.
	 * @param superclassChanged - whether the superclass should be replaced.
	 * @return The complete source code.
	 */
	public String createGUICode(FormComponent root, boolean superclassChanged) {

		try {
			FormEditor editor = root.getEditor();
			// With no main type, because init has not run or failed early, an empty string comes
			// back and nothing is edited.
			if (main == null)
				return "";
			setSuperclass(root.getTranslatedClassName(), superclassChanged);
			
			//Add initGUI() to the constructor
			//Then create a method called "initGUI" which contains all the
			// component initialization code

			if (root.isSwing()) {
				// Swing forms get a no-argument constructor calling initGUI and lose any
				// (Composite, int) one. SWT forms get the reverse, with super(parent, style)
				// added.
				addImport("javax.swing.*");
				prepConstructor(
					null,
					null);
				removeConstructor(new String[]{"Composite","int"});
			} else {
				addImport("org.eclipse.swt.SWT");
				addImport("org.eclipse.swt.widgets.*");
				prepConstructor(
					new String[] { "Composite", "int" },
					new String[] { "parent", "style" });
				removeConstructor(null);
			}

			//Create fields for the tree
			Vector formFields = root.getAllChildFields(false);
			// Each child field descriptor becomes a field of main, with an import for its type
			// when needed.
			for (int i = 0; i < formFields.size(); i++) {
				IDOMField field = (IDOMField) formFields.elementAt(i);
				addField(field.getName(), field.getType());
			}

			// The form's own code, as JavaClassManipulator generates it for the same file.
			JavaClassManipulator jcm = new JavaClassManipulator();
			jcm.init(wcopy, javaFile);
			// codeParts[0] is the initialization code and codeParts[1] the dispose code, which is
			// wrapped below in a DisposeListener when not empty.
			String[] codeParts = root.getJavaCode(jcm);
			String code = codeParts[0];

			// Menu bar fields come from getAllChildFields(true), while the root used false.
			if(editor.getMenuBar() != null) {
				formFields = editor.getMenuBar().getAllChildFields(true);
				for (int i = 0; i < formFields.size(); i++) {
					IDOMField field = (IDOMField) formFields.elementAt(i);
					addField(field.getName(), field.getType());
				}
			}

			// A JFrame form with no size property gets pack() at the end of initGUI.
			if (root.getPropertyValue("size") == null && javax.swing.JFrame.class.equals(root.getMainClass()))
				code += "		pack();\n";
			// Non-empty dispose code runs from a DisposeListener added to the form, and both event
			// types are imported.
			if (!"".equals(codeParts[1])) {
				code +=
					"		addDisposeListener(new DisposeListener() {\n"
						+ "			public void widgetDisposed(DisposeEvent e) {\n"
						+ codeParts[1]
						+ "			}\n"
						+ "\n});\n";
				addImport(org.eclipse.swt.events.DisposeListener.class.getName());
				addImport(org.eclipse.swt.events.DisposeEvent.class.getName());
			}
			// initGUI's body is wrapped in try/catch that prints any Exception; addMethod replaces
			// the previous initGUI, so each run overwrites it.
			addMethod(
				"initGUI",
				"		try {\n" + code + "		} catch (Exception e) {\n"  +
			"		e.printStackTrace();\n" +
			"		}",
				null,
				null,
				null,
				false,
				"	/**\n" +
			"	* Auto-generated code - any changes you make will disappear!!!\n" +
			"	*/");
			// main is added only when the class has none, and it only calls showGUI.
			if (!methods.containsKey("main")) {
				addMethod(
					"main",
					"showGUI();\n",
					"void",
					new String[] { "String[]"},
					new String[] { "args"},
					true,
					"\n/** Auto-generated main method */");
			}
			//Build the body of the static showGUI method
			if (root.isSwing()) {
				// A Swing frame shows itself; any other Swing form becomes the content pane of a
				// new JFrame that is packed and shown.
				if (root.isFrame())
					code =
						"		"+getClassName()+" inst = new "+getClassName()+"();\n"
							+ "		inst.setVisible(true);\n";
				else
					code =
						"		JFrame frame = new JFrame();\n"
							+ "		" + getClassName() +" inst = new " + getClassName() +"();\n"
							+ "		frame.setContentPane(inst);\n"
							+ "		frame.pack();\n"
							+ "		frame.setVisible(true);\n";
			} else {
				// For SWT the shell is sized by computeTrim around the form's size, 22 pixels
				// shorter when it has a menu bar. The event loop then runs until the shell is
				// disposed.
				addImport(org.eclipse.swt.graphics.Point.class.getName());
				addImport(org.eclipse.swt.graphics.Rectangle.class.getName());
				code =
					"		Display display = new Display();\n"
						+ "		Shell shell = new Shell(display);\n"
						+ "		" +getClassName()+" inst = new "+getClassName()+"(shell, SWT.NULL);\n"
						+ "		shell.setLayout(new org.eclipse.swt.layout.FillLayout());\n"
						+ "		Point size = inst.getSize();\n"
						+ "		Rectangle shellBounds = shell.computeTrim(0,0,size.x, size.y);\n"
						+ "		if(shell.getMenuBar() != null) shellBounds.height -= 22;\n"
						+ "		shell.setSize(shellBounds.width, shellBounds.height);\n"
						+ "		shell.open();\n"
						+ "		while (!shell.isDisposed()) {\n"
						+ "			if (!display.readAndDispatch())\n"
						+ "				display.sleep();"
						+ "		}\n";
			}
			String cmnt = "";
			if(root.isSwing())
				cmnt = "\n	/**\n" +
				"	* Auto-generated code - any changes you make will disappear!!!\n" +
				"	* This static method creates a new instance of this class and shows\n" +
				"	* it inside a new JFrame, (unless it is already a JFrame).\n"+
				"	*/";
			else
				cmnt = "\n	/**\n" +
				"	* Auto-generated code - any changes you make will disappear!!!\n" +
				"	* This static method creates a new instance of this class and shows\n" +
				"	* it inside a Shell.\n"+
				"	*/";
			code =
				"		try {\n"
					+ code
					+ "		} catch (Exception e) {\n"
					+ "		e.printStackTrace();\n"
					+ "		}\n";
			//Now create the showing method
			addMethod(
				"showGUI",
				code,
				null,
				null,
				null,
				true,
				cmnt);

			// The result is the unit's buffer after all the edits above; formatCode passes it back
			// unchanged.
			String contents = compUnit.getBuffer().getContents();
			return formatCode(contents);
		}
		catch(Throwable t) {
			// Failures here give an empty string without setting lastError.
			t.printStackTrace();
			return "";
		}
	}
	/**
	 * The last failure caught by init or an edit method; null after an init that succeeds.
	 */
	public Throwable getLastError() {
		return this.lastError;
	}

}
