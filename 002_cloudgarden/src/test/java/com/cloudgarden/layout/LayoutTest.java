/*
 * Starts the AnchorTest SWT and AnchorTestSwing demos and checks their pixel bounds, then tests
 * AnchorLayout and BorderLayout directly. The AnchorLayout rules are checked on Swing components
 * laid out at once by doLayout, so no frame is shown. The BorderLayout test uses its own Display,
 * which is disposed in finally. Swing frames opened by the demo are found through Frame.getFrames
 * and disposed at the end.
 */
package com.cloudgarden.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.cloudgarden.SwtMain;

/**
 * AnchorTest, AnchorTestSwing and the BorderLayout example from their starts, then the rules of
 * the two layouts.
 */
public class LayoutTest
{
    @Test
    public void anchorTestShowsFourButtonsAtFixedBounds() throws Throwable
    {
        SwtMain.run(AnchorTest.class, new SwtMain.Check() {
            public void check(Shell shell)
            {
                assertTrue(shell.isVisible());
                Control[] buttons = ((AnchorTest) shell.getChildren()[0]).getChildren();
                assertEquals(4, buttons.length);
                assertEquals("button3", ((Button) buttons[2]).getText());
                // These bounds follow from the demo's fixed layout data at its starting shell
                // size.
                assertEquals(new org.eclipse.swt.graphics.Rectangle(38, 105, 84, 48), buttons[2].getBounds());
            }
        });
    }

    @Test
    public void anchorTestSwingShowsItsPanelLaidOutByAnchorLayout() throws Exception
    {
        AnchorTestSwing.main(new String[0]);
        final JFrame[] frame = new JFrame[1];
        // After main returns, the frame is looked for on the Swing event thread among the showing
        // frames by its content pane. It is then validated so bounds are laid out before they are
        // read.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run()
            {
                Frame[] frames = Frame.getFrames();
                for (int i = 0; i < frames.length; i++)
                    if (frames[i].isShowing() && ((JFrame) frames[i]).getContentPane() instanceof AnchorTestSwing)
                        frame[0] = (JFrame) frames[i];
                frame[0].validate();
            }
        });
        AnchorTestSwing panel = (AnchorTestSwing) frame[0].getContentPane();
        assertTrue(panel.getLayout() instanceof AnchorLayout);
        assertEquals(new Rectangle(23, 23, 96, 50), panel.button1.getBounds());
        assertEquals(new Rectangle(179, 117, 85, 53), panel.button4.getBounds());
        frame[0].dispose();
    }

    @Test
    public void anchoredEdgesHoldTheirDistanceAndFreeOnesKeepTheBounds()
    {
        // Panel of 400 by 200; every expected bound below is worked out from this size.
        JPanel panel = new JPanel(new AnchorLayout());
        panel.setBounds(0, 0, 400, 200);
        JButton both = new JButton(), right = new JButton(), rel = new JButton(), none = new JButton();
        right.setBounds(10, 10, 50, 20);
        rel.setBounds(0, 0, 30, 30);
        none.setBounds(5, 6, 7, 8);
        // With type 1 on all four sides the values are pixel distances: x = left 40, y = top 10,
        // width 400 - 40 - 20 = 340, height 200 - 10 - 30 = 160.
        panel.add(both, new AnchorConstraint(10, 20, 30, 40, 1, 1, 1, 1));
        // Only the right edge is anchored, at 20 pixels, so x = 400 - 20 - 50 = 330, while y 10
        // and size 50 by 20 come from the earlier setBounds.
        panel.add(right, new AnchorConstraint(0, 20, 0, 0, 0, 1, 0, 0));
        // Type 2 reads values as thousandths of the panel size: top 100 gives y = 200 * 100 / 1000
        // = 20, left 250 gives x = 400 * 250 / 1000 = 100, and the size stays 30 by 30.
        panel.add(rel, new AnchorConstraint(100, 0, 0, 250, 2, 0, 0, 2));
        // Added with no constraint, so the layout leaves its bounds 5, 6, 7, 8 as they are.
        panel.add(none);
        panel.doLayout();
        assertEquals(new Rectangle(40, 10, 340, 160), both.getBounds());
        assertEquals(new Rectangle(330, 10, 50, 20), right.getBounds());
        assertEquals(new Rectangle(100, 20, 30, 30), rel.getBounds());
        assertEquals(new Rectangle(5, 6, 7, 8), none.getBounds());
    }

    @Test
    public void borderLayoutPlacesTheRegionsAndTakesAControlWithoutDataAsCenter()
    {
        Display display = new Display();
        try
        {
            Shell shell = new Shell(display);
            // The indexes of c below rely on fill adding north, south, east, west and center in
            // that order.
            BorderLayoutExample.fill(shell);
            Control[] c = shell.getChildren();
            BorderData west = (BorderData) c[3].getLayoutData();
            // The hint set after fill takes effect on the next layout; west's width equals the
            // control's preferred width at that hint.
            west.widthHint = 60;
            shell.setSize(400, 300);
            shell.layout(true);
            org.eclipse.swt.graphics.Rectangle area = shell.getClientArea();
            // north and south span the width inside the 5 pixel margins
            assertEquals(5, c[0].getBounds().x);
            assertEquals(area.width - 10, c[0].getBounds().width);
            assertEquals(area.height - 5, c[1].getBounds().y + c[1].getBounds().height);
            // east is right-aligned, west has its hint, center fills the rest between them
            assertEquals(area.width - 5, c[2].getBounds().x + c[2].getBounds().width);
            assertEquals(c[3].computeSize(60, SWT.DEFAULT).x, c[3].getBounds().width);
            // Center starts after the margin, west's width and a 5 pixel gap, and it ends 5 before
            // east's x, so neighbours are also 5 pixels apart.
            assertEquals(5 + c[3].getBounds().width + 5, c[4].getBounds().x);
            assertEquals(c[2].getBounds().x - 5, c[4].getBounds().x + c[4].getBounds().width);
            // West and center share the same top.
            assertEquals(c[3].getBounds().y, c[4].getBounds().y);
            // a control with no BorderData replaces the center
            Button plain = new Button(shell, SWT.PUSH);
            // After relayout, the control added with no layout data takes the center's place.
            shell.layout(true);
            assertEquals(c[4].getBounds().x, plain.getBounds().x);
            // with north disposed, the others move up to the margin
            c[0].dispose();
            shell.layout(true);
            // 5 is the top margin alone, with no north height or gap above it.
            assertEquals(5, plain.getBounds().y);
            shell.dispose();
        }
        finally
        {
            display.dispose();
        }
    }
}
