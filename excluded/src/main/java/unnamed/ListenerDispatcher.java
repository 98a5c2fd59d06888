/*
 * Fans player, navigation and lifecycle callbacks out to up to four optional components: viewer,
 * navigator, presenter and tracker. Each callback skips components that are null, so any of them
 * can be left unset. Some calls reach a component directly, others wrap the call in a
 * DispatchAction handed to dispatchIfNotNull. Callbacks that reach several components notify them
 * in the fixed order written in each method.
 */
package unnamed;

public final class ListenerDispatcher extends DispatcherBase implements PlayerLifecycleListener, ContentEventListener, PlaybackStateListener, NavigationListener, TrackingListener, MessageListener, ConfigurationListener, LoadingListener, DispatchTarget {
    /**
     * Built with a reference to this dispatcher while the dispatcher is still being constructed.
     */
    public final ListenerConnector connector = new ListenerConnector(this);
    /**
     * These four components may be null; every forwarding method checks before calling.
     */
    public ViewerComponent viewer;
    public NavigatorComponent navigator;
    public PresenterComponent presenter;
    public TrackerComponent tracker;

    @Override
    public final void onViewCreated() {
        PresenterComponent presenter = this.presenter;
        if (presenter != null) {
            presenter.onViewCreated();
        }

    }

    @Override
    public final void onCreate() {
        PresenterComponent presenter = this.presenter;
        if (presenter != null) {
            presenter.onCreate();
        }

    }

    @Override
    public final void registerListeners() {
        // Registration reaches all four components, in the order navigator, tracker, viewer,
        // presenter.
        dispatchIfNotNull(this.navigator, RegisterNavigatorAction.INSTANCE);
        dispatchIfNotNull(this.tracker, RegisterTrackerAction.INSTANCE);
        dispatchIfNotNull(this.viewer, RegisterViewerAction.INSTANCE);
        dispatchIfNotNull(this.presenter, RegisterPresenterAction.INSTANCE);
    }

    /**
     * Only the viewer and navigator receive the new state.
     */
    @Override
    public final void bindState(PlayerState state) {
        ViewerComponent viewer = this.viewer;
        if (viewer != null) {
            viewer.bindState(state);
        }

        NavigatorComponent navigator = this.navigator;
        if (navigator != null) {
            navigator.bindState(state);
        }

    }

    @Override
    public final void reportEvent(ReportedEvent event, String name, String detail) {
        ViewerComponent viewer = this.viewer;
        if (viewer != null) {
            viewer.reportEvent(event, name, detail);
        }

    }

    @Override
    public final void onLoad() {
        dispatchIfNotNull(this.viewer, LoadViewerAction.INSTANCE);
    }

    /**
     * Not forwarded to any component.
     */
    @Override
    public final void onEmpty() {
    }

    @Override
    public final void onClose() {
        NavigatorComponent navigator = this.navigator;
        if (navigator != null) {
            navigator.onClose();
        }

    }

    @Override
    public final void onShow() {
        NavigatorComponent navigator = this.navigator;
        if (navigator != null) {
            navigator.onShow();
        }

    }

    @Override
    public final void onRefresh() {
        PresenterComponent presenter = this.presenter;
        if (presenter != null) {
            presenter.onRefresh();
        }

    }

    /**
     * Not forwarded to any component, like onEmpty.
     */
    @Override
    public final void onRetry() {
    }

    @Override
    public final void onAttach() {
        ViewerComponent viewer = this.viewer;
        if (viewer != null) {
            viewer.onAttach();
        }

    }

    @Override
    public final void onConfigChanged(PlayerConfig config) {
        // The navigator is reached through an action that wraps config; the viewer and presenter
        // are then called directly, in that order.
        dispatchIfNotNull(this.navigator, new ArgumentAction(13, config));
        ViewerComponent viewer = this.viewer;
        if (viewer != null) {
            viewer.onConfigChanged(config);
        }

        PresenterComponent presenter = this.presenter;
        if (presenter != null) {
            presenter.onConfigChanged(config);
        }

    }

    /**
     * Pause goes to the navigator before the viewer; onHide and onDestroy use the same order.
     */
    @Override
    public final void onPause() {
        NavigatorComponent navigator = this.navigator;
        if (navigator != null) {
            navigator.onPause();
        }

        ViewerComponent viewer = this.viewer;
        if (viewer != null) {
            viewer.onPause();
        }

    }

    @Override
    public final void onStart() {
        PresenterComponent presenter = this.presenter;
        if (presenter != null) {
            presenter.onStart();
        }

    }

    @Override
    public final void onProgress(int progress) {
        // The progress value travels inside the action, so the presenter gets it when the action
        // runs.
        dispatchIfNotNull(this.presenter, new IntArgumentAction(progress, 8));
    }

    @Override
    public final void showMessage(String title, String message) {
        NavigatorComponent navigator = this.navigator;
        if (navigator != null) {
            navigator.showMessage(title, message);
        }

    }

    @Override
    public final void unregisterListeners() {
        // Only the navigator and tracker get an unregister action; the viewer and presenter get
        // none here.
        dispatchIfNotNull(this.navigator, UnregisterNavigatorAction.INSTANCE);
        dispatchIfNotNull(this.tracker, UnregisterTrackerAction.INSTANCE);
    }

    @Override
    public final void onHide() {
        NavigatorComponent navigator = this.navigator;
        if (navigator != null) {
            navigator.onHide();
        }

        ViewerComponent viewer = this.viewer;
        if (viewer != null) {
            viewer.onHide();
        }

    }

    @Override
    public final void onDetach() {
        ViewerComponent viewer = this.viewer;
        if (viewer != null) {
            viewer.onDetach();
        }

    }

    @Override
    public final void onDestroy() {
        NavigatorComponent navigator = this.navigator;
        if (navigator != null) {
            navigator.onDestroy();
        }

        ViewerComponent viewer = this.viewer;
        if (viewer != null) {
            viewer.onDestroy();
        }

    }

    /**
     * Shared null guard: the action runs only for a non-null target, and the action itself decides
     * which target method to call.
     */
    public static void dispatchIfNotNull(DispatchTarget target, DispatchAction action) {
        if (target != null) {
            action.dispatchTo(target);
        }

    }
}
