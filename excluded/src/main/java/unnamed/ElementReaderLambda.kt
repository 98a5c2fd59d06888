package unnamed

private class ElementReaderLambda(private val parser: JsonTreeParser) {

    // Reads one element, chosen by the next token: a plain value, an object or an array
    suspend fun invoke(collector: RecursionScope, unit: Unit): JsonElement {
        // Token 1 reads a string value and token 0 a non-string literal; any other token fails.
        return when (parser.lexer.nextToken().toInt()) {
            1 -> parser.readValue(true)
            0 -> parser.readValue(false)
            6 -> parser.readObject(collector)
            8 -> parser.readArray()
            else -> parser.lexer.fail("Can't begin reading element, unexpected token")
        }
    }
}
