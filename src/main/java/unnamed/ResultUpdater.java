/*
 * Handles an edit of a digit-only date field. It accepts the new TextStyleSpan only if the text
 * fits within the length of formatConfig.c and contains nothing but digits, then stores the span
 * in textState. Complete input is parsed with the pattern and locale, and the formatter's output
 * for that result goes into stateHolder. delegate receives the parsed V value, or null when input
 * is short, parsing yields null, or the formatter text is non-empty.
 */
package unnamed;

import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultUpdater implements Function1<Object, Object> {
    public final fj0 formatConfig;
    public final MutableStateBox stateHolder;
    public final Function1 delegate;
    public final vt parser;
    public final Locale locale;
    public final lj0 formatter;
    public final MutableStateBox textState;

    public ResultUpdater(fj0 formatConfig, MutableStateBox stateHolder, Function1 delegate, vt parser, Locale locale, lj0 formatter, MutableStateBox textState) {
        this.formatConfig = formatConfig;
        this.stateHolder = stateHolder;
        this.delegate = delegate;
        this.parser = parser;
        this.locale = locale;
        this.formatter = formatter;
        this.textState = textState;
    }

    public final Object invoke(Object obj) {
        boolean hasNonDigit;
        Long l;
        TextStyleSpan textStyleSpan = (TextStyleSpan) obj;
        String text = (textStyleSpan.a).T;
        String text2 = textStyleSpan.a.T;
        // Text longer than the pattern is dropped with no state change. With an 8-character
        // pattern, a 9th typed character leaves every field untouched.
        if (text.length() <= this.formatConfig.c.length()) {
            int i = 0;
            // Scans for the first non-digit. An empty string counts as all digits and passes on to
            // be stored.
            while (true) {
                if (i >= text2.length()) {
                    hasNonDigit = false;
                    break;
                } else if (Character.isDigit(text2.charAt(i))) {
                    i++;
                } else {
                    hasNonDigit = true;
                    break;
                }
            }
            if (!hasNonDigit) {
                this.textState.setValue(textStyleSpan);
                String charSequence = TextHelper.trim(text2).toString();
                // Empty input, or input still shorter than the pattern, clears stateHolder and
                // tells delegate there is no value. With an 8-character pattern, 6 digits take
                // this branch.
                if (charSequence.length() == 0 || charSequence.length() < this.formatConfig.c.length()) {
                    this.stateHolder.setValue("");
                    this.delegate.invoke(null);
                } else {
                    st parsedDate = this.parser.e(charSequence, this.formatConfig.c, this.locale);
                    this.stateHolder.setValue(this.formatter.a(parsedDate, this.locale));
                    Function1 function1 = this.delegate;
                    // A value reaches delegate only when formatter.a produced an empty string and
                    // the parse gave a non-null result. Any other combination sends null.
                    if (((CharSequence) this.stateHolder.getValue()).length() != 0 || parsedDate == null) {
                        l = null;
                    } else {
                        l = Long.valueOf(parsedDate.V);
                    }
                    function1.invoke(l);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
