/*
 * Stores the agreement flag in app_config preferences; each access reads or writes storage
 * directly.
 */
package app.privacy.agreement.store.settings

import com.blankj.utilcode.util.SPUtils

object AgreementStore {
    /**
     * 用户是否已同意协议
     */
    var agreementStatus: Boolean
        set(value) {
            // Until first set, the getter returns false.
            SPUtils.getInstance("app_config")
                .put("agreement_status", value)
        }
        get() = SPUtils.getInstance("app_config")
            .getBoolean("agreement_status", false)
}
