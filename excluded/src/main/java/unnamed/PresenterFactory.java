package unnamed;

public interface PresenterFactory {
    ConnectorButton createPresenter(androidx.fragment.app.FragmentActivity activity, EventLogger id, AppInfo appInfo);
}
