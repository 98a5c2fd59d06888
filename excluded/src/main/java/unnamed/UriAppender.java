/*
 * Maps a string result into URIs with the string appended through ClickUrlProcessor.appendParam.
 * Kind 0 treats the input as a single Uri. Any other kind treats it as a list of Uris and appends
 * only to those the owner's host and path patterns accept. An empty or null string leaves every
 * URI unchanged.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class UriAppender implements ResultMapper {
    public final int kind;
    public final Object input;
    public final ClickUrlProcessor owner;

    public UriAppender(ClickUrlProcessor processor, Object obj, int i) {
        this.kind = i;
        this.owner = processor;
        this.input = obj;
    }

    @Override // unnamed.ResultMapper
    public final Object apply(Object obj) {
        String str = (String) obj;
        int i = this.kind;
        Object obj2 = this.input;
        switch (i) {
            case 0:
                Uri uri = (Uri) obj2;
                // An empty or null string returns the original Uri object without change.
                return !TextUtils.isEmpty(str) ? ClickUrlProcessor.appendParam(uri, "", str) : uri;
            default:
                List<Uri> list = (List) obj2;
                ClickUrlProcessor processor = this.owner;
                // Fails with NullPointerException here when owner is null, before any URI is read.
                processor.getClass();
                ArrayList arrayList = new ArrayList();
                // The output has the same size and order as the input. Ineligible URIs are copied
                // over unchanged.
                for (Uri uri2 : list) {
                    if (ClickUrlProcessor.isEligible(uri2, processor.hostPatterns, processor.pathPatterns) && !TextUtils.isEmpty(str)) {
                        arrayList.add(ClickUrlProcessor.appendParam(uri2, "", str));
                    } else {
                        arrayList.add(uri2);
                    }
                }
                return arrayList;
        }
    }
}
