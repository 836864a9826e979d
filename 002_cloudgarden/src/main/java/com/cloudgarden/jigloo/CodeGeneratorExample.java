package com.cloudgarden.jigloo;

import com.cloudgarden.jigloo.editors.FormEditor;
import com.cloudgarden.jigloo.wrappers.ButtonGroupWrapper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Example that does the host's part for JavaClassManipulator, which runs inside the Eclipse
 * runtime: it starts the headless runtime in this process with a workspace in a temporary folder,
 * makes a Java project and a source file, builds a small form and prints the source with the
 * form's code merged in; once for a Swing frame, once for an SWT composite.
 */
public class CodeGeneratorExample {

	/**
	 * The bundles started from the jars on the class path, in this order.
	 */
	static final String[] BUNDLES = { "org.eclipse.equinox.common", "org.eclipse.core.jobs",
			"org.eclipse.equinox.registry", "org.eclipse.equinox.preferences",
			"org.eclipse.core.contenttype", "org.eclipse.equinox.app", "org.eclipse.core.runtime",
			"org.eclipse.core.filesystem", "org.eclipse.core.expressions",
			"org.eclipse.core.resources", "org.eclipse.core.commands", "org.eclipse.text",
			"org.eclipse.jdt.core" };

	private static boolean started;

	/**
	 * Starts the runtime once. Its bundles take their classes from the class path, so that they
	 * and this program share them.
	 */
	public static synchronized void startRuntime() throws Exception {
		if (started)
			return;
		File tmp = File.createTempFile("eclipse", "");
		tmp.delete();
		Map props = new HashMap();
		props.put("osgi.parentClassloader", "app");
		props.put("org.osgi.framework.bootdelegation", "*");
		// The 2007 framework does not know this Java: it gets the newest profile it knows, whose
		// packages the system bundle exports, with the ICU that org.eclipse.text imports.
		URL profile = EclipseStarter.class.getResource("/JavaSE-1.6.profile");
		Properties java = new Properties();
		java.load(profile.openStream());
		props.put("osgi.java.profile", profile.toString());
		props.put("org.osgi.framework.system.packages", java.getProperty("org.osgi.framework.system.packages") + ",com.ibm.icu.text,com.ibm.icu.util,com.ibm.icu.lang");
		props.put("osgi.instance.area", new File(tmp, "workspace").toURI().toString());
		props.put("osgi.configuration.area", new File(tmp, "configuration").toURI().toString());
		props.put("eclipse.ignoreApp", "true");
		props.put("osgi.noShutdown", "true");
		EclipseStarter.setInitialProperties(props);
		BundleContext context = EclipseStarter.startup(new String[0], null);
		Map jars = new HashMap();
		Enumeration manifests = CodeGeneratorExample.class.getClassLoader().getResources("META-INF/MANIFEST.MF");
		while (manifests.hasMoreElements()) {
			URL url = (URL) manifests.nextElement();
			if (!"jar".equals(url.getProtocol()))
				continue;
			JarURLConnection jar = (JarURLConnection) url.openConnection();
			String name = jar.getManifest().getMainAttributes().getValue("Bundle-SymbolicName");
			if (name != null)
				jars.put(name.split(";")[0].trim(), jar.getJarFileURL().getPath());
		}
		Bundle[] bundles = new Bundle[BUNDLES.length];
		for (int i = 0; i < BUNDLES.length; i++)
			bundles[i] = context.installBundle("reference:file:" + jars.get(BUNDLES[i]));
		for (int i = 0; i < BUNDLES.length; i++)
			bundles[i].start();
		started = true;
	}

	/**
	 * A Java project of that name, with its sources in src, holding a file of that path and
	 * contents.
	 */
	public static IFile createJavaFile(String projectName, String path, String contents) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		if (!project.exists()) {
			project.create(null);
			project.open(null);
			IProjectDescription description = project.getDescription();
			description.setNatureIds(new String[] { JavaCore.NATURE_ID });
			project.setDescription(description, null);
			project.getFolder("src").create(true, true, null);
			JavaCore.create(project).setRawClasspath(new IClasspathEntry[] {
					JavaCore.newSourceEntry(project.getFullPath().append("src")) }, null);
		}
		IFile file = project.getFile("src/" + path);
		if (!file.getParent().exists())
			((IFolder) file.getParent()).create(true, true, null);
		if (file.exists())
			file.setContents(new ByteArrayInputStream(contents.getBytes()), true, false, null);
		else
			file.create(new ByteArrayInputStream(contents.getBytes()), true, null);
		return file;
	}

	/**
	 * A JFrame holding a panel with a button that belongs to a ButtonGroup.
	 */
	public static FormComponent swingForm(FormEditor editor, String className) {
		FormComponent frame = new FormComponent(editor, null, className, javax.swing.JFrame.class);
		editor.setRootComponent(frame);
		frame.setPropertyValue("title", "Swing form");
		FormComponent panel = new FormComponent(editor, frame, "jPanel1", javax.swing.JPanel.class);
		FormComponent button = new FormComponent(editor, panel, "jButton1", javax.swing.JButton.class);
		button.setPropertyValue("text", "OK");
		new FormComponent(editor, editor.getNonVisualRoot(), "buttonGroup1", javax.swing.ButtonGroup.class);
		button.setPropertyValue("buttonGroup", new ButtonGroupWrapper("buttonGroup1", button));
		return frame;
	}

	/**
	 * An SWT composite, with a background colour, holding a button.
	 */
	public static FormComponent swtForm(FormEditor editor, String className) {
		FormComponent composite = new FormComponent(editor, null, className, org.eclipse.swt.widgets.Composite.class);
		editor.setRootComponent(composite);
		composite.setPropertyValue("size", new Point(300, 200));
		composite.setPropertyValue("background", new RGB(192, 192, 192));
		FormComponent button = new FormComponent(editor, composite, "button1", org.eclipse.swt.widgets.Button.class);
		button.setPropertyValue("style", "SWT.PUSH | SWT.CENTER");
		button.setPropertyValue("text", "Press");
		return composite;
	}

	public static void main(String[] args) throws Exception {
		startRuntime();
		IFile swing = createJavaFile("forms", "example/SwingForm.java", "package example;\n\npublic class SwingForm {\n\n\tpublic SwingForm() {\n\t\tinitComponents();\n\t}\n}\n");
		JavaClassManipulator jcm = new JavaClassManipulator();
		jcm.init(null, swing);
		System.out.println(jcm.createGUICode(swingForm(new FormEditor(), "SwingForm"), false, true, true, true));
		IFile swt = createJavaFile("forms", "example/SwtForm.java", "package example;\n\npublic class SwtForm {\n}\n");
		jcm = new JavaClassManipulator();
		jcm.init(null, swt);
		System.out.println(jcm.createGUICode(swtForm(new FormEditor(), "SwtForm"), false, true, true, true));
		EclipseStarter.shutdown();
	}
}
