/*
 * Builds a horizontal toolbar strip of five image push buttons whose clicks are forwarded to a
 * FormEditor: grid, run, preview, open code and Swing/SWT toggle. initGUI creates the buttons,
 * loads each icon from the classpath, arranges them in a grid layout and registers a dispose
 * listener that frees the color and images it allocated. preInitGUI and postInitGUI run before and
 * after that setup, and postInitGUI paints a blue gradient background and hides the toggle button
 * on macOS. Each click handler checks the editor field for null before calling it. showGUI opens
 * the toolbar by itself in a new shell with its own event loop.
 */
package com.cloudgarden.jigloo.editors;

import com.cloudgarden.jigloo.jiglooPlugin;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/*
 * Editor Toolbar class. 
 */
public class EditorToolbar extends org.eclipse.swt.custom.CLabel {
	Button toggleButton;
	Button gridButton;
	Button codeButton;
	Button previewButton;
	Button runButton;
	CLabel cLabel1;
	CCombo gridCombo;
	/**
	 * Target of every button action; it is assigned only by the three-argument constructor, so it
	 * stays null with the two-argument one.
	 */
	FormEditor editor;
	
	public EditorToolbar(Composite parent, int style, FormEditor editor) {
		super(parent, style);
		this.editor = editor;
		// The editor is assigned before the widgets are built, but the listeners read the field
		// only when clicked, so the order matters only if setup code starts using it.
		initGUI();
	}

	/**
	 * Leaves editor null, so the buttons do nothing; this form only suits standalone display such
	 * as showGUI.
	 */
	public EditorToolbar(Composite parent, int style) {
		super(parent, style);
		initGUI();
	}

	public void initGUI() {
		// Any exception, such as a missing icon resource, is only printed, so construction still
		// succeeds with whatever widgets were finished before the failure; later buttons then lack
		// an image, listener or layout data.
		try {
			preInitGUI();
			
			// Creation order sets the left-to-right column order in the grid layout: grid, run,
			// preview, code, toggle.
			gridButton = new Button(this, SWT.PUSH | SWT.CENTER);
			runButton = new Button(this, SWT.PUSH | SWT.CENTER);
			previewButton = new Button(this, SWT.PUSH | SWT.CENTER);
			codeButton = new Button(this, SWT.PUSH | SWT.CENTER);
			toggleButton = new Button(this, SWT.PUSH | SWT.CENTER);
			
			
			// This Color is allocated here and so must be disposed by hand, which the dispose
			// listener below does; postInitGUI later replaces it with a gradient.
			final Color EditorToolbarbackground = new org.eclipse.swt.graphics.Color(org.eclipse.swt.widgets.Display.getDefault(),192,192,192);
			this.setBackground(EditorToolbarbackground);
			// The 450 by 39 size is the same client size showGUI passes to computeTrim.
			this.setSize(new org.eclipse.swt.graphics.Point(450,39));
			this.setVisible(true);

			GridData gridButtonLData = new GridData();
			gridButtonLData.verticalAlignment = org.eclipse.swt.layout.GridData.FILL;
			gridButtonLData.horizontalAlignment = org.eclipse.swt.layout.GridData.CENTER;
			gridButtonLData.widthHint = 28;
			gridButtonLData.heightHint = SWT.DEFAULT;
			gridButtonLData.horizontalIndent = 0;
			gridButtonLData.horizontalSpan = 1;
			gridButtonLData.verticalSpan = 1;
			gridButtonLData.grabExcessHorizontalSpace = false;
			gridButtonLData.grabExcessVerticalSpace = true;
			gridButton.setLayoutData(gridButtonLData);
			// getResourceAsStream returns null when the resource is absent, and the Image
			// constructor then throws, which the outer catch absorbs.
			java.io.InputStream gridButtonimageStream =
				this.getClass().getClassLoader().getResourceAsStream("com/cloudgarden/jigloo/images/gridlayout.gif");
			final Image gridButtonimage =
				new org.eclipse.swt.graphics.Image(
					org.eclipse.swt.widgets.Display.getDefault(),
					gridButtonimageStream);
			// The stream is closed as soon as the Image constructor has read it, since the image
			// holds the decoded pixels.
			gridButtonimageStream.close();
			// Sets the color used for the image's transparent pixels to the button's own
			// background.
			gridButtonimage.setBackground(gridButton.getBackground());
			gridButton.setImage(gridButtonimage);
			gridButton.setSize(new org.eclipse.swt.graphics.Point(28,35));
			gridButton.setVisible(true);
			gridButton.setToolTipText("Toggles between no grid, and grids of 5, 10 and 20 pixels");
			gridButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent evt) {
					gridButtonWidgetSelected(evt);
				}
			});

			GridData runButtonLData = new GridData();
			runButtonLData.verticalAlignment = org.eclipse.swt.layout.GridData.FILL;
			runButtonLData.horizontalAlignment = org.eclipse.swt.layout.GridData.CENTER;
			runButtonLData.widthHint = 28;
			runButtonLData.heightHint = SWT.DEFAULT;
			runButtonLData.horizontalIndent = 0;
			runButtonLData.horizontalSpan = 1;
			runButtonLData.verticalSpan = 1;
			runButtonLData.grabExcessHorizontalSpace = false;
			runButtonLData.grabExcessVerticalSpace = true;
			runButton.setLayoutData(runButtonLData);
			java.io.InputStream runButtonimageStream =
				this.getClass().getClassLoader().getResourceAsStream("com/cloudgarden/jigloo/images/run_exec.gif");
			final Image runButtonimage =
				new org.eclipse.swt.graphics.Image(
					org.eclipse.swt.widgets.Display.getDefault(),
					runButtonimageStream);
			runButtonimageStream.close();
			runButtonimage.setBackground(runButton.getBackground());
			runButton.setImage(runButtonimage);
			runButton.setSize(new org.eclipse.swt.graphics.Point(28,35));
			runButton.setVisible(true);
			runButton.setToolTipText("Builds and runs the generated code");
			runButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent evt) {
					runButtonWidgetSelected(evt);
				}
			});

			GridData previewButtonLData = new GridData();
			previewButtonLData.verticalAlignment = org.eclipse.swt.layout.GridData.FILL;
			previewButtonLData.horizontalAlignment = org.eclipse.swt.layout.GridData.CENTER;
			previewButtonLData.widthHint = 28;
			previewButtonLData.heightHint = SWT.DEFAULT;
			previewButtonLData.horizontalIndent = 0;
			previewButtonLData.horizontalSpan = 1;
			previewButtonLData.verticalSpan = 1;
			previewButtonLData.grabExcessHorizontalSpace = false;
			previewButtonLData.grabExcessVerticalSpace = true;
			previewButton.setLayoutData(previewButtonLData);
			java.io.InputStream previewButtonimageStream =
				this.getClass().getClassLoader().getResourceAsStream("com/cloudgarden/jigloo/images/preview.gif");
			final Image previewButtonimage =
				new org.eclipse.swt.graphics.Image(
					org.eclipse.swt.widgets.Display.getDefault(),
					previewButtonimageStream);
			previewButtonimageStream.close();
			previewButtonimage.setBackground(previewButton.getBackground());
			previewButton.setImage(previewButtonimage);
			previewButton.setSize(new org.eclipse.swt.graphics.Point(28,35));
			previewButton.setVisible(true);
			previewButton.setToolTipText("Pops up a preview of the GUI (non-compiled)");
			previewButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent evt) {
					previewButtonWidgetSelected(evt);
				}
			});

			GridData codeButtonLData = new GridData();
			codeButtonLData.verticalAlignment = org.eclipse.swt.layout.GridData.FILL;
			codeButtonLData.horizontalAlignment = org.eclipse.swt.layout.GridData.CENTER;
			codeButtonLData.widthHint = 28;
			codeButtonLData.heightHint = SWT.DEFAULT;
			codeButtonLData.horizontalIndent = 0;
			codeButtonLData.horizontalSpan = 1;
			codeButtonLData.verticalSpan = 1;
			codeButtonLData.grabExcessHorizontalSpace = false;
			codeButtonLData.grabExcessVerticalSpace = true;
			codeButton.setLayoutData(codeButtonLData);
			java.io.InputStream codeButtonimageStream =
				this.getClass().getClassLoader().getResourceAsStream("com/cloudgarden/jigloo/images/jcu_obj.gif");
			final Image codeButtonimage =
				new org.eclipse.swt.graphics.Image(
					org.eclipse.swt.widgets.Display.getDefault(),
					codeButtonimageStream);
			codeButtonimageStream.close();
			codeButtonimage.setBackground(codeButton.getBackground());
			codeButton.setImage(codeButtonimage);
			codeButton.setSize(new org.eclipse.swt.graphics.Point(28,35));
			codeButton.setVisible(true);
			codeButton.setToolTipText("Opens the Java code in an editor");
			codeButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent evt) {
					codeButtonWidgetSelected(evt);
				}
			});

			GridData toggleButtonLData = new GridData();
			toggleButtonLData.verticalAlignment = org.eclipse.swt.layout.GridData.FILL;
			toggleButtonLData.horizontalAlignment = org.eclipse.swt.layout.GridData.CENTER;
			// The toggle button is given 32 pixels instead of the 28 used by the other four.
			toggleButtonLData.widthHint = 32;
			toggleButtonLData.heightHint = SWT.DEFAULT;
			toggleButtonLData.horizontalIndent = 0;
			toggleButtonLData.horizontalSpan = 1;
			toggleButtonLData.verticalSpan = 1;
			toggleButtonLData.grabExcessHorizontalSpace = false;
			toggleButtonLData.grabExcessVerticalSpace = true;
			toggleButton.setLayoutData(toggleButtonLData);
			java.io.InputStream toggleButtonimageStream =
				this.getClass().getClassLoader().getResourceAsStream("com/cloudgarden/jigloo/images/toggle.gif");
			final Image toggleButtonimage =
				new org.eclipse.swt.graphics.Image(
					org.eclipse.swt.widgets.Display.getDefault(),
					toggleButtonimageStream);
			toggleButtonimageStream.close();
			toggleButtonimage.setBackground(toggleButton.getBackground());
			toggleButton.setImage(toggleButtonimage);
			toggleButton.setSize(new org.eclipse.swt.graphics.Point(32,35));
			toggleButton.setVisible(true);
			toggleButton.setToolTipText("Switches GUI from Swing to SWT or from SWT to Swing");
			toggleButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent evt) {
					toggleButtonWidgetSelected(evt);
				}
			});

			// Six columns for five buttons leaves the last column empty; the fields set after
			// setLayout still take effect because layout() is called afterwards.
			GridLayout thisLayout = new GridLayout(6, true);
			this.setLayout(thisLayout);
			thisLayout.marginWidth = 5;
			thisLayout.marginHeight = 2;
			thisLayout.numColumns = 6;
			// Overrides the true passed to the constructor so each column takes its own width hint
			// rather than the widest one.
			thisLayout.makeColumnsEqualWidth = false;
			thisLayout.horizontalSpacing = 10;
			thisLayout.verticalSpacing = 5;
			this.layout();
			// The listener captures the final locals above, so the one color and five images are
			// freed exactly once, when the toolbar is disposed.
			this.addDisposeListener(new org.eclipse.swt.events.DisposeListener(){
				public void widgetDisposed(org.eclipse.swt.events.DisposeEvent e){
					EditorToolbarbackground.dispose();
					gridButtonimage.dispose();
					runButtonimage.dispose();
					previewButtonimage.dispose();
					codeButtonimage.dispose();
					toggleButtonimage.dispose();
				}
			});
			
			postInitGUI();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void preInitGUI() {
		
	}
	
	public void postInitGUI() {
		Display dis = getDisplay();
        // System colors belong to the Display and are not disposed here, unlike the color created
        // in initGUI.
        Color c1 = dis.getSystemColor(SWT.COLOR_DARK_BLUE);
        Color c2 = dis.getSystemColor(SWT.COLOR_BLUE);
        // The third slot stays null, which CLabel treats as the widget's background color, giving
        // dark blue to blue over the first 50 percent and blue to background over the rest.
        Color colors[] = new Color[3];
        colors[0] = c1;
        colors[1] = c2;
        
        // CLabel requires one percentage fewer than colors, hence two entries for the three
        // colors.
        int percents[] = new int[2];
        percents[0] = 50;
        percents[1] = 100;
        
        setBackground(colors, percents);
        
        
        // Hiding alone would leave an empty 32-pixel cell, so the width hint is zeroed and the
        // parent re-laid out to collapse that column.
        if (jiglooPlugin.isMacOS()) {
        	toggleButton.setVisible(false);
        	GridData gd = (GridData) toggleButton.getLayoutData();
        	gd.widthHint = 0;
            toggleButton.getParent().layout();
        }
	}

	public static void main(String[] args) {
		showGUI();
	}

	public static void showGUI() {
		try {
			// A new Display is created here, so this path is for running the toolbar as a
			// standalone program, not inside an existing workbench display.
			Display display = new Display();
			Shell shell = new Shell(display);
			new EditorToolbar(shell, SWT.NULL);
			shell.setLayout(new FillLayout());
			// computeTrim turns the 450 by 39 client area into the outer shell size including
			// borders and title bar.
			Rectangle shellBounds = shell.computeTrim(0, 0, 450, 39);
			shell.setSize(shellBounds.width, shellBounds.height);
			shell.open();
			// Standard SWT event loop: dispatches pending events and sleeps when none remain,
			// until the shell is closed.
			while (!shell.isDisposed()) {
				if (!display.readAndDispatch())
					display.sleep();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setGridSize(int size) {
		
	}
	
	/**
	 * Height is the grid button's natural height plus 4, matching the layout's top and bottom
	 * margins of 2 each; a button 24 high gives 28.
	 */
	public int getPreferredHeight() {
		Point sz = gridButton.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		return sz.y + 4;
	}
	
	public void gridComboWidgetSelected(SelectionEvent evt){
		// The combo index is multiplied by 5, so index 0 gives 0, index 1 gives 5 and index 3
		// gives 15.
		int size = gridCombo.getSelectionIndex()*5;
		editor.setGridSize(size);
		// Moves keyboard focus to the next control after a choice is made.
		gridCombo.traverse(SWT.TRAVERSE_TAB_NEXT);
	}

	/**
	 * This and the following handlers do nothing when editor is null, which is the case for a
	 * toolbar built with the two-argument constructor.
	 */
	public void previewButtonWidgetSelected(SelectionEvent evt) {
		if (editor != null)
			editor.doPreview();
	}

	public void runButtonWidgetSelected(SelectionEvent evt) {
		if (editor != null)
			editor.doRun();
	}

	public void codeButtonWidgetSelected(SelectionEvent evt) {
		if (editor != null)
			editor.showInJavaEditor(null);
	}

	public void gridButtonWidgetSelected(SelectionEvent evt) {
		if (editor != null)
			editor.toggleGrid();
	}
	
	protected void toggleButtonWidgetSelected(SelectionEvent evt) {
		if (editor != null)
			editor.doToggle();
	}
}
