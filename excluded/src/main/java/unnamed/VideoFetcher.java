/*
 * Coroutine body that downloads one video's playback JSON over OkHttp and stores the parsed video
 * in videoHolder. It builds a request from accountId and videoId, with policyKey in a header, and
 * runs the call synchronously. A successful body is parsed by the video parser, which also
 * receives eventEmitter. Failures are logged under one tag and leave videoHolder unchanged.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import android.util.Log;

import com.brightcove.player.edge.VideoParseException;
import com.brightcove.player.edge.VideoParser;
import com.brightcove.player.event.EventEmitter;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import org.json.JSONException;
import org.json.JSONObject;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public final class VideoFetcher extends SuspendLambda implements Function2 {
    public final String accountId;
    public final String videoId;
    public final String policyKey;
    public final OkHttpClient httpClient;
    public final StateCell videoHolder;
    public final EventEmitter eventEmitter;

    public VideoFetcher(String accountId, String videoId, String policyKey, OkHttpClient httpClient, StateCell videoHolder, EventEmitter eventEmitter, Continuation completion) {
        super(2, completion);
        this.accountId = accountId;
        this.videoId = videoId;
        this.policyKey = policyKey;
        this.httpClient = httpClient;
        this.videoHolder = videoHolder;
        this.eventEmitter = eventEmitter;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Builds a fresh instance with the same captured arguments and the new completion, so each
        // run has its own state.
        return new VideoFetcher(this.accountId, this.videoId, this.policyKey, this.httpClient, this.videoHolder, this.eventEmitter, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a new instance for the scope and runs it at once, with Unit as the resumed
        // result.
        return ((VideoFetcher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any request is made.
        ResultChecks.throwOnFailure(result);
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url("https://edge.api.brightcove.com/playback/v1/accounts/" + this.accountId + "/videos/" + this.videoId);
        requestBuilder.addHeader("BCOV-Policy", this.policyKey);
        HttpRequest request = requestBuilder.build();
        try {
            // execute blocks the thread running this coroutine until the response arrives; the
            // Firebase wrapper records the call for performance monitoring.
            Response response = FirebasePerfOkHttpClient.execute(this.httpClient.newCall(request));
            StateCell stateCell = this.videoHolder;
            EventEmitter eventEmitter = this.eventEmitter;
            if (response.isSuccessful()) {
                ResponseBody body = response.body;
                if (body != null) {
                    String json;
                    // the body is closed whether reading it succeeds or fails
                    try {
                        json = body.string();
                    } catch (Throwable t) {
                        Closeables.closeFinally(body, t);
                        throw t;
                    }
                    Closeables.closeFinally(body, null);
                    // JSON or video parse errors are logged and skipped, so the holder keeps its
                    // earlier value.
                    if (json != null) {
                        try {
                            stateCell.value = VideoParser.buildVideoFromJSON(new JSONObject(json), eventEmitter);
                        } catch (JSONException e) {
                            new Integer(Log.d("BrightcoveManager", "getVideoOnNetwork", e));
                        } catch (VideoParseException e) {
                            new Integer(Log.d("BrightcoveManager", "getVideoOnNetwork", e));
                        }
                    }
                }
            } else if (response.body != null) {
                // An unsuccessful response is closed without reading its body.
                response.close();
            }
            return Unit.INSTANCE;
        } catch (Exception e) {
            // Any exception from the call or the body read is logged, and the coroutine then
            // returns the Integer from Log.d instead of Unit.
            return new Integer(Log.d("BrightcoveManager", "getVideoOnNetwork", e));
        }
    }
}
