/*
 * Builds the sync settings screen out of composer calls. showSyncScreen lays out a scrolling
 * column that shows one of three things: an unavailable card, a login form (showSyncLogin), or,
 * once signed in, a status card, the household card (showHousehold), the image cards
 * (showImagesSection, which nests showImagesDownload) and two buttons. Those sections share the
 * screen's busy flag, error state and refresh key, and the sections and login submit action can
 * raise the sync, confirm and book manager dialogs through nullable or boolean state boxes. Every
 * composable method starts with composer.W(key) and ends by handing an update object with its
 * original arguments to the ScopeUpdateScope from composer.r(). The trailing static helpers turn
 * errors into messages and build small maps.
 */
package unnamed;

import com.hermansenlabs.saldo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;

public abstract class HouseholdScreens {

	/**
	 * Renders the household card for the app's current book. It creates a coroutine scope and
	 * seven state boxes, finds a display name for the book, starts a load effect keyed by book id
	 * and refreshCounter, and passes everything to HouseholdSectionContent. After the card, it
	 * shows a member dialog only while selectedMember holds a member. The busy flag and
	 * onBusyChange are passed to both the content lambda and the dialog's confirm lambda, so the
	 * caller owns the busy state.
	 */
	public static final void showHousehold(AppComponent app, BookManager bookManager, boolean busy, Function1 onBusyChange, Composer composer, int changed) {
		composer.W(226385177);
		// Each argument adds one of two bits depending on the composer check: app adds 4 or 2,
		// bookManager 32 or 16, and busy 256 or 128. For example, with changed 0 and all three
		// checks true, dirty is 4 | 32 | 256 = 292.
		int dirty = changed | (composer.h(app) ? 4 : 2) | (composer.h(bookManager) ? 32 : 16) | (composer.g(busy) ? 256 : 128);
		// When N returns false, the whole body is skipped and only composer.Q() runs. The update
		// scope at the end is registered in both cases.
		if (composer.N(dirty & 1, (dirty & 0x493) != 1170)) {
			// Each object below is built only when K returns Composer.Empty, and the new object is
			// then passed to e0. The same sequence repeats in the same order for every box in this
			// method.
			Object scopeValue = composer.K();
			EmptyValue empty = Composer.Empty;
			if (scopeValue == empty) {
				scopeValue = EffectHelpers.rememberCoroutineScope(composer);
				composer.e0(scopeValue);
			}
			fh0 scope = (fh0) scopeValue;
			Object resultValue = composer.K();
			if (resultValue == empty) {
				// The result box and the error box both start as null. The text box starts as an
				// empty string, the flag box as false and the counter box as 0.
				resultValue = StateFactory.mutableStateOf(null);
				composer.e0(resultValue);
			}
			MutableStateBox resultState = (MutableStateBox) resultValue;
			Object textValue = composer.K();
			if (textValue == empty) {
				textValue = StateFactory.mutableStateOf("");
				composer.e0(textValue);
			}
			MutableStateBox textState = (MutableStateBox) textValue;
			Object errorValue = composer.K();
			if (errorValue == empty) {
				errorValue = StateFactory.mutableStateOf(null);
				composer.e0(errorValue);
			}
			MutableStateBox errorState = (MutableStateBox) errorValue;
			Object flagValue = composer.K();
			if (flagValue == empty) {
				flagValue = StateFactory.mutableStateOf(Boolean.FALSE);
				composer.e0(flagValue);
			}
			MutableStateBox flagState = (MutableStateBox) flagValue;
			Object loadedValue = composer.K();
			if (loadedValue == empty) {
				loadedValue = StateFactory.mutableStateOf(null);
				composer.e0(loadedValue);
			}
			MutableStateBox loadedState = (MutableStateBox) loadedValue;
			Object selectedValue = composer.K();
			if (selectedValue == empty) {
				selectedValue = StateFactory.mutableStateOf(null);
				composer.e0(selectedValue);
			}
			MutableStateBox selectedMember = (MutableStateBox) selectedValue;
			Object counterValue = composer.K();
			if (counterValue == empty) {
				counterValue = StateFactory.mutableStateOf(0);
				composer.e0(counterValue);
			}
			MutableStateBox refreshCounter = (MutableStateBox) counterValue;
			FinanceRepository repository = app.financeRepository();
			BookInfo book = app.book;
			Boolean initial = Boolean.FALSE;
			Object[] keys = new Object[0];
			int appBits = dirty & 0xe;
			// appChanged is 1 when app's bits in dirty equal 4 or composer.h(app) returns true. In
			// that case a new AppQuery is built even if K returned an older one, so a different
			// app gets a producer bound to itself.
			int appChanged = appBits != 4 && !composer.h(app) ? 0 : 1;
			Object producerValue = composer.K();
			if (appChanged != 0 || producerValue == empty) {
				producerValue = new AppQuery(app, null, (byte) 2);
				composer.e0(producerValue);
			}
			// The query starts from Boolean.FALSE and has no extra keys. Its state box is only
			// passed into the section content.
			MutableStateBox queryState = StateHelper.rememberQuery(repository, initial, keys, (Function1) producerValue, composer, 48);
			// Looks up the current book among the manager's books to show its name
			Iterator iterator = bookManager.books.d().iterator();
			Object found;
			// The do-while assigns each book in turn to found and stops at the first book whose id
			// equals book.id. Intrinsics.areEqual also treats two null ids as equal. If the list
			// is empty or nothing matches, found is set to null before the break.
			do {
				if (!iterator.hasNext()) {
					found = null;
					break;
				}
				found = iterator.next();
			} while (!Intrinsics.areEqual(((BookInfo) found).id, book.id));
			BookInfo match = (BookInfo) found;
			String bookName;
			// The unnamed label is used when no book matches, when its name is null, or when the name is
			// blank.
			if (match == null || (bookName = match.name) == null || StringHelper.isBlank(bookName)) {
				bookName = null;
			}
			if (bookName == null) {
				// The two branches call the composer differently. The fallback reads the string
				// through groupedString with its own key, while the named case issues a bare
				// V/p(false) pair with a different key.
				bookName = ColumnHelper.groupedString(composer, -1487146369, R.string.books_unnamed, composer, false);
			} else {
				composer.V(-1487149004);
				composer.p(false);
			}
			String bookId = book.id;
			// refreshCounter is handed to the content and to the member dialog. Raising it changes
			// the value passed to EffectHelpers.launchedEffect next to bookId.
			Integer refresh = ((Number) refreshCounter.getValue()).intValue();
			// This is the same app test as for the query producer, this time guarding the
			// AppStateEffect (tag 1) that receives loadedState.
			int appChangedForLoad = appBits != 4 && !composer.h(app) ? 0 : 1;
			Object loadEffectValue = composer.K();
			if (appChangedForLoad != 0 || loadEffectValue == empty) {
				loadEffectValue = new AppStateEffect(app, loadedState, null, (byte) 1);
				composer.e0(loadEffectValue);
			}
			EffectHelpers.launchedEffect(bookId, refresh, (Function2) loadEffectValue, composer);
			// HouseholdSectionContent receives every state box and callback created above. All of
			// the card's interaction, including editing text, picking a member and raising
			// refreshCounter, is wired inside that lambda.
			SignedAmountLayout.ContentCard(Strings.get(R.string.household_title, composer), null, null,
					ComposableLambdaHelper.lambda(354830224,
					new HouseholdSectionContent(bookName, busy, onBusyChange, scope, app, bookManager, queryState, loadedState, selectedMember, errorState, resultState, refreshCounter, textState, flagState), composer), composer, 3072,
					6);
			// The group keys of the two branches differ by one, and each branch closes its group
			// with p(false).
			HouseholdMember member = (HouseholdMember) selectedMember.getValue();
			if (member == null) {
				composer.V(1151416429);
				composer.p(false);
			} else {
				composer.V(1151416430);
				Object dismissValue = composer.K();
				if (dismissValue == empty) {
					// The dismiss action captures only selectedMember, so unlike the app-bound
					// objects it is never rebuilt after its first creation.
					dismissValue = new StateAction(selectedMember, (byte) 27);
					composer.e0(dismissValue);
				}
				Action onDismiss = (Action) dismissValue;
				// The confirm lambda captures the member read in this composition, together with
				// refreshCounter and errorState. Those two boxes are the same ones the load effect
				// and the card use.
				ComposableLambda confirmButton = ComposableLambdaHelper.lambda(-340740116, new MemberDialogConfirm(app, scope, onBusyChange, selectedMember, errorState, refreshCounter, member), composer);
				ComposableLambda dismissButton = ComposableLambdaHelper.lambda(1258408942, new StateComposable(selectedMember, (byte) 7), composer);
				ComposableLambda text = ComposableLambdaHelper.lambda(-637834767, new DialogText(member, (byte) 3), composer);
				// The dialog is built with the same ez4.a argument layout and flag values that
				// showSyncDialog uses.
				ez4.a(onDismiss, confirmButton, null, dismissButton, HouseholdSingletons.memberDialogTitle, text, null, 0L, 0L, 0L, 0L, null, composer, 1772598, 16276);
				composer.p(false);
			}
		} else {
			composer.Q();
		}
		// The update object gets the original changed value, not dirty, along with the same four
		// arguments.
		ScopeUpdateScope scopeUpdate = composer.r();
		if (scopeUpdate != null) {
			scopeUpdate.d = new HouseholdScreenUpdate(app, bookManager, busy, onBusyChange, changed);
		}
	}

	/**
	 * Shows a two-button dialog for a pending SyncDialogRequest. The dismiss action is a
	 * NoOpAction that is created once and never rebuilt. Both buttons receive the busy flag and
	 * their own callback, and the body text is built from the request.
	 */
	public static final void showSyncDialog(SyncDialogRequest request, boolean busy, Action onConfirm, Action onAlternative, Composer composer, int changed) {
		composer.W(-858733560);
		// The request is checked with composer.f and the two callbacks with composer.h. Their bits
		// are 4/2 for request, 32/16 for busy, 256/128 for onConfirm and 2048/1024 for
		// onAlternative.
		int dirty = changed | (composer.f(request) ? 4 : 2) | (composer.g(busy) ? 32 : 16) | (composer.h(onConfirm) ? 256 : 128) | (composer.h(onAlternative) ? 2048 : 1024);
		if (composer.N(dirty & 1, (dirty & 0x493) != 1170)) {
			Object dismissValue = composer.K();
			if (dismissValue == Composer.Empty) {
				dismissValue = new NoOpAction((byte) 3);
				composer.e0(dismissValue);
			}
			Action onDismiss = (Action) dismissValue;
			ComposableLambda confirmButton = ComposableLambdaHelper.lambda(-474910128, new DialogButton(onConfirm, busy, (byte) 1), composer);
			ComposableLambda alternativeButton = ComposableLambdaHelper.lambda(-1422962094, new DialogButton(onAlternative, busy, (byte) 2), composer);
			ComposableLambda text = ComposableLambdaHelper.lambda(1449927253, new DialogText(request, (byte) 2), composer);
			ez4.a(onDismiss, confirmButton, null, alternativeButton, HouseholdSingletons.syncDialogTitle, text, null, 0L, 0L, 0L, 0L, null, composer, 1772598, 16276);
		} else {
			composer.Q();
		}
		ScopeUpdateScope scopeUpdate = composer.r();
		if (scopeUpdate != null) {
			scopeUpdate.d = new HouseholdScreenUpdate(request, busy, onConfirm, onAlternative, changed);
		}
	}

	/**
	 * Lays out one member row: a person icon, a 12-wide spacer, a weighted column holding the
	 * display name (plus an owner label when owner is true), and then an action button only when
	 * onAction is non-null.
	 */
	public static final void showMemberRow(String displayName, boolean owner, Action onAction, Composer composer, int changed) {
		composer.W(1616044549);
		int dirty = changed | (composer.f(displayName) ? 4 : 2) | (composer.g(owner) ? 32 : 16) | (composer.h(onAction) ? 256 : 128);
		if (composer.N(dirty & 1, (dirty & 0x93) != 146)) {
			ky1 modifierCompanion = ky1.a;
			Modifier rowModifier = ot4.i(SizeModifiers.fillWidth(modifierCompanion, 1.0F), 0.0F, 8.0F, 1);
			yn centerVertically = v15.e0;
			pt2 rowPolicy = ot2.a(yg.a, centerVertically, composer, 48);
			int rowHash = Long.hashCode(composer.T);
			PersistentCompositionLocalMap rowLocals = composer.l();
			Modifier rowMaterialized = ComposeScope.materializeModifier(composer, rowModifier);
			// The node opens with Y, then k(nodeFactory) when composer.S is true or h0 otherwise.
			// The measure policy, locals, key hash and modifier are then set in that order. The
			// inner column repeats this sequence below.
			composer.Y();
			boolean inserting = composer.S;
			eb1 nodeFactory = ComposeNodeMarker.Constructor;
			if (inserting) {
				composer.k(nodeFactory);
			} else {
				composer.h0();
			}
			NodeSetter setMeasurePolicy = ComposeSetters.SET_MEASURE_POLICY;
			ComposeRuntime.set(setMeasurePolicy, composer, rowPolicy);
			NodeSetter setLocals = ComposeSetters.SET_LOCALS;
			ComposeRuntime.set(setLocals, composer, rowLocals);
			Integer hashKey = rowHash;
			KeyHashSetter setHash = ComposeSetters.SET_KEY_HASH;
			ComposeRuntime.set(setHash, composer, hashKey);
			ComposeRuntime.applyKeyHash(composer);
			NodeSetter setModifier = ComposeSetters.SET_MODIFIER;
			ComposeRuntime.set(setModifier, composer, rowMaterialized);
			// The person icon is built once and cached
			ImageVector personIcon = zz4.a;
			if (personIcon == null) {
				be1 builder = new be1("Filled.Person", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
				int fillType = dv3.a;
				p53 fill = new p53(p80.b);
				cc2 path = vi0.g(12.0F, 12.0F);
				path.g(2.21F, 0.0F, 4.0F, -1.79F, 4.0F, -4.0F);
				path.n(-1.79F, -4.0F, -4.0F, -4.0F);
				path.n(-4.0F, 1.79F, -4.0F, 4.0F);
				path.n(1.79F, 4.0F, 4.0F, 4.0F);
				path.d();
				path.l(12.0F, 14.0F);
				path.g(-2.67F, 0.0F, -8.0F, 1.34F, -8.0F, 4.0F);
				path.p(2.0F);
				path.i(16.0F);
				path.p(-2.0F);
				path.g(0.0F, -2.66F, -5.33F, -4.0F, -8.0F, -4.0F);
				path.d();
				be1.a(builder, path.S, fill);
				personIcon = builder.b();
				zz4.a = personIcon;
			}
			CompositionLocal colorSchemeLocal = w80.a;
			// The icon uses the color-scheme field s, which is the same colour the owner label
			// gets further down.
			IconHelper.icon(personIcon, null, null, ((u80) composer.j(colorSchemeLocal)).s, composer, 48, 4);
			SignedAmountLayout.Spacer(composer, SizeModifiers.width(modifierCompanion, 12.0F));
			// The name column carries weight 1 inside the row.
			WeightModifier weight = new WeightModifier(1.0F, true);
			f90 columnPolicy = d90.a(yg.c, v15.g0, composer, 0);
			int columnHash = Long.hashCode(composer.T);
			PersistentCompositionLocalMap columnLocals = composer.l();
			Modifier columnMaterialized = ComposeScope.materializeModifier(composer, weight);
			composer.Y();
			if (composer.S) {
				composer.k(nodeFactory);
			} else {
				composer.h0();
			}
			ComposeRuntime.set(setMeasurePolicy, composer, columnPolicy);
			ComposeRuntime.set(setLocals, composer, columnLocals);
			ColumnHelper.setKeyHash(columnHash, composer, setHash, composer);
			ComposeRuntime.set(setModifier, composer, columnMaterialized);
			CompositionLocal typographyLocal = yr3.a;
			// The name text forwards dirty & 0xe, which holds only displayName's 4/2 bits, as its
			// own changed flags.
			nl3.b(displayName, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((wr3) composer.j(typographyLocal)).k, composer, dirty & 0xe, 0, 131070);
			// Each branch of the owner label opens a group with its own key and closes it with
			// p(false), including the empty branch.
			if (owner) {
				composer.V(-997006330);
				String ownerLabel = Strings.get(R.string.household_owner, composer);
				TextStyle labelStyle = ((wr3) composer.j(typographyLocal)).l;
				nl3.b(ownerLabel, null, ((u80) composer.j(colorSchemeLocal)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0, 131066);
				composer.p(false);
			} else {
				composer.V(-996780061);
				composer.p(false);
			}
			composer.p(true);
			if (onAction != null) {
				composer.V(1375220047);
				// dirty >> 6 & 0xe shifts onAction's 256/128 bits down to 4/2 for the button. For
				// example, 256 >> 6 is 4.
				v25.b(onAction, null, false, null, null, null, HouseholdSingletons.memberActionIcon, composer, dirty >> 6 & 0xe | 0x30000000, 510);
				composer.p(false);
			} else {
				composer.V(1375444921);
				composer.p(false);
			}
			composer.p(true);
		} else {
			composer.Q();
		}
		ScopeUpdateScope scopeUpdate = composer.r();
		if (scopeUpdate != null) {
			scopeUpdate.d = new MemberItemUpdate(displayName, owner, onAction, changed);
		}
	}

	/**
	 * Renders the image download card. It creates a scope, an active flag, a result box, a
	 * progress counter starting at 0, an error box and an rb2 reload counter. One effect, built
	 * from AppEffect with activeState and resultState, is keyed by the book id, the reload
	 * counter's value and refreshKey. The card content receives all of these, plus busy and
	 * onBusyChange.
	 */
	public static final void showImagesDownload(AppComponent app, boolean busy, String refreshKey, Function1 onBusyChange, Composer composer, int changed) {
		composer.W(-335983047);
		int dirty = changed | (composer.h(app) ? 4 : 2) | (composer.g(busy) ? 32 : 16) | (composer.f(refreshKey) ? 256 : 128);
		if (composer.N(dirty & 1, (dirty & 0x493) != 1170)) {
			Object scopeValue = composer.K();
			EmptyValue empty = Composer.Empty;
			if (scopeValue == empty) {
				scopeValue = EffectHelpers.rememberCoroutineScope(composer);
				composer.e0(scopeValue);
			}
			fh0 scope = (fh0) scopeValue;
			Object activeValue = composer.K();
			if (activeValue == empty) {
				activeValue = StateFactory.mutableStateOf(Boolean.FALSE);
				composer.e0(activeValue);
			}
			MutableStateBox activeState = (MutableStateBox) activeValue;
			Object resultValue = composer.K();
			if (resultValue == empty) {
				resultValue = StateFactory.mutableStateOf(null);
				composer.e0(resultValue);
			}
			MutableStateBox resultState = (MutableStateBox) resultValue;
			Object progressValue = composer.K();
			if (progressValue == empty) {
				progressValue = StateFactory.mutableStateOf(0);
				composer.e0(progressValue);
			}
			MutableStateBox progressState = (MutableStateBox) progressValue;
			Object errorValue = composer.K();
			if (errorValue == empty) {
				errorValue = StateFactory.mutableStateOf(null);
				composer.e0(errorValue);
			}
			MutableStateBox errorState = (MutableStateBox) errorValue;
			Object counterValue = composer.K();
			if (counterValue == empty) {
				counterValue = new rb2(0);
				composer.e0(counterValue);
			}
			// This counter is an rb2 rather than a MutableStateBox state. Its value is read through g().
			rb2 reloadCounter = (rb2) counterValue;
			String bookId = app.book.id;
			Integer reload = reloadCounter.g();
			// The AppEffect (tag 12) is rebuilt when app's bits are 4 or composer.h(app) returns
			// true, so it stays bound to the current app.
			int appChanged = (dirty & 0xe) != 4 && !composer.h(app) ? 0 : 1;
			Object effectValue = composer.K();
			if (appChanged != 0 || effectValue == empty) {
				effectValue = new AppEffect(app, activeState, resultState, null, (byte) 12);
				composer.e0(effectValue);
			}
			// Unlike the household load, this effect also depends on refreshKey, which
			// showSyncScreen fills from refreshKeyState.
			EffectHelpers.launchedEffect(bookId, reload, refreshKey, (Function2) effectValue, composer);
			SignedAmountLayout.ContentCard(Strings.get(R.string.images_download_title, composer), null, null,
					ComposableLambdaHelper.lambda(1730281442, new ImagesDownloadContent(activeState, busy, scope, app, onBusyChange, reloadCounter, errorState, resultState, progressState), composer), composer, 3072, 6);
		} else {
			composer.Q();
		}
		ScopeUpdateScope scopeUpdate = composer.r();
		if (scopeUpdate != null) {
			scopeUpdate.d = new ImagesUpdate(app, busy, refreshKey, onBusyChange, changed, (byte) 1);
		}
	}

	/**
	 * Renders the image list card, then the download card, and then an ImagesDialog while
	 * showDialog is true. Three effects feed it. The size effect fills totalSize and is keyed by
	 * book id, reload count and refreshKey. The pending effect is keyed only by refreshKey. The
	 * images effect fills imagesState and uses the same keys as the size effect.
	 */
	public static final void showImagesSection(AppComponent app, boolean busy, String refreshKey, Function1 onBusyChange, Composer composer, int changed) {
		// book and zero are read before W. The one Integer 0 seeds two separate boxes,
		// downloadCount and reloadCounter.
		BookInfo book = app.book;
		Integer zero = 0;
		composer.W(760428489);
		int dirty = changed | (composer.h(app) ? 4 : 2) | (composer.g(busy) ? 32 : 16) | (composer.f(refreshKey) ? 256 : 128);
		if (composer.N(dirty & 1, (dirty & 0x493) != 1170)) {
			Object scopeValue = composer.K();
			EmptyValue empty = Composer.Empty;
			if (scopeValue == empty) {
				scopeValue = EffectHelpers.rememberCoroutineScope(composer);
				composer.e0(scopeValue);
			}
			fh0 scope = (fh0) scopeValue;
			Object imagesValue = composer.K();
			if (imagesValue == empty) {
				imagesValue = StateFactory.mutableStateOf(null);
				composer.e0(imagesValue);
			}
			MutableStateBox imagesState = (MutableStateBox) imagesValue;
			Object selectedValue = composer.K();
			if (selectedValue == empty) {
				selectedValue = StateFactory.mutableStateOf(null);
				composer.e0(selectedValue);
			}
			MutableStateBox selectedImage = (MutableStateBox) selectedValue;
			Object pendingValue = composer.K();
			if (pendingValue == empty) {
				pendingValue = StateFactory.mutableStateOf(null);
				composer.e0(pendingValue);
			}
			MutableStateBox pendingState = (MutableStateBox) pendingValue;
			Object countValue = composer.K();
			if (countValue == empty) {
				countValue = StateFactory.mutableStateOf(zero);
				composer.e0(countValue);
			}
			MutableStateBox downloadCount = (MutableStateBox) countValue;
			Object reloadValue = composer.K();
			if (reloadValue == empty) {
				reloadValue = StateFactory.mutableStateOf(zero);
				composer.e0(reloadValue);
			}
			MutableStateBox reloadCounter = (MutableStateBox) reloadValue;
			Object dialogValue = composer.K();
			if (dialogValue == empty) {
				dialogValue = StateFactory.mutableStateOf(Boolean.FALSE);
				composer.e0(dialogValue);
			}
			MutableStateBox showDialog = (MutableStateBox) dialogValue;
			Object sizeValue = composer.K();
			if (sizeValue == empty) {
				sizeValue = StateFactory.mutableStateOf(0L);
				composer.e0(sizeValue);
			}
			MutableStateBox totalSize = (MutableStateBox) sizeValue;
			String bookId = book.id;
			// The reload counter is read twice, here and again before the images effect, so both
			// effects see the same value within one pass.
			Integer reload = ((Number) reloadCounter.getValue()).intValue();
			int appBits = dirty & 0xe;
			int appChanged = appBits != 4 && !composer.h(app) ? 0 : 1;
			Object sizeEffectValue = composer.K();
			if (appChanged != 0 || sizeEffectValue == empty) {
				sizeEffectValue = new AppStateEffect(app, totalSize, null, (byte) 2);
				composer.e0(sizeEffectValue);
			}
			Function2 sizeEffect = (Function2) sizeEffectValue;
			// refreshKey's bits are kept so they can be forwarded unchanged to showImagesDownload.
			int refreshKeyBits = dirty & 0x380;
			EffectHelpers.launchedEffect(bookId, reload, refreshKey, sizeEffect, composer);
			Object pendingEffectValue = composer.K();
			if (pendingEffectValue == empty) {
				// StatePairEffect captures only pendingState and downloadCount, so it is created
				// once and never rebuilt on app changes.
				pendingEffectValue = new StatePairEffect(pendingState, downloadCount, null, (byte) 1);
				composer.e0(pendingEffectValue);
			}
			EffectHelpers.launchedEffect((Function2) pendingEffectValue, composer, refreshKey);
			String imagesBookId = book.id;
			Integer imagesReload = ((Number) reloadCounter.getValue()).intValue();
			int appChangedForImages = appBits != 4 && !composer.h(app) ? 0 : 1;
			Object imagesEffectValue = composer.K();
			if (appChangedForImages != 0 || imagesEffectValue == empty) {
				imagesEffectValue = new AppStateEffect(app, imagesState, null, (byte) 3);
				composer.e0(imagesEffectValue);
			}
			EffectHelpers.launchedEffect(imagesBookId, imagesReload, refreshKey, (Function2) imagesEffectValue, composer);
			SignedAmountLayout.ContentCard(Strings.get(R.string.images_title, composer), null, null,
					ComposableLambdaHelper.lambda(-283230286, new ImagesSectionContent(busy, onBusyChange, scope, app, imagesState, selectedImage, reloadCounter, showDialog, totalSize, pendingState, downloadCount), composer), composer, 3072, 6);
			// The forwarded flags are 8 | app bits | busy bits | refreshKey bits | 0xc00. For
			// example, app 4, busy 32 and refreshKey 256 give 8 | 4 | 32 | 256 | 3072 = 3372.
			showImagesDownload(app, busy, refreshKey, onBusyChange, composer, 8 | appBits | dirty & 0x70 | refreshKeyBits | 0xc00);
			if ((Boolean) showDialog.getValue()) {
				composer.V(-2021180426);
				Object dismissValue = composer.K();
				if (dismissValue == empty) {
					dismissValue = new StateAction(showDialog, (byte) 26);
					composer.e0(dismissValue);
				}
				// The dismiss action (StateAction tag 26) is tied to showDialog, and the flags are
				// 0x6db8 combined with app's bits.
				ImagesDialog.show(app, (Action) dismissValue, composer, 0x6db8 | appBits);
				composer.p(false);
			} else {
				composer.V(-2020839271);
				composer.p(false);
			}
		} else {
			composer.Q();
		}
		ScopeUpdateScope scopeUpdate = composer.r();
		if (scopeUpdate != null) {
			scopeUpdate.d = new ImagesUpdate(app, busy, refreshKey, onBusyChange, changed, (byte) 0);
		}
	}

	/**
	 * Renders the login or registration form inside a card with no title. defaults bit 0x10 means
	 * loginMode was not supplied and becomes true. Email and password start empty. loginMode only
	 * seeds the mode box when that box is first created; later calls keep the existing box
	 * whatever loginMode is passed.
	 */
	public static final void showSyncLogin(boolean busy, SyncError error, Function1 onAppAction, Function3 onSubmit, boolean loginMode, Composer composer, int changed, int defaults) {
		composer.W(266230398);
		// Here busy is listed first with 4/2 and error is checked with composer.f for 32/16.
		int dirty = (composer.g(busy) ? 4 : 2) | changed | (composer.f(error) ? 32 : 16);
		// onAppAction's 256/128 bit is added only when changed & 0x180 is zero; otherwise the
		// caller's bits in that range are kept as given. onSubmit always adds 2048 or 1024.
		int dirtyWithCallbacks = ((changed & 0x180) == 0 ? dirty | (composer.h(onAppAction) ? 256 : 128) : dirty) | (composer.h(onSubmit) ? 2048 : 1024);
		int loginModeDefault = defaults & 0x10;
		int dirtyAll;
		// For a defaulted loginMode, 0x6000 is set directly and composer.g(loginMode) is not
		// called.
		if (loginModeDefault != 0) {
			dirtyAll = dirtyWithCallbacks | 0x6000;
		} else {
			dirtyAll = dirtyWithCallbacks | (composer.g(loginMode) ? 16384 : 8192);
		}
		if (composer.N(dirtyAll & 1, (dirtyAll & 0x2493) != 9362)) {
			// Because loginMode is reassigned here, the update object at the end receives true
			// rather than the argument whenever the body runs with the default bit set.
			if (loginModeDefault != 0) {
				loginMode = true;
			}
			Object emailValue = composer.K();
			EmptyValue empty = Composer.Empty;
			if (emailValue == empty) {
				emailValue = StateFactory.mutableStateOf("");
				composer.e0(emailValue);
			}
			MutableStateBox emailState = (MutableStateBox) emailValue;
			Object passwordValue = composer.K();
			if (passwordValue == empty) {
				passwordValue = StateFactory.mutableStateOf("");
				composer.e0(passwordValue);
			}
			MutableStateBox passwordState = (MutableStateBox) passwordValue;
			Object modeValue = composer.K();
			if (modeValue == empty) {
				modeValue = StateFactory.mutableStateOf(loginMode);
				composer.e0(modeValue);
			}
			MutableStateBox loginModeState = (MutableStateBox) modeValue;
			SignedAmountLayout.ContentCard(null, null, null, ComposableLambdaHelper.lambda(-104079883, new SyncLoginContent(error, busy, onAppAction, emailState, passwordState, loginModeState, onSubmit), composer), composer, 3072, 7);
		} else {
			composer.Q();
		}
		ScopeUpdateScope scopeUpdate = composer.r();
		if (scopeUpdate != null) {
			scopeUpdate.d = new SyncLoginUpdate(busy, error, onAppAction, onSubmit, loginMode, changed, defaults);
		}
	}

	/**
	 * Builds the full sync screen. It reads four ledger queries (signed-in, account, last sync,
	 * status), creates the busy, dialog, refresh-key, error and dialog-request boxes, and lays out
	 * a top bar above a scrolling column. The column shows an unavailable card when sync is off,
	 * otherwise the intro card followed by either the login form or the signed-in sections. After
	 * the column, it shows the sync dialog, the confirm dialog and the book manager dialog
	 * according to their state boxes. host is passed only to the update object.
	 */
	public static final void showSyncScreen(AppComponent app, BookManager bookManager, ScreenHost host, Composer composer, int changed) {
		composer.W(793058731);
		int dirty = changed | (composer.h(app) ? 4 : 2) | (composer.h(bookManager) ? 32 : 16);
		if (composer.N(dirty & 1, (dirty & 0x13) != 18)) {
			FinanceRepository repository = app.financeRepository();
			LedgerRepository ledger = app.ledgerRepository();
			Object scopeValue = composer.K();
			EmptyValue empty = Composer.Empty;
			if (scopeValue == empty) {
				scopeValue = EffectHelpers.rememberCoroutineScope(composer);
				composer.e0(scopeValue);
			}
			fh0 scope = (fh0) scopeValue;
			Object[] signedInKeys = new Object[0];
			// Each LedgerQuery is rebuilt when composer.h(ledger) returns true. The tags are 2 for
			// signed-in, 0 for account, 3 for last sync and 1 for status.
			boolean ledgerChanged = composer.h(ledger);
			Object signedInQuery = composer.K();
			if (ledgerChanged || signedInQuery == empty) {
				signedInQuery = new LedgerQuery(ledger, null, (byte) 2);
				composer.e0(signedInQuery);
			}
			o63 signedInState = StateHelper.rememberOptionalQuery(repository, signedInKeys, (Function1) signedInQuery, composer);
			Object[] accountKeys = new Object[0];
			boolean ledgerChangedForAccount = composer.h(ledger);
			Object accountQuery = composer.K();
			if (ledgerChangedForAccount || accountQuery == empty) {
				accountQuery = new LedgerQuery(ledger, null, (byte) 0);
				composer.e0(accountQuery);
			}
			MutableStateBox accountState = StateHelper.rememberOptionalQuery(repository, accountKeys, (Function1) accountQuery, composer);
			Long noSync = 0L;
			Object[] lastSyncKeys = new Object[0];
			boolean ledgerChangedForLastSync = composer.h(ledger);
			Object lastSyncQuery = composer.K();
			if (ledgerChangedForLastSync || lastSyncQuery == empty) {
				lastSyncQuery = new LedgerQuery(ledger, null, (byte) 3);
				composer.e0(lastSyncQuery);
			}
			// Only last sync uses rememberQuery, with an initial value of 0L. The other three use
			// rememberOptionalQuery.
			MutableStateBox lastSyncState = StateHelper.rememberQuery(repository, noSync, lastSyncKeys, (Function1) lastSyncQuery, composer, 48);
			Object[] statusKeys = new Object[0];
			boolean ledgerChangedForStatus = composer.h(ledger);
			Object statusQuery = composer.K();
			if (ledgerChangedForStatus || statusQuery == empty) {
				statusQuery = new LedgerQuery(ledger, null, (byte) 1);
				composer.e0(statusQuery);
			}
			MutableStateBox statusState = StateHelper.rememberOptionalQuery(repository, statusKeys, (Function1) statusQuery, composer);
			Object busyValue = composer.K();
			if (busyValue == empty) {
				busyValue = StateFactory.mutableStateOf(Boolean.FALSE);
				composer.e0(busyValue);
			}
			MutableStateBox busyState = (MutableStateBox) busyValue;
			Object managerDialogValue = composer.K();
			if (managerDialogValue == empty) {
				managerDialogValue = StateFactory.mutableStateOf(Boolean.FALSE);
				composer.e0(managerDialogValue);
			}
			MutableStateBox managerDialogState = (MutableStateBox) managerDialogValue;
			Object confirmDialogValue = composer.K();
			if (confirmDialogValue == empty) {
				confirmDialogValue = StateFactory.mutableStateOf(Boolean.FALSE);
				composer.e0(confirmDialogValue);
			}
			MutableStateBox confirmDialogState = (MutableStateBox) confirmDialogValue;
			Object refreshKeyValue = composer.K();
			if (refreshKeyValue == empty) {
				refreshKeyValue = StateFactory.mutableStateOf(null);
				composer.e0(refreshKeyValue);
			}
			MutableStateBox refreshKeyState = (MutableStateBox) refreshKeyValue;
			Object errorValue = composer.K();
			if (errorValue == empty) {
				errorValue = StateFactory.mutableStateOf(null);
				composer.e0(errorValue);
			}
			MutableStateBox errorState = (MutableStateBox) errorValue;
			Object requestValue = composer.K();
			if (requestValue == empty) {
				requestValue = StateFactory.mutableStateOf(null);
				composer.e0(requestValue);
			}
			// dialogRequestState is filled by the login submit action, which receives it below. A
			// non-null value opens showSyncDialog.
			MutableStateBox dialogRequestState = (MutableStateBox) requestValue;
			e01 fillMaxSize = SizeModifiers.FILL_ALL;
			xn start = v15.g0;
			f90 columnPolicy = d90.a(yg.c, start, composer, 0);
			int columnHash = Long.hashCode(composer.T);
			PersistentCompositionLocalMap columnLocals = composer.l();
			Modifier columnModifier = ComposeScope.materializeModifier(composer, fillMaxSize);
			composer.Y();
			boolean inserting = composer.S;
			eb1 nodeFactory = ComposeNodeMarker.Constructor;
			if (inserting) {
				composer.k(nodeFactory);
			} else {
				composer.h0();
			}
			NodeSetter setMeasurePolicy = ComposeSetters.SET_MEASURE_POLICY;
			ComposeRuntime.set(setMeasurePolicy, composer, columnPolicy);
			NodeSetter setLocals = ComposeSetters.SET_LOCALS;
			ComposeRuntime.set(setLocals, composer, columnLocals);
			Integer hashKey = columnHash;
			KeyHashSetter setHash = ComposeSetters.SET_KEY_HASH;
			ComposeRuntime.set(setHash, composer, hashKey);
			ComposeRuntime.applyKeyHash(composer);
			NodeSetter setModifier = ComposeSetters.SET_MODIFIER;
			ComposeRuntime.set(setModifier, composer, columnModifier);
			ImportScaffold.topBar(HouseholdSingletons.topBarTitle, null, null, null, 0.0F, null, null, composer, 6, 254);
			vx2 scrollState = ov4.b(composer);
			ky1 modifierCompanion = ky1.a;
			// The inner column applies the scroll state from ov4.b to its modifier and spaces its
			// children 16 apart through wg.
			Modifier contentModifier = ot4.g(hy4.b(ov4.c(modifierCompanion, scrollState)), 16.0F);
			f90 contentPolicy = d90.a(new wg(16.0F, new sg((byte) 0)), start, composer, 6);
			int contentHash = Long.hashCode(composer.T);
			PersistentCompositionLocalMap contentLocals = composer.l();
			Modifier contentMaterialized = ComposeScope.materializeModifier(composer, contentModifier);
			composer.Y();
			if (composer.S) {
				composer.k(nodeFactory);
			} else {
				composer.h0();
			}
			ComposeRuntime.set(setMeasurePolicy, composer, contentPolicy);
			ComposeRuntime.set(setLocals, composer, contentLocals);
			ColumnHelper.setKeyHash(contentHash, composer, setHash, composer);
			ComposeRuntime.set(setModifier, composer, contentMaterialized);
			composer.V(-1618549946);
			// In the unavailable branch, the second p(false) closes the group opened just before
			// the test. The available branch closes it instead after the bottom spacer.
			if (!ledger.syncState.n()) {
				composer.V(-1618873897);
				SignedAmountLayout.ContentCard(null, null, null, HouseholdSingletons.syncUnavailableCard, composer, 3072, 7);
				composer.p(false);
				composer.p(false);
			} else {
				composer.V(-1618616349);
				composer.p(false);
				SignedAmountLayout.ContentCard(null, null, null, HouseholdSingletons.syncIntroCard, composer, 3072, 7);
				// Not signed in shows the login form, signed in shows the household sections
				Boolean signedIn = (Boolean) signedInState.getValue();
				// A null signed-in value shows neither the form nor the sections, only the intro
				// card and spacer.
				if (signedIn == null) {
					composer.V(1748910403);
					composer.p(false);
				} else if (signedIn.equals(Boolean.FALSE)) {
					composer.V(-1618200949);
					boolean busy = (Boolean) busyState.getValue();
					SyncError error = (SyncError) errorState.getValue();
					// The app callback (tag 16) is rebuilt when the scope changes or when app's
					// bits are 4 or composer.h(app) returns true.
					boolean actionChanged = composer.h(scope) | ((dirty & 0xe) == 4 || composer.h(app));
					Object actionValue = composer.K();
					if (actionChanged || actionValue == empty) {
						actionValue = new ScopedAppCallback(scope, app, (byte) 16);
						composer.e0(actionValue);
					}
					Function1 onAppAction = (Function1) actionValue;
					boolean submitChanged = composer.h(scope) | composer.h(ledger) | composer.h(repository) | ((dirty & 0x70) == 32 || composer.h(bookManager));
					Object submitValue = composer.K();
					if (submitChanged || submitValue == empty) {
						// The submit action shares busyState and errorState with the whole screen
						// and writes its follow-up request through dialogRequestState.
						submitValue = new SyncLoginSubmit(scope, busyState, errorState, ledger, repository, bookManager, dialogRequestState);
						composer.e0(submitValue);
					}
					// The call passes false for loginMode with defaults 16. Since 16 & 0x10 is
					// non-zero, showSyncLogin replaces it with true.
					showSyncLogin(busy, error, onAppAction, (Function3) submitValue, false, composer, 0, 16);
					composer.p(false);
				} else {
					if (!signedIn.equals(Boolean.TRUE)) {
						composer.V(1748920043);
						composer.p(false);
						throw new NoWhenBranchMatchedException();
					}
					composer.V(-1614214752);
					SyncStatusContent statusContent = new SyncStatusContent(accountState, lastSyncState, statusState, (CoroutineScope) scope, bookManager, busyState, errorState, refreshKeyState);
					SignedAmountLayout.ContentCard(null, null, null, ComposableLambdaHelper.lambda(1159350440, statusContent, composer), composer, 3072, 7);
					boolean busy = (Boolean) busyState.getValue();
					Object busySetterValue = composer.K();
					if (busySetterValue == empty) {
						// Two separate StateSetter objects (tags 21 and 22) both target busyState,
						// so the household and image sections set the same busy flag.
						busySetterValue = new StateSetter(busyState, (byte) 21);
						composer.e0(busySetterValue);
					}
					Function1 onBusyChange = (Function1) busySetterValue;
					int appBits = dirty & 0xe;
					int imagesFlags = 0xc08 | appBits;
					// The flags are appBits | 0xc48 | bookManager's 32/16 bits. For example, app 4
					// and manager 32 give 4 | 3144 | 32 = 3180.
					showHousehold(app, bookManager, busy, onBusyChange, composer, appBits | 0xc48 | dirty & 0x70);
					boolean imagesBusy = (Boolean) busyState.getValue();
					String refreshKey = (String) refreshKeyState.getValue();
					Object imagesSetterValue = composer.K();
					if (imagesSetterValue == empty) {
						imagesSetterValue = new StateSetter(busyState, (byte) 22);
						composer.e0(imagesSetterValue);
					}
					showImagesSection(app, imagesBusy, refreshKey, (Function1) imagesSetterValue, composer, imagesFlags);
					Object openManagerValue = composer.K();
					if (openManagerValue == empty) {
						openManagerValue = new StateAction(managerDialogState, (byte) 23);
						composer.e0(openManagerValue);
					}
					Action openManager = (Action) openManagerValue;
					// Opening the manager only changes managerDialogState; the dialog itself is
					// drawn after the column.
					v25.b(openManager, null, false, null, null, null, HouseholdSingletons.bookManagerButtonLabel, composer, 805306374, 510);
					Object openConfirmValue = composer.K();
					if (openConfirmValue == empty) {
						openConfirmValue = new StateAction(confirmDialogState, (byte) 24);
						composer.e0(openConfirmValue);
					}
					Action openConfirm = (Action) openConfirmValue;
					cb2 buttonDefaults = et.a;
					// The danger button's colours come from the colour-scheme field w, passed
					// through et.b.
					dt dangerColors = et.b(((u80) composer.j(w80.a)).w, composer);
					v25.b(openConfirm, null, false, null, dangerColors, null, HouseholdSingletons.dangerButtonLabel, composer, 805306374, 494);
					composer.p(false);
				}
				SignedAmountLayout.Spacer(composer, SizeModifiers.height(modifierCompanion, 60.0F));
				composer.p(false);
			}
			composer.p(true);
			composer.p(true);
			SyncDialogRequest request = (SyncDialogRequest) dialogRequestState.getValue();
			if (request == null) {
				composer.V(-589297438);
				composer.p(false);
			} else {
				composer.V(-589297437);
				boolean busy = (Boolean) busyState.getValue();
				boolean scopeChanged = composer.h(scope);
				int managerBits = dirty & 0x70;
				// The confirm action (tag 9) is rebuilt when the scope changes or when
				// bookManager's bits are 32 or composer.h(bookManager) returns true.
				boolean confirmChanged = scopeChanged | (managerBits == 32 || composer.h(bookManager));
				Object confirmValue = composer.K();
				if (confirmChanged || confirmValue == empty) {
					confirmValue = new ScopedStateAction(scope, dialogRequestState, busyState, bookManager, (byte) 9);
					composer.e0(confirmValue);
				}
				Action onConfirm = (Action) confirmValue;
				// The alternative action also captures the request, so it is rebuilt whenever
				// composer.f(request) reports a different request.
				boolean alternativeChanged = composer.h(scope) | (managerBits == 32 || composer.h(bookManager)) | composer.f(request);
				Object alternativeValue = composer.K();
				if (alternativeChanged || alternativeValue == empty) {
					alternativeValue = new ScopedRequestAction(scope, dialogRequestState, busyState, bookManager, request, (byte) 5);
					composer.e0(alternativeValue);
				}
				showSyncDialog(request, busy, onConfirm, (Action) alternativeValue, composer, 0);
				composer.p(false);
			}
			if ((Boolean) confirmDialogState.getValue()) {
				composer.V(-588720527);
				Object dismissValue = composer.K();
				if (dismissValue == empty) {
					dismissValue = new StateAction(confirmDialogState, (byte) 25);
					composer.e0(dismissValue);
				}
				Action onDismiss = (Action) dismissValue;
				boolean confirmChanged = composer.h(scope) | ((dirty & 0x70) == 32 || composer.h(bookManager));
				Object confirmValue = composer.K();
				if (confirmChanged || confirmValue == empty) {
					// The confirm action receives confirmDialogState and bookManager together with
					// the scope.
					confirmValue = new ScopedBookAction(scope, confirmDialogState, bookManager, (byte) 19);
					composer.e0(confirmValue);
				}
				ConfirmDialog.show(app, onDismiss, (Action) confirmValue, composer, dirty & 0xe | 0x38);
				composer.p(false);
			} else {
				composer.V(-588284233);
				composer.p(false);
			}
			if ((Boolean) managerDialogState.getValue()) {
				composer.V(-588240213);
				Object dismissValue = composer.K();
				if (dismissValue == empty) {
					dismissValue = new StateAction(managerDialogState, (byte) 22);
					composer.e0(dismissValue);
				}
				Action onDismiss = (Action) dismissValue;
				boolean resultChanged = composer.h(scope) | composer.h(ledger) | ((dirty & 0x70) == 32 || composer.h(bookManager));
				Object resultValue = composer.K();
				if (resultChanged || resultValue == empty) {
					// The manager's result callback receives refreshKeyState and errorState.
					// Through these it can change the refresh key that keys the image effects and
					// set the error shown in the login form.
					resultValue = new DispatchAction(scope, managerDialogState, ledger, bookManager, refreshKeyState, errorState, (byte) 3);
					composer.e0(resultValue);
				}
				// dirty >> 3 & 0xe shifts bookManager's 32/16 bits down to 4/2. For example, 32 >>
				// 3 is 4.
				BookManagerDialog.show(bookManager, onDismiss, (Function1) resultValue, composer, dirty >> 3 & 0xe | 0x38);
				composer.p(false);
			} else {
				composer.V(-587552137);
				composer.p(false);
			}
		} else {
			composer.Q();
		}
		ScopeUpdateScope scopeUpdate = composer.r();
		if (scopeUpdate != null) {
			scopeUpdate.d = new SyncScreenUpdate(app, bookManager, host, changed, (byte) 2);
		}
	}

	public static final void setFlagValue(MutableStateBox state, boolean value) {
		state.setValue(value);
	}

	/**
	 * Maps a SyncError to a message string. NetworkError and RateLimitError are matched by type,
	 * AuthError by equality with its INSTANCE, and HttpError by its code. Any other error opens
	 * and closes an empty group and then throws NoWhenBranchMatchedException. A null error passes
	 * the first instanceof test and then throws a NullPointerException at error.equals.
	 */
	public static final String syncErrorMessage(SyncError error, Composer composer) {
		if (error instanceof NetworkError) {
			return ColumnHelper.groupedString(composer, 400364665, R.string.sync_error_network, composer, false);
		}
		if (error.equals(AuthError.INSTANCE)) {
			return ColumnHelper.groupedString(composer, 400367222, R.string.sync_error_auth, composer, false);
		}
		if (error instanceof RateLimitError) {
			return ColumnHelper.groupedString(composer, 400369752, R.string.sync_rate_limited, composer, false);
		}
		if (error instanceof HttpError) {
			composer.V(-473321402);
			String code = ((HttpError) error).code;
			int groupKey;
			int resId;
			String message;
			// Any code not listed here, for example "timeout", falls to the default branch and
			// gets the generic error message.
			switch (code) {
				case "email_taken":
					groupKey = 400373751;
					resId = R.string.sync_email_taken;
					message = ColumnHelper.groupedString(composer, groupKey, resId, composer, false);
					break;
				case "bad_invite":
					groupKey = 400380572;
					resId = R.string.household_invite_code;
					message = ColumnHelper.groupedString(composer, groupKey, resId, composer, false);
					break;
				case "weak_password":
					groupKey = 400378362;
					resId = R.string.sync_password_short;
					message = ColumnHelper.groupedString(composer, groupKey, resId, composer, false);
					break;
				case "shared":
					groupKey = 400407482;
					resId = R.string.books_delete_shared;
					message = ColumnHelper.groupedString(composer, groupKey, resId, composer, false);
					break;
				case "too_many_books":
					// These two messages take a format argument, so they use Strings.format inside their
					// own V/p pair instead of ColumnHelper.groupedString.
					composer.V(400398416);
					message = Strings.format(R.string.sync_too_many_books, new Object[]{"budget.example"}, composer);
					composer.p(false);
					break;
				case "bad_credentials":
					groupKey = 400376027;
					resId = R.string.sync_bad_credentials;
					message = ColumnHelper.groupedString(composer, groupKey, resId, composer, false);
					break;
				case "wrong_password":
					groupKey = 400412098;
					resId = R.string.books_delete_wrong_password;
					message = ColumnHelper.groupedString(composer, groupKey, resId, composer, false);
					break;
				case "no_subscription":
					composer.V(400394868);
					message = Strings.format(R.string.sync_needs_subscription, new Object[]{"budget.example"}, composer);
					composer.p(false);
					break;
				case "not_owner":
					groupKey = 400409661;
					resId = R.string.books_delete_not_owner;
					message = ColumnHelper.groupedString(composer, groupKey, resId, composer, false);
					break;
				case "sync_off":
					groupKey = 400401240;
					resId = R.string.sync_off_for_book;
					message = ColumnHelper.groupedString(composer, groupKey, resId, composer, false);
					break;
				default:
					groupKey = 400414292;
					resId = R.string.error_generic;
					message = ColumnHelper.groupedString(composer, groupKey, resId, composer, false);
					break;
			}
			// This p(false) closes the group opened for the HttpError case, after whichever branch
			// ran.
			composer.p(false);
			return message;
		}
		composer.V(400364638);
		composer.p(false);
		throw new NoWhenBranchMatchedException();
	}

	/**
	 * An ApiException yields its own error field unchanged. Any other throwable becomes a
	 * NetworkError carrying its message, or a fixed fallback text when getMessage returns null.
	 */
	public static final SyncError toSyncError(Throwable throwable) {
		ApiException apiException;
		if (throwable instanceof ApiException) {
			apiException = (ApiException) throwable;
		} else {
			apiException = null;
		}
		if (apiException != null) {
			return apiException.error;
		}
		String message;
		return new NetworkError((message = throwable.getMessage()) == null ? "ukjent" : message);
	}

	/**
	 * Tells an absent key apart from a key mapped to null. If map holds key to null, containsKey
	 * is true and null is returned. Only a truly missing key throws NoSuchElementException, with a
	 * message such as "Key k is missing in the map.".
	 */
	public static Object getOrFail(Map map, Object key) {
		Object value = map.get(key);
		if (value == null && !map.containsKey(key)) {
			throw new NoSuchElementException("Key " + key + " is missing in the map.");
		}
		return value;
	}

	// Initial capacity that holds the given number of entries under the default load factor
	public static int mapCapacity(int buffSize) {
		// Negative sizes are returned unchanged. Sizes 0 to 2 return size + 1, so 2 gives 3.
		// Otherwise the result is size / 0.75 + 1 truncated, so 10 gives 14. From 1073741824
		// upward the result is Integer.MAX_VALUE.
		if (buffSize < 0) {
			return buffSize;
		}

		if (buffSize < 3) {
			return buffSize + 1;
		}
		if (buffSize < 1073741824) {
			return (int)(buffSize / 0.75F + 1.0F);
		}
		return Integer.MAX_VALUE;
	}


	/**
	 * A non-empty array gives an insertion-ordered LinkedHashMap in which a later pair with a
	 * duplicate key overwrites an earlier one. An empty array returns the shared ew0.S object
	 * instead of a new map.
	 */
	public static Map mapOfPairs(Pair... array) {
		if (array.length > 0) {
			LinkedHashMap map = new LinkedHashMap(mapCapacity(array.length));
			putPairs(map, array);
			return map;
		} else {
			return ew0.S;
		}
	}

	/**
	 * The copy keeps the first map's order, and entries from m2 replace values for equal keys. New
	 * keys from m2 are appended after the first map's keys.
	 */
	public static LinkedHashMap plusMaps(Map map, Map m2) {
		LinkedHashMap linkedHashMap = new LinkedHashMap(map);
		linkedHashMap.putAll(m2);
		return linkedHashMap;
	}

	/**
	 * map.put overwrites, so for duplicate keys the last pair in the array wins.
	 */
	public static final void putPairs(HashMap map, Pair[] array) {
		for (Pair pair : array) {
			map.put(pair.getFirst(), pair.getSecond());
		}
	}

	/**
	 * The result type depends on size. An empty list gives ew0.S, a single pair gives
	 * Collections.singletonMap, which cannot be modified, and two or more pairs give a
	 * LinkedHashMap. Callers must not assume the result is mutable.
	 */
	public static Map pairsToMap(ArrayList list) {
		int size = list.size();
		if (size != 0) {
			final Map map;
			if (size != 1) {
				map = new LinkedHashMap(mapCapacity(list.size()));
				for (Object item : list) {
					Pair pair = (Pair) item;
					map.put(pair.getFirst(), pair.getSecond());
				}
			} else {
				Pair pair = (Pair)list.get(0);
				map = Collections.singletonMap(pair.getFirst(), pair.getSecond());
			}
			return map;
		} else {
			return ew0.S;
		}
	}

	/**
	 * The same size rule applies: an empty map gives ew0.S, one entry gives an unmodifiable
	 * singletonMap, and larger maps give a LinkedHashMap copy in the source map's iteration order.
	 */
	public static Map copyToMap(Map map) {
		int size = map.size();
		if (size != 0) {
			if (size != 1) {
				return new LinkedHashMap(map);
			}
			Map.Entry<Object, Object> entry = (Map.Entry<Object, Object>)map.entrySet().iterator().next();
			map = Collections.singletonMap(entry.getKey(), entry.getValue());
			return map;
		} else {
			return ew0.S;
		}
	}
}
