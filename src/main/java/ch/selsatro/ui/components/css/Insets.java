/*
 * Specializes the four-side holder to stylesheet lengths, as used for margin and padding, and adds
 * a readable toString.
 */
package ch.selsatro.ui.components.css;

import ch.selsatro.ui.components.units.StylesheetUnit;

public class Insets extends ClockwisePropertyContainer<StylesheetUnit> {

    /**
     * Prints each side through its getter, so unset sides show as null.
     */
    @Override
    public String toString() {
        return new StringBuilder("Insets [getTop()=").append(getTop()).append(", getRight()=").append(getRight())
                .append(", getBottom()=").append(getBottom()).append(", getLeft()=").append(getLeft()).append("]")
                .toString();
    }

}
