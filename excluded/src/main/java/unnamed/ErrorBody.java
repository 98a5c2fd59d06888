/*
 * Adds an error type and a numeric code to TextBody's text, charset and offset; every field is
 * fixed at construction.
 */
package unnamed;

import java.nio.charset.Charset;

public final class ErrorBody extends TextBody{
    final public int code;
    final public ErrorType errorType;


    public ErrorBody(

            String text, Charset charset, int offset,
            ErrorType errorType, int code) {

        super(text, charset, offset);
        this.errorType=errorType;
        this.code=code;
    }
}
