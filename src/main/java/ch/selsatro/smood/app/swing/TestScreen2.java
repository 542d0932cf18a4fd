/*
 * Builds a test screen for a sample solution: a scrolling span holds a LayoutTable with a value
 * line, a heading text and, when WITH_LAYOUTABLE2 is set, a nested table listing the entries of a
 * sorted map as key and value texts.
 */
package ch.selsatro.smood.app.swing;

import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.components.LayoutTable;
import ch.selsatro.ui.components.Screen;
import ch.selsatro.ui.components.ScreenFactory;
import ch.selsatro.ui.components.Span;
import ch.selsatro.ui.components.Text;
import ch.selsatro.ui.components.UiComponentRenderingParameters;

import java.awt.Color;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TestScreen2 implements ScreenFactory {

    private static final boolean WITH_LAYOUTABLE2 = true;

    private static final Logger LOGGER = LoggerFactory.getLogger(TestScreen2.class);

    @SuppressWarnings("unchecked")
    @Override
    public Screen createScreen(UiComponentRenderingParameters<GuiElement<?>, ?> renderingParameters) {

        Screen screen = new Screen("${solution.screen", null);
        screen.setCssValues("background-color: blue; margin: 0px;");
        Span span = new Span("long list", screen);
        // The CSS value overflow: auto asks for scrolling when the nested tables exceed the span.
        span.setCssValues("background-color: #80ff80; overflow: auto;");

        LayoutTable layoutTable1 = new LayoutTable(1, "", span);

        // TreeMap keeps its keys sorted, so the entries come out in order a to j whatever the
        // insertion order.
        SortedMap<Object, Object> solutionAsMap = new TreeMap<>();
        for (int i = 0; i < 10; i++) {
            // Keys are the chars 'a' to 'j' mapped to 0 to 9, e.g. 'c' maps to 2.
            solutionAsMap.put((char) ('a' + i), i);
        }
        LOGGER.debug("solution as map: {}", solutionAsMap);
        // value is always true, so the text "${value.of.solution} true" is always added.
        Object value = true;
        if (value != null) {
            Text text1 = new Text("${value.of.solution} " + value, layoutTable1);
            text1.setCssValues("color: blue");
        }
        new Text("${found.solution}", layoutTable1);
        Color color = new Color(0, 128, 0);
        if (WITH_LAYOUTABLE2) {
            LayoutTable layoutTable2 = new LayoutTable(2, "", layoutTable1);
            layoutTable2.setCssValues("width: 300px; height: 100px;");
            // Each entry adds its key text and then its value text, so the table receives a, 0, b,
            // 1 and so on in that order.
            for (Map.Entry<Object, Object> entry : solutionAsMap.entrySet()) {
                Text text1 = new Text(entry.getKey().toString(), layoutTable2);
                text1.setCssValues("color: #008000");
                Text text2 = new Text(entry.getValue().toString(), layoutTable2);
                text2.setCssValues("color: #008000");
            }
        }
        return screen;

    }

}
