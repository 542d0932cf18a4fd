package ch.selsatro.ui.renderer.gui.javafx.renderer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.inject.Qualifier;

/**
 * an annotation for CDI to annotate a renderer fo JavaFX
 *
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.TYPE, ElementType.METHOD })
public @interface JavaFxRendererAnnotation {
// Qualifier member: injection points match only renderers annotated with the same tag value.
String supportedTag();
}
