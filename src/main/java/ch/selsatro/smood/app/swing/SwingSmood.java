/*
 * Starts the Swing desktop version of the application. It builds the rendering parameters from a
 * user data bean, the frame and the screen size, and attaches the shared resource bundle. The menu
 * model and the initial overview screen are then rendered into the frame through the renderer
 * singleton. The switches WITH_MENUS and WITH_SCREEN decide which rendered parts are installed.
 */
package ch.selsatro.smood.app.swing;

import ch.selsatro.smood.app.ResourceBundleProvider;
import ch.selsatro.smood.app.ui.gui.AppUserDataBean;
import ch.selsatro.smood.app.ui.gui.MenuProvider;
import ch.selsatro.smood.app.ui.gui.app.InstanciesOverviewScreen;
import ch.selsatro.ui.common.UserDataBean;
import ch.selsatro.ui.components.Menus;
import ch.selsatro.ui.components.Screen;
import ch.selsatro.ui.renderer.gui.swing.SwingRenderingParameters;
import ch.selsatro.ui.renderer.gui.swing.renderer.SwingRenderers;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JMenuBar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SwingSmood {

    private static final Logger LOGGER = LoggerFactory.getLogger(SwingSmood.class);

    private static final boolean WITH_MENUS = true;
    private static final boolean WITH_SCREEN = true;

    public static void main(String[] args) throws Exception {
        JFrame frame = new JFrame("SMOOD (Swing version) © Jane Example");

        UserDataBean userDataBean = new AppUserDataBean();

        SwingRenderingParameters renderingParameters = new SwingRenderingParameters(userDataBean, frame, Toolkit
                .getDefaultToolkit().getScreenSize());
        renderingParameters.setResourceBundle(ResourceBundleProvider.BUNDLE);

        Menus menus = MenuProvider.createMenusForSmood();
        // The screen is created even when WITH_SCREEN is false; only its installation depends on
        // the switch.
        Screen initialScreen = new InstanciesOverviewScreen().createScreen(renderingParameters);

        if (WITH_MENUS) {
            // The cast needs the renderer to yield a JMenuBar for a Menus element, otherwise a
            // ClassCastException ends startup.
            frame.setJMenuBar((JMenuBar) SwingRenderers.SINGLETON.renderUiElement(menus, renderingParameters));
        }

        if (WITH_SCREEN) {
            frame.setContentPane(SwingRenderers.SINGLETON.renderUiElement(initialScreen, renderingParameters));
        }

        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.validate();
        // pack sizes the frame to its contents' preferred sizes, so the debug lines below log the
        // packed state.
        frame.pack();
        LOGGER.debug("maxBounds: {}", GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
        LOGGER.debug("minimum size: {}", frame.getMinimumSize());
        LOGGER.debug("prefered size: {}", frame.getPreferredSize());
        LOGGER.debug("maximum size: {}", frame.getMaximumSize());
        frame.setVisible(true);

        // Logged as soon as the window is shown; the program keeps running until the window is
        // closed, when EXIT_ON_CLOSE ends it.
        LOGGER.debug("terminated");

    }

}
