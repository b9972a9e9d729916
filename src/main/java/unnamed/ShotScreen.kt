package unnamed

/** The screenshot import's error message: the text in the error colour. */
fun showErrorMessage(message: String, composer: Composer, changed: Int) {
    composer.startRestartGroup(-1404624157)
    val colors = composer.consume(ColorsLocal.LOCAL) as ColorPalette
    val style = (composer.consume(TypographyLocal.LOCAL) as TypeScale).bodyStyle
    TextComposable.text(message, null, colors.errorColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131066)
    composer.endRestartGroup()
}

/** The screenshot import's notice: the text in the secondary colour. */
fun showNotice(message: String, composer: Composer, changed: Int) {
    composer.startRestartGroup(-1173350466)
    val colors = composer.consume(ColorsLocal.LOCAL) as ColorPalette
    val style = (composer.consume(TypographyLocal.LOCAL) as TypeScale).bodyStyle
    TextComposable.text(message, null, colors.secondaryColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131066)
    composer.endRestartGroup()
}

/** A text field value as the input method's extracted text: all of it, its selection, single-line unless it holds a line break. */
fun toExtractedText(value: TextStyleSpan): android.view.inputmethod.ExtractedText = android.view.inputmethod.ExtractedText().apply {
    text = value.text.text
    partialStartOffset = -1
    partialEndOffset = -1
    selectionStart = TextRange.startOf(value.selection)
    selectionEnd = TextRange.endOf(value.selection)
    flags = if ('\n' in value.text.text) 0 else android.view.inputmethod.ExtractedText.FLAG_SINGLE_LINE
}
