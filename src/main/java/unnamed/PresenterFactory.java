/*
 * Creates a ConnectorButton from an activity, a client config and app info.
 */
package unnamed;

public interface PresenterFactory {
    ConnectorButton createPresenter(androidx.fragment.app.FragmentActivity activity, ClientConfig id, AppInfo appInfo);
}
