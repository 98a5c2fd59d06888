/*
 * Fetches ad signals in one of three ways chosen by the mode given at construction, with args cast
 * to a different type in each branch. Modes 0 and 1 load a named function from an AdComponent and
 * pass it to FutureUtils.chain, together with a UriAppender over the argument and the component's
 * executor. Any other mode parses the argument stream as JSON into ParsedSignals and attaches the
 * request extras as a JSON string.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONException;

public final class AdSignalFetcher implements AsyncTransform {
   public final int mode;
   public final Object args;

   public AdSignalFetcher(int mode, Object args) {
      this.mode = mode;
      this.args = args;
   }

   @Override
   public final PendingResult fetch(Object arg) throws IOException {
      // The mode picks both the cast of args and the cast of arg, so mode and argument types must
      // match or a ClassCastException is thrown.
      switch(this.mode) {
         case 0: {
            AdComponent component = (AdComponent) this.args;
            Uri uri = (Uri) arg;
            return FutureUtils.chain(
               component.loadFunction("google.afma.nativeAds.getPublisherCustomRenderedClickSignals"),
               new UriAppender(component, uri, 0),
               component.executor
            );
         }
         case 1: {
            AdComponent component = (AdComponent) this.args;
            ArrayList list = (ArrayList) arg;
            return FutureUtils.chain(
               component.loadFunction("google.afma.nativeAds.getPublisherCustomRenderedImpressionSignals"),
               new UriAppender(component, list, 1),
               component.executor
            );
         }
         default: {
            SignalRequest request = (SignalRequest) this.args;
            InputStream stream = (InputStream) arg;
            ParsedSignals signals = new ParsedSignals(new JsonReader(new InputStreamReader(stream)));
            Bundle extras = request.extras;

            try {
               // If the extras cannot be converted, the JSONException is caught and the fallback
               // below is used, so this branch still returns a result.
               signals.json = AdRegistry.INSTANCE.converter.toJson(extras).toString();
            } catch (JSONException e) {
               signals.json = "{}";
            }

            // Wraps the parsed signals in an already finished result rather than scheduling any
            // work.
            return FutureUtils.immediate(signals);
         }
      }
   }
}
