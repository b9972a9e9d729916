/*
 * Packs many two-argument composable bodies into one class; each renders, or passes on, the single
 * stored string title, and kind chooses which body invoke runs. Most kinds take a Composer and a
 * changed-flags Integer, ask the composer's N whether to run, and then either render text built
 * from title through TextComposable.render or call Q. The rendered text is title itself, a month
 * name plus part of title, a formatted date, a language name, or a string resource filled with
 * title. Kinds 3 to 5 skip that check and hand title to another composable with
 * ChangedFlags.update(1).
 */
package unnamed;

import com.hermansenlabs.saldo.R;

import java.util.List;
import java.util.Locale;
import kotlin.Unit;

public final class TextLambda implements BinaryLambda {
    /**
     * Values 0 through 13 have their own cases; every other value, negatives included, runs the
     * default resource-string branch.
     */
    public final byte kind;
    /**
     * The only per-instance data any branch reads. Depending on kind it is shown text, input to
     * the month or date formatters, a language tag, or a format argument.
     */
    public final String title;

    /**
     * Branches read title in different ways, and nothing checks that kind matches the string
     * passed in.
     */
    public TextLambda(String app, byte kind) {
        this.kind = kind;
        this.title = app;
    }

    /**
     * o must be a Composer in every branch, and o2 an Integer in every branch except 3 to 5, which
     * never read it; any other type fails with ClassCastException. Every branch returns
     * Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object o, Object o2) {
        switch (kind) {
            case 0: {
                Composer it = (Composer) o;
                int $changed = (Integer) o2;
                // N receives the lowest bit of $changed and whether the two low bits differ from
                // 2. For $changed 2 that is (0, false); for 3 it is (1, true). If N returns false,
                // nothing is rendered and Q is called instead.
                if (it
                        .N(
                                $changed & 1,
                                ($changed & 3) != 2)) {
                    // Renders title with every other option at its zero or null default; cases 1,
                    // 6, 8, 9, 12 and 13 repeat this same call.
                    TextComposable.render(
                            title,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            it, 0, 0, 262142);
                } else {
                    // Each guarded branch takes this path when N returns false, so nothing is
                    // drawn for this call.
                    it.Q();
                }
                return Unit.INSTANCE;
            }
            // Same guard and render call as case 0.
            case 1: {
                Composer it = (Composer) o;
                int $changed = (Integer) o2;
                if (it
                        .N(
                                $changed & 1,
                                ($changed & 3) != 2)) {
                    TextComposable.render(
                            title,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            it, 0, 0, 262142);
                } else {
                    it.Q();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer it = (Composer) o;
                int $changed = (Integer) o2;
                if (it
                        .N(
                                $changed & 1,
                                ($changed & 3) != 2)) {
                    // title feeds both halves: the month name formatted here and the result of
                    // TextHelper.take(4, title) below.
                    String monthName = UiFormatter.formatMonthName((String) this.title, it, 0 | 2);
                    String str = " ";
                    String n = TextHelper.take(4, (String) this.title);
                    // The two parts are joined with a single space between them.
                    TextComposable.render(Helpers.concat(monthName, str, n), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, it, 0, 0, 262142);
                } else {
                    it.Q();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer $composer = (Composer) o;
                // There is no N check here: o2 is ignored, and the markdown composable always
                // receives ChangedFlags.update(1) as its flags.
                MarkdownRenderer.ShowMarkdown((String) this.title, $composer, ChangedFlags.update(1));
                return Unit.INSTANCE;
            }
            case 4: {
                Composer $composer = (Composer) o;
                // Same shape as case 3, but title goes to the error-message composable.
                ShotScreenKt.showErrorMessage((String) this.title, $composer, ChangedFlags.update(1));
                return Unit.INSTANCE;
            }
            case 5: {
                Composer $composer = (Composer) o;
                // Same shape as case 3, but title goes to the notice composable.
                ShotScreenKt.showNotice((String) this.title, $composer, ChangedFlags.update(1));
                return Unit.INSTANCE;
            }
            // Identical to case 0: same guard, and title rendered unchanged.
            case 6: {
                Composer it = (Composer) o;
                int $changed = (Integer) o2;
                if (it
                        .N(
                                $changed & 1,
                                ($changed & 3) != 2)) {
                    TextComposable.render(
                            title,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            it, 0, 0, 262142);
                } else {
                    it.Q();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer $composer = (Composer) o;
                int $changed = (Integer) o2;
                if ($composer
                        .N(
                                $changed & 1, ($changed & 3) != 2
                        )) {
                    List supported = AppLocaleStore.SUPPORTED_LANGUAGES;
                    // title is parsed as a language tag; the display language is then requested in
                    // that same parsed locale.
                    Locale locale = Locale.forLanguageTag((String) this.title);
                    // An empty display language skips the title-casing, since charAt(0) would
                    // throw on an empty string.
                    String displayLanguage = locale.getDisplayLanguage(locale);
                    // Language name in its own locale, with the first letter title-cased
                    String label = displayLanguage.length() > 0
                            ? LocaleCase.titleCase(displayLanguage.charAt(0), locale) + displayLanguage.substring(1)
                            : displayLanguage;

                    // Renders the cased language name with the same default options as the plain
                    // title branches.
                    TextComposable.render(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 262142);
                } else {
                    $composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer it = (Composer) o;
                int $changed = (Integer) o2;
                if (it
                        .N(
                                $changed & 1,
                                ($changed & 3) != 2)) {
                    // Reads this.title, the same field the other plain branches use, so it renders
                    // the same text as case 0.
                    TextComposable.render(this.title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, it, 0, 0, 262142);
                } else {
                    it.Q();
                }
                return Unit.INSTANCE;
            }
            // Identical to case 0.
            case 9: {
                Composer it = (Composer) o;
                int $changed = (Integer) o2;
                if (it
                        .N(
                                $changed & 1,
                                ($changed & 3) != 2)) {
                    TextComposable.render(
                            title,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            it, 0, 0, 262142);
                } else {
                    it.Q();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Composer it = (Composer) o;
                int $changed = (Integer) o2;
                if (it
                        .N(
                                $changed & 1,
                                ($changed & 3) != 2)) {
                    // The shown string is the date that UiFormatter.formatDisplayDate derives from
                    // title, using the composer.
                    String info = UiFormatter.formatDisplayDate(title, it);
                    TextComposable.render(
                            info,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            it, 0, 0, 262142);
                } else {
                    it.Q();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Composer it = (Composer) o;
                int $changed = (Integer) o2;
                if (it
                        .N(
                                $changed & 1,
                                ($changed & 3) != 2)) {
                    // Unlike the other text branches, this call passes 1 as the twelfth argument
                    // and different values in the last two flag arguments.
                    TextComposable.render(
                            title,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            1,
                            0,
                            null,
                            it, 0, 24576, 245758);
                } else {
                    it.Q();
                }
                return Unit.INSTANCE;
            }
            // Identical to case 0.
            case 12: {
                Composer it = (Composer) o;
                int $changed = (Integer) o2;
                if (it
                        .N(
                                $changed & 1,
                                ($changed & 3) != 2)) {
                    TextComposable.render(
                            title,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            it, 0, 0, 262142);
                } else {
                    it.Q();
                }
                return Unit.INSTANCE;
            }
            // Identical to case 0.
            case 13: {
                Composer it = (Composer) o;
                int $changed = (Integer) o2;
                if (it
                        .N(
                                $changed & 1,
                                ($changed & 3) != 2)) {
                    TextComposable.render(
                            title,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            it, 0, 0, 262142);
                } else {
                    it.Q();
                }
                return Unit.INSTANCE;
            }
            // Reached for any kind outside 0 to 13.
            default: {
                Composer it = (Composer) o;
                int $changed = (Integer) o2;
                if (it
                        .N(
                                $changed & 1,
                                ($changed & 3) != 2)) {
                    // title is the only format argument given to the R.string.removed_body
                    // resource, and the formatted result is what gets rendered.
                    String description = StringResources.getString(
                            R.string.removed_body,
                            (Object[]) new Object[]{
                                    title
                            },
                            it);
                    // Same default render options as the plain branches, applied to the formatted
                    // resource string.
                    TextComposable.render(
                            description,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            it, 0, 0, 262142);
                } else {
                    it.Q();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public TextLambda(String app, int extra, byte kind) {
        this.kind = kind;
        this.title = app;
    }
}
