/*
 * Dialog fragment whose dialog is a material BottomSheetDialog. When the dialog is a bottom sheet,
 * dismiss and dismissAllowingStateLoss read the sheet behavior's hideable setting, then call the
 * parent method of the same name.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SheetDialogFragment extends androidx.appcompat.app.AppCompatDialogFragment {
    public static final int STYLE = 0;

    @Override
    public final void dismiss() {
        Dialog dialog = getDialog();
        if (dialog instanceof BottomSheetDialog) {
            BottomSheetDialog bottomSheet = (BottomSheetDialog) dialog;
            boolean isDismissing = bottomSheet.getBehavior().isHideable();
        }
        super.dismiss();
    }

    @Override
    public final void dismissAllowingStateLoss() {
        Dialog dialog = getDialog();
        if (dialog instanceof BottomSheetDialog) {
            BottomSheetDialog bottomSheet = (BottomSheetDialog) dialog;
            boolean isDismissing = bottomSheet.getBehavior().isHideable();
        }
        super.dismissAllowingStateLoss();
    }

    /**
     * Calls the parent dismiss directly, bypassing this class's dismiss override and its behavior
     * lookup.
     */
    public final void dismissDirectly() {
        super.dismiss();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built with getTheme(), so a theme set through setStyle applies to the sheet.
        BottomSheetDialog sheetDialog = new BottomSheetDialog(getContext(), getTheme());
        return sheetDialog;
    }
}
