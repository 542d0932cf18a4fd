/*
 * Opens a small window that lays out a plain label beside a label wrapped in a scroll pane, to try
 * sizing with SpringLayout.
 */
package ch.selsatro.smood.app.swing;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SpringLayout;

public class ScrollPageTest {

    public static void main(String[] args) {
        JFrame frame = new JFrame("Test");
        JPanel p = new JPanel();
        frame.add(p);
        SpringLayout sl = new SpringLayout();
        p.setLayout(sl);

        JLabel jLabel = new JLabel("Hello World!");

        p.add(jLabel);
        JLabel jLabel2 = new JLabel("Inside scroll pane");
        p.add(jLabel2);
        // Wrapping jLabel2 moves it into the scroll pane's viewport and out of p, since a Swing
        // component has one parent, leaving p with two children.
        JScrollPane jj = new JScrollPane(jLabel2);
        jj.setMaximumSize(new Dimension(50, 50));
        p.add(jj);

        // The 1 and 2 passed here have to fit the two children p holds.
        SpringUtilities.makeGrid(p, 1, 2, 5, 5, 5, 5);
        frame.setContentPane(p);

        frame.setSize(640, 480);
        frame.setMaximumSize(new Dimension(640, 480));
        // No pack follows, so the frame keeps the 640x480 size set above.
        frame.setPreferredSize(new Dimension(250, 300));
        frame.setMinimumSize(new Dimension(100, 100));

        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.validate();
        frame.setVisible(true);

    }

}
