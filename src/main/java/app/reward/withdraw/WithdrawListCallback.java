/*
 * Receives the withdraw-list model once a fetchWithdrawList request finishes.
 */
package app.reward.withdraw;

import ran6.ahhsx8.eywqxwv.storage.QfqWithdrawListModel;

public interface WithdrawListCallback {
    void onWithdrawListLoaded(QfqWithdrawListModel model);
}
