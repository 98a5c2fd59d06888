package unnamed;

public interface PresenterFactory {
    ConnectorButton createPresenter(androidx.fragment.app.k activity, PresenterKey id, AppInfo appInfo);
}
