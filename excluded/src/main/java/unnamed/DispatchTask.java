/*
 * Runnable whose run method picks its behavior from the int kind and casts owner and payload to
 * the types that kind needs. Kind 0 sets up and prepares a media player, and kind 2 parses an XML
 * response. Kind 8 drains a dispatch queue in batches. The other kinds resume coroutine
 * continuations or forward an event. The two constructors take the same three values in different
 * orders.
 */
package unnamed;

import android.media.MediaPlayer;
import kotlinx.coroutines.MainCoroutineDispatcher;

import com.pubmatic.sdk.common.log.POBLog;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import kotlin.Unit;

import org.xml.sax.InputSource;

public final class DispatchTask implements Runnable {
    public final Object owner;
    /**
     * Argument order here is kind, owner, payload; the other constructor takes payload, owner,
     * kind.
     */
    public DispatchTask(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    public final int kind;
    /**
     * Not final because kind 8 replaces it with each task it takes from the queue.
     */
    public Object payload;

    public DispatchTask(Object payload, Object owner, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    // Turns off loading of external entities and DTDs where the parser supports it
    private static void disableExternalEntities(DocumentBuilderFactory factory) {
        String[] features = {
                "http://xml.org/sax/features/external-general-entities",
                "http://xml.org/sax/features/external-parameter-entities",
                "http://apache.org/xml/features/nonvalidating/load-external-dtd"
        };
        for (String feature : features) {
            try {
                // Each feature is set on its own, so one unsupported feature that throws doesn't
                // stop the rest from being applied.
                factory.setFeature(feature, false);
            } catch (ParserConfigurationException ignored) {
                // feature not supported by this parser
            }
        }
    }

    @Override
    public final void run() {
        // Kind 1 has no case of its own, so it goes to default along with any value not listed.
        switch (this.kind) {
            case 0: {
                MediaPlayerHost mediaPlayerHost = (MediaPlayerHost) this.owner;
                mediaPlayerHost.getClass();
                mediaPlayerHost.player = new MediaPlayer();
                mediaPlayerHost.player.setOnPreparedListener(mediaPlayerHost);
                mediaPlayerHost.player.setOnCompletionListener(mediaPlayerHost);
                mediaPlayerHost.player.setOnBufferingUpdateListener(mediaPlayerHost);
                // 3 is AudioManager.STREAM_MUSIC.
                mediaPlayerHost.player.setAudioStreamType(3);
                mediaPlayerHost.player.setOnErrorListener(mediaPlayerHost);
                mediaPlayerHost.player.setOnInfoListener(mediaPlayerHost);
                mediaPlayerHost.player.setOnVideoSizeChangedListener(mediaPlayerHost);
                try {
                    if (((MediaPlayerHost) this.owner).player != null) {
                        ((MediaPlayerHost) this.owner).player.setDataSource((String) this.payload);
                        // The host is notified before prepare(), which blocks this thread until
                        // the source is ready or fails.
                        MediaPlayerHost.notifyPrepareStarted((MediaPlayerHost) this.owner);
                        ((MediaPlayerHost) this.owner).player.prepare();
                    }
                } catch (IOException e2) {
                    // An IOException from setDataSource or prepare maps to error -1004; if the
                    // message is null, both the log and the fail call are skipped.
                    String message = e2.getMessage();
                    if (message != null) {
                        POBLog.debug("POBMediaPlayer", message);
                        mediaPlayerHost.fail(-1004);
                    }
                } catch (Exception e3) {
                    // Any other exception maps to error code 1, again only when it carries a
                    // message.
                    String message = e3.getMessage();
                    if (message != null) {
                        POBLog.debug("POBMediaPlayer", message);
                        mediaPlayerHost.fail(1);
                    }
                }
                return;
            }
            case 2: {
                XmlParseRequest xmlParseRequest = (XmlParseRequest) this.owner;
                String str = (String) this.payload;
                // Takes the request's generation before parsing, so a failure is reported only if
                // no newer request has changed it in the meantime.
                int i = xmlParseRequest.generation;
                try {
                    InputSource source = new InputSource(new StringReader(str));
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    disableExternalEntities(factory);
                    factory.newDocumentBuilder().parse(source).getDocumentElement().normalize();
                    RuntimeChecks.requireValue(VastParser.class.newInstance());
                    throw null;
                } catch (Exception e) {
                    POBLog.error("POBXMLParser", e.getMessage());
                    if (i == xmlParseRequest.generation) {
                        xmlParseRequest.fail(100, "Failed to parse vast response.");
                    }
                    return;
                }
            }
            case 3: {
                MultiRoleAdapter2 roleAdapter = (MultiRoleAdapter2) ((XmlParseRequest) this.owner).target;
                if (roleAdapter != null) {
                    RuntimeChecks.requireValue(this.payload);
                    roleAdapter.getClass();
                    throw null;
                }
                return;
            }
            case 4: {
                ProducerHolder producerHolder = (ProducerHolder) this.owner;
                final ProducerEvent event = (ProducerEvent) this.payload;
                producerHolder.source.dispatch(event);
                return;
            }
            case 5: {
                ((TransitionState) this.payload).getClass();
                ((TransitionEvent) this.owner).getClass();
                throw null;
            }
            // Kinds 6 and 7 both resume with Unit; kind 6 takes the scope holder from owner and
            // kind 7 takes it from payload.
            case 6: {
                ((CoroutineScopeHolder) this.owner).resumeUndispatched((TaskRequest) this.payload, Unit.INSTANCE);
                return;
            }
            case 7: {
                ((CoroutineScopeHolder) this.payload).resumeUndispatched((MainCoroutineDispatcher) this.owner, Unit.INSTANCE);
                return;
            }
            case 8: {
                Runnable runnable;
                // Counts the tasks fetched in this pass. Example: after task 16 runs, task 17 is
                // fetched and the count reaches 16; if the dispatcher needs a dispatch, this
                // runnable goes back to it holding task 17.
                int i2 = 0;
                while (true) {
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable th) {
                        // A failing task is reported to the coroutine exception handler, and the
                        // loop goes on with the next task.
                        CoroutineExceptionReporter.handleException(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, th);
                    }
                    DispatchQueue dispatchQueue = (DispatchQueue) this.owner;
                    runnable = dispatchQueue.nextTask();
                    // An empty queue ends the pass.
                    if (runnable == null) {
                        return;
                    }
                    // Storing the next task in this same object lets a redispatch resume at
                    // exactly the task where the loop stopped.
                    this.payload = runnable;
                    i2++;
                    if (i2 >= 16 && dispatchQueue.dispatcher.isDispatchNeeded(dispatchQueue)) {
                        dispatchQueue.dispatcher.dispatch(dispatchQueue, this);
                        return;
                    }
                }
            }
            case 9: {
                ((ReceiverRef) this.payload).resumeOn((Subscriber2) this.owner, Unit.INSTANCE);
                return;
            }
            default: {
                // Resumes the intercepted continuation with a failure built from the exception
                // held in owner.
                Coroutines.interceptContinuation((ResultContinuation) this.payload).resumeWith(Failures.create((Exception) this.owner));
                return;
            }
        }
    }
}
