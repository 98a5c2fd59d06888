package unnamed;

import android.app.Dialog;
import android.os.Bundle;

public class SheetDialogFragment extends BaseDialogFragment {
    public static final int STYLE = 0;

    @Override
    public final void dismiss() {
        Dialog dialog = getDialog();
        if (dialog instanceof SheetDialog) {
            SheetDialog bottomSheet = (SheetDialog) dialog;
            boolean isDismissing = bottomSheet.getBehavior().isDismissing;
        }
        super.dismiss();
    }

    @Override
    public final void dismissAllowingStateLoss() {
        Dialog dialog = getDialog();
        if (dialog instanceof SheetDialog) {
            SheetDialog bottomSheet = (SheetDialog) dialog;
            boolean isDismissing = bottomSheet.getBehavior().isDismissing;
        }
        super.dismissAllowingStateLoss();
    }

    public final void dismissDirectly() {
        super.dismiss();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        SheetDialog sheetDialog = new SheetDialog(getContext(), getTheme());
        return sheetDialog;
    }
}
