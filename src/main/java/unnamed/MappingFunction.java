/*
 * Maps one input to one output, with invoke choosing its branch by the kind byte fixed at
 * construction. Kinds 0 to 4 and 12 read an Android cursor row, and 5 to 7 unwrap pairs and
 * holders. Kind 8 rebuilds a saved mutable state, 9 and 11 return a constant, 14 returns the input
 * itself, and 10 never returns normally. Kinds 13, 15 to 28 and the default rebuild text and style
 * values from saved integers, floats, maps or lists. Apart from kind, the object keeps no state
 * between calls.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

// One function class whose behaviour is chosen by kind: cursor row mappers,
// property selectors and restore functions for saved values.
public final class MappingFunction implements UnaryFunction {
    /**
     * Values 0 to 28 select a numbered case; any other byte, negatives included, falls to the
     * default branch.
     */
    public final byte kind;

    /**
     * The marker argument is ignored, and the instance gets kind 10, whose branch never returns
     * normally.
     */
    public MappingFunction(FailingMapperMarker marker) {
        kind = 10;
    }

    @Override
    public final Object invoke(Object input) {
        byte kind = this.kind;
        // These locals are shared by all branches. Several branches leave result null when a
        // required element is missing, so the later result.getClass() call throws
        // NullPointerException and acts as a non-null check.
        int index = 0;
        LinkStyles linkStyles = null;
        Float radius = null;
        Integer endValue = null;
        TextUnitValue restUnit = null;
        String text = null;
        SpanStyleData fourthStyle = null;
        Object result = null;
        switch (kind) {
            case 0:
                {
                    Cursor cursor = (Cursor) input;
                    // Calling getClass() on the cast input is the null check used throughout: a
                    // null input throws NullPointerException before any column is read.
                    cursor.getClass();
                    return CursorColumns.readValue(cursor, "total");
                }
            case 1:
                {
                    // Kinds 1 to 4 run the identical mapping through CursorMapper.fromCursor and
                    // differ only in their kind number.
                    Cursor cursor = (Cursor) input;
                    cursor.getClass();
                    return CursorMapper.fromCursor(cursor);
                }
            case 2:
                {
                    Cursor cursor = (Cursor) input;
                    cursor.getClass();
                    return CursorMapper.fromCursor(cursor);
                }
            case 3:
                {
                    Cursor cursor = (Cursor) input;
                    cursor.getClass();
                    return CursorMapper.fromCursor(cursor);
                }
            case 4:
                {
                    Cursor cursor = (Cursor) input;
                    cursor.getClass();
                    return CursorMapper.fromCursor(cursor);
                }
            case 5:
                {
                    ValuePair pair = (ValuePair) input;
                    pair.getClass();
                    // Kind 5 returns the pair's second component, and kind 6 returns its first.
                    return pair.second;
                }
            case 6:
                {
                    ValuePair pair = (ValuePair) input;
                    pair.getClass();
                    return pair.first;
                }
            case 7:
                {
                    ValueHolder holder = (ValueHolder) input;
                    holder.getClass();
                    return holder.get();
                }
            case 8:
                {
                    MutableStateValue state = (MutableStateValue) input;
                    // Only a SnapshotBackedState is accepted; any other input is passed to
                    // Requirements.fail with the message shown.
                    if (state instanceof SnapshotBackedState) {
                        SnapshotBackedState snapshotState = (SnapshotBackedState) state;
                        // A non-null stored value is restored through the default saver's restore
                        // function, while a null value stays null. Either way, the result is
                        // wrapped together with the state's own mutation policy.
                        if (snapshotState.getValue() != null) {
                            Object value = snapshotState.getValue();
                            value.getClass();
                            result = ((UnaryFunction) SaverDefaults.defaultSaver.restore).invoke(value);
                        }
                        MutationPolicy policy = snapshotState.policy();
                        policy.getClass();
                        result = new SavedMutableState(result, policy);
                    } else {
                        Requirements.fail("Failed requirement.");
                    }
                    return result;
                }
            case 9:
                {
                    ((UnitResult) input).getClass();
                    return Boolean.TRUE;
                }
            case 10:
                {
                    ((UnsupportedInput) input).getClass();
                    throw new kotlin.NotImplementedError();
                }
            case 11:
                {
                    DiscardedInput discarded = (DiscardedInput) input;
                    // The input is only cast, so any value of the right type, or null, yields
                    // Unit.
                    return UnitResult.INSTANCE;
                }
            case 12:
                {
                    Cursor cursor = (Cursor) input;
                    cursor.getClass();
                    // Builds a MatchRule from one row. The match field and kind come from stored
                    // names, the two target ids may be null, and the four sync columns are grouped
                    // into SyncMetadata. Columns read through getColumnIndexOrThrow throw
                    // IllegalArgumentException when missing.
                    String id = CursorColumns.getString(cursor, "id");
                    MatchField matchField = MatchField.valueOf(CursorColumns.getString(cursor, "match_field"));
                    MatchKind matchKind = MatchKind.valueOf(CursorColumns.getString(cursor, "match_kind"));
                    String pattern = CursorColumns.getString(cursor, "pattern");
                    String targetCategoryId = CursorColumns.getStringOrNull(cursor, "target_category_id");
                    String targetAccountId = CursorColumns.getStringOrNull(cursor, "target_account_id");
                    int priority = cursor.getInt(cursor.getColumnIndexOrThrow("priority"));
                    boolean enabled = CursorColumns.getBoolean(cursor, "enabled");
                    long updatedAt = cursor.getLong(cursor.getColumnIndexOrThrow("updated_at"));
                    long rev = cursor.getLong(cursor.getColumnIndexOrThrow("rev"));
                    boolean deleted = CursorColumns.getBoolean(cursor, "deleted");
                    boolean dirty = CursorColumns.getBoolean(cursor, "dirty");
                    SyncMetadata meta = new SyncMetadata(updatedAt, rev, deleted, dirty);
                    return new MatchRule(id, matchField, matchKind, pattern, targetCategoryId, targetAccountId, priority, enabled, meta);
                }
            case 13:
                {
                    Map map = (Map) input;
                    // Kind 13 passes the map straight to MapHolder.
                    return new MapHolder(map);
                }
            case 14:
                // Kind 14 is the identity function and also accepts null.
                return input;
            case 15:
                {
                    // Expects at least four entries, one per style slot. Each Boolean.FALSE or
                    // null entry yields a null style, and any other entry is restored with
                    // spanStyleSaver, so [FALSE, a, null, b] gives LinkStyles(null, A, null, B),
                    // where A and B are the restored styles.
                    input.getClass();
                    List list = (List) input;
                    Object firstItem = list.get(0);
                    UnaryFunction restore = (UnaryFunction) TextSavers.spanStyleSaver.restore;
                    Boolean falseValue = Boolean.FALSE;
                    SpanStyleData firstStyle = Intrinsics.areEqual(firstItem, falseValue) || firstItem == null ? null : (SpanStyleData) restore.invoke(firstItem);
                    Object secondItem = list.get(1);
                    SpanStyleData secondStyle = Intrinsics.areEqual(secondItem, falseValue) || secondItem == null ? null : (SpanStyleData) restore.invoke(secondItem);
                    Object thirdItem = list.get(2);
                    SpanStyleData thirdStyle = Intrinsics.areEqual(thirdItem, falseValue) || thirdItem == null ? null : (SpanStyleData) restore.invoke(thirdItem);
                    Object fourthItem = list.get(3);
                    if (!Intrinsics.areEqual(fourthItem, falseValue) && fourthItem != null) {
                        fourthStyle = (SpanStyleData) restore.invoke(fourthItem);
                        result = fourthStyle;
                    }
                    return new LinkStyles(firstStyle, secondStyle, thirdStyle, fourthStyle);
                }
            case 16:
                {
                    input.getClass();
                    List list = (List) input;
                    Object rangesItem = list.get(1);
                    SaverHolder rangeListSaver = TextSavers.rangeListSaver;
                    // Element 1 is the optional saved range list and element 0 the required text.
                    // A null text leaves result null, so the following getClass() throws. The
                    // constructor takes the ranges before the text.
                    List ranges = Intrinsics.areEqual(rangesItem, Boolean.FALSE) || rangesItem == null ? null : (List) ((UnaryFunction) rangeListSaver.restore).invoke(rangesItem);
                    Object textItem = list.get(0);
                    if (textItem != null) {
                        text = (String) textItem;
                        result = text;
                    }
                    result.getClass();
                    return new AnnotatedText(ranges, text);
                }
            case 17:
                {
                    input.getClass();
                    // Unboxes the saved Integer; a value of another boxed type throws
                    // ClassCastException.
                    int intValue = (Integer) input;
                    return new DecorationFlags(intValue);
                }
            case 18:
                {
                    input.getClass();
                    List list = (List) input;
                    // Any Number is accepted and converted to float, so a saved Integer 2 becomes
                    // 2.0f.
                    float firstValue = ((Number) list.get(0)).floatValue();
                    float secondValue = ((Number) list.get(1)).floatValue();
                    return new GeometricTransform(firstValue, secondValue);
                }
            case 19:
                {
                    input.getClass();
                    List list = (List) input;
                    Object noIndent = IndentValue.NONE;
                    Object firstItem = list.get(0);
                    UnitKind[] unitKinds = TextUnitValue.kinds;
                    // Both entries are required. Each non-null entry is passed to unitSaver's
                    // restore, a null entry ends in NullPointerException, and the result is built
                    // from the two packed longs, first and then rest.
                    UnaryFunction restore = (UnaryFunction) TextSavers.unitSaver.restore;
                    Boolean falseValue = Boolean.FALSE;
                    Intrinsics.areEqual(firstItem, falseValue);
                    TextUnitValue firstUnit;
                    if (firstItem != null) {
                        firstUnit = (TextUnitValue) restore.invoke(firstItem);
                    } else {
                        firstUnit = null;
                    }
                    firstUnit.getClass();
                    long firstPacked = firstUnit.packed;
                    Object secondItem = list.get(1);
                    Intrinsics.areEqual(secondItem, falseValue);
                    if (secondItem != null) {
                        restUnit = (TextUnitValue) restore.invoke(secondItem);
                        result = restUnit;
                    }
                    result.getClass();
                    long restPacked = restUnit.packed;
                    return new IndentValue(firstPacked, restPacked);
                }
            case 20:
                {
                    Object defaultWeight = FontWeightValue.DEFAULT;
                    input.getClass();
                    int intValue = (Integer) input;
                    return new FontWeightValue(intValue);
                }
            case 21:
                {
                    input.getClass();
                    float floatValue = (Float) input;
                    return new ShiftValue(floatValue);
                }
            case 22:
                {
                    input.getClass();
                    List list = (List) input;
                    // Start and end must both be non-null Integers, and IntPacking.pack combines
                    // them into one long with start as the first argument.
                    Object startItem = list.get(0);
                    Number start;
                    if (startItem != null) {
                        start = (Integer) startItem;
                    } else {
                        start = null;
                    }
                    start.getClass();
                    int startValue = start.intValue();
                    Object endItem = list.get(1);
                    if (endItem != null) {
                        endValue = (Integer) endItem;
                        result = endValue;
                    }
                    result.getClass();
                    long packed = IntPacking.pack(startValue, endValue.intValue());
                    return new RangeValue(packed);
                }
            case 23:
                {
                    input.getClass();
                    List list = (List) input;
                    Object noShadow = ShadowValue.NONE;
                    // The saved list is ordered color, offset, radius, but ShadowValue takes the
                    // radius first, then the packed color and offset.
                    Object colorItem = list.get(0);
                    int spaceId = ColorValue.SPACE_ID;
                    Boolean falseValue = Boolean.FALSE;
                    Intrinsics.areEqual(colorItem, falseValue);
                    ColorValue color;
                    // A Boolean.FALSE color entry means ColorValue.UNSPECIFIED. Any other non-null
                    // entry must be an Integer converted by ColorUtil.toColor, and a null entry
                    // throws at color.getClass().
                    if (colorItem != null) {
                        if (Intrinsics.areEqual(colorItem, Boolean.FALSE)) {
                            long unspecified = ColorValue.UNSPECIFIED;
                            color = new ColorValue(unspecified);
                        } else {
                            long argb = ColorUtil.toColor((Integer) colorItem);
                            color = new ColorValue(argb);
                        }
                    } else {
                        color = null;
                    }
                    color.getClass();
                    long colorPacked = color.value;
                    Object offsetItem = list.get(1);
                    TypedSaver offsetSaver = TextSavers.offsetSaver;
                    Intrinsics.areEqual(offsetItem, falseValue);
                    PackedOffset offset;
                    if (offsetItem != null) {
                        // The offset entry is restored through offsetSaver, and the radius entry
                        // must be a non-null Float.
                        offset = (PackedOffset) ((UnaryFunction) offsetSaver.restore).invoke(offsetItem);
                    } else {
                        offset = null;
                    }
                    offset.getClass();
                    long offsetPacked = offset.packedValue;
                    Object radiusItem = list.get(2);
                    if (radiusItem != null) {
                        radius = (Float) radiusItem;
                        result = radius;
                    }
                    result.getClass();
                    float radiusValue = radius.floatValue();
                    return new ShadowValue(radiusValue, colorPacked, offsetPacked);
                }
            case 24:
                {
                    input.getClass();
                    int intValue = (Integer) input;
                    // Kinds 24, 26 and 27 each wrap one saved non-null Integer in their own value
                    // type.
                    return new LineHeightMode(intValue);
                }
            case 25:
                {
                    input.getClass();
                    List list = (List) input;
                    // The url entry is required. The style entry is optional, and Boolean.FALSE or
                    // null gives a link without styles.
                    Object urlItem = list.get(0);
                    String url;
                    if (urlItem != null) {
                        url = (String) urlItem;
                    } else {
                        url = null;
                    }
                    url.getClass();
                    Object stylesItem = list.get(1);
                    SaverHolder linkStylesSaver = TextSavers.linkStylesSaver;
                    if (!Intrinsics.areEqual(stylesItem, Boolean.FALSE) && stylesItem != null) {
                        linkStyles = (LinkStyles) ((UnaryFunction) linkStylesSaver.restore).invoke(stylesItem);
                        result = linkStyles;
                    }
                    return new UrlLink(url, linkStyles);
                }
            case 26:
                {
                    input.getClass();
                    int intValue = (Integer) input;
                    return new DirectionValue(intValue);
                }
            case 27:
                {
                    input.getClass();
                    int intValue = (Integer) input;
                    return new HyphensValue(intValue);
                }
            case 28:
                {
                    input.getClass();
                    List list = (List) input;
                    // Restores every element in order through rangeSaver into a list of the same
                    // size. A Boolean.FALSE or null element makes range null, so range.getClass()
                    // throws; an empty input gives an empty list.
                    int size = list.size();
                    ArrayList ranges = new ArrayList<>(size);
                    int count = list.size();
                    for (; index < count; index++) {
                        Object item = list.get(index);
                        SaverHolder rangeSaver = TextSavers.rangeSaver;
                        AnnotationRange range;
                        if (Intrinsics.areEqual(item, Boolean.FALSE) || item == null) {
                            range = null;
                        } else {
                            range = (AnnotationRange) ((UnaryFunction) rangeSaver.restore).invoke(item);
                        }
                        range.getClass();
                        ranges.add(range);
                    }
                    return ranges;
                }
            default:
                {
                    // Reached for every byte outside 0 to 28; the input must be a non-null
                    // Integer.
                    input.getClass();
                    int intValue = (Integer) input;
                    return new FontStyleValue(intValue);
                }
        }
    }

    /**
     * Stores kind without a range check, so values outside the cases reach the default branch.
     */
    public MappingFunction(byte kind) {
        this.kind = kind;
    }
}
