/*
 * Runtime-retained annotation whose value names a class implementing the interpret package's
 * Interpreter type.
 */
package ch.selsatro.smood.app.ui.gui.app.trans.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Interpreter {
	public Class<? extends ch.selsatro.smood.app.ui.gui.app.interpret.Interpreter<?, ?>> value();
}
