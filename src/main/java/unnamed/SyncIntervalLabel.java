/*
 * One composable text lambda class whose $label byte picks among six renderings of the int $force.
 * Cases 0 and 3 treat it as a string resource id, cases 2 and 4 print it as a number, and case 1
 * maps it to a sync-interval label. Every other label maps -1 to a last-day text and prints other
 * values. Each branch first asks the composer whether to run, and otherwise skips to the end of
 * the current group.
 */
package unnamed;

import com.hermansenlabs.saldo.R;
import kotlin.Unit;

public final class SyncIntervalLabel implements ContinuationBlock {
    public final byte $label;
    public final int $force;

    public SyncIntervalLabel(int i, byte b) {
        this.$label = b;
        this.$force = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch ($label) {
            case 0:
            {
                Composer composer = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                // The second argument is false only when the low two bits of the changed flags are
                // exactly 2, as for 2 or 6 but not 3; when shouldExecute returns false the body is
                // skipped.
                if (composer.shouldExecute(iIntValue & 1, (iIntValue & 3) != 2)) {
                    TextComposable.Text(StringResources.stringResource(this.$force, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1:
            {
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute(1 & iIntValue2, (iIntValue2 & 3) != 2)) {
                    int groupKey;
                    int resId;
                    // Only 0, 60 and 300 have their own labels (manual, every minute, five
                    // minutes); any other value, such as 900 or 120, falls to the fifteen-minute
                    // label. Each choice carries its own group key.
                    if (this.$force != 0) {
                        if (this.$force != 60) {
                            if (this.$force != 300) {
                                groupKey = -1070008226;
                                resId = R.string.settings_sync_15min;
                            } else {
                                groupKey = -1070011171;
                                resId = R.string.settings_sync_5min;
                            }
                        } else {
                            groupKey = -1070014145;
                            resId = R.string.settings_sync_minute;
                        }
                    } else {
                        groupKey = -1070017089;
                        resId = R.string.settings_sync_manual;
                    }
                    TextComposable.Text(ComposerGroups.stringInGroup(composer2, groupKey, resId, composer2, false), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            case 2:
            {
                Composer composer3 = (Composer) obj;
                int iIntValue3 = ((Integer) obj2).intValue();
                if (composer3.shouldExecute(iIntValue3 & 1, (iIntValue3 & 3) != 2)) {
                    // The number itself is shown, so 42 is rendered as the text 42.
                    TextComposable.Text(String.valueOf(this.$force), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 262142);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            }
            // Renders the same way as case 0: $force is resolved as a string resource id.
            case 3:
            {
                Composer composer4 = (Composer) obj;
                int iIntValue4 = ((Integer) obj2).intValue();
                if (composer4.shouldExecute(iIntValue4 & 1, (iIntValue4 & 3) != 2)) {
                    TextComposable.Text(StringResources.stringResource(this.$force, composer4), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 262142);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            }
            // Same as case 2: the number is printed directly.
            case 4:
            {
                Composer composer5 = (Composer) obj;
                int iIntValue5 = ((Integer) obj2).intValue();
                if (composer5.shouldExecute(iIntValue5 & 1, (iIntValue5 & 3) != 2)) {
                    TextComposable.Text(String.valueOf(this.$force), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 262142);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            }
            default:
            {
                Composer composer6 = (Composer) obj;
                int iIntValue6 = ((Integer) obj2).intValue();
                if (composer6.shouldExecute(1 & iIntValue6, (iIntValue6 & 3) != 2)) {
                    String text;
                    // -1 selects the last-day resource; any other value, such as 15, is shown as
                    // its decimal text.
                    if (this.$force == -1) {
                        text = ComposerGroups.stringInGroup(composer6, 1852572534, R.string.recurring_last_day, composer6, false);
                    } else {
                        // An empty group with its own key is opened and closed so this branch also
                        // records a group, mirroring the keyed group used when reading the
                        // last-day string.
                        composer6.startReplaceableGroup(1852683731);
                        composer6.endReplaceableGroup();
                        text = String.valueOf(this.$force);
                    }
                    TextComposable.Text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 0, 0, 262142);
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
