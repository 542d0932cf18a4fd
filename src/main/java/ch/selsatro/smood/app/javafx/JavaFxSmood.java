/*
 * Launches the JavaFX application and, once the toolkit calls start, renders the first screen. The
 * user data bean, the menus and the resource bundle are gathered into one
 * JavaFxRenderingParameters object. That same object is handed to the overview screen factory and
 * to the renderer, so it is fully set up before either runs. Any exception from rendering is
 * rethrown unchecked, which aborts start.
 */
package ch.selsatro.smood.app.javafx;

import ch.selsatro.smood.app.ResourceBundleProvider;
import ch.selsatro.smood.app.ui.gui.AppUserDataBean;
import ch.selsatro.smood.app.ui.gui.MenuProvider;
import ch.selsatro.smood.app.ui.gui.app.InstanciesOverviewScreen;
import ch.selsatro.ui.common.UserDataBean;
import ch.selsatro.ui.components.Menus;
import ch.selsatro.ui.components.Screen;
import ch.selsatro.ui.renderer.gui.javafx.JavaFxRenderingParameters;
import ch.selsatro.ui.renderer.gui.javafx.renderer.JavaFxRenderers;

import javafx.application.Application;
import javafx.stage.Stage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JavaFxSmood extends Application {

    private static final Logger LOGGER = LoggerFactory.getLogger(JavaFxSmood.class);

    private static final boolean WITH_MENUS = true;
    private static final boolean WITH_SCREEN = true;

    public static void main(final String[] args) {
        // Application.launch creates an instance of this class and calls start on the JavaFX
        // application thread; it returns only when the application exits.
        Application.launch(args);
    }

    @Override
    public void start(final Stage primaryStage) {

        primaryStage.setTitle("JavaFX Smood");

        final UserDataBean userDataBean = new AppUserDataBean();
        final Menus menus = MenuProvider.createMenusForSmood();
        final JavaFxRenderingParameters renderingParameters = new JavaFxRenderingParameters(primaryStage, userDataBean, menus);
        // The bundle is set before the screen is created and rendered, because both receive this
        // same parameters object.
        renderingParameters.setResourceBundle(ResourceBundleProvider.BUNDLE);

        final Screen overviewScreen = new InstanciesOverviewScreen().createScreen(renderingParameters);

        try {
            JavaFxRenderers.createSceneFromRootGuiElement(overviewScreen, renderingParameters);
        } catch (Exception e) {
            // start cannot declare the checked exceptions thrown by the renderer, so they are
            // wrapped unchecked.
            throw new RuntimeException(e);
        }

    }

}
