/*
 * Adapts one object to many callback and service roles. The constructor sets kind and target, and
 * each method casts target to the one type it needs, such as a request queue, a protocol-buffer
 * output, a countdown latch, a font map, a grid layout manager, a toolbar or an analytics tracker.
 * Network calls go from performRequest or handleRequest through enqueueRequest onto the queue's
 * cache or network queue, and the static helpers turn Volley errors into AdError codes, capped
 * times or redirect copies. The protobuf writers put a tag and a value on the shared output, and
 * nested messages come back through this object via output.wrapper. Latch roles block in execute
 * until a success, failure or completion callback counts down, while the source methods reduce
 * over, or fan out to, an array of sources.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.MenuProvider;
import com.android.volley.DefaultRetryPolicy;
import androidx.core.graphics.TypefaceCompatUtil;
import android.app.ActivityManager;
import android.content.ClipDescription;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import com.android.volley.NetworkResponse;

import androidx.appcompat.widget.Toolbar;
import androidx.leanback.widget.GridLayoutManager;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.pubmatic.sdk.common.log.POBLog;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public class PictureDownloader implements ResultCallback, MenuBuilder.Callback, SuccessListener, WebViewFactoryBoundary, SequenceableSource, CancelListener, RemoteCall, GridProvider, ProgressCallback, FailureListener, SegmentIndex, OverlayDrawable {
   // Selects which role this instance plays and how the target is interpreted.
   public int kind;
   /**
    * What target holds depends on the constructor: the request queue for the Context constructor,
    * a ConcurrentHashMap for kind 7, a content holder for kind 9, a CodedOutput for kind 23, a
    * latch for kind 26 and a view overlay for kind 28. Methods cast target without checking kind,
    * so a method called on an instance built for another role throws ClassCastException.
    */
   public Object target;

   /**
    * Stores the role and its object as given; nothing checks that the object's type fits kind.
    */
   public PictureDownloader(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Builds a request queue with a disk cache in the pmvolley folder under the app cache directory
    * and starts its workers, so requests can be enqueued as soon as construction returns.
    */
   public PictureDownloader(Context context) {
      this.kind = 0;
      ReaderTrackerFactory readerTrackerFactory = new ReaderTrackerFactory(new UrlStack());
      File cacheDir = new File(context.getCacheDir(), "pmvolley");
      RequestQueue2 volley = new RequestQueue2(new com.android.volley.toolbox.DiskBasedCache(cacheDir), readerTrackerFactory);
      CacheWorker q = volley.cacheWorker;
      // Any cache worker already present is told to quit and is interrupted before a new one takes
      // its place; the network workers get the same treatment below.
      if (q != null) {
         q.quit = true;
         q.interrupt();
      }

      for (NetworkWorker fte : volley.networkWorkers) {
         if (fte != null) {
            fte.quit = true;
            fte.interrupt();
         }
      }
      (volley.cacheWorker = new CacheWorker(volley.cacheQueue, volley.networkQueue, volley.cache, volley.delivery)).start();

      // Fills every slot of networkWorkers with a newly started worker, so the pool size is the
      // array's length.
      for (int i3 = 0; i3 < volley.networkWorkers.length; i3++) {
         NetworkWorker te = new NetworkWorker(volley.networkQueue, volley.network, volley.cache, volley.delivery);
         volley.networkWorkers[i3] = te;
         te.start();
      }

      this.kind = 0;
      this.target = volley;
   }

   /**
    * The argument is ignored. The latch of count 1 is released by the first call to onSuccess,
    * onFailure or onComplete, and execute blocks on it until then.
    */
   public PictureDownloader(Object kind) {
      this.kind = 26;
      this.target = new CountDownLatch(1);
   }

   /**
    * Links output and this adapter both ways: output.wrapper lets nested schemas write back
    * through the typed write methods here.
    */
   public PictureDownloader(CodedOutput output) {
      this.kind = 23;
      Charset charset = ProtoCharsets.utf8;
      // A null output fails with the message output before any field is assigned.
      if (output == null) {
         throw new NullPointerException("output");
      } else {
         this.target = output;
         output.wrapper = this;
      }
   }

   /**
    * Kind 7 gets the concurrent map that createFromFontFamily fills, and kind 15 leaves target
    * null. Every other kind gets a MultiRoleFactory built with 0 on API 28 or later and with 1
    * below that.
    */
   public PictureDownloader(int kind) {
      this.kind = kind;
      if (kind == 7) {
         this.target = new ConcurrentHashMap<>();
      } else if (kind != 15) {
         if (Build.VERSION.SDK_INT >= 28) {
            this.target = new MultiRoleFactory(0);
         } else {
            this.target = new MultiRoleFactory(1);
         }
      }
   }

   public PictureDownloader(View view) {
      this.kind = 28;
      this.target = view.getOverlay();
   }

   /**
    * Same as kind 15, so target stays null.
    */
   public PictureDownloader() {
      this(15);
   }

   /**
    * Wraps the content and link URIs in a holder chosen by API level: LinkedContentInfo from API
    * 25, otherwise IssueStore2 with a final argument of 3.
    */
   public PictureDownloader(Uri contentUri, ClipDescription description, Uri linkUri) {
      this.kind = 9;
      if (Build.VERSION.SDK_INT >= 25) {
         this.target = new LinkedContentInfo(contentUri, description, linkUri);
      } else {
         this.target = new IssueStore2(contentUri, description, linkUri, 3);
      }
   }

   /**
    * Maps a Volley error to an AdError code, using the error's own message or a fixed fallback
    * text when it has none.
    */
   public static AdError buildErrorResult(PictureDownloader handler, VolleyError error) {
      String msg;
      if (error.getMessage() != null) {
         msg = error.getMessage();
      } else {
         msg = "Unknown error message.";
      }

      // Timeout is tested first, so a timeout is never classed by its status. Other non-parse
      // errors give 1004 for a 5xx status (503 gives 1004) and 1003 otherwise (404 gives 1003, as
      // does an error with no response).
      if (error instanceof TimeoutError) {
         return new AdError(1005, msg);
      } else if (!(error instanceof ParseError)) {
         if (error.networkResponse != null) {
            int code = error.networkResponse.statusCode;
            if (500 <= code && code < 600) {
               return new AdError(1004, msg);
            }
         }

         return new AdError(1003, msg);
      } else if (error.networkResponse != null) {
         int statusCode = error.networkResponse.statusCode;
         String errorMsg = "Parsing error with HTTP status code: " + statusCode;
         return statusCode == 204 ? new AdError(1002, errorMsg) : new AdError(1007, errorMsg);
      } else {
         return new AdError(1007, msg);
      }
   }

   // Caps the reported network time at the request's timeout.
   public static NetworkResponse withRequestTime(PictureDownloader handler, VolleyError error, RequestSpec requestSpec) {
      // With no response, one is built with status 0, no data and the error's own network time, so
      // the cap below still applies.
      NetworkResponse response = error.networkResponse;
      if (response == null) {
         response = new NetworkResponse(0, null, false, error.networkTimeMs, new ArrayList());
      }

      long timeout = requestSpec.timeout;
      // Example: a timeout of 5000 and a measured 7200 ms give a new response that reports 5000
      // with the same status, body and headers. A time of 4000 ms returns the response unchanged.
      return response.networkTimeMs <= timeout
         ? response
         : new NetworkResponse(response.statusCode, response.data, response.notModified, timeout, response.allHeaders);
   }

   // Returns a copy of the request pointing at the redirect location, or null when the response is no redirect.
   public static RequestSpec redirectRequest(PictureDownloader handler, VolleyError error, RequestSpec requestSpec) throws VolleyError {
      NetworkResponse response = error.networkResponse;
      String location = null;
      RequestSpec redirected = null;
      if (response != null) {
         int status = response.statusCode;
         // Only 301, 302 and 303 count as redirects; any other status, or no response at all,
         // returns null.
         if (301 == status || status == 302 || status == 303) {
            Map headers = response.headers;
            if (headers != null) {
               location = (String) headers.get("Location");
            }

            // A redirect with no Location header throws instead of returning null, so callers can
            // tell it apart from a non-redirect.
            if (location == null) {
               throw new VolleyError(0);
            }

            try {
               // The url is set on the object returned by requestSpec.copy(); a
               // CloneNotSupportedException is rethrown wrapped in a VolleyError.
               redirected = requestSpec.copy();
               redirected.url = location;
            } catch (CloneNotSupportedException e) {
               throw new VolleyError(e);
            }
         }
      }

      return redirected;
   }

   // Picks the entry closest to the requested weight and italic style.
   public static Object selectBest(Object[] family, int style, ItemScorer score) {
      // Bit 0 of style asks for bold (target weight 700, else 400) and bit 1 asks for italic.
      int targetWeight;
      if ((style & 1) == 0) {
         targetWeight = 400;
      } else {
         targetWeight = 700;
      }

      boolean targetItalic;
      if ((style & 2) != 0) {
         targetItalic = true;
      } else {
         targetItalic = false;
      }

      Object bestResult = null;
      int bestScore = Integer.MAX_VALUE;

      for (Object font : family) {
         // Weight distance counts double while an italic mismatch adds only 1, so italic matters
         // only between fonts equally far in weight. Example: style 3 scores an upright 700 at 1
         // and an italic 600 at 200, so the upright 700 wins.
         int fontScore = Math.abs(score.getWeight(font) - targetWeight) * 2;
         int itogo;
         if (score.isItalic(font) == targetItalic) {
            itogo = 0;
         } else {
            itogo = 1;
         }

         fontScore = fontScore + itogo;
         // The strict comparison keeps the earliest font among equal scores; an empty array
         // returns null.
         if (bestResult == null || bestScore > fontScore) {
            bestScore = fontScore;
            bestResult = font;
         }
      }

      return bestResult;
   }

   /**
    * Releases the latch so a thread blocked in execute resumes; the exception is not kept.
    */
   @Override
   public final void onFailure(final Exception e) {
      ((CountDownLatch) this.target).countDown();
   }

   @Override
   public final void advanceTo(long periodUs) {
      // Forwards the position to each source in array order.
      SequenceableSource[] s = (SequenceableSource[]) this.target;
      int length = s.length;

      for (int i = 0; i < length; i++) {
         SequenceableSource mediaSourceEventListener = s[i];
         mediaSourceEventListener.advanceTo(periodUs);
      }
   }

   /**
    * Needs target to be the request queue built by the Context constructor.
    */
   public final void enqueueRequest(NetworkRequest2 volleyRequest, String tag) {
      volleyRequest.tag = tag;
      RequestQueue2 queue = (RequestQueue2) this.target;
      volleyRequest.requestQueue = queue;
      // The request is registered under the set's lock before it reaches either queue, so
      // cancelRequests can find it by tag from then on.
      synchronized (queue.currentRequests) {
         queue.currentRequests.add(volleyRequest);
      }

      // Each call takes the next value from the shared generator, so later requests get higher
      // sequence numbers.
      volleyRequest.sequence = queue.sequenceGenerator.incrementAndGet();
      volleyRequest.addMarker("add-to-queue");
      queue.onRequestQueued();
      // A request that must not be cached skips the cache queue and goes straight to the network
      // queue.
      if (!volleyRequest.shouldCache) {
         queue.networkQueue.add(volleyRequest);
      } else {
         queue.cacheQueue.add(volleyRequest);
      }
   }

   /**
    * Places one child along the main axis from an edge and a row, and restores any saved view
    * state first.
    */
   public final void layoutChild(int index, int length, int rowIndex, int edge, Object item) {
      View view = (View) item;
      // The min and max int values mean no edge was given, so a padding edge of the axis is used:
      // paddingMin when M0.c is false, and size minus paddingMax when it is true.
      if (edge == Integer.MIN_VALUE || edge == Integer.MAX_VALUE) {
         if (!((GridLayoutManager) this.target).M0.c) {
            edge = ((AlignmentAxis) ((GridLayoutManager) this.target).O0.e).paddingMin;
         } else {
            edge = ((AlignmentAxis) ((GridLayoutManager) this.target).O0.e).size
               - ((AlignmentAxis) ((GridLayoutManager) this.target).O0.e).paddingMax;
         }
      }

      int start;
      int end;
      // Example: edge 100 and length 40 span 100 to 140 when M0.c is false, and 60 to 100 when it
      // is true.
      if (!((GridLayoutManager) this.target).M0.c) {
         start = edge;
         end = length + edge;
      } else {
         start = edge - length;
         end = edge;
      }

      int rowStart = ((GridLayoutManager) this.target).i1(rowIndex);
      // The cross-axis coordinate is the row's start from i1, plus the other axis's paddingMin,
      // minus K.
      int headerStart = rowStart
         + ((AlignmentAxis) ((GridLayoutManager) this.target).O0.f).paddingMin
         - ((GridLayoutManager) this.target).K;
      ChildStateBundle states = ((GridLayoutManager) this.target).T0;
      // Saved state is keyed by the child's index as a string, so index 7 looks up "7", and it is
      // restored before o1 lays the view out.
      if ((LruMap) states.childStates != null) {
         SparseArray savedState = (SparseArray) ((LruMap) states.childStates).get(Integer.toString(index));
         if (savedState != null) {
            view.restoreHierarchyState(savedState);
         }
      }

      ((GridLayoutManager) this.target).o1(view, rowIndex, start, end, headerStart);
      if (!((GridLayoutManager) this.target).v.g) {
         ((GridLayoutManager) this.target).K1();
      }

      // Runs only when the low two bits of B differ from 1 and G is set. A staggered scroller with
      // pending moves first has its count recomputed through u1.
      if ((((GridLayoutManager) this.target).B & 3) != 1 && ((GridLayoutManager) this.target).G != null) {
         PendingMoveScroller scroller = ((GridLayoutManager) this.target).G;
         GridLayoutManager owner = scroller.layoutManager;
         if (scroller.staggeredGrid && scroller.pendingMoves != 0) {
            scroller.pendingMoves = owner.u1(scroller.pendingMoves, true);
         }

         int pendingMoves = scroller.pendingMoves;
         // The scroller is pointed at D and restarted when no moves remain, or when moves remain
         // forward and m1 holds, or backward and l1 holds.
         if (pendingMoves == 0 || pendingMoves > 0 && owner.m1() || scroller.pendingMoves < 0 && owner.l1()) {
            scroller.a = owner.D;
            scroller.k();
         }
      }
   }

   /**
    * Wires providers in dependency order, each factory taking providers built on earlier lines,
    * and returns the component with its context, executor, registry, schema, store and runtime
    * members set.
    */
   public final RuntimeComponent buildComponent() {
      Context context = (Context) this.target;
      // target must be a Context here; without one the build stops before any provider is created.
      if (context == null) {
         throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
      }

      RuntimeComponent component = new RuntimeComponent();
      component.executorProvider = CachedProvider.of(ExecutorFactory.instance);
      if (context == null) {
         throw new NullPointerException("instance cannot be null");
      }

      InstanceProvider contextProvider = new InstanceProvider(context);
      component.contextProvider = contextProvider;
      SingletonFactory eventClock = EventClockFactory.instance;
      SingletonFactory uptimeClock = UptimeClockFactory.instance;
      ContextValueFactory creationContextFactory = new ContextValueFactory(contextProvider, eventClock, uptimeClock, 0);
      component.registryProvider = CachedProvider.of(new RegistryFactory(contextProvider, creationContextFactory));
      InstanceProvider appContext = component.contextProvider;
      SingletonFactory schemaVersion = SchemaVersionFactory.instance;
      SingletonFactory databaseName = DatabaseNameFactory.instance;
      component.schemaFactory = new ContextValueFactory(appContext, schemaVersion, databaseName, 1);
      ValueProvider packageNameProvider = CachedProvider.of(new WrappingFactory(appContext, 1));
      SingletonFactory storeConfig = StoreConfigFactory.instance;
      ContextValueFactory schemaFactory = component.schemaFactory;
      // One store provider is shared: the same instance fills several argument slots of the
      // scheduler, uploader and initializer factories below.
      ValueProvider storeProvider = CachedProvider.of(
         new CompositeFactory(eventClock, uptimeClock, storeConfig, schemaFactory, packageNameProvider, 2)
      );
      component.storeProvider = storeProvider;
      WrappingFactory configFactory = new WrappingFactory(eventClock, 0);
      InstanceProvider schedulerContext = component.contextProvider;
      DependentFactory schedulerFactory = new DependentFactory(schedulerContext, storeProvider, configFactory, uptimeClock, 0);
      ValueProvider executorProvider = component.executorProvider;
      ValueProvider registryProvider = component.registryProvider;
      CompositeFactory scheduler = new CompositeFactory(executorProvider, registryProvider, schedulerFactory, storeProvider, storeProvider, 1);
      UploaderFactory uploader = new UploaderFactory(
         schedulerContext, registryProvider, storeProvider, schedulerFactory, executorProvider, storeProvider, storeProvider
      );
      DependentFactory initializer = new DependentFactory(executorProvider, storeProvider, schedulerFactory, storeProvider, 1);
      // The runtime provider is at the top of the graph and combines both clocks with the
      // scheduler, uploader and initializer factories.
      component.runtimeProvider = CachedProvider.of(new CompositeFactory(eventClock, uptimeClock, scheduler, uploader, initializer, 0));
      return component;
   }

   /**
    * Turns the request spec into a Volley request with adapters for success and error, then
    * enqueues it under the spec's tag.
    */
   public final void performRequest(RequestSpec requestSpec, ResponseListener responseListener, BidRequestBuilder externalLogParams) {
      int method = requestSpec.method;
      int[] methodCodes = RequestMethodIndex.codes;
      // A method of 0 is rejected; any other value indexes the codes table at method - 1. Table
      // entries 1 to 3 pass through and anything else becomes 0.
      if (method == 0) {
         throw new NullPointerException();
      }

      int i;
      switch (methodCodes[method - 1]) {
         case 1:
            i = 1;
            break;
         case 2:
            i = 2;
            break;
         case 3:
            i = 3;
            break;
         default:
            i = 0;
      }

      // GET requests carry their parameters in the URL.
      String url = method == 1 && !ThreadUtils.isNullOrEmpty(requestSpec.params)
         ? requestSpec.url + requestSpec.params
         : requestSpec.url;
      // Besides the listener, the error adapter receives this handler, the log params and the
      // spec.
      CallbackAdapter listener = new CallbackAdapter(responseListener);
      ErrorCallbackAdapter errorListener = new ErrorCallbackAdapter(this, externalLogParams, requestSpec, responseListener);
      NetworkRequest2 volleyRequest = new PubMaticRequest(i, url, listener, errorListener, requestSpec, externalLogParams);
      int timeout = requestSpec.timeout;
      // With both timeout and retry count at zero, the request keeps its default policy. Under
      // Volley's DefaultRetryPolicy each retry adds the timeout times the multiplier, so 1.0
      // doubles it: 5000 ms, then 10000 ms.
      if (timeout > 0 || requestSpec.retryCount > 0) {
         volleyRequest.retryPolicy = new DefaultRetryPolicy(timeout, requestSpec.retryCount, 1.0F);
      }

      this.enqueueRequest(volleyRequest, requestSpec.tag);
   }

   /**
    * tag must be non-null, because equals is called on it. A null queue makes the call do nothing.
    */
   public final void cancelRequests(String tag) {
      RequestQueue2 queue = (RequestQueue2) this.target;
      if (queue != null) {
         TagFilter filter = new TagFilter(0);
         filter.tag = tag;

         // The set's lock is held during iteration, the same lock enqueueRequest takes to add, so
         // no request is added while matches are cancelled.
         synchronized (queue.currentRequests) {
            for (NetworkRequest2 request : (HashSet<NetworkRequest2>) queue.currentRequests) {
               if (filter.tag.equals(request.tag)) {
                  POBLog.debug("PMNetworkHandler", "Cancelled volley Ad Request for Tag <" + filter.tag + "> ");
                  request.cancel();
               }
            }
         }
      }
   }

   /**
    * Picks the closest entry by style, builds its typeface from resources, caches it, and records
    * its native handle against the family in the kind 7 map.
    */
   public Typeface createFromFontFamily(Context context, FontFamilyEntry family, Resources resources, int style) {
      Holder bestScorer = new Holder(6, this);
      FontFileEntry bestEntry = (FontFileEntry) selectBest(family.entries, style, bestScorer);
      // No entry in the family means no typeface, so null is returned before any cache or map is
      // touched.
      if (bestEntry == null) {
         return null;
      } else {
         Typeface typeface = TypefaceHelper.impl.createFromResources(context, resources, bestEntry.resourceId, bestEntry.fileName, style);
         if (typeface != null) {
            String key = TypefaceHelper.createResourceKey(resources, bestEntry.resourceId, bestEntry.fileName, 0, style);
            TypefaceHelper.cache.put(key, typeface);
         }

         if (typeface != null) {
            long nativeInstance = 0L;

            try {
               // native_instance is a private platform field read by reflection. If it is missing
               // or inaccessible the error is logged and the handle stays 0.
               Field nativeField = Typeface.class.getDeclaredField("native_instance");
               nativeField.setAccessible(true);
               nativeInstance = ((Number) nativeField.get(typeface)).longValue();
            } catch (NoSuchFieldException e) {
               Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            } catch (IllegalAccessException e) {
               Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            }

            // A handle of 0 means none was read, so nothing is recorded. Otherwise the handle maps
            // to its family, and a later typeface with the same handle replaces the earlier
            // family.
            if (nativeInstance != 0L) {
               ((ConcurrentHashMap) this.target).put(nativeInstance, family);
            }
         }

         return typeface;
      }
   }

   /**
    * An empty array returns null. Otherwise the best font's content URI is opened and decoded; an
    * IOException gives null, and the stream is closed whether decoding succeeds or not.
    */
   public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
      if (fonts.length < 1) {
         return null;
      } else {
         FontInfo font = this.findBestFont(style, fonts);
         InputStream is = null;

         try {
            is = context.getContentResolver().openInputStream(font.uri);
            return this.createFromStream(context, is);
         } catch (IOException e) {
            return null;
         } finally {
            TypefaceCompatUtil.closeQuietly(is);
         }
      }
   }

   public Typeface createFromStream(Context context, InputStream is) {
      // Font bytes go through a temporary file because Typeface.createFromFile needs a path; with
      // no temp file the result is null.
      File tmpFile = TypefaceCompatUtil.getTempFile(context);
      if (tmpFile == null) {
         return null;
      } else {
         try {
            boolean loaded = TypefaceCompatUtil.copyToFile(tmpFile, is);
            if (loaded) {
               return Typeface.createFromFile(tmpFile.getPath());
            }

            return null;
         } catch (RuntimeException e) {
            // A RuntimeException from copying or decoding gives null instead of propagating.
            return null;
         } finally {
            // This runs after createFromFile has returned or failed, so the file is removed only
            // once the attempt is over.
            tmpFile.delete();
         }
      }
   }

   public Typeface createFromResources(Context context, Resources res, int id, String path, int style) {
      // Same temporary-file route as createFromStream, but the bytes are copied from the resource
      // id rather than from a stream.
      File tmpFile = TypefaceCompatUtil.getTempFile(context);
      if (tmpFile == null) {
         return null;
      } else {
         try {
            boolean loaded = TypefaceCompatUtil.copyToFile(tmpFile, res, id);
            if (loaded) {
               return Typeface.createFromFile(tmpFile.getPath());
            }

            return null;
         } catch (RuntimeException e) {
            return null;
         } finally {
            tmpFile.delete();
         }
      }
   }

   /**
    * Adds the view for a position to the layout, hands it back in item[0], and returns f1 of it
    * when s is 0 or e1 otherwise.
    */
   public final int fillViewAt(int index, boolean append, Object[] item, boolean disappearingItem) {
      // Positions are offset by w before the lookup, as in every position-based method here.
      View view = ((GridLayoutManager) this.target).A.d(index - ((GridLayoutManager) this.target).w);
      ((GridLayoutManager) this.target).r.M(view);
      // A view whose item is removed skips adding, visibility, move and selection handling, but is
      // still returned.
      if (!((GridLayoutParams) view.getLayoutParams()).a.isRemoved()) {
         // Disappearing views go through m with true, at -1 when appending and at 0 otherwise.
         // Other views use l when appending and m at index 0 when prepending.
         if (disappearingItem) {
            if (append) {
               ((GridLayoutManager) this.target).m(view, -1, true);
            } else {
               ((GridLayoutManager) this.target).m(view, 0, true);
            }
         } else if (append) {
            ((GridLayoutManager) this.target).l(view);
         } else {
            ((GridLayoutManager) this.target).m(view, 0, false);
         }

         int visibility = ((GridLayoutManager) this.target).J;
         // A J of -1 leaves the view's own visibility unchanged.
         if (visibility != -1) {
            view.setVisibility(visibility);
         }

         PendingMoveScroller scroller = ((GridLayoutManager) this.target).G;
         if (scroller != null && !scroller.staggeredGrid && scroller.pendingMoves != 0) {
            GridLayoutManager owner = scroller.layoutManager;
            int position;
            if (scroller.pendingMoves > 0) {
               position = owner.D + owner.K0;
            } else {
               position = owner.D - owner.K0;
            }

            // Consume pending moves on views that are already laid out.
            View newSelected = null;
            // Walks from D in steps of K0 in the direction of the moves. Each visible candidate
            // (one that also has focusables when Y() holds) becomes D and uses up one move.
            // Example: D 10, K0 3 and two forward moves check 13, then 16, stopping early at the
            // first position with no view.
            while (scroller.pendingMoves != 0) {
               View candidate = scroller.b.n.D(position);
               if (candidate == null) {
                  break;
               }

               if (candidate.getVisibility() == 0 && (!owner.Y() || candidate.hasFocusable())) {
                  owner.D = position;
                  owner.E = 0;
                  if (scroller.pendingMoves > 0) {
                     scroller.pendingMoves = scroller.pendingMoves - 1;
                  } else {
                     scroller.pendingMoves = scroller.pendingMoves + 1;
                  }

                  newSelected = candidate;
               }

               if (scroller.pendingMoves > 0) {
                  position += owner.K0;
               } else {
                  position -= owner.K0;
               }
            }

            // Bit 32 of B is set only around requestFocus and cleared right after; & -33 clears
            // exactly that bit, since -33 equals ~32.
            if (newSelected != null && owner.Y()) {
               owner.B |= 32;
               newSelected.requestFocus();
               owner.B = owner.B & -33;
            }
         }

         int flags = ((GridLayoutManager) this.target).B;
         // When the low two bits differ from 1, a1 runs if this index is D, E is 0 and G is null.
         // When they equal 1 and bit 4 is clear, bit 16 chooses between that same check and moving
         // D to this index when the view has focusables.
         if ((flags & 3) != 1) {
            if (index == ((GridLayoutManager) this.target).D
               && ((GridLayoutManager) this.target).E == 0
               && ((GridLayoutManager) this.target).G == null) {
               ((GridLayoutManager) this.target).a1();
            }
         } else if ((flags & 4) == 0) {
            if ((flags & 16) == 0 && index == ((GridLayoutManager) this.target).D && ((GridLayoutManager) this.target).E == 0) {
               ((GridLayoutManager) this.target).a1();
            } else if ((flags & 16) != 0 && index >= ((GridLayoutManager) this.target).D && view.hasFocusable()) {
               ((GridLayoutManager) this.target).D = index;
               ((GridLayoutManager) this.target).E = 0;
               ((GridLayoutManager) this.target).B = ((GridLayoutManager) this.target).B & -17;
               ((GridLayoutManager) this.target).a1();
            }
         }

         ((GridLayoutManager) this.target).q1(view);
      }

      // The view is handed back even when its item was removed.
      item[0] = view;
      if (((GridLayoutManager) this.target).s == 0) {
         return GridLayoutManager.f1(view);
      } else {
         return GridLayoutManager.e1(view);
      }
   }

   public FontInfo findBestFont(int style, FontInfo[] fonts) {
      // Uses the weight-and-italic scoring of selectBest, so ties go to the earliest font in the
      // array.
      return (FontInfo) selectBest(fonts, style, new FontScorer(6, this));
   }

   public final int getItemCount() {
      // Adds the w offset to the count from v, matching the offset subtracted in the position
      // lookups.
      return ((GridLayoutManager) this.target).v.b() + ((GridLayoutManager) this.target).w;
   }

   public final int getDecoratedEnd(int pos) {
      View view = ((GridLayoutManager) this.target).D(pos - ((GridLayoutManager) this.target).w);
      // Bit 18 of B (value 262144) selects t.d over t.f for the view.
      return (((GridLayoutManager) this.target).B & 262144) != 0
         ? ((GridLayoutManager) this.target).t.d(view)
         : ((GridLayoutManager) this.target).t.f(view);
   }

   public final int getChildSize(int pos) {
      View view = ((GridLayoutManager) this.target).D(pos - ((GridLayoutManager) this.target).w);
      // W0 is a shared static rect used as scratch. Its width is returned when s is 0 and its
      // height otherwise.
      Rect rect = GridLayoutManager.W0;
      ((GridLayoutManager) this.target).M(view, rect);
      return ((GridLayoutManager) this.target).s == 0 ? rect.width() : rect.height();
   }

   public final void recycleView(int pos) {
      View view = ((GridLayoutManager) this.target).D(pos - ((GridLayoutManager) this.target).w);
      // Whether the low two bits of B equal 1 decides which removal call handles the view.
      if ((((GridLayoutManager) this.target).B & 3) == 1) {
         ((GridLayoutManager) this.target)
            .K0(((GridLayoutManager) this.target).A, ((GridLayoutManager) this.target).a.j(view), view);
      } else {
         ((GridLayoutManager) this.target).G0(view, ((GridLayoutManager) this.target).A);
      }
   }

   /**
    * Unlike performRequest, params are never appended to the URL. A null URL or method 0 reports
    * AdError 1001 to the listener instead of throwing, and does nothing when there is no listener.
    */
   public final void handleRequest(RequestSpec requestSpec, ResponseListener responseListener) {
      String url = requestSpec.url;
      if (url != null && requestSpec.method != 0) {
         int i;
         switch (RequestMethodIndex.codes[requestSpec.method - 1]) {
            case 1:
               i = 1;
               break;
            case 2:
               i = 2;
               break;
            case 3:
               i = 3;
               break;
            default:
               i = 0;
         }

         ScheduledTaskHolder listener = new ScheduledTaskHolder(responseListener);
         ErrorCallbackAdapter errorListener = new ErrorCallbackAdapter(this, requestSpec, responseListener);
         NetworkRequest2 volleyRequest = new PlainRequest(i, url, listener, errorListener, requestSpec);
         // Same retry rule as performRequest: the policy is replaced only when timeout or retry
         // count is positive.
         if (requestSpec.timeout > 0 || requestSpec.retryCount > 0) {
            volleyRequest.retryPolicy = new DefaultRetryPolicy(requestSpec.timeout, requestSpec.retryCount, 1.0F);
         }

         this.enqueueRequest(volleyRequest, requestSpec.tag);
      } else if (responseListener != null) {
         responseListener.onFailure(new AdError(1001, "Request parameter or URL is null."));
      }
   }

   /**
    * Kind 25 checks on the worker thread whether the session has expired. Any other kind waits on
    * the latch until a success, failure or completion callback counts it down.
    */
   public final void execute() {
      try {
         switch (this.kind) {
            case 25: {
               ((ActivityTimeTracker) this.target).checkOnWorkerThread();
               AnalyticsPrefs prefs = ((ActivityTimeTracker) this.target).prefs();
               if (prefs.isSessionExpired(System.currentTimeMillis())) {
                  ((ActivityTimeTracker) this.target).prefs().sessionStartPending.set(true);
                  ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
                  ActivityManager.getMyMemoryState(info);
                  // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND, so a session starts here
                  // only for a foreground process, and with newSession false.
                  if (info.importance == 100) {
                     ((ActivityTimeTracker) this.target).log().verbose.log("Detected application was in foreground");
                     this.startSessionInternal(false, System.currentTimeMillis());
                  }
               }

               return;
            }
            default:
               ((CountDownLatch) this.target).await();
               return;
         }
      } catch (Throwable thrown) {
         // Any throwable, including the checked InterruptedException from await, leaves unwrapped
         // through rethrow.
         throw rethrow(thrown);
      }
   }

   /**
    * Wire type 5 is fixed 32-bit: the float's raw IEEE bits follow the tag, with NaN payloads kept
    * as they are.
    */
   public final void writeFloat(float value, int fieldNumber) {
      CodedOutput output = (CodedOutput) this.target;
      int bits = Float.floatToRawIntBits(value);
      output.writeTag(fieldNumber, 5);
      output.writeFixed32NoTag(bits);
   }

   /**
    * Wire type 1 is fixed 64-bit and carries the double's raw bits.
    */
   public final void writeDouble(int fieldNumber, double v) {
      CodedOutput output = (CodedOutput) this.target;
      long bits = Double.doubleToRawLongBits(v);
      output.writeTag(fieldNumber, 1);
      output.writeFixed64NoTag(bits);
   }

   /**
    * Wire type 0 is a varint; how negatives are encoded is left to writeInt32NoTag.
    */
   public final void writeInt32(int fieldNumber, int v) {
      CodedOutput output = (CodedOutput) this.target;
      output.writeTag(fieldNumber, 0);
      output.writeInt32NoTag(v);
   }

   @Override
   public final long getRemaining(long position) {
      return 0L;
   }

   /**
    * The 64-bit value follows a wire type 1 tag unchanged.
    */
   public final void writeFixed64(int fieldNumber, long v) {
      CodedOutput output = (CodedOutput) this.target;
      output.writeTag(fieldNumber, 1);
      output.writeFixed64NoTag(v);
   }

   @Override
   public final long getDuration(long position, long duration) {
      return duration;
   }

   /**
    * A level of 0 is rejected; any other value indexes the codes table at level - 1 to pick a
    * channel. Error and warning levels then split by fromService first, and by reportable second.
    */
   public final void logEvent(int level, String s, List args, boolean fromService, boolean reportable) {
      int[] levels = LogLevelIndex.codes;
      if (level == 0) {
         throw new NullPointerException();
      }

      LogChannel channel;
      switch (levels[level - 1]) {
         case 1:
            channel = ((AnalyticsHub) this.target).log().debug;
            break;
         case 2:
            if (fromService) {
               channel = ((AnalyticsHub) this.target).log().serviceError;
            } else if (!reportable) {
               channel = ((AnalyticsHub) this.target).log().unreportedError;
            } else {
               channel = ((AnalyticsHub) this.target).log().error;
            }
            break;
         case 3:
            if (fromService) {
               channel = ((AnalyticsHub) this.target).log().serviceWarning;
            } else if (!reportable) {
               channel = ((AnalyticsHub) this.target).log().unreportedWarning;
            } else {
               channel = ((AnalyticsHub) this.target).log().warning;
            }
            break;
         case 4:
            channel = ((AnalyticsHub) this.target).log().verbose;
            break;
         default:
            channel = ((AnalyticsHub) this.target).log().info;
      }

      // One to three args use the matching overload; any other count, zero or four and up, logs
      // only s. logOne and logTwo take s last, while logThree takes it first.
      int size = args.size();
      if (size != 1) {
         if (size != 2) {
            if (size != 3) {
               channel.log(s);
            } else {
               channel.logThree(s, args.get(0), args.get(1), args.get(2));
            }
         } else {
            channel.logTwo(args.get(0), args.get(1), s);
         }
      } else {
         channel.logOne(args.get(0), s);
      }
   }

   @Override
   public final long getMinimum() {
      // A source returning Long.MIN_VALUE has nothing pending and is skipped. The result is the
      // smallest remaining value, or MIN_VALUE when every source returned it or the array is
      // empty. Example: MIN_VALUE, 300 and 150 give 150.
      SequenceableSource[] s = (SequenceableSource[]) this.target;
      long low = Long.MAX_VALUE;
      int len = s.length;
      int i = 0;

      while (i < len) {
         long bufferedPositionUs = s[i].getMinimum();
         if (bufferedPositionUs != Long.MIN_VALUE) {
            low = Math.min(low, bufferedPositionUs);
         }

         i++;
      }

      return low == Long.MAX_VALUE ? Long.MIN_VALUE : low;
   }

   /**
    * Wire type 2 is length-delimited; writeBytesNoTag writes the payload after the tag.
    */
   public final void writeMessage(int fieldNumber, Collection2 target) {
      CodedOutput output = (CodedOutput) this.target;
      output.writeTag(fieldNumber, 2);
      output.writeBytesNoTag(target);
   }

   /**
    * Sends a one-way binder transaction with code 2. Its parcel holds, in this order, the
    * interface token, a callback binder wrapping the task, and the calling package, so the
    * receiving side must read them back in the same order.
    */
   @Override
   public final void registerListener(ApiClient listener, Object callback) {
      ServiceApi service = (ServiceApi) this.target;
      ServiceClientBase client = (ServiceConnectionClient) listener;
      TaskSource task = (TaskSource) callback;
      ResultCallbackStub stub = new ResultCallbackStub(task);
      RemoteProxy proxy = (ServiceProxy) client.getService();
      Parcel parcel = Parcel.obtain();
      parcel.writeInterfaceToken(proxy.descriptor);
      int marker = CallbackStubs.marker;
      parcel.writeStrongBinder(stub);
      parcel.writeString(service.callingPackage);
      proxy.transactOneway(2, parcel);
   }

   /**
    * A group is wrapped in a start tag (wire type 3) and an end tag (wire type 4) with the same
    * field number. The schema writes the body through output.wrapper, which the CodedOutput
    * constructor set to this adapter.
    */
   public final void writeGroup(int fieldNumber, WriteSchema schema, Object target) {
      CodedOutput output = (CodedOutput) this.target;
      ProtoMessage message = (ProtoMessage) target;
      output.writeTag(fieldNumber, 3);
      schema.writeTo(message, output.wrapper);
      output.writeTag(fieldNumber, 4);
   }

   /**
    * Every position maps to the one range held in target, consistent with getCount returning 1.
    */
   @Override
   public final SegmentRange getBuffer(long position) {
      return (SegmentRange) this.target;
   }

   /**
    * A boolean is written as a one-byte varint, 1 or 0.
    */
   public final void writeBool(int fieldNumber, boolean v) {
      CodedOutput output = (CodedOutput) this.target;
      output.writeTag(fieldNumber, 0);
      output.writeByte((byte) (v ? 1 : 0));
   }

   /**
    * Kind 2 reports nothing handled. Any other kind forwards to the callback read from the
    * Toolbar, and counts as handled only when that callback exists and returns true.
    */
   @Override
   public final boolean onMenuItemClick(RequestResult result, MenuItem item) {
      boolean handled = false;
      switch (this.kind) {
         case 2:
            break;
         default: {
            MenuBuilder.Callback callback = ((Toolbar) this.target).H0;
            if (callback != null && callback.onMenuItemClick(result, item)) {
               handled = true;
            }
            break;
         }
      }

      return handled;
   }

   public final void onOverlayEvent(OverlayEvent event) {
      OverlayTracker tracker = (OverlayTracker) this.target;
      String sessionId = event.sessionId;
      // An empty or null session id leaves the stored one unchanged, and so does a set
      // ignoreOverlaySession flag.
      if (!TextUtils.isEmpty(sessionId)) {
         ConfigFlag flag = AdFlags.ignoreOverlaySession;
         if (!(Boolean) AdConfig.instance.flags.get(flag)) {
            tracker.sessionId = sessionId;
         }
      }

      int code = event.code;
      switch (code) {
         case 8152:
            tracker.notifyEvent("onLMDOverlayOpened", new HashMap<>());
            break;
         case 8153:
            tracker.notifyEvent("onLMDOverlayClicked", new HashMap<>());
            break;
         case 8155:
            tracker.notifyEvent("onLMDOverlayClose", new HashMap<>());
            break;
         case 8157:
            // This code clears the session id, request id and open state without sending a
            // notification.
            tracker.sessionId = null;
            tracker.requestId = null;
            tracker.overlayOpen = false;
            break;
         case 8160:
         case 8161:
         case 8162: {
            // The three failure codes share one notification and are told apart by the code
            // string: 8161 sends error "8161".
            HashMap map = new HashMap<>();
            map.put("error", String.valueOf(code));
            tracker.notifyEvent("onLMDOverlayFailedToOpen", map);
            break;
         }
         default:
            break;
      }
   }

   /**
    * Needs the worker thread and an initialized tracker, both checked before any state changes.
    */
   public final void startSession(boolean newSession, long timestamp) {
      ((ActivityTimeTracker) this.target).checkOnWorkerThread();
      ((ActivityTimeTracker) this.target).checkInitialized();
      // The expiry test comes before lastActivityTime is set to timestamp below. An expired
      // session is marked pending and, when the reset flag is on, reset.
      if (((ActivityTimeTracker) this.target).prefs().isSessionExpired(timestamp)) {
         ((ActivityTimeTracker) this.target).prefs().sessionStartPending.set(true);
         FlagRegistry.load();
         if (((ActivityTimeTracker) this.target).config().isEnabled(null, AnalyticsFlags.sessionResetFlag)) {
            ((ActivityTimeTracker) this.target).session().reset();
         }
      }

      ((ActivityTimeTracker) this.target).prefs().lastActivityTime.set(timestamp);
      // A pending mark left by execute or an earlier call also counts, so a session can start even
      // when this call found no expiry.
      if (((ActivityTimeTracker) this.target).prefs().sessionStartPending.get()) {
         this.startSessionInternal(newSession, timestamp);
      }
   }

   @Override
   public final WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
      return (WebkitToCompatConverterBoundaryInterface) BoundaryReflection.castTo(
         WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getWebkitToCompatConverter()
      );
   }

   @Override
   public final void onProgress(int progress) {
      ((ProgressListener) this.target).onProgress(progress);
   }

   @Override
   public final void draw(Canvas canvas) {
      ((DrawableOverlay) this.target).drawable.draw(canvas);
   }

   /**
    * Must be paired with writeGroupStart using the same field number, which is what writeGroup
    * does in one call.
    */
   public final void writeGroupEnd(int fieldNumber) {
      ((CodedOutput) this.target).writeTag(fieldNumber, 4);
   }

   @Override
   public final void onStart() {
   }

   public final void writeGroupStart(int fieldNumber) {
      ((CodedOutput) this.target).writeTag(fieldNumber, 3);
   }

   /**
    * Translates the code to a result name for logging; 9 and unknown codes get an empty message.
    */
   @Override
   public final void onInstallResult(int code, Object e) {
      final String message;
      switch (code) {
         case 1:
            message = "RESULT_INSTALL_SUCCESS";
            break;
         case 2:
            message = "RESULT_ALREADY_INSTALLED";
            break;
         case 3:
            message = "RESULT_UNSUPPORTED_ART_VERSION";
            break;
         case 4:
            message = "RESULT_NOT_WRITABLE";
            break;
         case 5:
            message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
            break;
         case 6:
            message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
            break;
         case 7:
            message = "RESULT_IO_EXCEPTION";
            break;
         case 8:
            message = "RESULT_PARSE_EXCEPTION";
            break;
         case 9:
         default:
            message = "";
            break;
         case 10:
            message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
            break;
         case 11:
            message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
      }

      // Codes 6, 7 and 8 are logged as errors with e as the cause, so e must then be a Throwable
      // or null. They then fall through, so every code is stored as the receiver's result code.
      switch (code) {
         case 6:
         case 7:
         case 8:
            Log.e("ProfileInstaller", message, (Throwable) e);
         default:
            ((ProfileInstallReceiver) this.target).setResultCode(code);
      }
   }

   @Override
   public final void onStop() {
      ((ProgressListener) this.target).onStop();
   }

   /**
    * A fixed32 value is written after a wire type 5 tag, with its four bytes unchanged.
    */
   public final void writeFixed32(int fieldNumber, int v) {
      CodedOutput output = (CodedOutput) this.target;
      output.writeTag(fieldNumber, 5);
      output.writeFixed32NoTag(v);
   }

   /**
    * An int64 is sent as the unsigned varint of its two's-complement bits, so any negative value
    * takes ten bytes.
    */
   public final void writeInt64(int fieldNumber, long v) {
      CodedOutput output = (CodedOutput) this.target;
      output.writeTag(fieldNumber, 0);
      output.writeUInt64NoTag(v);
   }

   @Override
   public final boolean advance(long timeUs) {
      // Repeats rounds until no source advances. Each round finds the earliest time across sources
      // and advances every source at that time or already due by timeUs; the result is true if any
      // round advanced anything.
      long nextDeadline;
      boolean taken = false;
      boolean advanced;

      do {
         nextDeadline = this.getMinimum();
         if (nextDeadline == Long.MIN_VALUE) {
            break;
         }

         SequenceableSource[] s = (SequenceableSource[]) this.target;
         int length = s.length;
         advanced = false;

         for (int i = 0; i < length; i++) {
            SequenceableSource mediaSourceEventListener = s[i];
            long eventTimeUs = mediaSourceEventListener.getMinimum();
            // Example: with timeUs 100 and sources at 80, 120 and MIN_VALUE, the minimum is 80, so
            // only the first source is advanced. The source at 120 is skipped because it is
            // neither the minimum nor at or below 100.
            if (eventTimeUs == nextDeadline || eventTimeUs != Long.MIN_VALUE && eventTimeUs <= timeUs) {
               advanced |= mediaSourceEventListener.advance(timeUs);
            }
         }

         taken |= advanced;
      } while (advanced);

      return taken;
   }

   /**
    * The length prefix must come before the body, so the serialized size is computed from the
    * schema before writeTo writes the bytes; the two must agree for the prefix to be correct.
    */
   public final void writeMessageNoTag(int fieldNumber, WriteSchema schema, Object target) {
      CodedOutput output = (CodedOutput) this.target;
      ProtoMessage message = (ProtoMessage) target;
      output.writeTag(fieldNumber, 2);
      output.writeUInt32NoTag(((AbstractProto) message).getSerializedSize(schema));
      schema.writeTo(message, output.wrapper);
   }

   @Override
   public final long getOffset(long positionUs, long deadlineUs) {
      return 0L;
   }

   /**
    * Returns at once when the host is disabled. Otherwise it records the activity, sets the
    * session id, clears the pending mark and logs the session-start event, plus a referrer event
    * when one applies.
    */
   public final void startSessionInternal(boolean newSession, long timestamp) {
      ((ActivityTimeTracker) this.target).checkOnWorkerThread();
      if (!((AnalyticsHost) ((ActivityTimeTracker) this.target).host).isEnabled()) {
         return;
      }

      ((ActivityTimeTracker) this.target).prefs().lastActivityTime.set(timestamp);
      long elapsedRealtime = SystemClock.elapsedRealtime();
      LogChannels channels = ((ActivityTimeTracker) this.target).log();
      Long elapsed = elapsedRealtime;
      channels.verbose.logOne(elapsed, "Session started, time");
      // Session ids are whole seconds of the millisecond timestamp: 123456 ms gives 123.
      Long sessionId = timestamp / 1000L;
      ((ActivityTimeTracker) this.target).events().setUserProperty("auto", "_sid", sessionId, timestamp);
      AnalyticsPrefs prefs = ((ActivityTimeTracker) this.target).prefs();
      long sessionIdValue = sessionId;
      prefs.sessionId.set(sessionIdValue);
      ((ActivityTimeTracker) this.target).prefs().sessionStartPending.set(false);
      Bundle bundle = new Bundle();
      bundle.putLong("_sid", sessionId);
      // _aib is added only when the background-session flag is on and newSession is true. execute
      // passes false, so sessions it starts never carry it.
      if (((ActivityTimeTracker) this.target).config().isEnabled(null, AnalyticsFlags.backgroundSessionFlag) && newSession) {
         bundle.putLong("_aib", 1L);
      }

      ((ActivityTimeTracker) this.target).events().logEventAt(timestamp, bundle, "auto", "_s");
      FlagSupplier.instance.get();
      // The referrer event is sent only when the flag is on and a non-empty referrer is stored.
      if (((ActivityTimeTracker) this.target).config().isEnabled(null, AnalyticsFlags.referrerFlag)) {
         String referrer = ((ActivityTimeTracker) this.target).prefs().referrer.get();
         if (!TextUtils.isEmpty(referrer)) {
            Bundle referrerBundle = new Bundle();
            referrerBundle.putString("_ffr", referrer);
            ((ActivityTimeTracker) this.target).events().logEventAt(timestamp, referrerBundle, "auto", "_ssr");
         }
      }
   }

   @Override
   public final void onSuccess(final Object ignored) {
      ((CountDownLatch) this.target).countDown();
   }

   @Override
   public final String[] getSupportedFeatures2() {
      return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
   }

   /**
    * Enums use the same varint encoding as int32.
    */
   public final void writeEnum(int fieldNumber, int v) {
      CodedOutput output = (CodedOutput) this.target;
      output.writeTag(fieldNumber, 0);
      output.writeInt32NoTag(v);
   }

   /**
    * An sfixed64 is written like fixed64: wire type 1 followed by the raw eight bytes.
    */
   public final void writeSFixed64(int fieldNumber, long v) {
      CodedOutput output = (CodedOutput) this.target;
      output.writeTag(fieldNumber, 1);
      output.writeFixed64NoTag(v);
   }

   /**
    * An sfixed32 is written like fixed32: wire type 5 followed by the raw four bytes.
    */
   public final void writeSFixed32(int fieldNumber, int v) {
      CodedOutput output = (CodedOutput) this.target;
      output.writeTag(fieldNumber, 5);
      output.writeFixed32NoTag(v);
   }

   @Override
   public final void onComplete() {
      ((CountDownLatch) this.target).countDown();
   }

   // Zigzag-encodes the value so small negative numbers stay short.
   public final void writeSInt64(int fieldNumber, long v) {
      CodedOutput output = (CodedOutput) this.target;
      output.writeTag(fieldNumber, 0);
      // The arithmetic shift spreads the sign across all bits before the xor. Example: -1 becomes
      // 1, 1 becomes 2, and -2 becomes 3.
      output.writeUInt64NoTag(v >> 63 ^ v << 1);
   }

   // Zigzag-encodes the value so small negative numbers stay short.
   public final void writeSInt32(int fieldNumber, int v) {
      CodedOutput output = (CodedOutput) this.target;
      output.writeTag(fieldNumber, 0);
      // v >> 31 is all ones for negatives and 0 otherwise, so -1 gives -1 ^ -2 = 1 and 1 gives 0 ^
      // 2 = 2.
      output.writeUInt32NoTag(v >> 31 ^ v << 1);
   }

   public final void writeUInt64(int fieldNumber, long v) {
      CodedOutput output = (CodedOutput) this.target;
      output.writeTag(fieldNumber, 0);
      output.writeUInt64NoTag(v);
   }

   @Override
   public final boolean isReady() {
      return true;
   }

   public final void writeUInt32(int fieldNumber, int v) {
      CodedOutput output = (CodedOutput) this.target;
      output.writeTag(fieldNumber, 0);
      output.writeUInt32NoTag(v);
   }

   @Override
   public final long getTimeout() {
      return 0L;
   }

   @Override
   public final long getNextDeadline() {
      // The same reduction as getMinimum, applied to each source's next deadline: MIN_VALUE
      // entries are skipped, and MIN_VALUE is returned when none remain.
      SequenceableSource[] s = (SequenceableSource[]) this.target;
      long low = Long.MAX_VALUE;
      int len = s.length;
      int i = 0;

      while (i < len) {
         long deadline = s[i].getNextDeadline();
         if (deadline != Long.MIN_VALUE) {
            low = Math.min(low, deadline);
         }

         i++;
      }

      return low == Long.MAX_VALUE ? Long.MIN_VALUE : low;
   }

   @Override
   public final void onPanelClosed(RequestResult result) {
      // Kind 2 reports the close for feature 108 when the q() check passes. Otherwise it forwards
      // a menu-opened event for 108, but only if onPreparePanel accepts.
      switch (this.kind) {
         case 2:
            if (((ToolbarMenuCallback) this.target).decorToolbar.toolbar.q()) {
               ((ToolbarMenuCallback) this.target).windowCallback.onPanelClosed(108, result);
            } else if (((ToolbarMenuCallback) this.target).windowCallback.onPreparePanel(0, null, result)) {
               ((ToolbarMenuCallback) this.target).windowCallback.onMenuOpened(108, result);
            }
            return;
         default: {
            OverflowPresenter presenter = ((Toolbar) this.target).a.t;
            if (presenter == null || !presenter.isOverflowShowing()) {
               // Menu providers hear about the close only when no overflow menu is still showing.
               // The copy-on-write list iterates over a snapshot even if providers change
               // meanwhile.
               for (MenuProvider provider : (CopyOnWriteArrayList<MenuProvider>) ((Toolbar) this.target).G.b) {
                  ((HostMenuProvider) provider).host.onMenuClosed(result);
               }
            }

            // The callback read from the Toolbar is told in either case, after the providers.
            MenuBuilder.Callback callback = ((Toolbar) this.target).H0;
            if (callback != null) {
               callback.onPanelClosed(result);
            }
            return;
         }
      }
   }

   @Override
   public final int getCount(long position) {
      return 1;
   }

   /**
    * The cast to T is erased at runtime, so any throwable, checked or not, is thrown as it is
    * while the caller's throw statement satisfies the compiler; the method never returns normally.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
