/*
 * Submits an order in the background while a LoadingDialog covers the screen. The constructor
 * creates and shows the dialog, so the task must be built on the UI thread. onPostExecute
 * dismisses the dialog, then shows an error for a thrown request or a failed status, or else
 * dispatches the first action the server returned.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import cn.ralrotra.client3699582.R;

/**
 * Places the order that the confirmation's submit action names (its goods, quantity and receiver),
 * then opens what the server offers next: the new order.
 */
public final class OrderPlaceTask extends AsyncTask<Object, Void, ApiResult> {

    private final Context context;
    private final ActionItem actionItem;
    private final LoadingDialog progressDialog;

    public OrderPlaceTask(Context context, ActionItem actionItem) {
        this.context = context;
        this.actionItem = actionItem;
        progressDialog = LoadingDialog.create(context);
        progressDialog.show();
    }

    protected ApiResult doInBackground(Object... params) {
        try {
            return ApiClient.placeOrder(context, actionItem.actionParam);
        } catch (Exception e) {
            e.printStackTrace();
            // null stands for any exception, and onPostExecute reports it with the generic system
            // message.
            return null;
        }
    }

    protected void onPostExecute(ApiResult result) {
        progressDialog.dismiss();
        if (result == null) {
            ActionDispatcher.showError((Activity) context, context.getString(R.string.error_SystemMessage), null);
        } else if (!result.success) {
            ActionDispatcher.showError((Activity) context, result.message, result);
        } else if (!result.actions.isEmpty()) {
            ActionDispatcher.dispatch(context, result.actions.get(0), null);
        }
    }
}
