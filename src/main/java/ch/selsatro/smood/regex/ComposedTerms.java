/*
 * Holds ready-built regex term trees made from the term and power classes, created once in a
 * static block and shared by reference; the numeric terms reuse one unsigned-number object.
 */
package ch.selsatro.smood.regex;

import ch.selsatro.smood.regex.operator.And;
import ch.selsatro.smood.regex.power.Any;
import ch.selsatro.smood.regex.power.AtLeast;
import ch.selsatro.smood.regex.power.Optional;
import ch.selsatro.smood.regex.power.Potentialy;
import ch.selsatro.smood.regex.term.Anything;
import ch.selsatro.smood.regex.term.CharTerm;
import ch.selsatro.smood.regex.term.Digit;
import ch.selsatro.smood.regex.term.RegexTerm;
import ch.selsatro.smood.regex.term.Spacing;

public final class ComposedTerms {


    public static final RegexTerm ANY_CHARS;

    public static final RegexTerm MULTI_SPACING;

    public static final RegexTerm SIGNED_NUMBER;

    public static final RegexTerm UNSIGNED_NUMBER;
    
    public static final RegexTerm NUMBER;
    
    

    static {
        ANY_CHARS = new Potentialy(new Anything());

        // Spacing repeated two or more times; its Perl form is the spacing form followed by {2,}.
        MULTI_SPACING = new AtLeast(new Spacing(), 2);
        
        // Any fixes a minimum of 1 and no maximum, so this is one or more digits.
        UNSIGNED_NUMBER = new Any(new Digit());
        
        // An optional minus followed by the shared UNSIGNED_NUMBER object, so it must be assigned
        // after UNSIGNED_NUMBER.
        SIGNED_NUMBER = new And(new Optional(new CharTerm('-')), UNSIGNED_NUMBER);
        
        // NUMBER is the very same object as UNSIGNED_NUMBER, so it accepts no sign.
        NUMBER = UNSIGNED_NUMBER;

    }
}
